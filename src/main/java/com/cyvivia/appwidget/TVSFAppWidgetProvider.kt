/*
 * Draws a home-screen widget that shows an episode list, and handles the broadcasts that its own
 * buttons, tabs and list rows send back. Each widget's state is kept in AppWidgetPreferences under
 * its widget ID: the mode, the theme, which toolbar parts are shown, and the colours. update()
 * reads that state again on every redraw and builds a complete RemoteViews from it. Every tap
 * target in that RemoteViews is a PendingIntent aimed at this same provider, carrying one of the
 * companion's action strings. onReceive routes those actions to a mode change, a scroll reset, an
 * activity launch or a watched-state change. The companion helpers send the same broadcasts from
 * elsewhere in the app.
 */
package com.cyvivia.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.RemoteViews

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.data.api.model.Episode
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.episodeoverview.EpisodeOverviewActivity
import com.cyvivia.showoverview.ShowOverviewActivity
import com.cyvivia.splash.SplashActivity

import javax.inject.Inject

import timber.log.Timber

/**
 * The system creates this receiver itself through its no-argument constructor, so dependencies
 * cannot be passed in and are field-injected instead.
 */
class TVSFAppWidgetProvider : AppWidgetProvider() {

  @Inject lateinit var analytics: AnalyticsManager
  /**
   * Every redraw and data notification goes through this injected instance, including in onUpdate,
   * which ignores its own AppWidgetManager parameter.
   */
  @Inject lateinit var appWidgetManager: AppWidgetManager
  @Inject lateinit var markEpisodeUnwatched: MarkEpisodeUnwatched
  @Inject lateinit var markEpisodeWatched: MarkEpisodeWatched
  /**
   * All per-widget settings are keyed by the widget ID, and onDeleted removes them when the widget
   * is removed.
   */
  @Inject lateinit var preferences: AppWidgetPreferences

  /**
   * Injecting here fills every lateinit field before any callback below runs; reading one of them
   * before injection throws UninitializedPropertyAccessException.
   */
  init {
    TVSFApplication.component().inject(this)
  }

  /**
   * Called when the first widget of this provider is placed; it only records an analytics event
   * and draws nothing.
   */
  override fun onEnabled(context: Context) {
    super.onEnabled(context)
    analytics.logAppWidgetEnabled()
  }

  /**
   * Redraws each requested ID in turn and keeps its scroll position; an empty array does nothing.
   */
  override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
    super.onUpdate(context, appWidgetManager, appWidgetIds)
    for (appWidgetId in appWidgetIds) {
      update(context, appWidgetId, resetScrollPosition = false)
    }
  }

  /**
   * Drops the stored settings of each removed ID so that none of them outlive their widget, then
   * logs one event per call rather than one per ID.
   */
  override fun onDeleted(context: Context, appWidgetIds: IntArray) {
    super.onDeleted(context, appWidgetIds)
    appWidgetIds.forEach { preferences.dropPreferences(it) }
    analytics.logAppWidgetDeleted()
  }

  /**
   * Called when the last widget of this provider is removed; analytics only.
   */
  override fun onDisabled(context: Context) {
    super.onDisabled(context)
    analytics.logAppWidgetDisabled()
  }

  /**
   * super.onReceive first routes the standard widget broadcasts to onUpdate, onDeleted, onEnabled
   * and onDisabled; none of the when branches below match those actions. The lookups before the
   * when run for every intent; an intent without a widget ID yields INVALID_APPWIDGET_ID, and its
   * mode is still read for that ID.
   */
  override fun onReceive(context: Context, intent: Intent) {
    super.onReceive(context, intent)
    // Holds every live ID of this provider, for the actions that affect all widgets at once.
    val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, TVSFAppWidgetProvider::class.java))
    val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    // Null when the intent carries no episode; each episode-based branch below then does nothing
    // at all.
    val episode = intent.getSerializableExtra("episode") as Episode?
    val mode = preferences.getMode(appWidgetId)

    when (intent.action) {
      // Sent by updateAllWidgets, which carries no IDs, so the ID list comes from the lookup
      // above.
      ACTION_UPDATE_ALL_WIDGETS -> {
        for (id in appWidgetIds) {
          update(context, id, resetScrollPosition = false)
        }
      }
      ACTION_NOTIFY_WIDGET_DATA_CHANGED -> {
        // Only asks each widget's list to refetch its rows; the toolbar, tabs and colours are not
        // rebuilt.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_list)
      }
      // All four actions share one branch, because the target mode comes from the "mode" extra and
      // not from the action. The distinct action strings still matter, because they keep each
      // tab's PendingIntent separate (see update).
      ACTION_SET_WIDGET_MODE_SCHEDULE,
      ACTION_SET_WIDGET_MODE_TODO,
      ACTION_SET_WIDGET_MODE_UPCOMING,
      ACTION_SET_WIDGET_MODE_RECENT -> {
        // -1 marks a missing extra. Such an intent changes no preference, triggers no redraw and
        // logs nothing.
        val toMode = intent.getIntExtra("mode", -1)
        if (toMode != -1) {
          // The mode has to be stored before update runs, because update reads it back from
          // preferences. Calling update with resetScrollPosition=true puts the list back at
          // position 0.
          preferences.setMode(toMode, appWidgetId)
          update(context, appWidgetId, resetScrollPosition = true)
          analytics.logAppWidgetModeSelected(toMode)
        }
      }
      ACTION_RESET_SCROLL_POSITION -> {
        // Move the list back to the default scroll position.
        val widget = RemoteViews(context.packageName, R.layout.app_widget)
        // Uses the companion's mutable defaultScrollPosition, which starts at 0 and is shared by
        // every widget in the process.
        widget.setScrollPosition(R.id.widget_list, defaultScrollPosition)
        // A partial update merges just this scroll action into the widget's current views, so the
        // tabs and colours set by update stay as they are.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, widget)

        // Only log resets that came from a tab click, not from the initial reset request.
        val initial = intent.getBooleanExtra("initial", true)
        // The extra defaults to true, so a reset intent that lacks it is not logged. Tab taps send
        // false, and the resetScrollPosition helper sends true.
        if (!initial) {
          analytics.logAppWidgetScrollPositionReset(mode)
        }
      }
      ACTION_VIEW_EPISODE -> {
        if (episode != null) {
          // FLAG_ACTIVITY_NEW_TASK is required because this starts an activity from a receiver
          // context rather than from an Activity.
          context.startActivity(EpisodeOverviewActivity.intent(context, episode).addFlags(FLAG_ACTIVITY_NEW_TASK))
          analytics.logAppWidgetRowSelected(mode, episode.id)
        }
      }
      ACTION_VIEW_SHOW -> {
        if (episode != null) {
          // Opens the episode's show by its seriesId, and logs the tap as a poster selection.
          context.startActivity(ShowOverviewActivity.intent(context, episode.seriesId).addFlags(FLAG_ACTIVITY_NEW_TASK))
          analytics.logAppWidgetPosterSelected(mode, episode.seriesId)
        }
      }
      ACTION_MARK_EPISODE_WATCHED -> {
        if (episode != null) {
          // The result arrives through the subscribe callbacks. Success logs the event with the
          // mode that was read at the top of onReceive. Failure is only logged, and the widget is
          // not redrawn by this branch in either case.
          markEpisodeWatched.execute(episode.id).subscribe({
            Timber.d("Marked episode ${episode.id} as watched.")
            analytics.logAppWidgetEpisodeMarkedWatched(mode, episode.id)
          }, {
            Timber.e(it, "An error occurred while marking episode as watched.")
          })
        }
      }
      ACTION_MARK_EPISODE_UNWATCHED -> {
        if (episode != null) {
          // Mirrors the watched branch above, calling the unwatched use case and logging the
          // unwatched event.
          markEpisodeUnwatched.execute(episode.id).subscribe({
            Timber.d("Marked episode ${episode.id} as unwatched.")
            analytics.logAppWidgetEpisodeMarkedUnwatched(mode, episode.id)
          }, {
            Timber.e(it, "An error occurred while marking episode as unwatched.")
          })
        }
      }
      ACTION_SHOW_CONTEXT_MENU -> {
        if (episode != null) {
          // Hands the whole episode to the context menu activity; nothing is logged here.
          context.startActivity(AppWidgetContextMenuActivity.intent(context, episode).addFlags(FLAG_ACTIVITY_NEW_TASK))
        }
      }
    }
  }

  /**
   * Builds a fresh RemoteViews from the layout on every call, and the last line replaces the
   * widget's whole view tree with it. Every visibility, icon, colour and click handler therefore
   * has to be set on each call, because anything left unset falls back to the layout default.
   */
  private fun update(context: Context, appWidgetId: Int, resetScrollPosition: Boolean) {
    val mode = preferences.getMode(appWidgetId)
    val theme = preferences.getTheme(appWidgetId)
    val views = RemoteViews(context.packageName, R.layout.app_widget)

    // When enabled, the home button opens SplashActivity with the fromWidget extra; when disabled,
    // it is hidden and gets no click handler.
    if (preferences.showAppButton(appWidgetId)) {
      val clickIntent = Intent(context, SplashActivity::class.java)
      clickIntent.putExtra("fromWidget", true)
      clickIntent.flags = FLAG_ACTIVITY_NEW_TASK
      // PendingIntents match on the Intent's action, data, component and categories, but not on
      // its extras. Using the widget ID as the request code keeps each widget's PendingIntent
      // separate.
      val clickPendingIntent = PendingIntent.getActivity(context, /* requestCode= */ appWidgetId,
          clickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
      views.setOnClickPendingIntent(R.id.home_btn, clickPendingIntent)
      views.setViewVisibility(R.id.home_btn, View.VISIBLE)
    } else {
      views.setViewVisibility(R.id.home_btn, View.GONE)
    }

    // Set up the overflow button.
    run {
      // Carries the widget ID, so the configuration screen knows which widget's settings to edit.
      // CLEAR_TASK together with NEW_TASK opens it in a fresh task.
      val intent = Intent(context, AppWidgetConfigurationActivity::class.java)
      intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
      intent.flags = FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_NEW_TASK

      // Example: widgets 5 and 7 build intents that differ only in their ID extra. Without
      // requestCodes 5 and 7, FLAG_UPDATE_CURRENT would merge them into one PendingIntent, and
      // both overflow buttons would then open the settings of whichever widget was drawn last.
      val leftPendingIntent = PendingIntent.getActivity(context, /* requestCode= */ appWidgetId,
          intent, PendingIntent.FLAG_UPDATE_CURRENT)
      views.setOnClickPendingIntent(R.id.more_btn, leftPendingIntent)

      // The icon colour depends on the theme and on the widget. Its alpha is split out so that it
      // can also be applied as image alpha; for example, 0x80FFFFFF gives an alpha of 128, which
      // draws the icons at about half opacity.
      val toolbarIconColor = preferences.getToolbarIconColor(appWidgetId, theme)
      val iconAlpha = Color.alpha(toolbarIconColor)
      // setInt calls the named ImageView method when the host applies the views, so a misspelled
      // name fails only at draw time.
      views.setInt(R.id.home_icon, "setColorFilter", toolbarIconColor)
      views.setInt(R.id.home_icon, "setImageAlpha", iconAlpha)
      views.setInt(R.id.more_icon, "setColorFilter", toolbarIconColor)
      views.setInt(R.id.more_icon, "setImageAlpha", iconAlpha)

      // The four tab icons get the same tint and alpha as the home and overflow icons; their
      // drawables are chosen later, by mode.
      views.setInt(R.id.recent_tab_icon, "setColorFilter", toolbarIconColor)
      views.setInt(R.id.recent_tab_icon, "setImageAlpha", iconAlpha)
      views.setInt(R.id.upcoming_tab_icon, "setColorFilter", toolbarIconColor)
      views.setInt(R.id.upcoming_tab_icon, "setImageAlpha", iconAlpha)
      views.setInt(R.id.schedule_tab_icon, "setColorFilter", toolbarIconColor)
      views.setInt(R.id.schedule_tab_icon, "setImageAlpha", iconAlpha)
      views.setInt(R.id.to_do_tab_icon, "setColorFilter", toolbarIconColor)
      views.setInt(R.id.to_do_tab_icon, "setImageAlpha", iconAlpha)
    }

    // Each toggle sets both VISIBLE and GONE explicitly, because the views are rebuilt from the
    // layout on every call.
    if (preferences.showToolbar(appWidgetId)) {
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

    // Set the icons and empty texts based on the current mode
    // (0 = schedule, 1 = to do, 2 = upcoming, 3 = recent).
    when (mode) {
      // Each mode branch follows one pattern. The selected tab shows its indicator and its
      // selected icon, and tapping it again resets the scroll. The other three tabs hide their
      // indicators, show unselected icons and switch to their own mode when tapped. A mode outside
      // these four values matches no branch, so the tabs keep their layout defaults and get no
      // click handlers. Recent mode reuses the schedule empty text and image.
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
        run {
          // Tapping the tab that is already selected scrolls the list back instead of switching
          // mode.
          val intent = Intent(context, TVSFAppWidgetProvider::class.java)
          intent.action = ACTION_RESET_SCROLL_POSITION
          intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
          // false marks this as a tab tap, so the reset branch in onReceive logs it.
          intent.putExtra("initial", false)
          // Every PendingIntent in this method uses the same request code, so only the action
          // keeps them apart. If the schedule and to-do tabs used one action, FLAG_UPDATE_CURRENT
          // would give both tabs whichever "mode" extra was written last.
          val pendingIntent = PendingIntent.getBroadcast(context, /* requestCode= */ appWidgetId,
              intent, PendingIntent.FLAG_UPDATE_CURRENT)
          views.setOnClickPendingIntent(R.id.recent_tab, pendingIntent)
        }
        run {
          val intent = Intent(context, TVSFAppWidgetProvider::class.java)
          intent.action = ACTION_SET_WIDGET_MODE_TODO
          intent.putExtra("mode", AppWidgetPreferences.MODE_TO_DO)
          intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
          val pendingIntent = PendingIntent.getBroadcast(context, /* requestCode= */ appWidgetId,
              intent, PendingIntent.FLAG_UPDATE_CURRENT)
          views.setOnClickPendingIntent(R.id.to_do_tab, pendingIntent)
        }
        run {
          val intent = Intent(context, TVSFAppWidgetProvider::class.java)
          intent.action = ACTION_SET_WIDGET_MODE_UPCOMING
          intent.putExtra("mode", AppWidgetPreferences.MODE_UPCOMING)
          intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
          val pendingIntent = PendingIntent.getBroadcast(context, /* requestCode= */ appWidgetId,
              intent, PendingIntent.FLAG_UPDATE_CURRENT)
          views.setOnClickPendingIntent(R.id.upcoming_tab, pendingIntent)
        }
        run {
          val intent = Intent(context, TVSFAppWidgetProvider::class.java)
          intent.action = ACTION_SET_WIDGET_MODE_SCHEDULE
          intent.putExtra("mode", AppWidgetPreferences.MODE_SCHEDULE)
          intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
          val pendingIntent = PendingIntent.getBroadcast(context, /* requestCode= */ appWidgetId,
              intent, PendingIntent.FLAG_UPDATE_CURRENT)
          views.setOnClickPendingIntent(R.id.schedule_tab, pendingIntent)
        }
      }
      // To-do is the only mode that has its own empty text and image.
      AppWidgetPreferences.MODE_TO_DO -> {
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
        run {
          val intent = Intent(context, TVSFAppWidgetProvider::class.java)
          intent.action = ACTION_RESET_SCROLL_POSITION
          intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
          intent.putExtra("initial", false)
          val pendingIntent = PendingIntent.getBroadcast(context, /* requestCode= */ appWidgetId,
              intent, PendingIntent.FLAG_UPDATE_CURRENT)
          views.setOnClickPendingIntent(R.id.to_do_tab, pendingIntent)
        }
        run {
          val intent = Intent(context, TVSFAppWidgetProvider::class.java)
          intent.action = ACTION_SET_WIDGET_MODE_SCHEDULE
          intent.putExtra("mode", AppWidgetPreferences.MODE_SCHEDULE)
          intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
          val pendingIntent = PendingIntent.getBroadcast(context, /* requestCode= */ appWidgetId,
              intent, PendingIntent.FLAG_UPDATE_CURRENT)
          views.setOnClickPendingIntent(R.id.schedule_tab, pendingIntent)
        }
        run {
          val intent = Intent(context, TVSFAppWidgetProvider::class.java)
          intent.action = ACTION_SET_WIDGET_MODE_RECENT
          intent.putExtra("mode", AppWidgetPreferences.MODE_RECENT)
          intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
          val pendingIntent = PendingIntent.getBroadcast(context, /* requestCode= */ appWidgetId,
              intent, PendingIntent.FLAG_UPDATE_CURRENT)
          views.setOnClickPendingIntent(R.id.recent_tab, pendingIntent)
        }
        run {
          val intent = Intent(context, TVSFAppWidgetProvider::class.java)
          intent.action = ACTION_SET_WIDGET_MODE_UPCOMING
          intent.putExtra("mode", AppWidgetPreferences.MODE_UPCOMING)
          intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
          val pendingIntent = PendingIntent.getBroadcast(context, /* requestCode= */ appWidgetId,
              intent, PendingIntent.FLAG_UPDATE_CURRENT)
          views.setOnClickPendingIntent(R.id.upcoming_tab, pendingIntent)
        }
      }
      // Upcoming selected; its empty state shares the schedule text and image.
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
        run {
          val intent = Intent(context, TVSFAppWidgetProvider::class.java)
          intent.action = ACTION_RESET_SCROLL_POSITION
          intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
          intent.putExtra("initial", false)
          val pendingIntent = PendingIntent.getBroadcast(context, /* requestCode= */ appWidgetId,
              intent, PendingIntent.FLAG_UPDATE_CURRENT)
          views.setOnClickPendingIntent(R.id.upcoming_tab, pendingIntent)
        }
        run {
          val intent = Intent(context, TVSFAppWidgetProvider::class.java)
          intent.action = ACTION_SET_WIDGET_MODE_TODO
          intent.putExtra("mode", AppWidgetPreferences.MODE_TO_DO)
          intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
          val pendingIntent = PendingIntent.getBroadcast(context, /* requestCode= */ appWidgetId,
              intent, PendingIntent.FLAG_UPDATE_CURRENT)
          views.setOnClickPendingIntent(R.id.to_do_tab, pendingIntent)
        }
        run {
          val intent = Intent(context, TVSFAppWidgetProvider::class.java)
          intent.action = ACTION_SET_WIDGET_MODE_SCHEDULE
          intent.putExtra("mode", AppWidgetPreferences.MODE_SCHEDULE)
          intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
          val pendingIntent = PendingIntent.getBroadcast(context, /* requestCode= */ appWidgetId,
              intent, PendingIntent.FLAG_UPDATE_CURRENT)
          views.setOnClickPendingIntent(R.id.schedule_tab, pendingIntent)
        }
        run {
          val intent = Intent(context, TVSFAppWidgetProvider::class.java)
          intent.action = ACTION_SET_WIDGET_MODE_RECENT
          intent.putExtra("mode", AppWidgetPreferences.MODE_RECENT)
          intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
          val pendingIntent = PendingIntent.getBroadcast(context, /* requestCode= */ appWidgetId,
              intent, PendingIntent.FLAG_UPDATE_CURRENT)
          views.setOnClickPendingIntent(R.id.recent_tab, pendingIntent)
        }
      }
      // Schedule selected; all four tab handlers are rebound, just as in the other branches.
      AppWidgetPreferences.MODE_SCHEDULE -> {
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
        run {
          val intent = Intent(context, TVSFAppWidgetProvider::class.java)
          intent.action = ACTION_RESET_SCROLL_POSITION
          intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
          intent.putExtra("initial", false)
          val pendingIntent = PendingIntent.getBroadcast(context, /* requestCode= */ appWidgetId,
              intent, PendingIntent.FLAG_UPDATE_CURRENT)
          views.setOnClickPendingIntent(R.id.schedule_tab, pendingIntent)
        }
        run {
          val intent = Intent(context, TVSFAppWidgetProvider::class.java)
          intent.action = ACTION_SET_WIDGET_MODE_TODO
          intent.putExtra("mode", AppWidgetPreferences.MODE_TO_DO)
          intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
          val pendingIntent = PendingIntent.getBroadcast(context, /* requestCode= */ appWidgetId,
              intent, PendingIntent.FLAG_UPDATE_CURRENT)
          views.setOnClickPendingIntent(R.id.to_do_tab, pendingIntent)
        }
        run {
          val intent = Intent(context, TVSFAppWidgetProvider::class.java)
          intent.action = ACTION_SET_WIDGET_MODE_RECENT
          intent.putExtra("mode", AppWidgetPreferences.MODE_RECENT)
          intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
          val pendingIntent = PendingIntent.getBroadcast(context, /* requestCode= */ appWidgetId,
              intent, PendingIntent.FLAG_UPDATE_CURRENT)
          views.setOnClickPendingIntent(R.id.recent_tab, pendingIntent)
        }
        run {
          val intent = Intent(context, TVSFAppWidgetProvider::class.java)
          intent.action = ACTION_SET_WIDGET_MODE_UPCOMING
          intent.putExtra("mode", AppWidgetPreferences.MODE_UPCOMING)
          intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
          val pendingIntent = PendingIntent.getBroadcast(context, /* requestCode= */ appWidgetId,
              intent, PendingIntent.FLAG_UPDATE_CURRENT)
          views.setOnClickPendingIntent(R.id.upcoming_tab, pendingIntent)
        }
      }
    }

    // Each colour is resolved from the widget's own settings and its theme, and is applied after
    // the mode branch.
    val toolbarColor = preferences.getToolbarColor(appWidgetId, theme)
    val backgroundColor = preferences.getBackgroundColor(appWidgetId, theme)
    val indicatorColor = preferences.getIndicatorColor(appWidgetId, theme)
    val primaryTextColor = preferences.getPrimaryTextColor(appWidgetId, theme)

    views.setInt(R.id.widget_toolbar, "setBackgroundColor", toolbarColor)
    // All four indicators get the colour whether or not they are visible, so whichever tab is
    // selected shows it.
    views.setInt(R.id.schedule_tab_indicator, "setBackgroundColor", indicatorColor)
    views.setInt(R.id.to_do_tab_indicator, "setBackgroundColor", indicatorColor)
    views.setInt(R.id.recent_tab_indicator, "setBackgroundColor", indicatorColor)
    views.setInt(R.id.upcoming_tab_indicator, "setBackgroundColor", indicatorColor)
    views.setInt(R.id.widget_background, "setBackgroundColor", backgroundColor)
    views.setTextColor(R.id.empty_text, primaryTextColor)

    // Bind the list adapter and pending intent templates.
    run {
      // The service intent carries the widget ID, so the list side can tell widgets apart.
      val intent = Intent(context, TVSFRemoteViewsService::class.java)
      intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
      // Intent equality ignores extras, so setting the data to the intent's own URI form, which
      // includes the ID extra, makes the adapter intent unique per widget. For example, widgets 5
      // and 7 get two different data URIs, and the system does not hand one list source to both.
      intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
      views.setRemoteAdapter(R.id.widget_list, intent)

      // The template has no action, so a row's fill-in intent can supply one. That is how a row
      // tap reaches one of the onReceive branches along with its episode extra.
      val pendingIntent = Intent(context, TVSFAppWidgetProvider::class.java)
      // This intent has no extras, so its data URI is the same for every widget; the request code
      // below is what keeps the widgets' templates apart.
      pendingIntent.data = Uri.parse(pendingIntent.toUri(Intent.URI_INTENT_SCHEME))
      val clickPendingIntent = PendingIntent.getBroadcast(context, /* requestCode= */ appWidgetId,
          pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT)
      views.setPendingIntentTemplate(R.id.widget_list, clickPendingIntent)
      // The host shows R.id.empty in place of the list while the adapter has no items.
      views.setEmptyView(R.id.widget_list, R.id.empty)
    }

    // Only a mode switch passes true here. It scrolls to 0, while the reset action in onReceive
    // uses defaultScrollPosition instead.
    if (resetScrollPosition) {
      views.setScrollPosition(R.id.widget_list, 0)
    }
    // Asks the list to refetch its rows, so a mode change shows the new data and not just the new
    // tabs.
    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list)
    appWidgetManager.updateAppWidget(appWidgetId, views)
  }

  companion object {
    /**
     * This value is shared by every widget in the process, not kept per widget; in this file only
     * the reset branch of onReceive reads it.
     */
    var defaultScrollPosition = 0
    /**
     * These strings serve both as the dispatch keys in onReceive and as the part of each
     * PendingIntent that keeps one tap target apart from another, so every one of them has to stay
     * unique.
     */
    const val ACTION_VIEW_EPISODE = "com.cyvivia.action.VIEW_EPISODE"
    const val ACTION_VIEW_SHOW = "com.cyvivia.action.VIEW_SHOW"
    const val ACTION_MARK_EPISODE_WATCHED = "com.cyvivia.action.MARK_EPISODE_WATCHED"
    const val ACTION_MARK_EPISODE_UNWATCHED = "com.cyvivia.action.MARK_EPISODE_UNWATCHED"
    const val ACTION_NOTIFY_WIDGET_DATA_CHANGED = "com.cyvivia.action.NOTIFY_WIDGET_DATA_CHANGED"
    const val ACTION_SHOW_CONTEXT_MENU = "com.cyvivia.action.SHOW_CONTEXT_MENU"
    const val ACTION_SET_WIDGET_MODE_SCHEDULE = "com.cyvivia.action.SET_WIDGET_MODE_SCHEDULE"
    const val ACTION_SET_WIDGET_MODE_RECENT = "com.cyvivia.action.SET_WIDGET_MODE_RECENT"
    const val ACTION_SET_WIDGET_MODE_TODO = "com.cyvivia.action.SET_WIDGET_MODE_TODO"
    const val ACTION_SET_WIDGET_MODE_UPCOMING = "com.cyvivia.action.SET_WIDGET_MODE_UPCOMING"
    const val ACTION_RESET_SCROLL_POSITION = "com.cyvivia.action.RESET_WIDGET_SCROLL_POSITION"
    const val ACTION_UPDATE_ALL_WIDGETS = "com.cyvivia.action.UPDATE_ALL_WIDGETS"

    /** Asks the provider to redraw the given widget with its current preferences. */
    fun updateWidget(context: Context, appWidgetId: Int) {
      // Uses the standard update action with the IDS extra, so super.onReceive calls onUpdate for
      // just this ID and keeps its scroll position.
      val intent = Intent(context, TVSFAppWidgetProvider::class.java)
      intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
      intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
      intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
      context.sendBroadcast(intent)
    }

    fun updateAllWidgets(context: Context) {
      // Sends no IDs; onReceive looks up every widget of this provider itself.
      val intent = Intent(context, TVSFAppWidgetProvider::class.java)
      intent.action = ACTION_UPDATE_ALL_WIDGETS
      context.sendBroadcast(intent)
    }

    fun notifyViewDataChanged(context: Context) {
      // Refreshes the list rows of all widgets without rebuilding their toolbars.
      val intent = Intent(context, TVSFAppWidgetProvider::class.java)
      intent.action = ACTION_NOTIFY_WIDGET_DATA_CHANGED
      context.sendBroadcast(intent)
    }

    /**
     * Resets the scroll position of the given widget ID by sending a broadcast
     * to the provider to do this work for us.
     */
    fun resetScrollPosition(context: Context, appWidgetId: Int) {
      val intent = Intent(context, TVSFAppWidgetProvider::class.java)
      intent.action = ACTION_RESET_SCROLL_POSITION
      // true keeps this programmatic reset out of analytics, unlike a reset from a tab tap.
      intent.putExtra("initial", true)
      intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
      context.sendBroadcast(intent)
    }
  }
}
