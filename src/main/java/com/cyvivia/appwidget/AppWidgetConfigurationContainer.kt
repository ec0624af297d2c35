package com.cyvivia.appwidget

import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import com.cyvivia.R
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.databinding.ViewAppWidgetConfigurationContainerBinding
import kotlin.properties.Delegates

/**
 * Holds the color-configuration view for a single widget and writes each change to `preferences`
 * under `appWidgetId`.
 */
class AppWidgetConfigurationContainer(
    val appWidgetId: Int,
    private val context: Context,
    val preferences: AppWidgetPreferences,
    val analytics: AnalyticsManager,
    private val onUpdateWidget: () -> Unit
) {

    // Refreshes the color swatches and the widget whenever the theme switches.
    var lightTheme: Boolean by Delegates.observable(false) { _, _, _ ->
        mutateTheme()
    }
        private set

    /**
     * Calling any `update*` method before `create` throws `UninitializedPropertyAccessException`.
     */
    lateinit var binding: ViewAppWidgetConfigurationContainerBinding

    internal fun create(parent: ViewGroup): View {
        // The binding and its listeners are created only on the first call. Later calls return the
        // same root view, so the swatches keep their state and listeners are never attached twice.
        if (!::binding.isInitialized) {
            binding = ViewAppWidgetConfigurationContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The switch is checked before its listener is attached, so `lightTheme` stays false
            // and setup neither runs `mutateTheme` nor pushes a widget update. A checked switch
            // means the dark theme.
            binding.background.isChecked = true
            updateColor()
            binding.background.setOnCheckedChangeListener { _, isChecked ->
                lightTheme = !isChecked
            }
            binding.lightBackgroundColor.setOnClickListener(LightBackgroundColorClickListener(this))
            binding.lightBackgroundColor.setOnLongClickListener(LightBackgroundColorLongClickListener(this))
            binding.lightPastBackgroundColor.setOnClickListener(LightPastBackgroundColorClickListener(this))
            binding.lightPastBackgroundColor.setOnLongClickListener(LightPastBackgroundColorLongClickListener(this))
            binding.lightProgressBarColor.setOnClickListener(LightProgressBarColorClickListener(this))
            binding.lightPrimaryTextColor.setOnClickListener(LightPrimaryTextColorClickListener(this))
            binding.lightPrimaryTextColor.setOnLongClickListener(LightPrimaryTextColorLongClickListener(this))
            binding.lightIndicatorColor.setOnClickListener(LightIndicatorColorClickListener(this))
            binding.lightIndicatorColor.setOnLongClickListener(LightIndicatorColorLongClickListener(this))
            binding.darkWatchedIconColor.setOnLongClickListener(DarkWatchedIconLongClickListener(this))
        }
        return binding.root
    }

    /**
     * This is exposed so the nested listener classes can ask for a widget redraw after each
     * change.
     */
    fun updateWidget() {
        onUpdateWidget()
    }

    private fun updateColor() {
        updateLightBackgroundColor()
        updateLightPastBackgroundColor()
        updateLightProgressBarColor()
        updateLightPrimaryTextColor()
        updateLightIndicatorColor()
        updateDarkWatchedIconColor()
    }

    fun updateLightBackgroundColor() {
        binding.lightBackgroundColor.setBackgroundWithRipple(preferences.getBackgroundColor(appWidgetId, lightTheme).toColorStateList())
    }

    fun updateLightPastBackgroundColor() {
        binding.lightPastBackgroundColor.setBackgroundWithRipple(preferences.getPastBackgroundColor(appWidgetId, lightTheme).toColorStateList())
    }

    fun updateLightProgressBarColor() {
        binding.lightProgressBarColor.setBackgroundWithRipple(preferences.getProgressBarColor(appWidgetId, lightTheme).toColorStateList())
    }

    fun updateLightPrimaryTextColor() {
        binding.lightPrimaryTextColor.setBackgroundWithRipple(preferences.getPrimaryTextColor(appWidgetId, lightTheme).toColorStateList())
    }

    fun updateLightIndicatorColor() {
        binding.lightIndicatorColor.setBackgroundWithRipple(preferences.getIndicatorColor(appWidgetId, lightTheme).toColorStateList())
    }

    fun updateDarkWatchedIconColor() {
        // This always passes true instead of `lightTheme`, so this swatch stays the same when the
        // theme switch is toggled.
        binding.darkWatchedIconColor.setBackgroundWithRipple(preferences.getWatchedIconColor(appWidgetId, true).toColorStateList())
    }

    /**
     * Every swatch is redrawn because each one reads a value that depends on the theme. The widget
     * is then updated to match.
     */
    private fun mutateTheme() {
        updateColor()
        updateWidget()
    }

    /**
     * The menu has a single reset item. The final `true` becomes the long-click result, so the
     * press counts as consumed and no normal click follows it.
     */
    fun <T : View> showColorPopupMenu(view: T, reset: () -> Unit) = context.popupMenu(view) {
        add(0, Menu.FIRST, 0, R.string.action_reset)
        setOnMenuItemClickListener {
            when (it.itemId) {
                Menu.FIRST -> reset()
            }
            // Returning true marks every menu item click as handled, including ids other than the
            // reset item.
            true
        }
    }.run {
        show()
        true
    }

    fun showColorDialog(color: Int, callback: (Int) -> Unit) {
        context.colorDialog(color, itemsColorsTopPadding = R.dimen.appWidget_colorPicker_itemsColorsTopPadding, callback = callback)
    }

    /**
     * Each listener reads `container.lightTheme` when it fires, so edits always target the theme
     * shown at that moment.
     */
    private class LightBackgroundColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {

        override fun onClick(v: View) {
            container.showColorDialog(container.preferences.getBackgroundColor(container.appWidgetId, container.lightTheme)) {
                // The new color is stored before the swatch is refreshed, because the swatch reads
                // its color back from preferences. The edit goes to the theme selected when the
                // dialog returns.
                container.preferences.setBackgroundColor(container.appWidgetId, it, container.lightTheme)
                container.updateLightBackgroundColor()
                container.updateWidget()
                // `toHexString` treats the int as unsigned, so an opaque black of -16777216 is
                // logged as "ff000000".
                container.analytics.logAppWidgetLightBackgroundColorChanged(Integer.toHexString(it))
            }
        }
    }

    private class LightBackgroundColorLongClickListener(private val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {

        override fun onLongClick(v: View): Boolean {
            return container.showColorPopupMenu(container.binding.lightBackgroundColor) {
                // The reset applies only to the currently selected theme's value. The swatch is
                // refreshed afterwards so it shows the restored default.
                container.preferences.resetBackgroundColor(container.appWidgetId, container.lightTheme)
                container.updateLightBackgroundColor()
                container.updateWidget()
                container.analytics.logAppWidgetLightBackgroundColorReset()
            }
        }
    }

    private class LightPastBackgroundColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {

        override fun onClick(v: View) {
            container.showColorDialog(container.preferences.getPastBackgroundColor(container.appWidgetId, container.lightTheme)) {
                container.preferences.setPastBackgroundColor(container.appWidgetId, it, container.lightTheme)
                container.updateLightPastBackgroundColor()
                container.updateWidget()
                container.analytics.logAppWidgetLightPastBackgroundColorChanged(Integer.toHexString(it))
            }
        }
    }

    private class LightPastBackgroundColorLongClickListener(private val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {

        override fun onLongClick(v: View): Boolean {
            return container.showColorPopupMenu(container.binding.lightPastBackgroundColor) {
                container.preferences.resetPastBackgroundColor(container.appWidgetId, container.lightTheme)
                container.updateLightPastBackgroundColor()
                container.updateWidget()
                container.analytics.logAppWidgetLightPastBackgroundColorReset()
            }
        }
    }

    private class LightProgressBarColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {

        override fun onClick(v: View) {
            container.showColorDialog(container.preferences.getProgressBarColor(container.appWidgetId, container.lightTheme)) {
                container.preferences.setProgressBarColor(container.appWidgetId, it, container.lightTheme)
                container.updateLightProgressBarColor()
                container.updateWidget()
                container.analytics.logAppWidgetLightProgressBarColorChanged(Integer.toHexString(it))
            }
        }
    }

    private class LightPrimaryTextColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {

        override fun onClick(v: View) {
            container.showColorDialog(container.preferences.getPrimaryTextColor(container.appWidgetId, container.lightTheme)) {
                container.preferences.setPrimaryTextColor(container.appWidgetId, it, container.lightTheme)
                container.updateLightPrimaryTextColor()
                container.updateWidget()
                container.analytics.logAppWidgetLightPrimaryTextColorChanged(Integer.toHexString(it))
            }
        }
    }

    private class LightPrimaryTextColorLongClickListener(private val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {

        override fun onLongClick(v: View): Boolean {
            return container.showColorPopupMenu(container.binding.lightPrimaryTextColor) {
                container.preferences.resetPrimaryTextColor(container.appWidgetId, container.lightTheme)
                container.updateLightPrimaryTextColor()
                container.updateWidget()
                container.analytics.logAppWidgetLightPrimaryTextColorReset()
            }
        }
    }

    private class LightIndicatorColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {

        override fun onClick(v: View) {
            container.showColorDialog(container.preferences.getIndicatorColor(container.appWidgetId, container.lightTheme)) {
                container.preferences.setIndicatorColor(container.appWidgetId, it, container.lightTheme)
                container.updateLightIndicatorColor()
                container.updateWidget()
                container.analytics.logAppWidgetLightIndicatorColorChanged(Integer.toHexString(it))
            }
        }
    }

    private class LightIndicatorColorLongClickListener(private val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {

        override fun onLongClick(v: View): Boolean {
            return container.showColorPopupMenu(container.binding.lightIndicatorColor) {
                container.preferences.resetIndicatorColor(container.appWidgetId, container.lightTheme)
                container.updateLightIndicatorColor()
                container.updateWidget()
                container.analytics.logAppWidgetLightIndicatorColorReset()
            }
        }
    }

    private class DarkWatchedIconLongClickListener(private val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {

        override fun onLongClick(v: View): Boolean {
            return container.showColorPopupMenu(container.binding.darkWatchedIconColor) {
                // Unlike the other resets, this one takes no theme argument.
                container.preferences.resetWatchedIconColor(container.appWidgetId)
                container.updateDarkWatchedIconColor()
                container.updateWidget()
                container.analytics.logAppWidgetLightDarkWatchedIconColorReset()
            }
        }
    }
}
