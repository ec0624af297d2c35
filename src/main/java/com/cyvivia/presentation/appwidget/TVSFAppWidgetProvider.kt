/*
 * Runs a home-screen list widget for episodes, which has switchable tabs, a toolbar and per-widget
 * appearance settings. The companion helpers send broadcasts to this provider. onReceive lets the
 * base class route the standard widget broadcasts, then handles the custom actions. It opens
 * activities, marks episodes, switches modes or resets the scroll position. update() reads
 * AppWidgetPreferences for one widget ID and builds a complete RemoteViews from it. That
 * RemoteViews holds the buttons, colors, tab state, click broadcasts and the list adapter, and
 * replaces the widget's views. The per-widget mode stored in preferences ties it together: tab
 * clicks write it, and each later update reads it back to choose the tab and empty-state content.
 */
package com.cyvivia.presentation.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.RemoteViews

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.feature.widget.WidgetContextMenuActivity
import com.cyvivia.presentation.prefs.AppWidgetPreferences
import com.cyvivia.presentation.ui.activity.AppWidgetConfigurationActivity
import com.cyvivia.presentation.ui.activity.AuthProxyActivity
import com.cyvivia.presentation.ui.activity.EpisodeOverviewActivity
import com.cyvivia.presentation.ui.activity.ShowOverviewActivity

import javax.inject.Inject

import timber.log.Timber

/**
 * Every action string in the companion targets this class explicitly, so these broadcasts always
 * arrive here regardless of intent filters.
 */
class TVSFAppWidgetProvider : AppWidgetProvider() {

    /**
     * Used by update() and onReceive; the onUpdate parameter of the same name is not passed on, so
     * update() always works through this injected instance.
     */
    @Inject lateinit var appWidgetManager: AppWidgetManager
    /**
     * Per-widget store keyed by appWidgetId; it holds the mode, theme, colors and which toolbar
     * parts are shown.
     */
    @Inject lateinit var preferences: AppWidgetPreferences
    @Inject lateinit var markEpisodeWatched: MarkEpisodeWatched
    @Inject lateinit var markEpisodeUnwatched: MarkEpisodeUnwatched
    @Inject lateinit var analytics: AnalyticsManager

    /**
     * Injection runs in the constructor, so all lateinit fields are set before the framework calls
     * any callback on this instance.
     */
    init {
        // Dependency injection
        TVSFApplication.component().inject(this)
    }

    /**
     * The framework calls this when the first instance of this widget is placed, so the event is
     * logged once per first placement, not per widget.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        analytics.logAppWidgetEnabled()
    }

    /**
     * Reached from the framework's periodic or placement updates and from updateWidget() through
     * super.onReceive. Each ID is rebuilt without touching its scroll position.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        appWidgetIds.forEach { update(context, it, initialize = false) }
    }

    /**
     * Removing a widget drops its stored settings so a later widget that reuses the ID starts from
     * defaults. The analytics event fires once per broadcast, however many IDs it holds.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds.forEach { preferences.dropPreferences(it) }
        analytics.logAppWidgetDeleted()
    }

    /**
     * Called when the last instance of this widget is removed; only analytics happens here.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        analytics.logAppWidgetDisabled()
    }

    /**
     * Handle our custom widget actions in this callback.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Called first so the standard widget broadcasts (update, deleted, enabled, disabled)
        // reach the overrides above. Those actions match no branch of the when below and fall
        // through untouched.
        super.onReceive(context, intent)

        // Every placed instance of this provider, used by the update-all and notify branches; it
        // may be empty, in which case those branches do nothing.
        val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, TVSFAppWidgetProvider::class.java))

        // Get the widget ID and episode object if they were attached to actions
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        // Filled in from a row's fill-in intent when a list row is tapped; it is null for toolbar,
        // tab and helper broadcasts. Every episode branch below checks for null before using it.
        val episode = intent.getSerializableExtra("episode") as Episode?

        val mode = preferences.getMode(appWidgetId)

        // Broadcasts without EXTRA_APPWIDGET_ID get INVALID_APPWIDGET_ID, and mode is still looked
        // up for it; the branches for such broadcasts (update-all, notify) never read mode.
        when (intent.action) {
            // The "initial" extra is false only when the reset comes from a tab click, which is the only case logged.
            ACTION_RESET_SCROLL_POSITION -> {
                // Only the scroll position is set on a fresh RemoteViews, and
                // partiallyUpdateAppWidget merges it into the existing widget. Buttons, colors and
                // adapter stay as the last update() left them.
                val views = RemoteViews(context.packageName, R.layout.app_widget)
                // Scrolls to the shared companion value rather than 0; update() uses 0 when a mode
                // is first selected.
                views.setScrollPosition(R.id.widget_list, defaultScrollPosition)
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
                if (!intent.getBooleanExtra("initial", true)) {
                    analytics.logAppWidgetScrollPositionReset(mode)
                }
            }

            // Sent by updateAllWidgets(); rebuilds every instance found above and keeps each
            // list's scroll position.
            ACTION_UPDATE_ALL_WIDGETS -> {
                for (widgetId in appWidgetIds) {
                    update(context, widgetId, initialize = false)
                }
            }

            ACTION_NOTIFY_WIDGET_DATA_CHANGED -> {
                // Asks each widget's list to reload its rows from the remote views service without
                // rebuilding the rest of the widget.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_list)
            }

            ACTION_VIEW_EPISODE -> {
                if (episode != null) {
                    // FLAG_ACTIVITY_NEW_TASK is required because a broadcast receiver context has
                    // no activity task to start into.
                    context.startActivity(
                            EpisodeOverviewActivity.intent(context, episode, false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    // Logged only after startActivity returns; if the episode extra is missing
                    // nothing is started or logged.
                    analytics.logAppWidgetRowSelected(mode, episode.id)
                }
            }

            ACTION_VIEW_SHOW -> {
                if (episode != null) {
                    // Opens the show by the episode's seriesId, so any episode row of the same
                    // show leads to the same screen.
                    context.startActivity(
                            ShowOverviewActivity.intent(context, episode.seriesId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    analytics.logAppWidgetPosterSelected(mode, episode.seriesId)
                }
            }

            ACTION_MARK_EPISODE_WATCHED -> {
                if (episode != null) {
                    // The use case runs asynchronously and the analytics event is logged only in
                    // the success callback. A failure is only written to the log, and the widget
                    // is not refreshed from this branch.
                    markEpisodeWatched.execute(episode.id).subscribe(
                            {
                                Timber.d("Marked episode ${episode.id} as watched.")
                                analytics.logAppWidgetEpisodeMarkedWatched(mode, episode.id)
                            },
                            { e -> Timber.e(e, "An error occurred while marking episode as watched.") }
                    )
                }
            }

            ACTION_MARK_EPISODE_UNWATCHED -> {
                if (episode != null) {
                    // Mirrors the watched branch: success logs and records analytics, and failure
                    // is logged only.
                    markEpisodeUnwatched.execute(episode.id).subscribe(
                            {
                                Timber.d("Marked episode ${episode.id} as unwatched.")
                                analytics.logAppWidgetEpisodeMarkedUnwatched(mode, episode.id)
                            },
                            { e -> Timber.e(e, "An error occurred while marking episode as unwatched.") }
                    )
                }
            }

            ACTION_SHOW_CONTEXT_MENU -> {
                if (episode != null) {
                    // Opens an activity that offers per-episode choices; no analytics event is
                    // recorded here.
                    context.startActivity(
                            WidgetContextMenuActivity.intent(context, episode).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }

            // All four tab actions share one handler, because the target mode travels in the
            // "mode" extra that update() puts on each tab broadcast, not in the action itself.
            ACTION_SET_WIDGET_MODE_TODO, ACTION_SET_WIDGET_MODE_RECENT,
            ACTION_SET_WIDGET_MODE_SCHEDULE, ACTION_SET_WIDGET_MODE_UPCOMING -> {
                // -1 marks a missing extra; such a broadcast changes nothing.
                val modeExtra = intent.getIntExtra("mode", -1)
                if (modeExtra != -1) {
                    // Saved before update() runs because update() reads the mode back from
                    // preferences to pick tab state. For example, tapping the to-do tab while in
                    // schedule mode stores MODE_TO_DO. The rebuild then shows to-do as selected
                    // and gives the schedule tab a mode-switch click.
                    preferences.setMode(modeExtra, appWidgetId)
                    // initialize = true makes update() scroll the list to 0, so the new mode
                    // starts at its top.
                    update(context, appWidgetId, initialize = true)
                    analytics.logAppWidgetModeSelected(modeExtra)
                }
            }
        }
    }

    /**
     * Update an instance of the widget.
     */
    private fun update(context: Context, appWidgetId: Int, initialize: Boolean) {
        // Read once, and decides which of the four tab branches below configures the views.
        val mode = preferences.getMode(appWidgetId)
        // A Boolean despite its name; it is passed to every color getter below and picks the dark
        // or light variant of each color.
        val themeColor = preferences.useDarkTheme(appWidgetId)

        var intent: Intent
        var pendingIntent: PendingIntent
        // A new RemoteViews built from scratch; updateAppWidget at the end replaces the widget's
        // views with it entirely, so every view state the widget needs is set on each pass.
        val views = RemoteViews(context.packageName, R.layout.app_widget)

        // Home button
        if (preferences.showAppButton(appWidgetId)) {
            // The home button opens AuthProxyActivity with "fromWidget" set, so that activity can
            // tell a widget launch apart from other launches.
            intent = Intent(context, AuthProxyActivity::class.java)
            intent.putExtra("fromWidget", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The widget ID is the request code, so each widget gets its own PendingIntent instead
            // of sharing one whose extras FLAG_UPDATE_CURRENT would overwrite.
            pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            views.setOnClickPendingIntent(R.id.home_btn, pendingIntent)
            views.setViewVisibility(R.id.home_btn, View.VISIBLE)
        } else {
            // When hidden, the button keeps no click intent on this pass.
            views.setViewVisibility(R.id.home_btn, View.GONE)
        }

        // Configuration button
        intent = Intent(context, AppWidgetConfigurationActivity::class.java)
        // The configuration activity is told which widget to edit through the standard widget ID
        // extra.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // CLEAR_TASK together with NEW_TASK starts the configuration screen in a fresh task,
        // replacing anything already in that task.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        views.setOnClickPendingIntent(R.id.more_btn, pendingIntent)

        // Set the toolbar icon color
        val iconColor = preferences.getToolbarIconColor(appWidgetId)
        // Color.alpha takes the top byte of the ARGB int, 0 to 255. A color of 0x80FFFFFF gives
        // 128, so each icon below is tinted white and drawn at about half opacity.
        val iconAlpha = Color.alpha(iconColor)
        // Color filter and image alpha are set as a pair on all six toolbar icons, so the
        // preference's transparency applies to the icons as well as their tint.
        views.setInt(R.id.home_icon, "setColorFilter", iconColor)
        views.setInt(R.id.home_icon, "setImageAlpha", iconAlpha)
        views.setInt(R.id.more_icon, "setColorFilter", iconColor)
        views.setInt(R.id.more_icon, "setImageAlpha", iconAlpha)
        views.setInt(R.id.recent_tab_icon, "setColorFilter", iconColor)
        views.setInt(R.id.recent_tab_icon, "setImageAlpha", iconAlpha)
        views.setInt(R.id.upcoming_tab_icon, "setColorFilter", iconColor)
        views.setInt(R.id.upcoming_tab_icon, "setImageAlpha", iconAlpha)
        views.setInt(R.id.schedule_tab_icon, "setColorFilter", iconColor)
        views.setInt(R.id.schedule_tab_icon, "setImageAlpha", iconAlpha)
        views.setInt(R.id.to_do_tab_icon, "setColorFilter", iconColor)
        views.setInt(R.id.to_do_tab_icon, "setImageAlpha", iconAlpha)

        // Configure what components are visible
        if (preferences.showToolbar(appWidgetId)) {
            // Each toolbar part is shown or removed (GONE, taking no space) by its own preference
            // on every update.
            views.setViewVisibility(R.id.widget_toolbar, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.widget_toolbar, View.GONE)
        }
        if (preferences.showRecentTab(appWidgetId)) {
            views.setViewVisibility(R.id.recent_tab, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.recent_tab, View.GONE)
        }
        if (preferences.showUpcomingTab(appWidgetId)) {
            views.setViewVisibility(R.id.upcoming_tab, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.upcoming_tab, View.GONE)
        }
        if (preferences.showScheduleTab(appWidgetId)) {
            views.setViewVisibility(R.id.schedule_tab, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.schedule_tab, View.GONE)
        }
        if (preferences.showTodoTab(appWidgetId)) {
            views.setViewVisibility(R.id.to_do_tab, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.to_do_tab, View.GONE)
        }

        // Modes: 0 = schedule, 1 = to do, 2 = upcoming, 3 = recent
        when (mode) {
            // Each mode branch marks its own tab as selected and unmarks the other three. Its own
            // tab's click only resets the scroll, and each other tab's click switches to that
            // tab's mode. If the stored mode matches none of the four constants, no branch runs:
            // no tab is marked and no tab gets a click intent on this pass.
            AppWidgetPreferences.MODE_SCHEDULE -> {
                // Schedule, recent and upcoming all use the schedule empty-state text and image;
                // only to-do has its own.
                views.setTextViewText(R.id.empty_text, context.getString(R.string.empty_schedule))
                views.setImageViewResource(R.id.empty_image, R.drawable.empty_schedule_widget)
                views.setViewVisibility(R.id.schedule_tab_indicator, View.VISIBLE)
                views.setImageViewResource(R.id.schedule_tab_icon, R.drawable.widget_schedule_icon_selected)
                views.setViewVisibility(R.id.to_do_tab_indicator, View.GONE)
                views.setImageViewResource(R.id.to_do_tab_icon, R.drawable.widget_todo_icon_unselected)
                views.setViewVisibility(R.id.recent_tab_indicator, View.GONE)
                views.setImageViewResource(R.id.recent_tab_icon, R.drawable.widget_recent_icon_unselected)
                views.setViewVisibility(R.id.upcoming_tab_indicator, View.GONE)
                views.setImageViewResource(R.id.upcoming_tab_icon, R.drawable.widget_upcoming_icon_unselected)

                // Clicking this tab won't cause the widget to refresh
                intent = Intent(context, TVSFAppWidgetProvider::class.java)
                intent.action = ACTION_RESET_SCROLL_POSITION
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // false marks this as a user tap, which onReceive logs; resetScrollPosition()
                // sends true instead, which is not logged.
                intent.putExtra("initial", false)
                // This reset broadcast and the three mode broadcasts below share the request code
                // appWidgetId but differ in action. Intent.filterEquals therefore treats them as
                // distinct, and each tab keeps its own PendingIntent.
                views.setOnClickPendingIntent(R.id.schedule_tab, PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT))

                intent = Intent(context, TVSFAppWidgetProvider::class.java)
                intent.action = ACTION_SET_WIDGET_MODE_TODO
                // The mode goes in an extra because onReceive reads "mode", not the action, to
                // decide what to store.
                intent.putExtra("mode", AppWidgetPreferences.MODE_TO_DO)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                views.setOnClickPendingIntent(R.id.to_do_tab, PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT))

                intent = Intent(context, TVSFAppWidgetProvider::class.java)
                intent.action = ACTION_SET_WIDGET_MODE_RECENT
                intent.putExtra("mode", AppWidgetPreferences.MODE_RECENT)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                views.setOnClickPendingIntent(R.id.recent_tab, PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT))

                intent = Intent(context, TVSFAppWidgetProvider::class.java)
                intent.action = ACTION_SET_WIDGET_MODE_UPCOMING
                intent.putExtra("mode", AppWidgetPreferences.MODE_UPCOMING)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                views.setOnClickPendingIntent(R.id.upcoming_tab, PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT))
            }

            AppWidgetPreferences.MODE_TO_DO -> {
                // To-do is the only mode with its own empty-state text and image.
                views.setTextViewText(R.id.empty_text, context.getString(R.string.empty_to_do))
                views.setImageViewResource(R.id.empty_image, R.drawable.empty_todo_widget)
                views.setViewVisibility(R.id.to_do_tab_indicator, View.VISIBLE)
                views.setImageViewResource(R.id.to_do_tab_icon, R.drawable.widget_todo_icon_selected)
                views.setViewVisibility(R.id.schedule_tab_indicator, View.GONE)
                views.setImageViewResource(R.id.schedule_tab_icon, R.drawable.widget_schedule_icon_unselected)
                views.setViewVisibility(R.id.recent_tab_indicator, View.GONE)
                views.setImageViewResource(R.id.recent_tab_icon, R.drawable.widget_recent_icon_unselected)
                views.setViewVisibility(R.id.upcoming_tab_indicator, View.GONE)
                views.setImageViewResource(R.id.upcoming_tab_icon, R.drawable.widget_upcoming_icon_unselected)

                // Clicking this tab won't cause the widget to refresh
                intent = Intent(context, TVSFAppWidgetProvider::class.java)
                intent.action = ACTION_RESET_SCROLL_POSITION
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                intent.putExtra("initial", false)
                // As in every branch, the selected tab's own click only scrolls back to the
                // default position and does not rebuild the widget.
                views.setOnClickPendingIntent(R.id.to_do_tab, PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT))

                intent = Intent(context, TVSFAppWidgetProvider::class.java)
                intent.action = ACTION_SET_WIDGET_MODE_SCHEDULE
                intent.putExtra("mode", AppWidgetPreferences.MODE_SCHEDULE)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                views.setOnClickPendingIntent(R.id.schedule_tab, PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT))

                intent = Intent(context, TVSFAppWidgetProvider::class.java)
                intent.action = ACTION_SET_WIDGET_MODE_RECENT
                intent.putExtra("mode", AppWidgetPreferences.MODE_RECENT)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                views.setOnClickPendingIntent(R.id.recent_tab, PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT))

                intent = Intent(context, TVSFAppWidgetProvider::class.java)
                intent.action = ACTION_SET_WIDGET_MODE_UPCOMING
                intent.putExtra("mode", AppWidgetPreferences.MODE_UPCOMING)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                views.setOnClickPendingIntent(R.id.upcoming_tab, PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT))
            }

            // Recent mode: its tab is selected, and the to-do, upcoming and schedule tabs become
            // mode switches.
            AppWidgetPreferences.MODE_RECENT -> {
                views.setTextViewText(R.id.empty_text, context.getString(R.string.empty_schedule))
                views.setImageViewResource(R.id.empty_image, R.drawable.empty_schedule_widget)
                views.setViewVisibility(R.id.recent_tab_indicator, View.VISIBLE)
                views.setImageViewResource(R.id.recent_tab_icon, R.drawable.widget_recent_icon_selected)
                views.setViewVisibility(R.id.to_do_tab_indicator, View.GONE)
                views.setImageViewResource(R.id.to_do_tab_icon, R.drawable.widget_todo_icon_unselected)
                views.setViewVisibility(R.id.upcoming_tab_indicator, View.GONE)
                views.setImageViewResource(R.id.upcoming_tab_icon, R.drawable.widget_upcoming_icon_unselected)
                views.setViewVisibility(R.id.schedule_tab_indicator, View.GONE)
                views.setImageViewResource(R.id.schedule_tab_icon, R.drawable.widget_schedule_icon_unselected)

                // Clicking this tab won't cause the widget to refresh
                intent = Intent(context, TVSFAppWidgetProvider::class.java)
                intent.action = ACTION_RESET_SCROLL_POSITION
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                intent.putExtra("initial", false)
                views.setOnClickPendingIntent(R.id.recent_tab, PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT))

                intent = Intent(context, TVSFAppWidgetProvider::class.java)
                intent.action = ACTION_SET_WIDGET_MODE_TODO
                intent.putExtra("mode", AppWidgetPreferences.MODE_TO_DO)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                views.setOnClickPendingIntent(R.id.to_do_tab, PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT))

                intent = Intent(context, TVSFAppWidgetProvider::class.java)
                intent.action = ACTION_SET_WIDGET_MODE_UPCOMING
                intent.putExtra("mode", AppWidgetPreferences.MODE_UPCOMING)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                views.setOnClickPendingIntent(R.id.upcoming_tab, PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT))

                intent = Intent(context, TVSFAppWidgetProvider::class.java)
                intent.action = ACTION_SET_WIDGET_MODE_SCHEDULE
                intent.putExtra("mode", AppWidgetPreferences.MODE_SCHEDULE)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                views.setOnClickPendingIntent(R.id.schedule_tab, PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT))
            }

            // Upcoming mode: its tab is selected, and the to-do, schedule and recent tabs become
            // mode switches.
            AppWidgetPreferences.MODE_UPCOMING -> {
                views.setTextViewText(R.id.empty_text, context.getString(R.string.empty_schedule))
                views.setImageViewResource(R.id.empty_image, R.drawable.empty_schedule_widget)
                views.setViewVisibility(R.id.upcoming_tab_indicator, View.VISIBLE)
                views.setImageViewResource(R.id.upcoming_tab_icon, R.drawable.widget_upcoming_icon_selected)
                views.setViewVisibility(R.id.recent_tab_indicator, View.GONE)
                views.setImageViewResource(R.id.recent_tab_icon, R.drawable.widget_recent_icon_unselected)
                views.setViewVisibility(R.id.to_do_tab_indicator, View.GONE)
                views.setImageViewResource(R.id.to_do_tab_icon, R.drawable.widget_todo_icon_unselected)
                views.setViewVisibility(R.id.schedule_tab_indicator, View.GONE)
                views.setImageViewResource(R.id.schedule_tab_icon, R.drawable.widget_schedule_icon_unselected)

                // Clicking this tab won't cause the widget to refresh
                intent = Intent(context, TVSFAppWidgetProvider::class.java)
                intent.action = ACTION_RESET_SCROLL_POSITION
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                intent.putExtra("initial", false)
                views.setOnClickPendingIntent(R.id.upcoming_tab, PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT))

                intent = Intent(context, TVSFAppWidgetProvider::class.java)
                intent.action = ACTION_SET_WIDGET_MODE_TODO
                intent.putExtra("mode", AppWidgetPreferences.MODE_TO_DO)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                views.setOnClickPendingIntent(R.id.to_do_tab, PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT))

                intent = Intent(context, TVSFAppWidgetProvider::class.java)
                intent.action = ACTION_SET_WIDGET_MODE_SCHEDULE
                intent.putExtra("mode", AppWidgetPreferences.MODE_SCHEDULE)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                views.setOnClickPendingIntent(R.id.schedule_tab, PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT))

                intent = Intent(context, TVSFAppWidgetProvider::class.java)
                intent.action = ACTION_SET_WIDGET_MODE_RECENT
                intent.putExtra("mode", AppWidgetPreferences.MODE_RECENT)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                views.setOnClickPendingIntent(R.id.recent_tab, PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT))
            }
        }

        // Apply the coloring based on the selected theme
        val toolbarColor = preferences.getToolbarColor(appWidgetId, themeColor)
        // Each color comes from preferences with the theme flag. The getters are called for every
        // widget on every update, even when the stored colors have not changed.
        val backgroundColor = preferences.getBackgroundColor(appWidgetId, themeColor)
        val indicatorColor = preferences.getIndicatorColor(appWidgetId, themeColor)
        val primaryTextColor = preferences.getPrimaryTextColor(appWidgetId, themeColor)
        if (themeColor) {
            views.setInt(R.id.widget_toolbar, "setBackgroundColor", toolbarColor)
            // All four indicators are colored whatever their visibility, so the one made visible
            // above is always colored.
            views.setInt(R.id.schedule_tab_indicator, "setBackgroundColor", indicatorColor)
            views.setInt(R.id.to_do_tab_indicator, "setBackgroundColor", indicatorColor)
            views.setInt(R.id.recent_tab_indicator, "setBackgroundColor", indicatorColor)
            views.setInt(R.id.upcoming_tab_indicator, "setBackgroundColor", indicatorColor)
            views.setInt(R.id.widget_background, "setBackgroundColor", backgroundColor)
            views.setTextColor(R.id.empty_text, primaryTextColor)
        } else {
            views.setInt(R.id.widget_toolbar, "setBackgroundColor", toolbarColor)
            views.setInt(R.id.schedule_tab_indicator, "setBackgroundColor", indicatorColor)
            views.setInt(R.id.to_do_tab_indicator, "setBackgroundColor", indicatorColor)
            views.setInt(R.id.recent_tab_indicator, "setBackgroundColor", indicatorColor)
            views.setInt(R.id.upcoming_tab_indicator, "setBackgroundColor", indicatorColor)
            views.setInt(R.id.widget_background, "setBackgroundColor", backgroundColor)
            views.setTextColor(R.id.empty_text, primaryTextColor)
        }

        // Bind the remote views service that provides the list rows
        intent = Intent(context, TVSFRemoteViewsService::class.java)
        // The widget ID extra lets the remote views service build rows for this widget's own mode
        // and settings.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Copying the intent, extras included, into its data URI makes intents for different
        // widget IDs differ under Intent.filterEquals. The framework would otherwise treat them as
        // one and could share a single adapter across widgets.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        views.setRemoteAdapter(R.id.widget_list, intent)

        // Here we setup the a pending intent template. Individuals items of a collection cannot set a pending intent
        // directly, but we can fill in the rest of the data in each row
        intent = Intent(context, TVSFAppWidgetProvider::class.java)
        // This template has no action or extras, so all widgets produce the same data URI, and the
        // appWidgetId request code is what keeps their PendingIntents apart. onReceive acts on a
        // row tap only when the row's fill-in intent adds one of the ACTION_ strings, plus the
        // "episode" extra for the episode actions.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        // FLAG_UPDATE_CURRENT without FLAG_MUTABLE leaves the template mutable on older platform
        // versions, where the fill-in intent can be merged into it; newer versions reject the call
        // unless a mutability flag is given.
        pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        views.setPendingIntentTemplate(R.id.widget_list, pendingIntent)

        // Set the empty view to be displayed if the collection is empty. It must be a sibling of the collection view.
        views.setEmptyView(R.id.widget_list, R.id.empty)

        // Used to reset the scroll position when moving to a new widget mode
        if (initialize) {
            // onUpdate and the update-all broadcast pass false, so ordinary refreshes keep the
            // user's place; only a mode change passes true.
            views.setScrollPosition(R.id.widget_list, 0)
        }

        // Notify the widget that are list data may have changed
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list)

        // Finally update our widget
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Action strings and helpers that let other parts of the app ask this provider to update
     * widgets or reset a widget's scroll, by broadcast rather than direct calls.
     */
    companion object {
        const val ACTION_UPDATE_ALL_WIDGETS = "com.cyvivia.action.UPDATE_ALL_WIDGETS"
        const val ACTION_NOTIFY_WIDGET_DATA_CHANGED = "com.cyvivia.action.NOTIFY_WIDGET_DATA_CHANGED"
        const val ACTION_VIEW_EPISODE = "com.cyvivia.action.VIEW_EPISODE"
        const val ACTION_VIEW_SHOW = "com.cyvivia.action.VIEW_SHOW"
        const val ACTION_MARK_EPISODE_WATCHED = "com.cyvivia.action.MARK_EPISODE_WATCHED"
        const val ACTION_MARK_EPISODE_UNWATCHED = "com.cyvivia.action.MARK_EPISODE_UNWATCHED"
        const val ACTION_SHOW_CONTEXT_MENU = "com.cyvivia.action.SHOW_CONTEXT_MENU"
        const val ACTION_SET_WIDGET_MODE_SCHEDULE = "com.cyvivia.action.SET_WIDGET_MODE_SCHEDULE"
        const val ACTION_SET_WIDGET_MODE_TODO = "com.cyvivia.action.SET_WIDGET_MODE_TODO"
        const val ACTION_SET_WIDGET_MODE_RECENT = "com.cyvivia.action.SET_WIDGET_MODE_RECENT"
        const val ACTION_SET_WIDGET_MODE_UPCOMING = "com.cyvivia.action.SET_WIDGET_MODE_UPCOMING"
        /**
         * The action's value differs from the constant's name; it is matched only against itself,
         * so both sides must use this constant.
         */
        const val ACTION_RESET_SCROLL_POSITION = "com.cyvivia.action.RESET_WIDGET_SCROLL_POSITION"

        /** The stored scroll position to default to.  */
        var defaultScrollPosition: Int = 0

        /**
         * Send a request to update widget contents.
         */
        fun updateWidget(context: Context, appWidgetId: Int) {
            // Goes through the standard update action, so super.onReceive in onReceive routes it
            // to onUpdate with the single-element ID array. The list keeps its scroll position.
            val intent = Intent(context, TVSFAppWidgetProvider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
            // The single ID extra is also set, but the onUpdate path reads only
            // EXTRA_APPWIDGET_IDS.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            context.sendBroadcast(intent)
        }

        /**
         * Carries no IDs; onReceive asks AppWidgetManager for every placed instance and rebuilds
         * each of them.
         */
        fun updateAllWidgets(context: Context) {
            val intent = Intent(context, TVSFAppWidgetProvider::class.java)
            intent.action = ACTION_UPDATE_ALL_WIDGETS
            context.sendBroadcast(intent)
        }

        /**
         * Only the list rows of every instance reload; toolbar, tabs and colors are left as they
         * are.
         */
        fun notifyViewDataChanged(context: Context) {
            val intent = Intent(context, TVSFAppWidgetProvider::class.java)
            intent.action = ACTION_NOTIFY_WIDGET_DATA_CHANGED
            context.sendBroadcast(intent)
        }

        /**
         * Ask the widget to reset its list to the default scroll position.
         */
        fun resetScrollPosition(context: Context, appWidgetId: Int) {
            val intent = Intent(context, TVSFAppWidgetProvider::class.java)
            intent.action = ACTION_RESET_SCROLL_POSITION
            // true keeps this programmatic reset out of the scroll-reset analytics that a tab tap
            // records.
            intent.putExtra("initial", true)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            context.sendBroadcast(intent)
        }
    }
}
