/*
 * Stores display settings for each home-screen widget in one private SharedPreferences file,
 * keying every value by a template ending in the widget id so that many widgets share the file
 * without clashing. Each getter reads its key with a fixed default, and each setter writes it
 * through an editor. Colour getters fall back to a resource colour chosen by the darkTheme
 * argument until a colour is set, and the reset methods remove the key to bring that fallback
 * back. getLayoutMode fills in a missing layout mode from the compact flag on first read, and
 * dropPreferences clears every key of one widget.
 */
package com.cyvivia.presentation.prefs

import android.content.Context
import android.content.SharedPreferences
import android.support.v4.content.ContextCompat
import com.f2prateek.rx.preferences.Preference
import com.f2prateek.rx.preferences.RxSharedPreferences
import com.cyvivia.R

/**
 * Keeps the Context both to open the preferences file and to resolve default colours on each read;
 * every method takes the widget id it acts on.
 */
class AppWidgetPreferences(val context: Context) {

  companion object {
    /**
     * Name of the preferences file
     */
    internal val SHARED_PREFERENCES_NAME = "com.cyvivia_widget_preferences"
    /**
     * Key templates whose %d is filled with the widget id by format, so CONFIGURED for widget 7
     * becomes configured_7; each template ends in _%d, which dropPreferences relies on to find a
     * widget's keys.
     */
    private const val CONFIGURED = "configured_%d"
    private const val MODE = "mode_%d"
    private const val LAYOUT_MODE = "layout_mode_%d"
    private const val COMPACT_LAYOUT = "compact_layout_%d"
    private const val SHOW_MENU_ON_CLICK = "show_menu_on_click_%d"
    private const val DARK_THEME = "dark_theme_%d"
    private const val TOOLBAR = "toolbar_%d"
    private const val APP_BUTTON = "app_button_%d"
    private const val RECENT_TAB = "recent_tab_%d"
    private const val UPCOMING_TAB = "upcoming_tab_%d"
    private const val SCHEDULE_TAB = "schedule_tab_%d"
    private const val TODO_TAB = "todo_tab_%d"
    private const val SEPARATE_RECENT_UPCOMING = "separate_recent_upcoming_%d"
    private const val BACKGROUND_COLOR = "background_color_%d"
    private const val BACKGROUND_PAST_COLOR = "background_past_color_%d"
    private const val TOOLBAR_COLOR = "toolbar_color_%d"
    private const val TOOLBAR_ICON_COLOR = "toolbar_icon_color_%d"
    private const val INDICATOR_COLOR = "indicator_color_%d"
    private const val PRIMARY_TEXT_COLOR = "primary_text_color_%d"
    private const val SECONDARY_TEXT_COLOR = "secondary_text_color_%d"
    private const val WATCHED_ICON_COLOR = "watched_icon_color_%d"
    private const val UNWATCHED_ICON_COLOR = "unwatched_icon_color_%d"
    private const val PROGRESS_BAR_COLOR = "progress_bar_color_%d"
    /**
     * Values stored under LAYOUT_MODE; getLayoutMode derives only NORMAL or COMPACT itself, so
     * CLASSIC is stored only when passed to setLayoutMode.
     */
    const val LAYOUT_MODE_NORMAL = 0
    const val LAYOUT_MODE_COMPACT = 1
    const val LAYOUT_MODE_CLASSIC = 2

    /**
     * Values accepted by setMode; getMode returns 0, which is MODE_SCHEDULE, when nothing is
     * stored for the widget.
     */
    const val MODE_SCHEDULE = 0
    const val MODE_TO_DO = 1
    const val MODE_UPCOMING = 2
    const val MODE_RECENT = 3
  }
  /**
   * Opened once per instance and shared by all widgets; MODE_PRIVATE limits the file to this app.
   */
  private val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
  /**
   * Wraps the same SharedPreferences, so the reactive preference from getLayoutModeObservable sees
   * writes made by setLayoutMode and getLayoutMode.
   */
  private val rxSharedPreferences = RxSharedPreferences.create(sharedPrefs)

  /** Removes every key of this widget; all keys here end in "_" and the widget id. */
  fun dropPreferences(appWidgetId: Int) {
    // For widget 12 the suffix is _12, which matches configured_12 but not configured_112, whose
    // last three characters are 112.
    val suffix = format("_%d", appWidgetId)
    val editor = sharedPrefs.edit()
    // Keys are taken from a snapshot of all entries and removed through one editor, so all
    // removals are written together by the single apply.
    sharedPrefs.all.keys.filter { it.endsWith(suffix) }.forEach { editor.remove(it) }
    editor.apply()
  }

  /**
   * False until setConfigured runs for this id; dropPreferences sets it back to false by removing
   * the key.
   */
  fun isConfigured(appWidgetId: Int): Boolean {
    return sharedPrefs.getBoolean(format(CONFIGURED, appWidgetId), false)
  }

  /**
   * Only ever writes true; removing the key through dropPreferences is the only way here to clear
   * it.
   */
  fun setConfigured(appWidgetId: Int) {
    val editor = sharedPrefs.edit()
    editor.putBoolean(format(CONFIGURED, appWidgetId), true)
    editor.apply()
  }

  fun getMode(appWidgetId: Int): Int {
    return sharedPrefs.getInt(format(MODE, appWidgetId), 0)
  }

  fun setMode(mode: Int, appWidgetId: Int) {
    // Any value other than the four MODE_ constants returns early, so the previously stored mode
    // stays as it was.
    if (mode != MODE_SCHEDULE && mode != MODE_TO_DO && mode != MODE_RECENT && mode != MODE_UPCOMING) return

    val editor = sharedPrefs.edit()
    editor.putInt(format(MODE, appWidgetId), mode)
    // commit, unlike the apply used by the other setters, writes to disk before returning.
    editor.commit()
  }

  /**
   * Read by getLayoutMode only while no layout mode is stored; once one is stored, this flag no
   * longer affects the layout.
   */
  fun useCompactLayout(appWidgetId: Int): Boolean {
    return sharedPrefs.getBoolean(format(COMPACT_LAYOUT, appWidgetId), false)
  }

  fun setUseCompactLayout(appWidgetId: Int, useCompactLayout: Boolean) {
    val editor = sharedPrefs.edit()
    editor.putBoolean(format(COMPACT_LAYOUT, appWidgetId), useCompactLayout)
    editor.apply()
  }

  fun getLayoutMode(appWidgetId: Int): Int {
    // -1 marks a missing key because it is none of the LAYOUT_MODE constants.
    var layoutMode = sharedPrefs.getInt(format(LAYOUT_MODE, appWidgetId), -1)
    //No layout mode stored yet: derive it from the compact layout flag and store it
    if (layoutMode == -1) {
      layoutMode = if (useCompactLayout(appWidgetId))
        LAYOUT_MODE_COMPACT else LAYOUT_MODE_NORMAL
      // Storing the derived value means later reads skip the derivation: with the compact flag
      // true, 1 is stored once and read back afterwards even if the flag later changes.
      setLayoutMode(appWidgetId, layoutMode)
    }
    return layoutMode
  }

  /**
   * Reads the same key as getLayoutMode but without deriving a value from the compact flag when
   * the key is missing.
   */
  fun getLayoutModeObservable(appWidgetId: Int): Preference<Int> {
    return rxSharedPreferences.getInteger(format(LAYOUT_MODE, appWidgetId))
  }

  fun setLayoutMode(appWidgetId: Int, layoutMode: Int) {
    val editor = sharedPrefs.edit()
    editor.putInt(format(LAYOUT_MODE, appWidgetId), layoutMode)
    editor.apply()
  }

  /**
   * Defaults to false, like the dark theme, recent tab, upcoming tab and separate recent/upcoming
   * settings.
   */
  fun showMenuOnClick(appWidgetId: Int): Boolean {
    return sharedPrefs.getBoolean(format(SHOW_MENU_ON_CLICK, appWidgetId), false)
  }

  fun setShowMenuOnClick(appWidgetId: Int, showMenuOnClick: Boolean) {
    val editor = sharedPrefs.edit()
    editor.putBoolean(format(SHOW_MENU_ON_CLICK, appWidgetId), showMenuOnClick)
    editor.apply()
  }

  fun useDarkTheme(appWidgetId: Int): Boolean {
    return sharedPrefs.getBoolean(format(DARK_THEME, appWidgetId), false)
  }

  fun setUseDarkTheme(appWidgetId: Int, useDarkTheme: Boolean) {
    val editor = sharedPrefs.edit()
    editor.putBoolean(format(DARK_THEME, appWidgetId), useDarkTheme)
    editor.apply()
  }

  /**
   * Defaults to true, like the app button, schedule tab and to-do tab settings, so a new widget
   * shows them until they are turned off.
   */
  fun showToolbar(appWidgetId: Int): Boolean {
    return sharedPrefs.getBoolean(format(TOOLBAR, appWidgetId), true)
  }

  fun setShowToolbar(appWidgetId: Int, show: Boolean) {
    val editor = sharedPrefs.edit()
    editor.putBoolean(format(TOOLBAR, appWidgetId), show)
    editor.apply()
  }

  fun showAppButton(appWidgetId: Int): Boolean {
    return sharedPrefs.getBoolean(format(APP_BUTTON, appWidgetId), true)
  }

  fun setShowAppButton(appWidgetId: Int, show: Boolean) {
    val editor = sharedPrefs.edit()
    editor.putBoolean(format(APP_BUTTON, appWidgetId), show)
    editor.apply()
  }

  fun showRecentTab(appWidgetId: Int): Boolean {
    return sharedPrefs.getBoolean(format(RECENT_TAB, appWidgetId), false)
  }

  fun setShowRecentTab(appWidgetId: Int, show: Boolean) {
    val editor = sharedPrefs.edit()
    editor.putBoolean(format(RECENT_TAB, appWidgetId), show)
    editor.apply()
  }

  fun showUpcomingTab(appWidgetId: Int): Boolean {
    return sharedPrefs.getBoolean(format(UPCOMING_TAB, appWidgetId), false)
  }

  fun setShowUpcomingTab(appWidgetId: Int, show: Boolean) {
    val editor = sharedPrefs.edit()
    editor.putBoolean(format(UPCOMING_TAB, appWidgetId), show)
    editor.apply()
  }

  fun showScheduleTab(appWidgetId: Int): Boolean {
    return sharedPrefs.getBoolean(format(SCHEDULE_TAB, appWidgetId), true)
  }

  fun setShowScheduleTab(appWidgetId: Int, show: Boolean) {
    val editor = sharedPrefs.edit()
    editor.putBoolean(format(SCHEDULE_TAB, appWidgetId), show)
    editor.apply()
  }

  fun showTodoTab(appWidgetId: Int): Boolean {
    return sharedPrefs.getBoolean(format(TODO_TAB, appWidgetId), true)
  }

  fun setShowTodoTab(appWidgetId: Int, show: Boolean) {
    val editor = sharedPrefs.edit()
    editor.putBoolean(format(TODO_TAB, appWidgetId), show)
    editor.apply()
  }

  fun separateRecentUpcoming(appWidgetId: Int): Boolean {
    return sharedPrefs.getBoolean(format(SEPARATE_RECENT_UPCOMING, appWidgetId), false)
  }

  fun setSeparateRecentUpcoming(appWidgetId: Int, separate: Boolean) {
    val editor = sharedPrefs.edit()
    editor.putBoolean(format(SEPARATE_RECENT_UPCOMING, appWidgetId), separate)
    editor.apply()
  }

  /**
   * A stored colour wins whatever darkTheme is; darkTheme only picks between the dark and light
   * resource when nothing is stored, so switching theme changes only the colours never set.
   */
  fun getBackgroundColor(appWidgetId: Int, darkTheme: Boolean): Int {
    return sharedPrefs.getInt(format(BACKGROUND_COLOR, appWidgetId),
            if (darkTheme)
              ContextCompat.getColor(context, R.color.dark_color_window_background)
            else
              ContextCompat.getColor(context, R.color.light_color_window_background))
  }

  fun setBackgroundColor(appWidgetId: Int, color: Int) {
    val editor = sharedPrefs.edit()
    editor.putInt(format(BACKGROUND_COLOR, appWidgetId), color)
    editor.apply()
  }

  /**
   * Removing the key rather than storing the resource colour lets later reads follow whatever
   * darkTheme they are given.
   */
  fun resetBackgroundColor(appWidgetId: Int) {
    val editor = sharedPrefs.edit()
    editor.remove(format(BACKGROUND_COLOR, appWidgetId))
    editor.apply()
  }

  /**
   * Defaults to the contrast variant of the window background, so the past background differs from
   * getBackgroundColor until either is set.
   */
  fun getPastBackgroundColor(appWidgetId: Int, darkTheme: Boolean): Int {
    return sharedPrefs.getInt(format(BACKGROUND_PAST_COLOR, appWidgetId),
            if (darkTheme)
              ContextCompat.getColor(context, R.color.dark_color_window_background_contrast)
            else
              ContextCompat.getColor(context, R.color.light_color_window_background_contrast))
  }

  fun setPastBackgroundColor(appWidgetId: Int, color: Int) {
    val editor = sharedPrefs.edit()
    editor.putInt(format(BACKGROUND_PAST_COLOR, appWidgetId), color)
    editor.apply()
  }

  fun resetPastBackgroundColor(appWidgetId: Int) {
    val editor = sharedPrefs.edit()
    editor.remove(format(BACKGROUND_PAST_COLOR, appWidgetId))
    editor.apply()
  }

  /**
   * Same pattern as the background colour: stored value first, then the dark or light toolbar
   * resource.
   */
  fun getToolbarColor(appWidgetId: Int, darkTheme: Boolean): Int {
    return sharedPrefs.getInt(format(TOOLBAR_COLOR, appWidgetId),
            if (darkTheme)
              ContextCompat.getColor(context, R.color.dark_color_toolbar)
            else
              ContextCompat.getColor(context, R.color.light_color_toolbar))
  }

  fun setToolbarColor(appWidgetId: Int, color: Int) {
    val editor = sharedPrefs.edit()
    editor.putInt(format(TOOLBAR_COLOR, appWidgetId), color)
    editor.apply()
  }

  fun resetToolbarColor(appWidgetId: Int) {
    val editor = sharedPrefs.edit()
    editor.remove(format(TOOLBAR_COLOR, appWidgetId))
    editor.apply()
  }

  /**
   * Unlike the other colours its default does not depend on the theme, so it takes no darkTheme
   * argument.
   */
  fun getToolbarIconColor(appWidgetId: Int): Int {
    return sharedPrefs.getInt(format(TOOLBAR_ICON_COLOR, appWidgetId), ContextCompat.getColor(context, R.color.md_white_1000))
  }

  fun setToolbarIconColor(appWidgetId: Int, color: Int) {
    val editor = sharedPrefs.edit()
    editor.putInt(format(TOOLBAR_ICON_COLOR, appWidgetId), color)
    editor.apply()
  }

  fun resetToolbarIconColor(appWidgetId: Int) {
    val editor = sharedPrefs.edit()
    editor.remove(format(TOOLBAR_ICON_COLOR, appWidgetId))
    editor.apply()
  }

  /**
   * Uses the same default resources as getProgressBarColor but its own key, so the two can be set
   * to different colours.
   */
  fun getIndicatorColor(appWidgetId: Int, darkTheme: Boolean): Int {
    return sharedPrefs.getInt(format(INDICATOR_COLOR, appWidgetId),
            if (darkTheme)
              ContextCompat.getColor(context, R.color.dark_color_control_activated)
            else
              ContextCompat.getColor(context, R.color.light_color_control_activated))
  }

  fun setIndicatorColor(appWidgetId: Int, color: Int) {
    val editor = sharedPrefs.edit()
    editor.putInt(format(INDICATOR_COLOR, appWidgetId), color)
    editor.apply()
  }

  fun resetIndicatorColor(appWidgetId: Int) {
    val editor = sharedPrefs.edit()
    editor.remove(format(INDICATOR_COLOR, appWidgetId))
    editor.apply()
  }

  fun getPrimaryTextColor(appWidgetId: Int, darkTheme: Boolean): Int {
    return sharedPrefs.getInt(format(PRIMARY_TEXT_COLOR, appWidgetId),
            if (darkTheme)
              ContextCompat.getColor(context, R.color.dark_color_primary_text)
            else
              ContextCompat.getColor(context, R.color.light_color_primary_text))
  }

  fun setPrimaryTextColor(appWidgetId: Int, color: Int) {
    val editor = sharedPrefs.edit()
    editor.putInt(format(PRIMARY_TEXT_COLOR, appWidgetId), color)
    editor.apply()
  }

  fun resetPrimaryTextColor(appWidgetId: Int) {
    val editor = sharedPrefs.edit()
    editor.remove(format(PRIMARY_TEXT_COLOR, appWidgetId))
    editor.apply()
  }

  fun getSecondaryTextColor(appWidgetId: Int, darkTheme: Boolean): Int {
    return sharedPrefs.getInt(format(SECONDARY_TEXT_COLOR, appWidgetId),
            if (darkTheme)
              ContextCompat.getColor(context, R.color.dark_color_secondary_text)
            else
              ContextCompat.getColor(context, R.color.light_color_secondary_text))
  }

  fun setSecondaryTextColor(appWidgetId: Int, color: Int) {
    val editor = sharedPrefs.edit()
    editor.putInt(format(SECONDARY_TEXT_COLOR, appWidgetId), color)
    editor.apply()
  }

  fun resetSecondaryTextColor(appWidgetId: Int) {
    val editor = sharedPrefs.edit()
    editor.remove(format(SECONDARY_TEXT_COLOR, appWidgetId))
    editor.apply()
  }

  /**
   * Defaults to the accent colour, while getUnwatchedIconColor defaults to the normal control
   * colour, so the two icons differ until set.
   */
  fun getWatchedIconColor(appWidgetId: Int, darkTheme: Boolean): Int {
    return sharedPrefs.getInt(format(WATCHED_ICON_COLOR, appWidgetId),
            if (darkTheme)
              ContextCompat.getColor(context, R.color.dark_color_accent)
            else
              ContextCompat.getColor(context, R.color.light_color_accent))
  }

  fun setWatchedIconColor(appWidgetId: Int, color: Int) {
    val editor = sharedPrefs.edit()
    editor.putInt(format(WATCHED_ICON_COLOR, appWidgetId), color)
    editor.apply()
  }

  fun resetWatchedIconColor(appWidgetId: Int) {
    val editor = sharedPrefs.edit()
    editor.remove(format(WATCHED_ICON_COLOR, appWidgetId))
    editor.apply()
  }

  fun getUnwatchedIconColor(appWidgetId: Int, darkTheme: Boolean): Int {
    return sharedPrefs.getInt(format(UNWATCHED_ICON_COLOR, appWidgetId),
            if (darkTheme)
              ContextCompat.getColor(context, R.color.dark_color_control_normal)
            else
              ContextCompat.getColor(context, R.color.light_color_control_normal))
  }

  fun setUnwatchedIconColor(appWidgetId: Int, color: Int) {
    val editor = sharedPrefs.edit()
    editor.putInt(format(UNWATCHED_ICON_COLOR, appWidgetId), color)
    editor.apply()
  }

  fun resetUnwatchedIconColor(appWidgetId: Int) {
    val editor = sharedPrefs.edit()
    editor.remove(format(UNWATCHED_ICON_COLOR, appWidgetId))
    editor.apply()
  }

  fun getProgressBarColor(appWidgetId: Int, darkTheme: Boolean): Int {
    return sharedPrefs.getInt(format(PROGRESS_BAR_COLOR, appWidgetId),
            if (darkTheme)
              ContextCompat.getColor(context, R.color.dark_color_control_activated)
            else
              ContextCompat.getColor(context, R.color.light_color_control_activated))
  }

  fun setProgressBarColor(appWidgetId: Int, color: Int) {
    val editor = sharedPrefs.edit()
    editor.putInt(format(PROGRESS_BAR_COLOR, appWidgetId), color)
    editor.apply()
  }

  /**
   * Like the other reset methods, this leaves every other key of the widget untouched;
   * dropPreferences removes them all.
   */
  fun resetProgressBarColor(appWidgetId: Int) {
    val editor = sharedPrefs.edit()
    editor.remove(format(PROGRESS_BAR_COLOR, appWidgetId))
    editor.apply()
  }

  /**
   * Fills the %d of a key template with the widget id, e.g. mode_%d with 3 gives mode_3; every
   * template in the companion has exactly one %d.
   */
  private fun format(key: String, appWidgetId: Int): String {
    return String.format(key, appWidgetId)
  }
}
