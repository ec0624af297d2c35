/*
 * Keeps the settings of each home-screen widget instance in one private SharedPreferences file.
 * Each key is built by formatting a companion template with the widget id, so different ids never
 * share values and dropPreferences can find all of one widget's keys by their suffix. Getters fall
 * back to a fixed or theme-derived default when a key is absent, and the reset methods remove a
 * key so that fallback applies again. The Observable getters read the same file through an
 * RxSharedPreferences wrapper. getTheme combines the stored theme mode with the device night-mode
 * flag to choose the active theme, which the color getters then take to pick both their key and
 * their default.
 */
package com.cyvivia.appwidget

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.core.content.edit
import com.f2prateek.rx.preferences.RxSharedPreferences
import com.cyvivia.R
import com.cyvivia.extensions.color
import com.cyvivia.presentation.ui.theme.AppTheme
import com.cyvivia.presentation.ui.theme.ThemeMode

/**
 * Instances hold no per-widget state of their own. Two instances built from contexts of the same
 * app open the same named file, so they see the same values.
 */
class AppWidgetPreferences(val context: Context) {

    companion object {
        /**
         * Name of the backing file. dropPreferences scans only this file, so preferences kept in
         * other files are not affected.
         */
        internal val SHARED_PREFERENCES_NAME = "com.cyvivia_widget_preferences"
        val DEFAULT_DARK_THEME = AppTheme.DEFAULT_DARK
        val DEFAULT_LIGHT_THEME = AppTheme.DEFAULT_LIGHT
        val DEFAULT_THEME_MODE = ThemeMode.default()
        /**
         * Values stored under the mode key. setMode refuses any other number, and getMode returns
         * MODE_SCHEDULE when nothing is stored.
         */
        const val MODE_SCHEDULE = 0
        const val MODE_TO_DO = 1
        const val MODE_UPCOMING = 2
        const val MODE_RECENT = 3
        /**
         * Values stored under the layout mode key. getLayoutMode only derives NORMAL or COMPACT
         * from the older boolean, so CLASSIC is reached only through setLayoutMode.
         */
        const val LAYOUT_MODE_NORMAL = 0
        const val LAYOUT_MODE_COMPACT = 1
        const val LAYOUT_MODE_CLASSIC = 2
        /**
         * Key templates: each %d is replaced with the widget id, and every template ends in _%d,
         * which is the suffix dropPreferences matches on. The strings are the stored key names, so
         * renaming one leaves previously saved values unread.
         */
        private const val CONFIGURED = "configured_%d"
        private const val MODE = "mode_%d"
        private const val LAYOUT_MODE = "layout_mode_%d"
        /**
         * Older boolean key, read only by useCompactLayout and as the migration source in
         * getLayoutMode.
         */
        private const val COMPACT_LAYOUT = "compact_layout_%d"
        private const val SEPARATE_RECENT_UPCOMING = "separate_recent_upcoming_%d"
        private const val SHOW_MENU_ON_CLICK = "show_menu_on_click_%d"
        private const val THEME_MODE = "theme_mode_%d"
        private const val DARK_THEME = "theme_dark_%d"
        private const val LIGHT_THEME = "theme_light_%d"
        private const val TOOLBAR = "toolbar_%d"
        private const val APP_BUTTON = "app_button_%d"
        private const val RECENT_TAB = "recent_tab_%d"
        private const val UPCOMING_TAB = "upcoming_tab_%d"
        private const val SCHEDULE_TAB = "schedule_tab_%d"
        private const val TODO_TAB = "todo_tab_%d"
        /**
         * The light templates carry no light_ prefix while the dark ones start with dark_, so the
         * two sets stay distinct for the same widget id.
         */
        private const val LIGHT_BACKGROUND_COLOR = "background_color_%d"
        private const val LIGHT_BACKGROUND_PAST_COLOR = "background_past_color_%d"
        private const val LIGHT_TOOLBAR_COLOR = "toolbar_color_%d"
        private const val LIGHT_TOOLBAR_ICON_COLOR = "toolbar_icon_color_%d"
        private const val LIGHT_INDICATOR_COLOR = "indicator_color_%d"
        private const val LIGHT_PRIMARY_TEXT_COLOR = "primary_text_color_%d"
        private const val LIGHT_SECONDARY_TEXT_COLOR = "secondary_text_color_%d"
        private const val LIGHT_WATCHED_ICON_COLOR = "watched_icon_color_%d"
        private const val LIGHT_UNWATCHED_ICON_COLOR = "unwatched_icon_color_%d"
        private const val LIGHT_PROGRESS_BAR_COLOR = "progress_bar_color_%d"
        private const val DARK_BACKGROUND_COLOR = "dark_background_color_%d"
        private const val DARK_BACKGROUND_PAST_COLOR = "dark_background_past_color_%d"
        private const val DARK_TOOLBAR_COLOR = "dark_toolbar_color_%d"
        private const val DARK_TOOLBAR_ICON_COLOR = "dark_toolbar_icon_color_%d"
        private const val DARK_INDICATOR_COLOR = "dark_indicator_color_%d"
        private const val DARK_PRIMARY_TEXT_COLOR = "dark_primary_text_color_%d"
        private const val DARK_SECONDARY_TEXT_COLOR = "dark_secondary_text_color_%d"
        private const val DARK_WATCHED_ICON_COLOR = "dark_watched_icon_color_%d"
        private const val DARK_UNWATCHED_ICON_COLOR = "dark_unwatched_icon_color_%d"
        private const val DARK_PROGRESS_BAR_COLOR = "dark_progress_bar_color_%d"
    }

    /**
     * MODE_PRIVATE keeps the file private to this app. This one instance serves every read and
     * write below.
     */
    private val sharedPrefs: SharedPreferences = context.getSharedPreferences(
            SHARED_PREFERENCES_NAME,
            Context.MODE_PRIVATE
    )
    /**
     * Wraps the same SharedPreferences instance, so the Observable getters read the values written
     * by the setters in this class.
     */
    private val rxSharedPreferences = RxSharedPreferences.create(sharedPrefs)

    /** Removes every key of this widget; all keys here end in "_" and the widget id. */
    fun dropPreferences(appWidgetId: Int) {
        // Built with the same String.format call as the key templates. For widget 7 the suffix is
        // _7, which matches configured_7 and dark_toolbar_color_7 but not configured_17, whose
        // last two characters are 17.
        val suffix = "_%d".format(appWidgetId)
        sharedPrefs.edit {
            // sharedPrefs.all reflects the state before this edit. All removals are batched into
            // one apply when the block ends.
            sharedPrefs.all.keys.filter { it.endsWith(suffix) }.forEach { remove(it) }
        }
    }

    /**
     * False until setConfigured runs for this id, and false again after dropPreferences removes
     * the key.
     */
    fun isConfigured(appWidgetId: Int): Boolean {
        return sharedPrefs.getBoolean(CONFIGURED.format(appWidgetId), false)
    }

    fun setConfigured(appWidgetId: Int) {
        sharedPrefs.edit {
            putBoolean(CONFIGURED.format(appWidgetId), true)
        }
    }

    /**
     * Returns the raw stored int, or MODE_SCHEDULE when the key is absent. Nothing on this read
     * path checks the value against the mode constants.
     */
    fun getMode(appWidgetId: Int): Int {
        return sharedPrefs.getInt(MODE.format(appWidgetId), MODE_SCHEDULE)
    }

    fun setMode(mode: Int, appWidgetId: Int) {
        // Only the four mode constants pass. Any other value returns without writing and leaves
        // the stored mode unchanged, and the caller gets no sign that it was refused.
        when (mode) {
            MODE_SCHEDULE -> Unit
            MODE_TO_DO -> Unit
            MODE_RECENT -> Unit
            MODE_UPCOMING -> Unit
            else -> return
        }

        // commit = true writes synchronously on the calling thread, so the mode is on disk when
        // this returns. The other setters use the default apply.
        sharedPrefs.edit(commit = true) {
            putInt(MODE.format(appWidgetId), mode)
        }
    }

    /**
     * Older flag kept for migration. getLayoutMode reads it when no layout mode is stored yet.
     */
    fun useCompactLayout(appWidgetId: Int): Boolean {
        return sharedPrefs.getBoolean(COMPACT_LAYOUT.format(appWidgetId), false)
    }

    fun getLayoutMode(appWidgetId: Int): Int {
        // -1 marks an absent key because no layout mode constant uses it. A -1 saved through
        // setLayoutMode would also be taken as absent and replaced.
        var layoutMode = sharedPrefs.getInt(LAYOUT_MODE.format(appWidgetId), -1)
        if (layoutMode == -1) {
            // No layout mode stored yet: derive it from the legacy compact layout pref and store it
            layoutMode = if (useCompactLayout(appWidgetId)) LAYOUT_MODE_COMPACT else LAYOUT_MODE_NORMAL
            // Example: for widget 3 with compact_layout_3 true and no layout_mode_3, this stores
            // and returns 1 (LAYOUT_MODE_COMPACT). Later calls find the key and skip this branch.
            setLayoutMode(appWidgetId, layoutMode)
        }
        return layoutMode
    }

    /**
     * Reads the raw layout mode key with no default and without the migration done in
     * getLayoutMode. If the derived value must be stored before subscribing, call getLayoutMode
     * first.
     */
    fun getLayoutModeObservable(appWidgetId: Int) =
        rxSharedPreferences.getInteger(LAYOUT_MODE.format(appWidgetId))!!

    fun setLayoutMode(appWidgetId: Int, layoutMode: Int) {
        sharedPrefs.edit {
            putInt(LAYOUT_MODE.format(appWidgetId), layoutMode)
        }
    }

    fun getDarkTheme(appWidgetId: Int): AppTheme {
        // valueOf expects an enum constant name, which is what setDarkTheme stores. Any other
        // stored string makes it throw IllegalArgumentException.
        return AppTheme.valueOf(sharedPrefs.getString(DARK_THEME.format(appWidgetId), DEFAULT_DARK_THEME.name)!!)
    }

    /**
     * Falls back to the default theme's name when the key is absent. It converts through
     * AppTheme.valueOfKey, unlike getDarkTheme, which uses valueOf.
     */
    fun getDarkThemeObservable(appWidgetId: Int) =
        rxSharedPreferences.getString(DARK_THEME.format(appWidgetId), DEFAULT_DARK_THEME.name).asObservable().map { AppTheme.valueOfKey(it) }!!

    /**
     * Stores the enum name, the form that both getDarkTheme and its observable read back.
     */
    fun setDarkTheme(appWidgetId: Int, appTheme: AppTheme) {
        sharedPrefs.edit {
            putString(DARK_THEME.format(appWidgetId), appTheme.name)
        }
    }

    /**
     * Same lookup as getDarkTheme, against the light key and default. It throws the same way on a
     * name that is not an AppTheme constant.
     */
    fun getLightTheme(appWidgetId: Int): AppTheme {
        return AppTheme.valueOf(sharedPrefs.getString(LIGHT_THEME.format(appWidgetId), DEFAULT_LIGHT_THEME.name)!!)
    }

    /**
     * Light counterpart of getDarkThemeObservable, falling back to DEFAULT_LIGHT_THEME's name.
     */
    fun getLightThemeObservable(appWidgetId: Int) =
            rxSharedPreferences.getString(LIGHT_THEME.format(appWidgetId), DEFAULT_LIGHT_THEME.name).asObservable().map { AppTheme.valueOfKey(it) }!!

    fun setLightTheme(appWidgetId: Int, appTheme: AppTheme) {
        sharedPrefs.edit {
            putString(LIGHT_THEME.format(appWidgetId), appTheme.name)
        }
    }

    fun getThemeMode(appWidgetId: Int): ThemeMode {
        // Parses with ThemeMode.valueOf, so a stored string that is not a constant name throws.
        // setThemeMode only writes names.
        return ThemeMode.valueOf(sharedPrefs.getString(THEME_MODE.format(appWidgetId), DEFAULT_THEME_MODE.name)!!)
    }

    /**
     * Converts through ThemeMode.valueOfKey and falls back to DEFAULT_THEME_MODE's name when the
     * key is absent.
     */
    fun getThemeModeObservable(appWidgetId: Int) =
            rxSharedPreferences.getString(THEME_MODE.format(appWidgetId), DEFAULT_THEME_MODE.name).asObservable().map { ThemeMode.valueOfKey(it) }!!

    fun setThemeMode(appWidgetId: Int, themeMode: ThemeMode) {
        sharedPrefs.edit {
            putString(THEME_MODE.format(appWidgetId), themeMode.name)
        }
    }

    /**
     * Nothing is cached: each call re-reads the stored mode and the current configuration of the
     * context given to the constructor.
     */
    fun getTheme(appWidgetId: Int): AppTheme {
        val themeMode = getThemeMode(appWidgetId)
        // UI_MODE_NIGHT_MASK (0x30) keeps only the night bits. For example, a uiMode of 0x21 masks
        // to 0x20, which equals UI_MODE_NIGHT_YES, so isNightMode is true. A uiMode of 0x11 masks
        // to 0x10 and gives false, as does 0x00.
        val uiMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isNightMode = uiMode == Configuration.UI_MODE_NIGHT_YES

        // The when covers every ThemeMode constant with no else branch, so adding a constant stops
        // this from compiling until it is handled here. BATTERY_SAVER resolves exactly like
        // SYSTEM.
        return when (themeMode) {
            ThemeMode.LIGHT -> getLightTheme(appWidgetId)
            ThemeMode.DARK -> getDarkTheme(appWidgetId)
            // Follow the system night mode
            ThemeMode.BATTERY_SAVER,
            ThemeMode.SYSTEM -> if (isNightMode) getDarkTheme(appWidgetId) else getLightTheme(appWidgetId)
        }
    }

    /**
     * Defaults to false, so tapping the widget shows no menu unless this was set.
     */
    fun showMenuOnClick(appWidgetId: Int): Boolean {
        return sharedPrefs.getBoolean(SHOW_MENU_ON_CLICK.format(appWidgetId), false)
    }

    fun setShowMenuOnClick(appWidgetId: Int, showMenuOnClick: Boolean) {
        sharedPrefs.edit {
            putBoolean(SHOW_MENU_ON_CLICK.format(appWidgetId), showMenuOnClick)
        }
    }

    /**
     * The toolbar and app button flags default to true, so they show until a setter turns them
     * off.
     */
    fun showToolbar(appWidgetId: Int): Boolean {
        return sharedPrefs.getBoolean(TOOLBAR.format(appWidgetId), true)
    }

    fun setShowToolbar(appWidgetId: Int, show: Boolean) {
        sharedPrefs.edit {
            putBoolean(TOOLBAR.format(appWidgetId), show)
        }
    }

    fun showAppButton(appWidgetId: Int): Boolean {
        return sharedPrefs.getBoolean(APP_BUTTON.format(appWidgetId), true)
    }

    fun setShowAppButton(appWidgetId: Int, show: Boolean) {
        sharedPrefs.edit {
            putBoolean(APP_BUTTON.format(appWidgetId), show)
        }
    }

    /**
     * Recent and upcoming tabs stay hidden unless enabled, while schedule and to-do tabs show
     * unless disabled.
     */
    fun showRecentTab(appWidgetId: Int): Boolean {
        return sharedPrefs.getBoolean(RECENT_TAB.format(appWidgetId), false)
    }

    fun setShowRecentTab(appWidgetId: Int, show: Boolean) {
        sharedPrefs.edit {
            putBoolean(RECENT_TAB.format(appWidgetId), show)
        }
    }

    fun showUpcomingTab(appWidgetId: Int): Boolean {
        return sharedPrefs.getBoolean(UPCOMING_TAB.format(appWidgetId), false)
    }

    fun setShowUpcomingTab(appWidgetId: Int, show: Boolean) {
        sharedPrefs.edit {
            putBoolean(UPCOMING_TAB.format(appWidgetId), show)
        }
    }

    fun showScheduleTab(appWidgetId: Int): Boolean {
        return sharedPrefs.getBoolean(SCHEDULE_TAB.format(appWidgetId), true)
    }

    fun setShowScheduleTab(appWidgetId: Int, show: Boolean) {
        sharedPrefs.edit {
            putBoolean(SCHEDULE_TAB.format(appWidgetId), show)
        }
    }

    fun showTodoTab(appWidgetId: Int): Boolean {
        return sharedPrefs.getBoolean(TODO_TAB.format(appWidgetId), true)
    }

    fun setShowTodoTab(appWidgetId: Int, show: Boolean) {
        sharedPrefs.edit {
            putBoolean(TODO_TAB.format(appWidgetId), show)
        }
    }

    /**
     * The key depends only on theme.dark, so themes with the same flag share one stored color per
     * widget. A color saved while one of them is active is also returned for the other. The
     * per-theme default applies only while that key is absent.
     */
    fun getBackgroundColor(appWidgetId: Int, theme: AppTheme): Int {
        return sharedPrefs.getInt(
                (if (theme.dark) DARK_BACKGROUND_COLOR else LIGHT_BACKGROUND_COLOR).format(appWidgetId), when (theme) {
                    AppTheme.DEFAULT_DARK -> color(R.color.dark_color_background)
                    AppTheme.DEFAULT_LIGHT -> color(R.color.light_color_background)
                    AppTheme.BLACKOUT -> color(R.color.black_color_background)
                    AppTheme.WHITEOUT -> color(R.color.white_color_background)
                }
        )
    }

    /**
     * Writes the key that getBackgroundColor reads for the same theme.dark value. The color is
     * stored as given, without checks.
     */
    fun setBackgroundColor(appWidgetId: Int, color: Int, theme: AppTheme) {
        sharedPrefs.edit {
            putInt(
                    (if (theme.dark) DARK_BACKGROUND_COLOR else LIGHT_BACKGROUND_COLOR).format(appWidgetId),
                    color
            )
        }
    }

    /**
     * Removes the key rather than writing a default, so the next read picks the default that
     * matches whichever theme is passed then.
     */
    fun resetBackgroundColor(appWidgetId: Int, theme: AppTheme) {
        sharedPrefs.edit {
            remove((if (theme.dark) DARK_BACKGROUND_COLOR else LIGHT_BACKGROUND_COLOR).format(appWidgetId))
        }
    }

    /**
     * Same key and fallback scheme as getBackgroundColor, with the secondary background resources
     * as defaults.
     */
    fun getPastBackgroundColor(appWidgetId: Int, theme: AppTheme): Int {
        return sharedPrefs.getInt(
                (if (theme.dark) DARK_BACKGROUND_PAST_COLOR else LIGHT_BACKGROUND_PAST_COLOR).format(appWidgetId), when (theme) {
                    AppTheme.DEFAULT_DARK -> color(R.color.dark_color_background_secondary)
                    AppTheme.DEFAULT_LIGHT -> color(R.color.light_color_background_secondary)
                    AppTheme.BLACKOUT -> color(R.color.black_color_background_secondary)
                    AppTheme.WHITEOUT -> color(R.color.white_color_background_secondary)
                }
        )
    }

    fun setPastBackgroundColor(appWidgetId: Int, color: Int, theme: AppTheme) {
        sharedPrefs.edit {
            putInt(
                    (if (theme.dark) DARK_BACKGROUND_PAST_COLOR else LIGHT_BACKGROUND_PAST_COLOR).format(appWidgetId),
                    color
            )
        }
    }

    fun resetPastBackgroundColor(appWidgetId: Int, theme: AppTheme) {
        sharedPrefs.edit {
            remove((if (theme.dark) DARK_BACKGROUND_PAST_COLOR else LIGHT_BACKGROUND_PAST_COLOR).format(appWidgetId))
        }
    }

    /**
     * Toolbar colors follow the same scheme. Its set and reset methods address the same dark or
     * light key.
     */
    fun getToolbarColor(appWidgetId: Int, theme: AppTheme): Int {
        return sharedPrefs.getInt(
                (if (theme.dark) DARK_TOOLBAR_COLOR else LIGHT_TOOLBAR_COLOR).format(appWidgetId), when (theme) {
                    AppTheme.DEFAULT_DARK -> color(R.color.dark_color_toolbar)
                    AppTheme.DEFAULT_LIGHT -> color(R.color.light_color_toolbar)
                    AppTheme.BLACKOUT -> color(R.color.black_color_toolbar)
                    AppTheme.WHITEOUT -> color(R.color.white_color_toolbar)
                }
        )
    }

    fun setToolbarColor(appWidgetId: Int, color: Int, theme: AppTheme) {
        sharedPrefs.edit {
            putInt((if (theme.dark) DARK_TOOLBAR_COLOR else LIGHT_TOOLBAR_COLOR).format(appWidgetId), color)
        }
    }

    fun resetToolbarColor(appWidgetId: Int, theme: AppTheme) {
        sharedPrefs.edit {
            remove((if (theme.dark) DARK_TOOLBAR_COLOR else LIGHT_TOOLBAR_COLOR).format(appWidgetId))
        }
    }

    /**
     * Toolbar icon colors have their own keys, separate from the toolbar color, so each can be
     * customized alone.
     */
    fun getToolbarIconColor(appWidgetId: Int, theme: AppTheme): Int {
        return sharedPrefs.getInt(
                (if (theme.dark) DARK_TOOLBAR_ICON_COLOR else LIGHT_TOOLBAR_ICON_COLOR).format(appWidgetId), when (theme) {
                    AppTheme.DEFAULT_DARK -> color(R.color.dark_color_toolbar_icon)
                    AppTheme.DEFAULT_LIGHT -> color(R.color.light_color_toolbar_icon)
                    AppTheme.BLACKOUT -> color(R.color.black_color_toolbar_icon)
                    AppTheme.WHITEOUT -> color(R.color.white_color_toolbar_icon)
                }
        )
    }

    fun setToolbarIconColor(appWidgetId: Int, color: Int, theme: AppTheme) {
        sharedPrefs.edit {
            putInt((if (theme.dark) DARK_TOOLBAR_ICON_COLOR else LIGHT_TOOLBAR_ICON_COLOR).format(appWidgetId), color)
        }
    }

    fun resetToolbarIconColor(appWidgetId: Int, theme: AppTheme) {
        sharedPrefs.edit {
            remove((if (theme.dark) DARK_TOOLBAR_ICON_COLOR else LIGHT_TOOLBAR_ICON_COLOR).format(appWidgetId))
        }
    }

    /**
     * The indicator falls back to the same control_activated resources as the progress bar, so the
     * two match until one is customized. Their keys stay separate.
     */
    fun getIndicatorColor(appWidgetId: Int, theme: AppTheme): Int {
        return sharedPrefs.getInt(
                (if (theme.dark) DARK_INDICATOR_COLOR else LIGHT_INDICATOR_COLOR).format(appWidgetId), when (theme) {
                    AppTheme.DEFAULT_DARK -> color(R.color.dark_color_control_activated)
                    AppTheme.DEFAULT_LIGHT -> color(R.color.light_color_control_activated)
                    AppTheme.BLACKOUT -> color(R.color.black_color_control_activated)
                    AppTheme.WHITEOUT -> color(R.color.white_color_control_activated)
                }
        )
    }

    fun setIndicatorColor(appWidgetId: Int, color: Int, theme: AppTheme) {
        sharedPrefs.edit {
            putInt((if (theme.dark) DARK_INDICATOR_COLOR else LIGHT_INDICATOR_COLOR).format(appWidgetId), color)
        }
    }

    fun resetIndicatorColor(appWidgetId: Int, theme: AppTheme) {
        sharedPrefs.edit {
            remove((if (theme.dark) DARK_INDICATOR_COLOR else LIGHT_INDICATOR_COLOR).format(appWidgetId))
        }
    }

    /**
     * Primary and secondary text colors use separate key pairs but the same per-theme fallback
     * pattern.
     */
    fun getPrimaryTextColor(appWidgetId: Int, theme: AppTheme): Int {
        return sharedPrefs.getInt(
                (if (theme.dark) DARK_PRIMARY_TEXT_COLOR else LIGHT_PRIMARY_TEXT_COLOR).format(appWidgetId), when (theme) {
                    AppTheme.DEFAULT_DARK -> color(R.color.dark_color_primary_text)
                    AppTheme.DEFAULT_LIGHT -> color(R.color.light_color_primary_text)
                    AppTheme.BLACKOUT -> color(R.color.black_color_primary_text)
                    AppTheme.WHITEOUT -> color(R.color.white_color_primary_text)
                }
        )
    }

    fun setPrimaryTextColor(appWidgetId: Int, color: Int, theme: AppTheme) {
        sharedPrefs.edit {
            putInt((if (theme.dark) DARK_PRIMARY_TEXT_COLOR else LIGHT_PRIMARY_TEXT_COLOR).format(appWidgetId), color)
        }
    }

    fun resetPrimaryTextColor(appWidgetId: Int, theme: AppTheme) {
        sharedPrefs.edit {
            remove((if (theme.dark) DARK_PRIMARY_TEXT_COLOR else LIGHT_PRIMARY_TEXT_COLOR).format(appWidgetId))
        }
    }

    fun getSecondaryTextColor(appWidgetId: Int, theme: AppTheme): Int {
        return sharedPrefs.getInt(
                (if (theme.dark) DARK_SECONDARY_TEXT_COLOR else LIGHT_SECONDARY_TEXT_COLOR).format(appWidgetId), when (theme) {
                    AppTheme.DEFAULT_DARK -> color(R.color.dark_color_secondary_text)
                    AppTheme.DEFAULT_LIGHT -> color(R.color.light_color_secondary_text)
                    AppTheme.BLACKOUT -> color(R.color.black_color_secondary_text)
                    AppTheme.WHITEOUT -> color(R.color.white_color_secondary_text)
                }
        )
    }

    fun setSecondaryTextColor(appWidgetId: Int, color: Int, theme: AppTheme) {
        sharedPrefs.edit {
            putInt((if (theme.dark) DARK_SECONDARY_TEXT_COLOR else LIGHT_SECONDARY_TEXT_COLOR).format(appWidgetId), color)
        }
    }

    fun resetSecondaryTextColor(appWidgetId: Int, theme: AppTheme) {
        sharedPrefs.edit {
            remove((if (theme.dark) DARK_SECONDARY_TEXT_COLOR else LIGHT_SECONDARY_TEXT_COLOR).format(appWidgetId))
        }
    }

    /**
     * Defaults to the theme's secondary color, while unwatched icons default to control_normal.
     */
    fun getWatchedIconColor(appWidgetId: Int, theme: AppTheme): Int {
        return sharedPrefs.getInt(
                (if (theme.dark) DARK_WATCHED_ICON_COLOR else LIGHT_WATCHED_ICON_COLOR).format(appWidgetId), when (theme) {
                    AppTheme.DEFAULT_DARK -> color(R.color.dark_color_secondary)
                    AppTheme.DEFAULT_LIGHT -> color(R.color.light_color_secondary)
                    AppTheme.BLACKOUT -> color(R.color.black_color_secondary)
                    AppTheme.WHITEOUT -> color(R.color.white_color_secondary)
                }
        )
    }

    fun setWatchedIconColor(appWidgetId: Int, color: Int, theme: AppTheme) {
        sharedPrefs.edit {
            putInt((if (theme.dark) DARK_WATCHED_ICON_COLOR else LIGHT_WATCHED_ICON_COLOR).format(appWidgetId), color)
        }
    }

    fun resetWatchedIconColor(appWidgetId: Int, theme: AppTheme) {
        sharedPrefs.edit {
            remove((if (theme.dark) DARK_WATCHED_ICON_COLOR else LIGHT_WATCHED_ICON_COLOR).format(appWidgetId))
        }
    }

    /**
     * Unwatched icons fall back to the control_normal resources.
     */
    fun getUnwatchedIconColor(appWidgetId: Int, theme: AppTheme): Int {
        return sharedPrefs.getInt(
                (if (theme.dark) DARK_UNWATCHED_ICON_COLOR else LIGHT_UNWATCHED_ICON_COLOR).format(appWidgetId), when (theme) {
                    AppTheme.DEFAULT_DARK -> color(R.color.dark_color_control_normal)
                    AppTheme.DEFAULT_LIGHT -> color(R.color.light_color_control_normal)
                    AppTheme.BLACKOUT -> color(R.color.black_color_control_normal)
                    AppTheme.WHITEOUT -> color(R.color.white_color_control_normal)
                }
        )
    }

    fun setUnwatchedIconColor(appWidgetId: Int, color: Int, theme: AppTheme) {
        sharedPrefs.edit {
            putInt((if (theme.dark) DARK_UNWATCHED_ICON_COLOR else LIGHT_UNWATCHED_ICON_COLOR).format(appWidgetId), color)
        }
    }

    fun resetUnwatchedIconColor(appWidgetId: Int, theme: AppTheme) {
        sharedPrefs.edit {
            remove((if (theme.dark) DARK_UNWATCHED_ICON_COLOR else LIGHT_UNWATCHED_ICON_COLOR).format(appWidgetId))
        }
    }

    /**
     * The default matches getIndicatorColor, but its own keys let the two diverge after either set
     * call.
     */
    fun getProgressBarColor(appWidgetId: Int, theme: AppTheme): Int {
        return sharedPrefs.getInt(
                (if (theme.dark) DARK_PROGRESS_BAR_COLOR else LIGHT_PROGRESS_BAR_COLOR).format(appWidgetId), when (theme) {
                    AppTheme.DEFAULT_DARK -> color(R.color.dark_color_control_activated)
                    AppTheme.DEFAULT_LIGHT -> color(R.color.light_color_control_activated)
                    AppTheme.BLACKOUT -> color(R.color.black_color_control_activated)
                    AppTheme.WHITEOUT -> color(R.color.white_color_control_activated)
                }
        )
    }

    fun setProgressBarColor(appWidgetId: Int, color: Int, theme: AppTheme) {
        sharedPrefs.edit {
            putInt((if (theme.dark) DARK_PROGRESS_BAR_COLOR else LIGHT_PROGRESS_BAR_COLOR).format(appWidgetId), color)
        }
    }

    /**
     * Removes only the key for this theme's dark flag; a color saved under the other flag stays.
     */
    fun resetProgressBarColor(appWidgetId: Int, theme: AppTheme) {
        sharedPrefs.edit {
            remove((if (theme.dark) DARK_PROGRESS_BAR_COLOR else LIGHT_PROGRESS_BAR_COLOR).format(appWidgetId))
        }
    }
}
