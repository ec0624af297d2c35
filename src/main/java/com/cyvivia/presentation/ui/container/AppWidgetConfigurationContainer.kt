/*
 * Shows and edits the settings of one home-screen app widget, keyed by appWidgetId, as a
 * FrameLayout over a data-bound layout. The init block inflates the layout, injects the preference
 * store and analytics, logs a view event, runs one setup method per row and then paints every
 * color swatch. Each row's listener follows the same path: write the preference for this widget,
 * log analytics, repaint what changed, then call updateWidget. Most colors have separate dark and
 * light values, and useDarkTheme picks one at the moment of each read or write. Colors are chosen
 * in a ChromaDialog and reset from a long-press popup menu.
 */
package com.cyvivia.presentation.ui.container

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.support.design.widget.Snackbar
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v4.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.atLeastLollipop
import com.cyvivia.databinding.ContainerAppWidgetConfigurationBinding
import com.cyvivia.getSupportFragmentManager
import com.cyvivia.presentation.appwidget.TVSFAppWidgetProvider
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.prefs.AppWidgetPreferences
import com.cyvivia.presentation.ui.fragment.dialog.AppWidgetLayoutModeDialogFragment
import com.cyvivia.presentation.util.ColorUtils

import javax.inject.Inject

import me.priyesh.chroma.ChromaDialog
import me.priyesh.chroma.ColorMode
import me.priyesh.chroma.ColorSelectListener

/**
 * The appWidgetId given here is the key for every preference read, write and reset and for each
 * widget refresh, so one instance only ever edits one widget.
 */
class AppWidgetConfigurationContainer(context: Context, val appWidgetId: Int) : FrameLayout(context) {
    /**
     * Assigned first in init. Every setup and update method reads it, so inflation must come
     * before all of them.
     */
    private lateinit var binding: ContainerAppWidgetConfigurationBinding

    /**
     * Both fields are lateinit and are filled by the inject call in init. Any use before that call
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var preferences: AppWidgetPreferences
    @Inject lateinit var analytics: AnalyticsManager

    init {
        // attachToParent is true, so the inflated layout becomes this FrameLayout's child and the
        // binding's root sits inside it.
        binding = ContainerAppWidgetConfigurationBinding.inflate(
                LayoutInflater.from(context), this, true)

        // Must run before the analytics call below and before the setup methods, because all of
        // them read the injected fields.
        TVSFApplication.component().inject(this)

        analytics.logAppWidgetConfigurationViewed()

        // Each switch setup assigns isChecked before it attaches its listener. Loading the stored
        // state therefore fires no listener, writes no preference and logs no analytics.
        setupToolbar()
        setupLayoutMode()

        setupShowMenuOnClick()
        setupDarkTheme()
        setupCustomizeToolbar()
        setupShowToolbar()
        setupShowAppButton()
        setupShowRecentTab()
        setupShowUpcomingTab()
        setupShowScheduleTab()
        setupShowTodoTab()
        setupCustomizeColors()
        setupBackgroundColor()
        setupPastBackgroundColor()
        setupToolbarColor()
        setupToolbarIconColor()
        setupIndicatorColor()
        setupPrimaryTextColor()
        setupSecondaryTextColor()
        setupWatchedIconColor()
        setupUnwatchedIconColor()
        setupProgressBarColor()

        // The color setups only attach listeners, so this one pass paints all ten swatches from
        // the stored colors for the current theme.
        updateColors()
    }

    private fun setupToolbar() {
        // The toolbar menu has one handled item. Returning true consumes the click, and returning
        // false for any other item leaves it to default handling.
        binding.toolbar.inflateMenu(R.menu.menu_configure_widget)
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.reset_all_colors -> {
                    // Resets first so the repaint and the widget refresh that follow read the
                    // restored values. The analytics event is logged last.
                    resetAllColors()
                    updateColors()
                    updateWidget()
                    analytics.logAppWidgetResetAllColorsSelected()
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Calls the reset method for each of the ten colors that updateColors paints, one call per
     * swatch, with no theme argument. Switches and layout mode are left as they are.
     */
    private fun resetAllColors() {
        preferences.resetToolbarColor(appWidgetId)
        preferences.resetToolbarIconColor(appWidgetId)
        preferences.resetIndicatorColor(appWidgetId)
        preferences.resetBackgroundColor(appWidgetId)
        preferences.resetPastBackgroundColor(appWidgetId)
        preferences.resetUnwatchedIconColor(appWidgetId)
        preferences.resetWatchedIconColor(appWidgetId)
        preferences.resetPrimaryTextColor(appWidgetId)
        preferences.resetSecondaryTextColor(appWidgetId)
        preferences.resetProgressBarColor(appWidgetId)
    }

    private fun setupLayoutMode() {
        // Only opens the dialog. This container writes no layout mode itself; the label and the
        // widget change through the subscription below.
        binding.layoutModeContainer.setOnClickListener {
            AppWidgetLayoutModeDialogFragment.newInstance(appWidgetId).show(
                    getSupportFragmentManager(),
                    AppWidgetLayoutModeDialogFragment::class.java.simpleName)

            analytics.logAppWidgetLayoutModeDialogShown()
        }

        // Each emitted layout mode becomes a label and triggers a widget refresh. Three known
        // values map to their string resources and anything else maps to 0. The returned
        // subscription is not kept.
        preferences.getLayoutModeObservable(appWidgetId).asObservable().subscribe { layoutMode ->
            val layoutModeRes = when (layoutMode) {
                AppWidgetPreferences.LAYOUT_MODE_NORMAL -> R.string.layout_mode_normal
                AppWidgetPreferences.LAYOUT_MODE_COMPACT -> R.string.layout_mode_compact
                AppWidgetPreferences.LAYOUT_MODE_CLASSIC -> R.string.layout_mode_classic
                else -> 0
            }

            binding.layoutMode.setText(layoutModeRes)
            updateWidget()
        }
    }

    private fun setupShowMenuOnClick() {
        // Unlike the other feature toggles, this listener also repaints every swatch, then
        // refreshes the widget.
        binding.switchMenu.isChecked = preferences.showMenuOnClick(appWidgetId)
        binding.switchMenu.setOnCheckedChangeListener { _, isChecked ->
            preferences.setShowMenuOnClick(appWidgetId, isChecked)

            if (isChecked) {
                analytics.logAppWidgetShowMenuOnClickEnabled()
            } else {
                analytics.logAppWidgetShowMenuOnClickDisabled()
            }

            updateColors()
            updateWidget()
        }
    }

    private fun setupDarkTheme() {
        // Seeded through useDarkTheme, the same getter that every color read and write uses.
        binding.switchDarkTheme.isChecked = useDarkTheme()
        binding.switchDarkTheme.setOnCheckedChangeListener {_, isChecked ->
            preferences.setUseDarkTheme(appWidgetId, isChecked)

            if (isChecked) {
                analytics.logAppWidgetUseDarkThemeEnabled()
            } else {
                analytics.logAppWidgetUseDarkThemeDisabled()
            }

            updateColors()
            updateWidget()
        }
    }

    private fun setupCustomizeToolbar() {
        binding.tabsToggle.setOnClickListener {
            // Toggles the tab options section between VISIBLE and GONE. The icon rotates to 180
            // degrees when the section is open and back to 0 when it is closed.
            binding.customizeToolbarContainer.visibility = if (binding.customizeToolbarContainer.visibility == VISIBLE) GONE else VISIBLE

            // setupCustomizeColors rotates this same expandCollapseIcon, so its angle shows
            // whichever of the two sections was toggled last.
            ViewCompat.animate(binding.expandCollapseIcon).rotation(
                    if (binding.customizeToolbarContainer.visibility == VISIBLE) 180f else 0f).start()
        }
    }

    private fun setupShowToolbar() {
        binding.switchShowToolbar.isChecked = preferences.showToolbar(appWidgetId)
        // Like the tab switches below: store the value, log enabled or disabled, refresh the
        // widget. Colors are not repainted.
        binding.switchShowToolbar.setOnCheckedChangeListener { _, isChecked ->
            preferences.setShowToolbar(appWidgetId, isChecked)

            if (isChecked) {
                analytics.logAppWidgetToolbarEnabled()
            } else {
                // Shown only when the toolbar is turned off. LENGTH_INDEFINITE keeps it on screen
                // until dismissed, and the empty OK action gives it a button that dismisses it.
                Snackbar.make(binding.root, R.string.snack_app_widget_hide_toolbar_note, Snackbar.LENGTH_INDEFINITE)
                    .setAction(android.R.string.ok) { }
                    .show()

                analytics.logAppWidgetToolbarDisabled()
            }

            updateWidget()
        }
    }

    private fun setupShowAppButton() {
        binding.switchShowAppButton.isChecked = preferences.showAppButton(appWidgetId)
        binding.switchShowAppButton.setOnCheckedChangeListener { _, isChecked ->
            preferences.setShowAppButton(appWidgetId, isChecked)

            if (isChecked) {
                analytics.logAppWidgetAppButtonEnabled()
            } else {
                analytics.logAppWidgetAppButtonDisabled()
            }

            updateWidget()
        }
    }

    /**
     * The four tab switches that follow have the same shape as the toolbar switch, each backed by
     * its own per-widget preference and its own pair of analytics events.
     */
    private fun setupShowRecentTab() {
        binding.switchShowRecentTab.isChecked = preferences.showRecentTab(appWidgetId)
        binding.switchShowRecentTab.setOnCheckedChangeListener { _, isChecked ->
            preferences.setShowRecentTab(appWidgetId, isChecked)

            if (isChecked) {
                analytics.logAppWidgetRecentTabEnabled()
            } else {
                analytics.logAppWidgetRecentTabDisabled()
            }

            updateWidget()
        }
    }

    private fun setupShowUpcomingTab() {
        binding.switchShowUpcomingTab.isChecked = preferences.showUpcomingTab(appWidgetId)
        binding.switchShowUpcomingTab.setOnCheckedChangeListener { _, isChecked ->
            preferences.setShowUpcomingTab(appWidgetId, isChecked)

            if (isChecked) {
                analytics.logAppWidgetUpcomingTabEnabled()
            } else {
                analytics.logAppWidgetUpcomingTabDisabled()
            }

            updateWidget()
        }
    }

    private fun setupShowScheduleTab() {
        binding.switchShowScheduleTab.isChecked = preferences.showScheduleTab(appWidgetId)
        binding.switchShowScheduleTab.setOnCheckedChangeListener { _, isChecked ->
            preferences.setShowScheduleTab(appWidgetId, isChecked)

            if (isChecked) {
                analytics.logAppWidgetScheduleTabEnabled()
            } else {
                analytics.logAppWidgetScheduleTabDisabled()
            }

            updateWidget()
        }
    }

    private fun setupShowTodoTab() {
        binding.switchShowToDoTab.isChecked = preferences.showTodoTab(appWidgetId)
        binding.switchShowToDoTab.setOnCheckedChangeListener { _, isChecked ->
            preferences.setShowTodoTab(appWidgetId, isChecked)

            if (isChecked) {
                analytics.logAppWidgetTodoTabEnabled()
            } else {
                analytics.logAppWidgetTodoTabDisabled()
            }

            updateWidget()
        }
    }

    private fun setupCustomizeColors() {
        binding.customizeColorsToggle.setOnClickListener {
            // Same expand and collapse logic as setupCustomizeToolbar, applied to the color
            // section.
            binding.customizeColorsContainer.visibility = if (binding.customizeColorsContainer.visibility == VISIBLE) GONE else VISIBLE

            ViewCompat.animate(binding.expandCollapseIcon).rotation(
                if (binding.customizeColorsContainer.visibility == VISIBLE) 180f else 0f).start()
        }
    }

    private fun setupBackgroundColor() {
        // Each color row follows this pattern. A tap opens the picker seeded with the current
        // color, and a long press offers a reset. The listeners are inner classes so they can
        // reach preferences, appWidgetId and the update methods.
        binding.backgroundColorClick.setOnClickListener(BackgroundColorClickListener())
        binding.backgroundColorClick.setOnLongClickListener(BackgroundColorLongClickListener())
    }

    private fun setupPastBackgroundColor() {
        binding.pastBackgroundColorClick.setOnClickListener(PastBackgroundColorClickListener())
        binding.pastBackgroundColorClick.setOnLongClickListener(PastBackgroundColorLongClickListener())
    }

    private fun setupToolbarColor() {
        binding.toolbarColorClick.setOnClickListener(ToolbarColorClickListener())
        binding.toolbarColorClick.setOnLongClickListener(ToolbarColorLongClickListener())
    }

    private fun setupToolbarIconColor() {
        binding.toolbarIconColorClick.setOnClickListener(ToolbarIconColorClickListener())
        binding.toolbarIconColorClick.setOnLongClickListener(ToolbarIconColorLongClickListener())
    }

    private fun setupIndicatorColor() {
        binding.indicatorColorClick.setOnClickListener(IndicatorColorClickListener())
        binding.indicatorColorClick.setOnLongClickListener(IndicatorColorLongClickListener())
    }

    private fun setupPrimaryTextColor() {
        binding.primaryTextColorClick.setOnClickListener(PrimaryTextColorClickListener())
        binding.primaryTextColorClick.setOnLongClickListener(PrimaryTextColorLongClickListener())
    }

    private fun setupSecondaryTextColor() {
        binding.secondaryTextColorClick.setOnClickListener(SecondaryTextColorClickListener())
        binding.secondaryTextColorClick.setOnLongClickListener(SecondaryTextColorLongClickListener())
    }

    private fun setupWatchedIconColor() {
        binding.watchedIconColorClick.setOnClickListener(WatchedIconColorClickListener())
        binding.watchedIconColorClick.setOnLongClickListener(WatchedIconColorLongClickListener())
    }

    private fun setupUnwatchedIconColor() {
        binding.unwatchedIconColorClick.setOnClickListener(UnwatchedIconColorClickListener())
        binding.unwatchedIconColorClick.setOnLongClickListener(UnwatchedIconColorLongClickListener())
    }

    private fun setupProgressBarColor() {
        // atLeastLollipop gets two blocks. One attaches the progress bar listeners; the other
        // hides only the progress bar swatch image and attaches no listeners, so that row then
        // cannot be edited. updateColors still tints the swatch in both cases.
        atLeastLollipop({
            binding.progressBarColorClick.setOnClickListener(ProgressBarColorClickListener())
            binding.progressBarColorClick.setOnLongClickListener(ProgressBarColorLongClickListener())
        }, {
            binding.progressBarColor.visibility = GONE
        })
    }

    /**
     * Rereads every color, so it is called after a reset-all, a theme change or the show-menu
     * toggle. Single-color listeners call only their own update method.
     */
    private fun updateColors() {
        updateBackgroundColor()
        updatePastBackgroundColor()
        updateToolbarColor()
        updateToolbarIconColor()
        updateIndicatorColor()
        updatePrimaryTextColor()
        updateSecondaryTextColor()
        updateWatchedIconColor()
        updateUnwatchedIconColor()
        updateProgressBarColor()
    }

    /**
     * Read from preferences on each call rather than cached. Listeners built earlier still see a
     * theme change made through the switch.
     */
    private fun useDarkTheme(): Boolean = preferences.useDarkTheme(appWidgetId)

    private fun updateBackgroundColor() {
        // The swatch drawable must be a LayerDrawable with at least two layers. Otherwise the cast
        // throws ClassCastException, or tintColors fails on getDrawable(1). The same holds for
        // every update method below.
        val drawable = binding.backgroundColor.drawable as LayerDrawable
        tintColors(drawable, preferences.getBackgroundColor(appWidgetId, useDarkTheme()))
    }

    private fun updatePastBackgroundColor() {
        val drawable = binding.pastBackgroundColor.drawable as LayerDrawable
        tintColors(drawable, preferences.getPastBackgroundColor(appWidgetId, useDarkTheme()))
    }

    private fun updateToolbarColor() {
        val drawable = binding.toolbarColor.drawable as LayerDrawable
        tintColors(drawable, preferences.getToolbarColor(appWidgetId, useDarkTheme()))
    }

    private fun updateToolbarIconColor() {
        val drawable = binding.toolbarIconColor.drawable as LayerDrawable
        // The toolbar icon color has no theme argument: one value per widget, used in both dark
        // and light themes.
        tintColors(drawable, preferences.getToolbarIconColor(appWidgetId))
    }

    private fun updateIndicatorColor() {
        val drawable = binding.indicatorColor.drawable as LayerDrawable
        tintColors(drawable, preferences.getIndicatorColor(appWidgetId, useDarkTheme()))
    }

    private fun updatePrimaryTextColor() {
        val drawable = binding.primaryTextColor.drawable as LayerDrawable
        tintColors(drawable, preferences.getPrimaryTextColor(appWidgetId, useDarkTheme()))
    }

    private fun updateSecondaryTextColor() {
        val drawable = binding.secondaryTextColor.drawable as LayerDrawable
        tintColors(drawable, preferences.getSecondaryTextColor(appWidgetId, useDarkTheme()))
    }

    private fun updateWatchedIconColor() {
        val drawable = binding.watchedIconColor.drawable as LayerDrawable
        tintColors(drawable, preferences.getWatchedIconColor(appWidgetId, useDarkTheme()))
    }

    private fun updateUnwatchedIconColor() {
        val drawable = binding.unwatchedIconColor.drawable as LayerDrawable
        tintColors(drawable, preferences.getUnwatchedIconColor(appWidgetId, useDarkTheme()))
    }

    private fun updateProgressBarColor() {
        val drawable = binding.progressBarColor.drawable as LayerDrawable
        tintColors(drawable, preferences.getProgressBarColor(appWidgetId, useDarkTheme()))
    }

    /**
     * Paints a two-layer swatch. Layer 0, the edge, gets ColorUtils.darken(color, 0.2f), and layer
     * 1, the fill, gets the color itself.
     */
    private fun tintColors(layerDrawable: LayerDrawable, color: Int) {
        val edgeColor = ColorUtils.darken(color, 0.2f)
        // mutate() gives the layer its own state, so the tint and alpha do not spill onto other
        // drawables loaded from the same resource.
        DrawableCompat.setTint(layerDrawable.getDrawable(0).mutate(), edgeColor)
        // Both layers take the alpha of the chosen color. For example, 0x80FF0000 has Color.alpha
        // of 0x80 (128), so edge and fill are both drawn at 128 of 255, and the swatch shows the
        // transparency picked in the ARGB dialog.
        layerDrawable.getDrawable(0).mutate().alpha = Color.alpha(color)

        DrawableCompat.setTint(layerDrawable.getDrawable(1).mutate(), color)
        layerDrawable.getDrawable(1).mutate().alpha = Color.alpha(color)
    }

    /**
     * The dialog is seeded from the current theme's slot. The theme is checked again inside the
     * callback, so the color lands in the dark or light slot active when it is chosen, not when
     * the dialog was opened.
     */
    private inner class BackgroundColorClickListener : OnClickListener {
        override fun onClick(v: View) {
            showColorDialog(preferences.getBackgroundColor(appWidgetId, useDarkTheme())) { color ->
                if (useDarkTheme()) {
                    preferences.setDarkBackgroundColor(appWidgetId, color)
                } else {
                    preferences.setLightBackgroundColor(appWidgetId, color)
                }

                updateBackgroundColor()
                updateWidget()
            }
        }
    }

    /**
     * Returns the result of showColorPopupMenu, which is always true, so the long press is
     * consumed and the click listener does not also fire. The reset clears only the slot of the
     * current theme.
     */
    private inner class BackgroundColorLongClickListener: OnLongClickListener {
        override fun onLongClick(v: View) = showColorPopupMenu(v) {
            if (useDarkTheme()) {
                preferences.resetDarkBackgroundColor(appWidgetId)
            } else {
                preferences.resetLightBackgroundColor(appWidgetId)
            }

            updateBackgroundColor()
            updateWidget()
        }
    }

    /**
     * Same flow as the background listener, but for the past background slots.
     */
    private inner class PastBackgroundColorClickListener: OnClickListener {
        override fun onClick(v: View) {
            showColorDialog(preferences.getPastBackgroundColor(appWidgetId, useDarkTheme())) { color ->
                if (useDarkTheme()) {
                    preferences.setDarkPastBackgroundColor(appWidgetId, color)
                } else {
                    preferences.setLightPastBackgroundColor(appWidgetId, color)
                }

                updatePastBackgroundColor()
                updateWidget()
            }
        }
    }

    /**
     * Resets only the past background slot of the current theme, then repaints that swatch and
     * refreshes the widget.
     */
    private inner class PastBackgroundColorLongClickListener: OnLongClickListener {
        override fun onLongClick(v: View) = showColorPopupMenu(v) {
            if (useDarkTheme()) {
                preferences.resetDarkPastBackgroundColor(appWidgetId)
            } else {
                preferences.resetLightPastBackgroundColor(appWidgetId)
            }

            updatePastBackgroundColor()
            updateWidget()
        }
    }

    /**
     * Writes the toolbar color to the dark or light slot, chosen when the color is selected.
     */
    private inner class ToolbarColorClickListener : OnClickListener {
        override fun onClick(v: View) {
            showColorDialog(preferences.getToolbarColor(appWidgetId, useDarkTheme())) { color ->
                if (useDarkTheme()) {
                    preferences.setDarkToolbarColor(appWidgetId, color)
                } else {
                    preferences.setLightToolbarColor(appWidgetId, color)
                }

                updateToolbarColor()
                updateWidget()
            }
        }
    }

    /**
     * Resets only the toolbar color slot of the current theme.
     */
    private inner class ToolbarColorLongClickListener : OnLongClickListener {
        override fun onLongClick(v: View) = showColorPopupMenu(v) {
            if (useDarkTheme()) {
                preferences.resetDarkToolbarColor(appWidgetId)
            } else {
                preferences.resetLightToolbarColor(appWidgetId)
            }

            updateToolbarColor()
            updateWidget()
        }
    }

    /**
     * No theme branch, because the toolbar icon color is stored once per widget.
     */
    private inner class ToolbarIconColorClickListener : OnClickListener {
        override fun onClick(v: View) {
            showColorDialog(preferences.getToolbarIconColor(appWidgetId)) { color ->
                preferences.setToolbarIconColor(appWidgetId, color)
                updateToolbarIconColor()
                updateWidget()
            }
        }
    }

    /**
     * Resets the single toolbar icon color, which affects both themes.
     */
    private inner class ToolbarIconColorLongClickListener : OnLongClickListener {
        override fun onLongClick(v: View) = showColorPopupMenu(v) {
            preferences.resetToolbarIconColor(appWidgetId)
            updateToolbarIconColor()
            updateWidget()
        }
    }

    /**
     * Same theme-split write as the other listeners, for the indicator color.
     */
    private inner class IndicatorColorClickListener : OnClickListener {
        override fun onClick(v: View) {
            showColorDialog(preferences.getIndicatorColor(appWidgetId, useDarkTheme())) { color ->
                if (useDarkTheme()) {
                    preferences.setDarkIndicatorColor(appWidgetId, color)
                } else {
                    preferences.setLightIndicatorColor(appWidgetId, color)
                }

                updateIndicatorColor()
                updateWidget()
            }
        }
    }

    /**
     * Resets only the indicator slot of the current theme.
     */
    private inner class IndicatorColorLongClickListener : OnLongClickListener {
        override fun onLongClick(v: View) = showColorPopupMenu(v) {
            if (useDarkTheme()) {
                preferences.resetDarkIndicatorColor(appWidgetId)
            } else {
                preferences.resetLightIndicatorColor(appWidgetId)
            }

            updateIndicatorColor()
            updateWidget()
        }
    }

    /**
     * Primary text color: seeded and stored per theme, like the background color.
     */
    private inner class PrimaryTextColorClickListener : OnClickListener {
        override fun onClick(v: View) {
            showColorDialog(preferences.getPrimaryTextColor(appWidgetId, useDarkTheme())) { color ->
                if (useDarkTheme()) {
                    preferences.setDarkPrimaryTextColor(appWidgetId, color)
                } else {
                    preferences.setLightPrimaryTextColor(appWidgetId, color)
                }

                updatePrimaryTextColor()
                updateWidget()
            }
        }
    }

    /**
     * Resets only the primary text slot of the current theme.
     */
    private inner class PrimaryTextColorLongClickListener : OnLongClickListener {
        override fun onLongClick(v: View) = showColorPopupMenu(v) {
            if (useDarkTheme()) {
                preferences.resetDarkPrimaryTextColor(appWidgetId)
            } else {
                preferences.resetLightPrimaryTextColor(appWidgetId)
            }

            updatePrimaryTextColor()
            updateWidget()
        }
    }

    /**
     * Secondary text color: the same branch written in compact form.
     */
    private inner class SecondaryTextColorClickListener : OnClickListener {
        override fun onClick(v: View) {
            showColorDialog(preferences.getSecondaryTextColor(appWidgetId, useDarkTheme())) { color ->
                if (useDarkTheme()) { preferences.setDarkSecondaryTextColor(appWidgetId, color) }
                else { preferences.setLightSecondaryTextColor(appWidgetId, color) }

                updateSecondaryTextColor()
                updateWidget()
            }
        }
    }

    /**
     * Resets only the secondary text slot of the current theme.
     */
    private inner class SecondaryTextColorLongClickListener : OnLongClickListener {
        override fun onLongClick(v: View) = showColorPopupMenu(v) {
            if (useDarkTheme()) { preferences.resetDarkSecondaryTextColor(appWidgetId) }
            else { preferences.resetLightSecondaryTextColor(appWidgetId) }

            updateSecondaryTextColor()
            updateWidget()
        }
    }

    /**
     * Watched icon color, stored per theme.
     */
    private inner class WatchedIconColorClickListener : OnClickListener {
        override fun onClick(v: View) {
            showColorDialog(preferences.getWatchedIconColor(appWidgetId, useDarkTheme())) { color ->
                if (useDarkTheme()) { preferences.setDarkWatchedIconColor(appWidgetId, color) }
                else { preferences.setLightWatchedIconColor(appWidgetId, color) }

                updateWatchedIconColor()
                updateWidget()
            }
        }
    }

    /**
     * Resets only the watched icon slot of the current theme.
     */
    private inner class WatchedIconColorLongClickListener : OnLongClickListener {
        override fun onLongClick(v: View) = showColorPopupMenu(v) {
            if (useDarkTheme()) { preferences.resetDarkWatchedIconColor(appWidgetId) }
            else { preferences.resetLightWatchedIconColor(appWidgetId) }

            updateWatchedIconColor()
            updateWidget()
        }
    }

    /**
     * Unwatched icon color, stored per theme.
     */
    private inner class UnwatchedIconColorClickListener : OnClickListener {
        override fun onClick(v: View) {
            showColorDialog(preferences.getUnwatchedIconColor(appWidgetId, useDarkTheme())) { color ->
                if (useDarkTheme()) { preferences.setDarkUnwatchedIconColor(appWidgetId, color) }
                else { preferences.setLightUnwatchedIconColor(appWidgetId, color) }

                updateUnwatchedIconColor()
                updateWidget()
            }
        }
    }

    /**
     * Resets only the unwatched icon slot of the current theme.
     */
    private inner class UnwatchedIconColorLongClickListener : OnLongClickListener {
        override fun onLongClick(v: View) = showColorPopupMenu(v) {
            if (useDarkTheme()) { preferences.resetDarkUnwatchedIconColor(appWidgetId) }
            else { preferences.resetLightUnwatchedIconColor(appWidgetId) }

            updateUnwatchedIconColor()
            updateWidget()
        }
    }

    /**
     * Attached only through the first block in setupProgressBarColor.
     */
    private inner class ProgressBarColorClickListener : OnClickListener {
        override fun onClick(v: View) {
            showColorDialog(preferences.getProgressBarColor(appWidgetId, useDarkTheme())) { color ->
                if (useDarkTheme()) { preferences.setDarkProgressBarColor(appWidgetId, color) }
                else { preferences.setLightProgressBarColor(appWidgetId, color) }

                updateProgressBarColor()
                updateWidget()
            }
        }
    }

    /**
     * Resets only the progress bar slot of the current theme. Attached under the same condition as
     * the click listener.
     */
    private inner class ProgressBarColorLongClickListener : OnLongClickListener {
        override fun onLongClick(v: View) = showColorPopupMenu(v) {
            if (useDarkTheme()) { preferences.resetDarkProgressBarColor(appWidgetId) }
            else { preferences.resetLightProgressBarColor(appWidgetId) }

            updateProgressBarColor()
            updateWidget()
        }
    }

    /**
     * Every color row goes through here. ARGB mode lets the user set alpha as well as RGB, and
     * tintColors carries that alpha into the swatch. The callback runs only from the library's
     * onColorSelected.
     */
    private fun showColorDialog(initialColor: Int, onColorSelected: (Int) -> Unit) {
        ChromaDialog.Builder()
            .colorMode(ColorMode.ARGB)
            .initialColor(initialColor)
            .onColorSelected(object : ColorSelectListener {
                // Adapts the Kotlin lambda to the library's ColorSelectListener interface and
                // passes the chosen color through unchanged.
                override fun onColorSelected(color: Int) {
                    onColorSelected.invoke(color)
                }
            })
            .create()
            .show(getSupportFragmentManager(), COLOR_DIALOG)
    }

    /**
     * true.apply runs the block with true as its receiver and returns true, so this method always
     * returns true. That is the value the long-click listeners hand back to Android.
     */
    private fun showColorPopupMenu(view: View, resetColor: () -> Unit) = true.apply {
        val popup = PopupMenu(view.context, view)
        popup.inflate(R.menu.menu_color_popup)
        // The listener ignores which item was picked: any item from menu_color_popup runs the
        // reset and reports the click as handled.
        popup.setOnMenuItemClickListener {
            resetColor()
            true
        }
        popup.show()
    }

    /**
     * Public, and called after every change in this container. It refreshes the widget for this
     * appWidgetId through TVSFAppWidgetProvider, then calls notifyViewDataChanged, which takes
     * only the context.
     */
    fun updateWidget() {
        TVSFAppWidgetProvider.updateWidget(context, appWidgetId)
        TVSFAppWidgetProvider.notifyViewDataChanged(context)
    }

    companion object {
        /**
         * Tag under which the color dialog is shown in the support fragment manager.
         */
        val COLOR_DIALOG = "color_dialog"
    }
}
