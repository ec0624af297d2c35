/*
 * Builds the configuration screen for one home-screen widget, keyed by appWidgetId, and keeps that
 * widget in step with every setting the user changes. The init block inflates the layout, injects
 * dependencies, wires each control to AppWidgetPreferences and paints the color swatches, in that
 * order. Switches write their preference directly, while layout mode, theme mode and theme labels
 * follow preference observables, and every change ends in updateWidget. Each color swatch is a
 * two-layer LayerDrawable tinted by tintColors. The listener classes at the bottom hold the
 * container and call back into showColorDialog, showColorPopupMenu, the matching update method and
 * updateWidget. Dialogs appear only after the host has set fragmentManager.
 */
package com.cyvivia.appwidget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.RemoteViews
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.snackbar.Snackbar
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.core.extensions.atLeastLollipop
import com.cyvivia.databinding.ContainerAppWidgetConfigurationBinding
import com.cyvivia.extensions.addElevationOnScroll
import com.cyvivia.extensions.tint
import com.cyvivia.presentation.ui.theme.AppTheme
import com.cyvivia.presentation.util.ColorUtils
import javax.inject.Inject

/**
 * appWidgetId keys every preference read and write made here and by the listener classes below.
 * The whole view is built in init, so binding and the injected fields are ready before any
 * listener can fire.
 */
class AppWidgetConfigurationContainer(context: Context, val appWidgetId: Int) : FrameLayout(context) {

    companion object {
        /**
         * Fragment tag under which the color picker dialog is shown by showColorDialog.
         */
        val COLOR_DIALOG = "color_dialog"
    }

    /**
     * Public because the listener classes in this file log their own analytics events through it.
     */
    @Inject lateinit var analytics: AnalyticsManager
    /**
     * Per-widget settings store; color getters and setters take appWidgetId plus the theme the
     * color belongs to.
     */
    @Inject lateinit var preferences: AppWidgetPreferences
    /**
     * Supplied by the host after construction. While it is null, clicks that would open a dialog
     * show nothing, although the layout and theme handlers still log their analytics event.
     */
    var fragmentManager: FragmentManager? = null
    /**
     * Internal so the listener classes can reach the swatch views; assigned as the first step of
     * init.
     */
    lateinit internal var binding: ContainerAppWidgetConfigurationBinding
    /**
     * Surface-colored background the toolbar gets only while the bottom sheet is fully expanded;
     * see onBottomSheetSlide.
     */
    private var toolbarBackgroundExpanded: Drawable

    init {
        // Passing true attaches the inflated layout as this FrameLayout's child. Every setup call
        // below dereferences binding, so this must come first.
        binding = ContainerAppWidgetConfigurationBinding.inflate(LayoutInflater.from(context), this, true)
        // Injection must precede the analytics call and all setups, since analytics and
        // preferences are lateinit and would throw if read earlier.
        TVSFApplication.component().inject(this)

        // Resolves colorSurface from the current theme; if the attribute is absent, getColor falls
        // back to white.
        val ta = context.theme.obtainStyledAttributes(intArrayOf(R.attr.colorSurface))
        toolbarBackgroundExpanded = MaterialShapeDrawable().apply {
            fillColor = ColorStateList.valueOf(ta.getColor(0, Color.WHITE))
            shapeAppearanceModel = ShapeAppearanceModel.Builder().build()
        }
        // The TypedArray is recycled as soon as the color has been copied into the ColorStateList,
        // so it is never read after this point.
        ta.recycle()

        analytics.logAppWidgetConfigurationViewed()

        // Each switch setup sets isChecked before it attaches its listener. This keeps the initial
        // state from writing the preference, logging analytics or refreshing the widget.
        setupToolbar()
        setupLayoutMode()
        setupThemeMode()
        setupLightTheme()
        setupDarkTheme()
        setupShowMenuOnClick()
        setupCustomizeToolbar()
        setupShowToolbar()
        setupShowAppButton()
        setupShowRecentTab()
        setupShowUpcomingTab()
        setupShowScheduleTab()
        setupShowTodoTab()
        setupCustomizeLightColors()
        setupLightBackgroundColor()
        setupLightPastBackgroundColor()
        setupLightToolbarColor()
        setupLightToolbarIconColor()
        setupLightIndicatorColor()
        setupLightPrimaryTextColor()
        setupLightSecondaryTextColor()
        setupLightWatchedIconColor()
        setupLightUnwatchedIconColor()
        setupLightProgressBarColor()
        setupCustomizeDarkColors()
        setupDarkBackgroundColor()
        setupDarkPastBackgroundColor()
        setupDarkToolbarColor()
        setupDarkToolbarIconColor()
        setupDarkIndicatorColor()
        setupDarkPrimaryTextColor()
        setupDarkSecondaryTextColor()
        setupDarkWatchedIconColor()
        setupDarkUnwatchedIconColor()
        setupDarkProgressBarColor()

        // Paints every swatch from stored preferences once. After this, the light and dark theme
        // subscriptions repaint them again whenever they emit.
        updateColors()
    }

    /**
     * offset is the bottom sheet's slide position. Only a value of 1 or more, meaning fully
     * expanded, installs the surface background; 0.99, for example, clears it to null.
     */
    fun onBottomSheetSlide(offset: Float) {
        if (offset >= 1f) {
            binding.toolbar.background = toolbarBackgroundExpanded
        } else {
            binding.toolbar.background = null
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            inflateMenu(R.menu.menu_configure_widget)
            // Only reset_all_colors is handled. Returning false for any other item leaves that
            // click unconsumed by this listener.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.reset_all_colors -> {
                        // Order matters here: the defaults are written first, the swatches are
                        // then repainted from preferences, and only then is the widget told to
                        // redraw.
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
        binding.scroll.addElevationOnScroll(binding.toolbar)
    }

    /**
     * Resets ten color kinds for both themes, twenty calls in all. lightTheme and darkTheme read
     * preferences on each access, so only the two themes currently selected for this widget are
     * reset.
     */
    private fun resetAllColors() {
        preferences.resetToolbarColor(appWidgetId, lightTheme)
        preferences.resetToolbarColor(appWidgetId, darkTheme)

        preferences.resetToolbarIconColor(appWidgetId, lightTheme)
        preferences.resetToolbarIconColor(appWidgetId, darkTheme)

        preferences.resetIndicatorColor(appWidgetId, lightTheme)
        preferences.resetIndicatorColor(appWidgetId, darkTheme)

        preferences.resetBackgroundColor(appWidgetId, lightTheme)
        preferences.resetBackgroundColor(appWidgetId, darkTheme)

        preferences.resetPastBackgroundColor(appWidgetId, lightTheme)
        preferences.resetPastBackgroundColor(appWidgetId, darkTheme)

        preferences.resetUnwatchedIconColor(appWidgetId, lightTheme)
        preferences.resetUnwatchedIconColor(appWidgetId, darkTheme)

        preferences.resetWatchedIconColor(appWidgetId, lightTheme)
        preferences.resetWatchedIconColor(appWidgetId, darkTheme)

        preferences.resetPrimaryTextColor(appWidgetId, lightTheme)
        preferences.resetPrimaryTextColor(appWidgetId, darkTheme)

        preferences.resetSecondaryTextColor(appWidgetId, lightTheme)
        preferences.resetSecondaryTextColor(appWidgetId, darkTheme)

        preferences.resetProgressBarColor(appWidgetId, lightTheme)
        preferences.resetProgressBarColor(appWidgetId, darkTheme)
    }

    private fun setupLayoutMode() {
        // The dialog edits the layout mode itself; this screen learns of the new value through the
        // observable subscribed below.
        binding.layoutModeContainer.setOnClickListener {
            fragmentManager?.let {
                AppWidgetLayoutModeDialogFragment.newInstance(appWidgetId).show(it, AppWidgetLayoutModeDialogFragment::class.java.simpleName)
            }
            analytics.logAppWidgetLayoutModeDialogShown()
        }

        // Each emitted mode is mapped to a label resource and the widget is refreshed. A value
        // outside the three known constants maps to resource id 0.
        preferences.getLayoutModeObservable(appWidgetId).asObservable().subscribe { layoutMode ->
            val title = when(layoutMode) {
                AppWidgetPreferences.LAYOUT_MODE_NORMAL -> R.string.layout_mode_normal
                AppWidgetPreferences.LAYOUT_MODE_COMPACT -> R.string.layout_mode_compact
                AppWidgetPreferences.LAYOUT_MODE_CLASSIC -> R.string.layout_mode_classic
                else -> {
                    0
                }
            }
            binding.layoutMode.setText(title)
            updateWidget()
        }
    }

    private fun setupThemeMode() {
        // Same pattern as layout mode: the dialog changes the setting and the subscription below
        // updates the label and the widget.
        binding.themeContainer.setOnClickListener {
            fragmentManager?.let {
                AppWidgetThemeModeDialogFragment.newInstance(appWidgetId).show(it, AppWidgetThemeDialogFragment::class.java.simpleName)
            }
            analytics.logAppWidgetThemeModeDialogShown()
        }

        // The emitted value carries its own labelResId, so no mapping table is needed here.
        preferences.getThemeModeObservable(appWidgetId).subscribe {
            binding.theme.setText(it.labelResId)
            updateWidget()
        }
    }

    private fun setupLightTheme() {
        binding.lightThemeContainer.setOnClickListener {
            fragmentManager?.let {
                // The boolean argument is false for the light theme here and true in
                // setupDarkTheme; that is the only difference between the two dialogs.
                AppWidgetThemeDialogFragment.newInstance(appWidgetId, false).show(it, AppWidgetThemeDialogFragment::class.java.simpleName)
            }
            analytics.logAppWidgetLightThemeDialogShown()
        }

        // Besides the label, this calls updateColors. The swatches read colors for the theme
        // currently selected, so switching themes shows the stored colors of the new theme.
        preferences.getLightThemeObservable(appWidgetId).subscribe {
            binding.lightTheme.setText(it.labelResId)
            updateColors()
            updateWidget()
        }
    }

    private fun setupDarkTheme() {
        binding.darkThemeContainer.setOnClickListener {
            fragmentManager?.let {
                AppWidgetThemeDialogFragment.newInstance(appWidgetId, true).show(it, AppWidgetThemeDialogFragment::class.java.simpleName)
            }
            analytics.logAppWidgetDarkThemeDialogShown()
        }

        preferences.getDarkThemeObservable(appWidgetId).subscribe {
            binding.darkTheme.setText(it.labelResId)
            updateColors()
            updateWidget()
        }
    }

    private fun setupShowMenuOnClick() {
        // Unlike the tab switches, this handler also repaints the swatches before it refreshes the
        // widget.
        binding.switchMenu.isChecked = preferences.showMenuOnClick(appWidgetId)
        binding.switchMenu.setOnCheckedChangeListener { _, checked ->
            preferences.setShowMenuOnClick(appWidgetId, checked)
            if (checked) {
                analytics.logAppWidgetShowMenuOnClickEnabled()
            } else {
                analytics.logAppWidgetShowMenuOnClickDisabled()
            }
            updateColors()
            updateWidget()
        }
    }

    private fun setupCustomizeToolbar() {
        // Toggles the section between VISIBLE and GONE. The rotation reads visibility after it has
        // changed, so the icon sits at 180 degrees while the section is expanded and at 0 while it
        // is collapsed.
        binding.tabsToggle.setOnClickListener {
            binding.customizeToolbarContainer.apply {
                visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                ViewCompat.animate(binding.expandCollapseIcon).rotation(if (visibility == View.VISIBLE) 180f else 0f).start()
            }
        }
    }

    private fun setupShowToolbar() {
        // Initial state comes from preferences before the listener is attached, so restoring it
        // triggers no write.
        binding.switchShowToolbar.isChecked = preferences.showToolbar(appWidgetId)
        binding.switchShowToolbar.setOnCheckedChangeListener { _, checked ->
            preferences.setShowToolbar(appWidgetId, checked)
            if (checked) {
                analytics.logAppWidgetToolbarEnabled()
            } else {
                // Shown only when the toolbar is turned off. It stays until dismissed, and the
                // empty OK action exists only to give the user a dismiss button.
                Snackbar.make(binding.root, R.string.snack_app_widget_hide_toolbar_note, Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok) { }.show()
                analytics.logAppWidgetToolbarDisabled()
            }
            updateWidget()
        }
    }

    private fun setupShowAppButton() {
        // Same read-then-listen pattern as the other switches; every change writes the preference,
        // logs enabled or disabled, and redraws the widget.
        binding.switchShowAppButton.isChecked = preferences.showAppButton(appWidgetId)
        binding.switchShowAppButton.setOnCheckedChangeListener { _, checked ->
            preferences.setShowAppButton(appWidgetId, checked)
            if (checked) {
                analytics.logAppWidgetAppButtonEnabled()
            } else {
                analytics.logAppWidgetAppButtonDisabled()
            }
            updateWidget()
        }
    }

    private fun setupShowRecentTab() {
        // Tab switches follow one pattern: persist the flag, log the direction of the change, and
        // redraw the widget without repainting the swatches.
        binding.switchShowRecentTab.isChecked = preferences.showRecentTab(appWidgetId)
        binding.switchShowRecentTab.setOnCheckedChangeListener { _, checked ->
            preferences.setShowRecentTab(appWidgetId, checked)
            if (checked) {
                analytics.logAppWidgetRecentTabEnabled()
            } else {
                analytics.logAppWidgetRecentTabDisabled()
            }
            updateWidget()
        }
    }

    private fun setupShowUpcomingTab() {
        binding.switchShowUpcomingTab.isChecked = preferences.showUpcomingTab(appWidgetId)
        binding.switchShowUpcomingTab.setOnCheckedChangeListener { _, checked ->
            preferences.setShowUpcomingTab(appWidgetId, checked)
            if (checked) {
                analytics.logAppWidgetUpcomingTabEnabled()
            } else {
                analytics.logAppWidgetUpcomingTabDisabled()
            }
            updateWidget()
        }
    }

    private fun setupShowScheduleTab() {
        binding.switchShowScheduleTab.isChecked = preferences.showScheduleTab(appWidgetId)
        binding.switchShowScheduleTab.setOnCheckedChangeListener { _, checked ->
            preferences.setShowScheduleTab(appWidgetId, checked)
            if (checked) {
                analytics.logAppWidgetScheduleTabEnabled()
            } else {
                analytics.logAppWidgetScheduleTabDisabled()
            }
            updateWidget()
        }
    }

    private fun setupShowTodoTab() {
        binding.switchShowToDoTab.isChecked = preferences.showTodoTab(appWidgetId)
        binding.switchShowToDoTab.setOnCheckedChangeListener { _, checked ->
            preferences.setShowTodoTab(appWidgetId, checked)
            if (checked) {
                analytics.logAppWidgetTodoTabEnabled()
            } else {
                analytics.logAppWidgetTodoTabDisabled()
            }
            updateWidget()
        }
    }

    private fun setupCustomizeLightColors() {
        // Same expand and collapse toggle as the toolbar section, applied to the light color
        // swatches.
        binding.customizeLightColorsToggle.setOnClickListener {
            binding.customizeLightColorsContainer.apply {
                visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                ViewCompat.animate(binding.expandCollapseIcon).rotation(if (visibility == View.VISIBLE) 180f else 0f).start()
            }
        }
    }

    private fun setupLightBackgroundColor() {
        // A click opens the color picker seeded with the stored color, and a long click offers a
        // reset through a popup menu; both are handled by the listener classes below.
        binding.lightBackgroundColorClick.setOnClickListener(LightBackgroundColorClickListener(this))
        binding.lightBackgroundColorClick.setOnLongClickListener(LightBackgroundColorLongClickListener(this))
    }

    private fun setupLightPastBackgroundColor() {
        binding.lightPastBackgroundColorClick.setOnClickListener(LightPastBackgroundColorClickListener(this))
        binding.lightPastBackgroundColorClick.setOnLongClickListener(LightPastBackgroundColorLongClickListener(this))
    }

    private fun setupLightToolbarColor() {
        binding.lightToolbarColorClick.setOnClickListener(LightToolbarColorClickListener(this))
        binding.lightToolbarColorClick.setOnLongClickListener(LightToolbarColorLongClickListener(this))
    }

    private fun setupLightToolbarIconColor() {
        binding.lightToolbarIconColorClick.setOnClickListener(LightToolbarIconColorClickListener(this))
        binding.lightToolbarIconColorClick.setOnLongClickListener(LightToolbarIconColorLongClickListener(this))
    }

    private fun setupLightIndicatorColor() {
        binding.lightIndicatorColorClick.setOnClickListener(LightIndicatorColorClickListener(this))
        binding.lightIndicatorColorClick.setOnLongClickListener(LightIndicatorColorLongClickListener(this))
    }

    private fun setupLightPrimaryTextColor() {
        binding.lightPrimaryTextColorClick.setOnClickListener(LightPrimaryTextColorClickListener(this))
        binding.lightPrimaryTextColorClick.setOnLongClickListener(LightPrimaryTextColorLongClickListener(this))
    }

    private fun setupLightSecondaryTextColor() {
        binding.lightSecondaryTextColorClick.setOnClickListener(LightSecondaryTextColorClickListener(this))
        binding.lightSecondaryTextColorClick.setOnLongClickListener(LightSecondaryTextColorLongClickListener(this))
    }

    private fun setupLightWatchedIconColor() {
        binding.lightWatchedIconColorClick.setOnClickListener(LightWatchedIconColorClickListener(this))
        binding.lightWatchedIconColorClick.setOnLongClickListener(LightWatchedIconColorLongClickListener(this))
    }

    private fun setupLightUnwatchedIconColor() {
        binding.lightUnwatchedIconColorClick.setOnClickListener(LightUnwatchedIconColorClickListener(this))
        binding.lightUnwatchedIconColorClick.setOnLongClickListener(LightUnwatchedIconColorLongClickListener(this))
    }

    private fun setupLightProgressBarColor() {
        // On Lollipop and later the setup object wires this row. Otherwise the swatch is hidden,
        // as the branch comment says.
        atLeastLollipop({
            LightProgressBarColorSetup(this).invoke()
        }, {
            // Below Lollipop the progress bar color preview is hidden.
            binding.lightProgressBarColor.visibility = View.GONE
        })
    }

    private fun setupCustomizeDarkColors() {
        // Same toggle as the light colors section, applied to the dark color container.
        binding.customizeDarkColorsToggle.setOnClickListener {
            binding.customizeDarkColorsContainer.apply {
                visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                ViewCompat.animate(binding.expandCollapseIcon).rotation(if (visibility == View.VISIBLE) 180f else 0f).start()
            }
        }
    }

    private fun setupDarkBackgroundColor() {
        // Dark rows use the same click and long-click pairing as the light rows, but the listeners
        // read and write darkTheme colors.
        binding.darkBackgroundColorClick.setOnClickListener(DarkBackgroundColorClickListener(this))
        binding.darkBackgroundColorClick.setOnLongClickListener(DarkBackgroundColorLongClickListener(this))
    }

    private fun setupDarkPastBackgroundColor() {
        binding.darkPastBackgroundColorClick.setOnClickListener(DarkPastBackgroundColorClickListener(this))
        binding.darkPastBackgroundColorClick.setOnLongClickListener(DarkPastBackgroundColorLongClickListener(this))
    }

    private fun setupDarkToolbarColor() {
        binding.darkToolbarColorClick.setOnClickListener(AppWidgetConfigurationContainerSetupDarkToolbarColorClickListener(this))
        binding.darkToolbarColorClick.setOnLongClickListener(AppWidgetConfigurationContainerSetupDarkToolbarColorLongClickListener(this))
    }

    private fun setupDarkToolbarIconColor() {
        binding.darkToolbarIconColorClick.setOnClickListener(AppWidgetConfigurationContainerSetupDarkToolbarIconColorClickListener(this))
        binding.darkToolbarIconColorClick.setOnLongClickListener(AppWidgetConfigurationContainerSetupDarkToolbarIconColorLongClickListener(this))
    }

    private fun setupDarkIndicatorColor() {
        binding.darkIndicatorColorClick.setOnClickListener(DarkIndicatorColorClickListener(this))
        binding.darkIndicatorColorClick.setOnLongClickListener(DarkIndicatorColorLongClickListener(this))
    }

    private fun setupDarkPrimaryTextColor() {
        binding.darkPrimaryTextColorClick.setOnClickListener(DarkPrimaryTextColorClickListener(this))
        binding.darkPrimaryTextColorClick.setOnLongClickListener(DarkPrimaryTextColorLongClickListener(this))
    }

    private fun setupDarkSecondaryTextColor() {
        binding.darkSecondaryTextColorClick.setOnClickListener(AppWidgetConfigurationContainerSetupDarkSecondaryTextColorClickListener(this))
        binding.darkSecondaryTextColorClick.setOnLongClickListener(AppWidgetConfigurationContainerSetupDarkSecondaryTextColorLongClickListener(this))
    }

    private fun setupDarkWatchedIconColor() {
        binding.darkWatchedIconColorClick.setOnClickListener(AppWidgetConfigurationContainerSetupDarkWatchedIconColorClickListener(this))
        binding.darkWatchedIconColorClick.setOnLongClickListener(AppWidgetConfigurationContainerSetupDarkWatchedIconColorLongClickListener(this))
    }

    private fun setupDarkUnwatchedIconColor() {
        binding.darkUnwatchedIconColorClick.setOnClickListener(AppWidgetConfigurationContainerSetupDarkUnwatchedIconColorClickListener(this))
        binding.darkUnwatchedIconColorClick.setOnLongClickListener(AppWidgetConfigurationContainerSetupDarkUnwatchedIconColorLongClickListener(this))
    }

    private fun setupDarkProgressBarColor() {
        atLeastLollipop({
            DarkProgressBarColorSetup(this).invoke()
        }, {
            // Below Lollipop the progress bar color preview is hidden.
            binding.darkProgressBarColor.visibility = View.GONE
        })
    }

    /**
     * Repaints all twenty swatches, ten per theme. Each call reads its color from preferences
     * afresh, so the order carries no dependency.
     */
    private fun updateColors() {
        updateLightBackgroundColor()
        updateLightPastBackgroundColor()
        updateLightToolbarColor()
        updateLightToolbarIconColor()
        updateLightIndicatorColor()
        updateLightPrimaryTextColor()
        updateLightSecondaryTextColor()
        updateLightWatchedIconColor()
        updateLightUnwatchedIconColor()
        updateLightProgressBarColor()
        updateDarkBackgroundColor()
        updateDarkPastBackgroundColor()
        updateDarkToolbarColor()
        updateDarkToolbarIconColor()
        updateDarkIndicatorColor()
        updateDarkPrimaryTextColor()
        updateDarkSecondaryTextColor()
        updateDarkWatchedIconColor()
        updateDarkUnwatchedIconColor()
        updateDarkProgressBarColor()
    }

    /**
     * A computed property, not a cache. Every access queries preferences, so code that runs after
     * a theme change sees the new theme at once.
     */
    internal val darkTheme: AppTheme
        get() = preferences.getDarkTheme(appWidgetId)

    internal val lightTheme: AppTheme
        get() = preferences.getLightTheme(appWidgetId)

    /**
     * The cast assumes the swatch drawable is a LayerDrawable with at least two layers, because
     * tintColors reads layers 0 and 1.
     */
    internal fun updateLightBackgroundColor() {
        binding.lightBackgroundColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getBackgroundColor(appWidgetId, lightTheme))
        }
    }

    internal fun updateLightPastBackgroundColor() {
        binding.lightPastBackgroundColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getPastBackgroundColor(appWidgetId, lightTheme))
        }
    }

    internal fun updateLightToolbarColor() {
        binding.lightToolbarColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getToolbarColor(appWidgetId, lightTheme))
        }
    }

    internal fun updateLightToolbarIconColor() {
        binding.lightToolbarIconColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getToolbarIconColor(appWidgetId, lightTheme))
        }
    }

    internal fun updateLightIndicatorColor() {
        binding.lightIndicatorColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getIndicatorColor(appWidgetId, lightTheme))
        }
    }

    internal fun updateLightPrimaryTextColor() {
        binding.lightPrimaryTextColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getPrimaryTextColor(appWidgetId, lightTheme))
        }
    }

    internal fun updateLightSecondaryTextColor() {
        binding.lightSecondaryTextColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getSecondaryTextColor(appWidgetId, lightTheme))
        }
    }

    internal fun updateLightWatchedIconColor() {
        binding.lightWatchedIconColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getWatchedIconColor(appWidgetId, lightTheme))
        }
    }

    internal fun updateLightUnwatchedIconColor() {
        binding.lightUnwatchedIconColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getUnwatchedIconColor(appWidgetId, lightTheme))
        }
    }

    /**
     * Besides repainting, this re-probes platform support each time it runs. Once the row has been
     * hidden here, nothing in this class shows it again.
     */
    internal fun updateLightProgressBarColor() {
        binding.lightProgressBarColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getProgressBarColor(appWidgetId, lightTheme))
        }
        // Hide the option when RemoteViews can't tint progress bars.
        try {
            // A RemoteViews is built only to get its class. getMethod throws NoSuchMethodException
            // when that class has no public setProgressTintList(int, ColorStateList), and the
            // catch then hides the clickable row.
            val clazz = RemoteViews(context.packageName, R.layout.widget_schedule_list_item).javaClass
            clazz.getMethod("setProgressTintList", Int::class.javaPrimitiveType, ColorStateList::class.java)
        } catch (e: Exception) {
            binding.lightProgressBarColorClick.visibility = View.GONE
        }
    }

    internal fun updateDarkBackgroundColor() {
        binding.darkBackgroundColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getBackgroundColor(appWidgetId, darkTheme))
        }
    }

    internal fun updateDarkPastBackgroundColor() {
        binding.darkPastBackgroundColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getPastBackgroundColor(appWidgetId, darkTheme))
        }
    }

    internal fun updateDarkToolbarColor() {
        binding.darkToolbarColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getToolbarColor(appWidgetId, darkTheme))
        }
    }

    internal fun updateDarkToolbarIconColor() {
        binding.darkToolbarIconColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getToolbarIconColor(appWidgetId, darkTheme))
        }
    }

    internal fun updateDarkIndicatorColor() {
        binding.darkIndicatorColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getIndicatorColor(appWidgetId, darkTheme))
        }
    }

    internal fun updateDarkPrimaryTextColor() {
        binding.darkPrimaryTextColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getPrimaryTextColor(appWidgetId, darkTheme))
        }
    }

    internal fun updateDarkSecondaryTextColor() {
        binding.darkSecondaryTextColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getSecondaryTextColor(appWidgetId, darkTheme))
        }
    }

    internal fun updateDarkWatchedIconColor() {
        binding.darkWatchedIconColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getWatchedIconColor(appWidgetId, darkTheme))
        }
    }

    internal fun updateDarkUnwatchedIconColor() {
        binding.darkUnwatchedIconColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getUnwatchedIconColor(appWidgetId, darkTheme))
        }
    }

    internal fun updateDarkProgressBarColor() {
        // Dark counterpart of updateLightProgressBarColor, with the same swatch tint and the same
        // reflection probe.
        binding.darkProgressBarColor.apply {
            (drawable as LayerDrawable).tintColors(preferences.getProgressBarColor(appWidgetId, darkTheme))
        }
        // Hide the option when RemoteViews can't tint progress bars.
        try {
            // Same probe as the light variant; on failure it hides only the dark row's clickable
            // view.
            val clazz = RemoteViews(context.packageName, R.layout.widget_schedule_list_item).javaClass
            clazz.getMethod("setProgressTintList", Int::class.javaPrimitiveType, ColorStateList::class.java)
        } catch (e: Exception) {
            binding.darkProgressBarColorClick.visibility = View.GONE
        }
    }

    /**
     * Layer 0 is drawn as a border tinted with a darkened copy of the color, and layer 1 as the
     * fill in the color itself. Both layers take the color's own alpha.
     */
    private fun LayerDrawable.tintColors(color: Int) {
        // Color.alpha yields 0 to 255, which is exactly the range Drawable.alpha accepts. For
        // 0x80FF0000 both layers get alpha 128; for a fully transparent color both layers become
        // invisible.
        val alpha = Color.alpha(color)
        val border = getDrawable(0)
        border.tint(ColorUtils.darken(color, 0.2f))
        border.alpha = alpha
        val fill = getDrawable(1)
        fill.tint(color)
        fill.alpha = alpha
    }

    /**
     * The alpha slider lets the user pick translucent colors, which tintColors then shows through
     * layer alpha. With no fragmentManager nothing is shown and the callback never runs.
     */
    internal fun showColorDialog(initialColor: Int, onColorSelected: (Int) -> Unit) {
        fragmentManager?.let { fm ->
            ColorPickerDialog.newBuilder()
                    .setColor(initialColor)
                    .setShowAlphaSlider(true)
                    .create()
                    .apply {
                        setColorPickerDialogListener(object : ColorPickerDialogListener {
                            override fun onColorSelected(dialogId: Int, color: Int) {
                                // Choosing the color that was already stored is ignored. No
                                // preference is written, no swatch or widget is refreshed, and no
                                // analytics event is sent.
                                if (color != initialColor) {
                                    onColorSelected.invoke(color)
                                }
                            }

                            // Dismissing the dialog without choosing a color leaves the stored
                            // color unchanged.
                            override fun onDialogDismissed(dialogId: Int) {
                            }
                        })
                        show(fm, COLOR_DIALOG)
                    }
        }
    }

    /**
     * The popup is anchored at the given view. Any item chosen runs resetColor, whatever its id.
     */
    internal fun showColorPopupMenu(view: View, resetColor: () -> Unit): Boolean {
        PopupMenu(view.context, view).apply {
            inflate(R.menu.menu_color_popup)
            setOnMenuItemClickListener {
                resetColor()
                true
            }
            show()
        }
        // Always returning true consumes the long click, so the ordinary click listener does not
        // also fire and open the picker.
        return true
    }

    fun updateWidget() {
        // Redraws this widget first, then notifies the provider that list data changed, so list
        // items pick up new colors and tab settings.
        TVSFAppWidgetProvider.updateWidget(context, appWidgetId)
        TVSFAppWidgetProvider.notifyViewDataChanged(context)
    }
}

/**
 * The listener classes hold only the container and reach everything through it: preferences,
 * themes, swatch update methods and analytics. The lightTheme read here decides which theme's
 * color seeds the picker.
 */
internal class LightBackgroundColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {

    override fun onClick(v: View) {
        container.showColorDialog(container.preferences.getBackgroundColor(container.appWidgetId, container.lightTheme)) {
            // Runs only after a different color is chosen. It persists the color, repaints just
            // this swatch, pushes the change to the widget, then logs it.
            container.preferences.setBackgroundColor(container.appWidgetId, it, container.lightTheme)
            container.updateLightBackgroundColor()
            container.updateWidget()
            // The color is logged as unsigned hex; opaque red, 0xFFFF0000, is logged as
            // "ffff0000".
            container.analytics.logAppWidgetLightBackgroundColorChanged(Integer.toHexString(it))
        }
    }
}

/**
 * The popup anchors on the swatch image, not on the row that received the long click.
 */
internal class LightBackgroundColorLongClickListener(private val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        return container.showColorPopupMenu(container.binding.lightBackgroundColor) {
            // Resetting restores the stored default for the current light theme only; the dark
            // theme's value for this color kind is untouched.
            container.preferences.resetBackgroundColor(container.appWidgetId, container.lightTheme)
            container.updateLightBackgroundColor()
            container.updateWidget()
            container.analytics.logAppWidgetLightBackgroundColorReset()
        }
    }
}

internal class LightPastBackgroundColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {

    override fun onClick(v: View) {
        container.showColorDialog(container.preferences.getPastBackgroundColor(container.appWidgetId, container.lightTheme)) {
            container.preferences.setPastBackgroundColor(container.appWidgetId, it, container.lightTheme)
            container.updateLightPastBackgroundColor()
            container.updateWidget()
            container.analytics.logAppWidgetLightPastBackgroundColorChanged(Integer.toHexString(it))
        }
    }
}

internal class LightPastBackgroundColorLongClickListener(private val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        return container.showColorPopupMenu(container.binding.lightPastBackgroundColor) {
            container.preferences.resetPastBackgroundColor(container.appWidgetId, container.lightTheme)
            container.updateLightPastBackgroundColor()
            container.updateWidget()
            container.analytics.logAppWidgetLightPastBackgroundColorReset()
        }
    }
}

/**
 * Calling updateLightProgressBarColor after a change also re-runs the RemoteViews probe, which can
 * hide this row.
 */
internal class LightProgressBarColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {

    override fun onClick(v: View) {
        // Seeds the picker with the progress bar color stored for the current light theme.
        container.showColorDialog(container.preferences.getProgressBarColor(container.appWidgetId, container.lightTheme)) {
            container.preferences.setProgressBarColor(container.appWidgetId, it, container.lightTheme)
            container.updateLightProgressBarColor()
            container.updateWidget()
            container.analytics.logAppWidgetLightProgressBarColorChanged(Integer.toHexString(it))
        }
    }
}

/**
 * Same set, repaint, redraw and log sequence as the background listener, applied to primary text
 * color.
 */
internal class LightPrimaryTextColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {

    override fun onClick(v: View) {
        container.showColorDialog(container.preferences.getPrimaryTextColor(container.appWidgetId, container.lightTheme)) {
            container.preferences.setPrimaryTextColor(container.appWidgetId, it, container.lightTheme)
            container.updateLightPrimaryTextColor()
            container.updateWidget()
            container.analytics.logAppWidgetLightPrimaryTextColorChanged(Integer.toHexString(it))
        }
    }
}

internal class LightPrimaryTextColorLongClickListener(private val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        // Same reset flow as the background long-click listener, anchored on the primary text
        // swatch.
        return container.showColorPopupMenu(container.binding.lightPrimaryTextColor) {
            container.preferences.resetPrimaryTextColor(container.appWidgetId, container.lightTheme)
            container.updateLightPrimaryTextColor()
            container.updateWidget()
            container.analytics.logAppWidgetLightPrimaryTextColorReset()
        }
    }
}

/**
 * Indicator color picker for the light theme; the callback runs only when the chosen color differs
 * from the stored one.
 */
internal class LightIndicatorColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {

    override fun onClick(v: View) {
        container.showColorDialog(container.preferences.getIndicatorColor(container.appWidgetId, container.lightTheme)) {
            container.preferences.setIndicatorColor(container.appWidgetId, it, container.lightTheme)
            container.updateLightIndicatorColor()
            container.updateWidget()
            container.analytics.logAppWidgetLightIndicatorColorChanged(Integer.toHexString(it))
        }
    }
}

internal class LightIndicatorColorLongClickListener(private val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        // Resets the light indicator color to its default, then refreshes the swatch and the
        // widget before logging the reset.
        return container.showColorPopupMenu(container.binding.lightIndicatorColor) {
            container.preferences.resetIndicatorColor(container.appWidgetId, container.lightTheme)
            container.updateLightIndicatorColor()
            container.updateWidget()
            container.analytics.logAppWidgetLightIndicatorColorReset()
        }
    }
}
