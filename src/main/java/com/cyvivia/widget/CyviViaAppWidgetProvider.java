/*
 * Runs the app's home-screen widgets. The provider turns system update and delete broadcasts into
 * intents for a nested IntentService, which draws each widget on its worker thread and also
 * handles tab, paging and row clicks. Every drawing step reads per-widget settings from
 * AppWidgetPreferences, such as mode, theme, layout kind and paging start. getQuery turns those
 * settings into one selection that feeds three paths: rows inflated straight into a fixed
 * container, a RemoteViewsService factory for collection widgets, and broadcasts that hand the
 * query to an external scrollable-list host. Handlers always store mode or begin first and call
 * buildWidget afterwards, because the rebuild reads them back from preferences.
 */
package com.cyvivia.widget;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.cyvivia.R;
import com.cyvivia.activities.AppWidgetQuickActionActivity;
import com.cyvivia.log.Log;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.LoginActivity;
import com.cyvivia.ui.LoginProxyActivity;
import com.cyvivia.ui.phone.EpisodeInfoActivity;
import com.cyvivia.ui.phone.ShowInfoActivity;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.util.ActivityHelper;
import com.cyvivia.util.UtilDate;
import com.cyvivia.util.UtilEpisode;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTime;
import com.cyvivia.util.UtilUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.ListIterator;
import java.util.TimeZone;

/**
 * Abstract provider that keeps no state of its own; all drawing and click handling is delegated to
 * CyviViaAppWidgetProviderService through startService calls.
 */
public abstract class CyviViaAppWidgetProvider extends AppWidgetProvider {
  private static final String TAG = CyviViaAppWidgetProvider.class.getName();

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    // When no id array is supplied, every id stored in AppWidgetPreferences is refreshed instead,
    // so calling this with null redraws all known widgets.
    if (appWidgetIds == null) {
      appWidgetIds = AppWidgetPreferences.getAllWidgetIds(context);
    }

    final int N = appWidgetIds.length;
    for (int i = 0; i < N; i++) {
      int appWidgetId = appWidgetIds[i];
      // Each id becomes its own ACTION_UPDATE intent. The broadcast returns at once, and the
      // layout work runs later on the service's worker thread.
      CyviViaAppWidgetProviderService.updateWidget(context, appWidgetId);
    }

    super.onUpdate(context, appWidgetManager, appWidgetIds);
  }

  @Override
  public void onDeleted(Context context, int[] appWidgetIds) {
    for (int appWidgetId : appWidgetIds) {
      Log.d(TAG, "Deleting appWidgetId=" + appWidgetId);
    }

    // Drops the stored settings of the deleted ids. Once no ids remain, the whole widget
    // preference file is cleared, so no keys outlive the last widget.
    AppWidgetPreferences.dropPreferences(context, appWidgetIds);
    if (AppWidgetPreferences.getAllWidgetIds(context).length == 0) {
      AppWidgetPreferences.getWidgetSharedPrefs(context).edit().clear().commit();
    }
  }

  /**
   * IntentService that owns all widget rendering. Every public action below arrives as an intent
   * carrying AppWidgetManager.EXTRA_APPWIDGET_ID, and onHandleIntent maps each action to a
   * preference change followed by buildWidget. The static helpers build rows, click intents and
   * queries, and they are shared with the nested RemoteViewsService.
   */
  public static class CyviViaAppWidgetProviderService extends IntentService {
    private static final String TAG = CyviViaAppWidgetProviderService.class.getName();
    /**
     * Prefixes for the action and extra names; for example ACTION_UPDATE becomes
     * "com.cyvivia.widget.action.UPDATE" and EXTRA_BEGIN becomes "com.cyvivia.intent.extra.BEGIN".
     */
    private static final String BASE_ACTION = "com.cyvivia.widget.action.";
    private static final String BASE_EXTRA = "com.cyvivia.intent.extra.";
    public static final String ACTION_UPDATE = BASE_ACTION + "UPDATE";
    public static final String ACTION_NOTIFY_DATA_SET_CHANGED = BASE_ACTION + "NOTIFY_DATA_SET_CHANGED";
    public static final String ACTION_SET_MODE_UPCOMING = BASE_ACTION + "SET_MODE_UPCOMING";
    public static final String ACTION_SET_MODE_RECENT = BASE_ACTION + "SET_MODE_RECENT";
    public static final String ACTION_SET_MODE_TODO = BASE_ACTION + "SET_MODE_TODO";
    public static final String ACTION_ITEM_CLICK = BASE_ACTION + "ITEM_CLICK";
    public static final String ACTION_BEGIN = BASE_ACTION + "BEGIN";
    public static final String ACTION_NEXT = BASE_ACTION + "NEXT";
    public static final String ACTION_PREVIOUS = BASE_ACTION + "PREVIOUS";
    /**
     * EXTRA_BEGIN carries the 1-based first row of the page that a NEXT or PREVIOUS click should
     * show, as computed in layoutNonScrollableWidget.
     */
    public static final String EXTRA_BEGIN = BASE_EXTRA + "BEGIN";
    public static final String EXTRA_EPISODE_ID = BASE_EXTRA + "EPISODE_ID";
    /**
     * onItemClick reads these two as booleans; when either is true, the episode goes to
     * LocalDataUpdateService instead of opening an activity.
     */
    public static final String EXTRA_MARK_WATCHED = BASE_EXTRA + "MARK_WATCHED";
    public static final String EXTRA_MARK_UNWATCHED = BASE_EXTRA + "MARK_UNWATCHED";

    /**
     * The name passed to IntentService is used for its single worker thread.
     */
    public CyviViaAppWidgetProviderService() {
      super("CyviViaAppWidgetProviderService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
      // IntentService hands intents over one at a time on one worker thread, so the preference
      // writes and rebuilds below never run at the same time.
      String action = intent.getAction();
      Log.d(TAG, "onHandleIntent() | action=" + action);
      // Actions with the external prefix come from the scrollable-list host. Its ready signal is
      // the point at which the list setup is sent to it.
      if (TextUtils.equals("mobi.intuitit.android.hpp.ACTION_READY", action)) {
        onAppWidgetReady(CyviViaAppWidgetProviderService.this, intent);
      } else if (TextUtils.equals("mobi.intuitit.android.hpp.ACTION_FINISH", action)) {
        // Nothing to clean up; no state is kept.
      } else if (TextUtils.equals("mobi.intuitit.android.hpp.ACTION_ITEM_CLICK", action) || TextUtils.equals(CyviViaAppWidgetProviderService.ACTION_ITEM_CLICK, action)) {
        // Row clicks sent by the external host and row clicks sent by this service's own per-row
        // intents share one handler.
        onItemClick(CyviViaAppWidgetProviderService.this, intent);
      } else if (TextUtils.equals("mobi.intuitit.android.hpp.ACTION_VIEW_CLICK", action)) {
        // View clicks are ignored.
      } else if (TextUtils.equals("mobi.intuitit.android.hpp.ERROR_SCROLL_CURSOR", action)) {
        // Scroll errors reported by the host are only logged, using the message carried in its
        // error extra.
        Log.d(TAG, intent.getStringExtra("mobi.intuitit.android.hpp.EXTRA_ERROR_MESSAGE"));
      } else if (TextUtils.equals(CyviViaAppWidgetProviderService.ACTION_NEXT, action) || TextUtils.equals(CyviViaAppWidgetProviderService.ACTION_PREVIOUS, action)) {
        // NEXT and PREVIOUS differ only in the begin value their sender computed, so both store it
        // and redraw. A missing extra falls back to 1, the first row.
        int begin = intent.getIntExtra(EXTRA_BEGIN, 1);

        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // Intents without a widget id are dropped here and in each branch below, because every
        // preference read is keyed by the id.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
          AppWidgetPreferences.setBegin(CyviViaAppWidgetProviderService.this, appWidgetId, begin);
          buildWidget(CyviViaAppWidgetProviderService.this, appWidgetId);
        }
      } else if (TextUtils.equals(CyviViaAppWidgetProviderService.ACTION_BEGIN, action)) {
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
          // Rewinds paging to the first row without touching the mode.
          AppWidgetPreferences.setBegin(CyviViaAppWidgetProviderService.this, appWidgetId, 1);
          buildWidget(CyviViaAppWidgetProviderService.this, appWidgetId);
        }
      } else if (TextUtils.equals(CyviViaAppWidgetProviderService.ACTION_UPDATE, action)) {
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
          // Plain redraw from the current preferences, as queued by onUpdate and updateWidget.
          buildWidget(CyviViaAppWidgetProviderService.this, appWidgetId);
        }
      } else if (TextUtils.equals(CyviViaAppWidgetProviderService.ACTION_NOTIFY_DATA_SET_CHANGED, action)) {
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        // Scrollable non-Honeycomb widgets are skipped because the external host holds their rows.
        // Honeycomb collections get notifyAppWidgetViewDataChanged, which makes the factory's
        // onDataSetChanged run a fresh query. Fixed widgets are fully rebuilt.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID && !AppWidgetPreferences.isScrollableNonHoneycombWidget(CyviViaAppWidgetProviderService.this, appWidgetId)) {
          if (AppWidgetPreferences.isHoneycombWidget(CyviViaAppWidgetProviderService.this, appWidgetId)) {
            AppWidgetManager.getInstance(CyviViaAppWidgetProviderService.this).notifyAppWidgetViewDataChanged(appWidgetId, getCollectionView(CyviViaAppWidgetProviderService.this, appWidgetId));
          } else {
            buildWidget(CyviViaAppWidgetProviderService.this, appWidgetId);
          }
        }
      } else if (TextUtils.equals(CyviViaAppWidgetProviderService.ACTION_SET_MODE_UPCOMING, action)) {
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        // A tab click on the mode already shown is ignored, so the paging position is reset only
        // when the mode really changes.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID && !AppWidgetPreferences.getMode(CyviViaAppWidgetProviderService.this, appWidgetId).equals(AppWidgetMode.U)) {
          AppWidgetPreferences.setMode(CyviViaAppWidgetProviderService.this, appWidgetId, AppWidgetMode.U);
          resetWidget(CyviViaAppWidgetProviderService.this, appWidgetId);
        }
      } else if (TextUtils.equals(CyviViaAppWidgetProviderService.ACTION_SET_MODE_RECENT, action)) {
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID && !AppWidgetPreferences.getMode(CyviViaAppWidgetProviderService.this, appWidgetId).equals(AppWidgetMode.R)) {
          // Same pattern for mode R: store it, then reset to the first page and redraw.
          AppWidgetPreferences.setMode(CyviViaAppWidgetProviderService.this, appWidgetId, AppWidgetMode.R);
          resetWidget(CyviViaAppWidgetProviderService.this, appWidgetId);
        }
      } else if (TextUtils.equals(CyviViaAppWidgetProviderService.ACTION_SET_MODE_TODO, action)) {
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID && !AppWidgetPreferences.getMode(CyviViaAppWidgetProviderService.this, appWidgetId).equals(AppWidgetMode.T)) {
          // Same pattern for mode T.
          AppWidgetPreferences.setMode(CyviViaAppWidgetProviderService.this, appWidgetId, AppWidgetMode.T);
          resetWidget(CyviViaAppWidgetProviderService.this, appWidgetId);
        }
      }
    }

    /**
     * Lets other code ask for a refresh after data changes. One NOTIFY_DATA_SET_CHANGED intent is
     * queued per stored widget id, so each widget picks its own refresh path in onHandleIntent.
     */
    public static void notifyDataSetChanged(Context context) {
      int[] appWidgetIds = AppWidgetPreferences.getAllWidgetIds(context);
      if (appWidgetIds != null) {
        for (int appWidgetId : appWidgetIds) {
          context.startService(buildDataSetChangedIntent(context, appWidgetId));
        }
      }
    }

    public static void updateWidget(Context context, int appWidgetId) {
      // Only queues the work; the redraw happens later in onHandleIntent on the worker thread.
      context.startService(buildUpdateIntent(context, appWidgetId));
    }

    private static Intent buildUpdateIntent(Context context, int appWidgetId) {
      return new Intent(context, CyviViaAppWidgetProviderService.class)
          .setAction(ACTION_UPDATE)
          .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
    }

    private static Intent buildDataSetChangedIntent(Context context, int appWidgetId) {
      return new Intent(context, CyviViaAppWidgetProviderService.class)
          .setAction(ACTION_NOTIFY_DATA_SET_CHANGED)
          .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
    }

    /**
     * Runs after a mode switch. Begin goes back to 1 so the new mode starts on its first page,
     * collection widgets are told to requery, and then the widget is rebuilt. setBegin must come
     * before buildWidget, which reads it.
     */
    private void resetWidget(Context context, int appWidgetId) {
      AppWidgetPreferences.setBegin(context, appWidgetId, 1);
      if (AppWidgetPreferences.isHoneycombWidget(context, appWidgetId)) {
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, getCollectionView(context, appWidgetId));
      }
      buildWidget(context, appWidgetId);
    }

    /**
     * Central redraw. It inflates the header through getMainViews, then fills the body in one of
     * three ways chosen by the widget kind: external scrollable host, Honeycomb remote adapter, or
     * inline rows. Finally it pushes the result with updateAppWidget. Widgets not yet marked
     * configured are left untouched.
     */
    private void buildWidget(Context context, int appWidgetId) {
      if (AppWidgetPreferences.isConfigured(context, appWidgetId)) {
        // Logged in means both the stored user id and the API key are non-empty; either one
        // missing is treated as logged out.
        boolean loggedIn = !UtilString.isNullOrEmpty(DefaultPreferences.getUserId(context)) && !UtilString.isNullOrEmpty(DefaultPreferences.getApiKey(context));
        RemoteViews rv = getMainViews(context, appWidgetId, loggedIn);
        if (rv != null) {
          int collectionView = getCollectionView(context, appWidgetId);
          if (!loggedIn) {
            // Logged out: the body collection is hidden and empty_text shows the login prompt.
            // getMainViews makes that text open LoginActivity.
            rv.setViewVisibility(R.id.empty_text, View.VISIBLE);
            rv.setTextViewText(R.id.empty_text, context.getString(R.string.message_please_login));
            rv.setViewVisibility(collectionView, View.GONE);
          } else {
            // Clears any earlier login prompt, so an empty collection shows blank rather than
            // stale text.
            rv.setTextViewText(R.id.empty_text, "");
            rv.setViewVisibility(collectionView, View.VISIBLE);
            // These rows are drawn by the external host, so only the setup broadcast is sent; the
            // RemoteViews pushed below carry just the header and frame.
            if (AppWidgetPreferences.isScrollableNonHoneycombWidget(context, appWidgetId) && AppWidgetPreferences.isConfigured(context, appWidgetId)) {
              replaceScrollableListView(context, appWidgetId);
            } else if (AppWidgetPreferences.isHoneycombWidget(context, appWidgetId)) {
              rv.setViewVisibility(collectionView, View.VISIBLE);
              rv.setEmptyView(collectionView, R.id.empty_text);
              // Setting the intent's data to its own URI form makes intents for different widget
              // ids compare unequal. Intent matching ignores extras, so without this one factory
              // binding could be reused for every widget.
              Intent remoteViewsServiceIntent = new Intent(context, HoneycombRemoteViewsService.class);
              remoteViewsServiceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
              remoteViewsServiceIntent.setData(Uri.parse(remoteViewsServiceIntent.toUri(Intent.URI_INTENT_SCHEME)));

              rv.setRemoteAdapter(appWidgetId, collectionView, remoteViewsServiceIntent);

              // Builds the click template for the collection: E opens EpisodeInfoActivity, S opens
              // ShowInfoActivity, and Q opens AppWidgetQuickActionActivity with this widget id.
              // Each row's fill-in intent supplies the data URI and episode id. Any other value
              // leaves an empty Intent.
              Intent i = new Intent();
              switch (AppWidgetPreferences.getOnClick(context, appWidgetId)) {
                case E:
                  i = new Intent(context, EpisodeInfoActivity.class);
                  i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                  break;
                case S:
                  i = new Intent(context, ShowInfoActivity.class);
                  i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                  break;
                case Q:
                  i = new Intent(context, AppWidgetQuickActionActivity.class);
                  i.putExtra("com.cyvivia.intent.extra.EXTRA_ADD_TASK_BACK_STACK", true);
                  i.putExtra("com.cyvivia.intent.extra.EXTRA_APP_WIDGET_ID", appWidgetId);
                  i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                  break;
              }
              // Using the widget id as request code gives each widget its own PendingIntent slot;
              // FLAG_UPDATE_CURRENT replaces that slot's extras on every rebuild.
              PendingIntent clickPendingIntent = PendingIntent.getActivity(context, appWidgetId, i, PendingIntent.FLAG_UPDATE_CURRENT);

              rv.setPendingIntentTemplate(collectionView, clickPendingIntent);
              // Makes the bound factory requery, so rows reflect any mode or filter change stored
              // before this rebuild.
              AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, getCollectionView(context, appWidgetId));
            } else {
              // Older, non-scrollable widgets get their rows inflated straight into the
              // RemoteViews, along with paging buttons.
              layoutNonScrollableWidget(rv, context, appWidgetId);
            }
          }
          // Nothing reaches the home screen until this call; every branch above only changes the
          // local RemoteViews.
          AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, rv);
        }
      }
    }

    /**
     * Builds the frame shared by every widget kind: header visibility, theme colours, tab strip,
     * title and header buttons, and all their click intents. As a side effect it can rewrite the
     * stored mode when that mode is not among the allowed tabs.
     */
    private RemoteViews getMainViews(Context context, int appWidgetId, boolean loggedIn) {
      int headerVisibility;
      RemoteViews views = new RemoteViews(context.getPackageName(), getMainLayout(context, appWidgetId));

      if (AppWidgetPreferences.showHeader(context, appWidgetId)) {
        headerVisibility = View.VISIBLE;
      } else {
        headerVisibility = View.GONE;
      }

      // Kept as a boolean because the click wiring near the end depends on whether the header is
      // shown.
      boolean headerVisible = (headerVisibility == View.VISIBLE);

      views.setViewVisibility(R.id.widget_header, headerVisibility);

      AppWidgetTheme theme = AppWidgetPreferences.getTheme(context, appWidgetId);
      Resources resources = context.getResources();
      int actionBarBackgroundResId = theme.getActionBarBackgroundResId();
      int backgroundColor = resources.getColor(theme.getWidgetBackgroundColorResId());
      int opacity = AppWidgetPreferences.getOpacity(context, appWidgetId);
      // Below full opacity, the header switches to the theme's transparent drawable and the body
      // colour gets an alpha scaled from percent to 0–255. For example, opacity 60 gives a = 0.6 ×
      // 255 = 153 while the RGB values are kept.
      if (opacity < 100) {
        actionBarBackgroundResId = theme.getTransparentActionBarBackgroundResId();

        int a = (int)((opacity*.01)*255);
        int r = Color.red(backgroundColor);
        int g = Color.green(backgroundColor);
        int b = Color.blue(backgroundColor);

        backgroundColor = Color.argb(a, r, g, b);
      }

      int primaryTextColor = resources.getColor(theme.getPrimaryTextColorResId());
      int secondaryTextColor = resources.getColor(theme.getSecondaryTextColorResId());
      int tertiaryTextColor = resources.getColor(theme.getTertiaryTextColorResId());
      // The custom colour is read always but applied only when useCustomTextColor is on, in the
      // tab colours below.
      int customTextColor = AppWidgetPreferences.getTextColor(context, appWidgetId);

      views.setInt(R.id.widget_header, "setBackgroundResource", actionBarBackgroundResId);
      views.setInt(R.id.widget_title, "setBackgroundResource", theme.getListSelectorResId());
      views.setTextColor(R.id.widget_title, primaryTextColor);
      views.setInt(R.id.widget_root, "setBackgroundColor", backgroundColor);

      // Each tab gets its own action, so the three service PendingIntents stay distinct even
      // though they share the widget id as request code.
      Intent setModeUpcomingIntent = new Intent(context, CyviViaAppWidgetProviderService.class)
          .setAction(ACTION_SET_MODE_UPCOMING)
          .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

      Intent setModeRecentIntent = new Intent(context, CyviViaAppWidgetProviderService.class)
          .setAction(ACTION_SET_MODE_RECENT)
          .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

      Intent setModeTodoIntent = new Intent(context, CyviViaAppWidgetProviderService.class)
          .setAction(ACTION_SET_MODE_TODO)
          .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

      views.setOnClickPendingIntent(R.id.widget_upcoming_tab, PendingIntent.getService(context, appWidgetId, setModeUpcomingIntent, PendingIntent.FLAG_UPDATE_CURRENT));
      views.setOnClickPendingIntent(R.id.widget_recent_tab, PendingIntent.getService(context, appWidgetId, setModeRecentIntent, PendingIntent.FLAG_UPDATE_CURRENT));
      views.setOnClickPendingIntent(R.id.widget_todo_tab, PendingIntent.getService(context, appWidgetId, setModeTodoIntent, PendingIntent.FLAG_UPDATE_CURRENT));

      views.setInt(R.id.widget_todo_btn, "setImageResource", theme.getTodoIconResId());
      views.setInt(R.id.widget_schedule_btn, "setImageResource", theme.getScheduleIconResId());
      views.setInt(R.id.widget_settings_btn, "setImageResource", theme.getConfigureIconResId());

      boolean showTabs = AppWidgetPreferences.showTabs(context, appWidgetId);
      boolean useCustomTextColor = AppWidgetPreferences.useCustomTextColor(context, appWidgetId);
      List<AppWidgetMode> tabs = Arrays.asList(AppWidgetPreferences.getTabs(context, appWidgetId));

      // With a single allowed tab, or tabs turned off, the whole strip is hidden; otherwise each
      // tab is shown only if its mode is in the allowed list.
      if (tabs.size() == 1 || !showTabs) {
        views.setViewVisibility(R.id.widget_tabs, View.GONE);
      } else {
        views.setViewVisibility(R.id.widget_tabs, View.VISIBLE);
        if (tabs.contains(AppWidgetMode.U)) {
          views.setViewVisibility(R.id.widget_upcoming_tab, View.VISIBLE);
        } else {
          views.setViewVisibility(R.id.widget_upcoming_tab, View.GONE);
        }

        if (tabs.contains(AppWidgetMode.R)) {
          views.setViewVisibility(R.id.widget_recent_tab, View.VISIBLE);
        } else {
          views.setViewVisibility(R.id.widget_recent_tab, View.GONE);
        }

        if (tabs.contains(AppWidgetMode.T)) {
          views.setViewVisibility(R.id.widget_todo_tab, View.VISIBLE);
        } else {
          views.setViewVisibility(R.id.widget_todo_tab, View.GONE);
        }
      }

      // With tabs shown, the title is hidden and the home button shows the logo; without tabs, the
      // title names the mode and the home button shows the plain icon.
      if (showTabs) {
        views.setInt(R.id.widget_home_btn, "setImageResource", theme.getLogoResId());
        views.setViewVisibility(R.id.widget_title, View.GONE);
      } else {
        views.setInt(R.id.widget_home_btn, "setImageResource", theme.getIconResId());
        views.setViewVisibility(R.id.widget_title, View.VISIBLE);
      }

      // If the stored mode is not an allowed tab, the first allowed tab is written back as the
      // mode. The switch below, getQuery and onItemClick then all see a valid mode.
      if (!tabs.contains(AppWidgetPreferences.getMode(context, appWidgetId))) {
        AppWidgetPreferences.setMode(context, appWidgetId, tabs.get(0));
      }

      int selectedTabBackgroundResId = theme.getSelectedTabBackgroundResId();
      int unselectedTabBackgroundResId = theme.getUnselectedTabBackgroundResId();

      // Target for a title click. The switch sets its action to the next mode, so repeated clicks
      // cycle U to R, R to T and T back to U.
      Intent setModeIntent = new Intent(context, CyviViaAppWidgetProviderService.class)
          .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

      // The current mode's tab gets the selected background and primary text colour, and the other
      // two get the unselected background and tertiary colour, unless a custom colour overrides
      // them.
      switch (AppWidgetPreferences.getMode(context, appWidgetId)) {
        case U:
          views.setInt(R.id.widget_upcoming_tab, "setBackgroundResource", selectedTabBackgroundResId);
          views.setInt(R.id.widget_recent_tab, "setBackgroundResource", unselectedTabBackgroundResId);
          views.setInt(R.id.widget_todo_tab, "setBackgroundResource", unselectedTabBackgroundResId);
          views.setTextColor(R.id.widget_upcoming_tab, (useCustomTextColor ? customTextColor : primaryTextColor));
          views.setTextColor(R.id.widget_recent_tab, (useCustomTextColor ? customTextColor : tertiaryTextColor));
          views.setTextColor(R.id.widget_todo_tab, (useCustomTextColor ? customTextColor : tertiaryTextColor));
          views.setTextViewText(R.id.widget_title, context.getText(R.string.widget_mode_upcoming_title));
          setModeIntent.setAction(ACTION_SET_MODE_RECENT);
          break;
        case R:
          views.setInt(R.id.widget_recent_tab, "setBackgroundResource", selectedTabBackgroundResId);
          views.setInt(R.id.widget_upcoming_tab, "setBackgroundResource", unselectedTabBackgroundResId);
          views.setInt(R.id.widget_todo_tab, "setBackgroundResource", theme.getUnselectedTabBackgroundResId());
          views.setTextColor(R.id.widget_recent_tab, (useCustomTextColor ? customTextColor : primaryTextColor));
          views.setTextColor(R.id.widget_upcoming_tab, (useCustomTextColor ? customTextColor : tertiaryTextColor));
          views.setTextColor(R.id.widget_todo_tab, (useCustomTextColor ? customTextColor : tertiaryTextColor));
          views.setTextViewText(R.id.widget_title, context.getText(R.string.widget_mode_recent_title));
          setModeIntent.setAction(ACTION_SET_MODE_TODO);
          break;
        case T:
          views.setInt(R.id.widget_todo_tab, "setBackgroundResource", selectedTabBackgroundResId);
          views.setInt(R.id.widget_recent_tab, "setBackgroundResource", unselectedTabBackgroundResId);
          views.setInt(R.id.widget_upcoming_tab, "setBackgroundResource", unselectedTabBackgroundResId);
          views.setTextColor(R.id.widget_todo_tab, (useCustomTextColor ? customTextColor : primaryTextColor));
          views.setTextColor(R.id.widget_upcoming_tab, (useCustomTextColor ? customTextColor : tertiaryTextColor));
          views.setTextColor(R.id.widget_recent_tab, (useCustomTextColor ? customTextColor : tertiaryTextColor));
          views.setTextViewText(R.id.widget_title, context.getText(R.string.widget_mode_todo_title));
          setModeIntent.setAction(ACTION_SET_MODE_UPCOMING);
          break;
      }

      // Collection and externally scrolled widgets scroll on their own, so the page arrows are
      // hidden for them.
      if (AppWidgetPreferences.isScrollableNonHoneycombWidget(context, appWidgetId) || AppWidgetPreferences.isHoneycombWidget(context, appWidgetId)) {
        views.setViewVisibility(R.id.widget_paging_btns, View.GONE);
      }

      // Home and title clicks are wired only when the header is visible; hidden header views need
      // no intents.
      if (headerVisible) {
        Intent homeIntent = new Intent(context, LoginProxyActivity.class);
        views.setOnClickPendingIntent(R.id.widget_home_btn, PendingIntent.getActivity(context, appWidgetId, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(R.id.widget_title, PendingIntent.getService(context, appWidgetId, setModeIntent, PendingIntent.FLAG_UPDATE_CURRENT));
      }

      if (loggedIn && headerVisible) {
        views.setViewVisibility(R.id.widget_todo_btn, (AppWidgetPreferences.showTodo(context, appWidgetId) ? View.VISIBLE : View.GONE));
        views.setViewVisibility(R.id.widget_schedule_btn, (AppWidgetPreferences.showSchedule(context, appWidgetId) ? View.VISIBLE : View.GONE));
        views.setViewVisibility(R.id.widget_settings_btn, (AppWidgetPreferences.showConfigure(context, appWidgetId) ? View.VISIBLE : View.GONE));

        Intent homeIntent = new Intent(context, ActivityHelper.getHomeActivity(context));
        TaskStackBuilder todoStackBuilder = TaskStackBuilder.create(context)
            .addNextIntent(homeIntent)
            .addNextIntent(new Intent(context, ActivityHelper.getToDoClass(context)));
        views.setOnClickPendingIntent(R.id.widget_todo_btn, todoStackBuilder.getPendingIntent(appWidgetId, PendingIntent.FLAG_UPDATE_CURRENT));

        TaskStackBuilder scheduleStackBuilder = TaskStackBuilder.create(context)
            .addNextIntent(homeIntent)
            .addNextIntent(new Intent(context, ActivityHelper.getMyScheduleClass(context)));
        views.setOnClickPendingIntent(R.id.widget_schedule_btn, scheduleStackBuilder.getPendingIntent(appWidgetId, PendingIntent.FLAG_UPDATE_CURRENT));

        // Opens the configuration screen for this widget with the initial-config flag false,
        // meaning an edit of an existing widget.
        Intent configIntent = new Intent(context, AppWidgetConfigurationActivity.class)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            .putExtra("com.cyvivia.intent.EXTRA_INITIAL_CONFIG", false);
        configIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        views.setOnClickPendingIntent(R.id.widget_settings_btn, PendingIntent.getActivity(context, appWidgetId, configIntent, PendingIntent.FLAG_UPDATE_CURRENT));
      } else {
        // Reached when logged out, and also when logged in with the header hidden. The header
        // buttons are hidden, and empty_text is made to open LoginActivity.
        views.setViewVisibility(R.id.widget_todo_btn, View.GONE);
        views.setViewVisibility(R.id.widget_schedule_btn, View.GONE);
        views.setViewVisibility(R.id.widget_settings_btn, View.GONE);

        Intent loginIntent = new Intent(context, LoginActivity.class);
        views.setOnClickPendingIntent(R.id.empty_text, PendingIntent.getActivity(context, appWidgetId, loginIntent, PendingIntent.FLAG_UPDATE_CURRENT));
      }

      return views;
    }

    /**
     * Fills the fixed container with one page of rows. The page window [begin, end) is read from
     * preferences, the provider is queried with begin and end as path segments, at most numToShow
     * rows are added with dividers, and the arrow buttons are set to step by one page.
     */
    private void layoutNonScrollableWidget(RemoteViews views, Context context, int appWidgetId) {
      // A height of -1 means none is stored yet, so the per-widget default is saved before
      // anything reads it.
      if (AppWidgetPreferences.getHeight(context, appWidgetId) == -1) {
        int height = AppWidgetPreferences.getDefaultHeight(context, appWidgetId);
        AppWidgetPreferences.setHeight(context, appWidgetId, height);
      }

      // Without paging the window always starts at row 1, and any stored begin is ignored.
      int begin = 1;
      int numToShow;

      if (AppWidgetPreferences.pagingEnabled(context, appWidgetId)) {
        begin = AppWidgetPreferences.getBegin(context, appWidgetId);
      }

      // The row count is taken from a separate preference for portrait and for landscape, checked
      // on each rebuild.
      if (UtilUI.isInPortrait(context)) {
        numToShow = AppWidgetPreferences.getNumShowsPort(context, appWidgetId);
      } else {
        numToShow = AppWidgetPreferences.getNumShowsLand(context, appWidgetId);
      }

      // Worked example: begin 6 with 5 rows per page gives max 5 and end 11, so the URI ends in
      // /6/11 and a NEXT click will carry begin 11.
      int max = numToShow;
      int end = begin + numToShow;

      AppWidgetTheme theme = AppWidgetPreferences.getTheme(context, appWidgetId);
      QueryMetaData metaData = getQuery(context, appWidgetId);

      boolean pagingEnabled = AppWidgetPreferences.pagingEnabled(context, appWidgetId);
      if (pagingEnabled) {
        views.setViewVisibility(R.id.widget_paging_btns, View.VISIBLE);
        views.setViewVisibility(R.id.widget_todo_btn, View.GONE);
        views.setViewVisibility(R.id.widget_schedule_btn, View.GONE);
      } else {
        views.setViewVisibility(R.id.widget_paging_btns, View.GONE);
      }

      Cursor c = null;
      try {
        // The widget's episode URI is extended with begin and end path segments. The selection,
        // arguments and sort come from getQuery, the same query the collection paths use.
        c = context.getContentResolver().query(AppWidgetContentProvider.buildEpisodesForWidgetUri(appWidgetId).buildUpon().appendPath(String.valueOf(begin)).appendPath(String.valueOf(end)).build(), metaData.projection, metaData.selection, metaData.selectionArgs, metaData.orderBy);

        // The container keeps children from the previous rebuild, so it is cleared before new rows
        // are added.
        views.removeAllViews(R.id.widget_show_cont);

        // The do-while stops after max rows even when the cursor holds more; the extra rows only
        // decide whether a next page exists.
        int ctr = 0;
        if (c != null) {
          if (c.moveToFirst()) {
           do {
              int position = c.getPosition();
              views.addView(R.id.widget_show_cont, (AppWidgetPreferences.isClassic(context, appWidgetId) ? generateClassicRowFromCursor(context, appWidgetId, position, c, AppWidgetPreferences.getMode(context, appWidgetId), false) : generateNewRowFromCursor(context, appWidgetId, position, c, false)));

              // A divider is added after a row while the running count is still below max. With
              // max 3 and three rows, dividers follow rows 1 and 2 but not row 3.
              if (++ctr < max) {
                RemoteViews divider = new RemoteViews(context.getPackageName(), R.layout.widget_divider);
                divider.setInt(R.id.divider, "setImageResource", theme.getListDividerResId());
                views.addView(R.id.widget_show_cont, divider);
              }
            } while (c.moveToNext() && ctr < max);
          }

          if (pagingEnabled) {
            Intent prev = new Intent(context, CyviViaAppWidgetProviderService.class).setAction(ACTION_PREVIOUS);
            prev.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            // From begin 6 with max 5, PREVIOUS carries 1. On the first page the left arrow gets
            // the disabled icon and no click intent.
            if (begin > 1) {
              prev.putExtra(EXTRA_BEGIN, (begin - max));
              views.setOnClickPendingIntent(R.id.widget_left_btn, PendingIntent.getService(context, appWidgetId, prev, PendingIntent.FLAG_UPDATE_CURRENT));
              views.setInt(R.id.widget_left_btn, "setImageResource", theme.getLeftIconResId());
            } else {
              views.setInt(R.id.widget_left_btn, "setImageResource", theme.getLeftDisabledIconResId());
            }

            // More rows than fit on the page enables NEXT, which carries end as the next begin;
            // otherwise the right arrow shows the disabled icon.
            if (c.getCount() > max) {
              Intent next = new Intent(context, CyviViaAppWidgetProviderService.class).setAction(ACTION_NEXT);
              next.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
              next.putExtra(EXTRA_BEGIN, end);
              views.setOnClickPendingIntent(R.id.widget_right_btn, PendingIntent.getService(context, appWidgetId, next, PendingIntent.FLAG_UPDATE_CURRENT));
              views.setInt(R.id.widget_right_btn, "setImageResource", theme.getRightIconResId());
            } else {
              views.setInt(R.id.widget_right_btn, "setImageResource", theme.getRightDisabledIconResId());
            }
          }
        }
      } finally {
        // Closing in finally frees the cursor even if building a row throws.
        if (c != null) {
          c.close();
        }
      }
    }

    /**
     * Builds one classic row from the cursor row at position: series title from column 8, episode
     * title from column 2, air time from column 15 for mode U only, air date from column 16, and a
     * poster from the file URI in column 18. Its click wiring depends on whether the widget is a
     * Honeycomb collection.
     */
    private static RemoteViews generateClassicRowFromCursor(Context context, int appWidgetId, int position, Cursor c, AppWidgetMode mode, boolean scrollable) {
      AppWidgetTheme theme = AppWidgetPreferences.getTheme(context, appWidgetId);
      RemoteViews showRow = new RemoteViews(context.getPackageName(), theme.getClassicListItemLayoutResId());
      // A null cursor, or a position the cursor cannot reach, yields the bare themed layout with
      // no data.
      if (c != null && c.moveToPosition(position)) {
        // Rows inside scrolling collections skip the selector background; only inline rows get the
        // pressed-state drawable.
        if (!scrollable) {
          showRow.setInt(R.id.root, "setBackgroundResource", theme.getListSelectorResId());
        }

        showRow.setTextViewText(R.id.series_title, c.getString(8));
        showRow.setTextViewText(R.id.episode_title, c.getString(2));

        // Air time is shown only in mode U; in every other mode the view is hidden.
        if (AppWidgetMode.U.equals(mode)) {
          showRow.setTextViewText(R.id.air_time, c.getString(15));
        } else {
          showRow.setViewVisibility(R.id.air_time, View.GONE);
        }

        showRow.setTextViewText(R.id.air_date, c.getString(16));

        // Handle the poster image
        String uri = c.getString(18);
        // Column 18 holds a file URI string. Its path is decoded directly, and a null value or a
        // file that fails to decode both fall back to the theme's empty poster.
        if (uri != null) {
          Bitmap poster = BitmapFactory.decodeFile(Uri.parse(uri).getPath());
          if (poster != null) {
            showRow.setImageViewBitmap(R.id.poster, poster);
          } else {
            showRow.setImageViewResource(R.id.poster, theme.getEmptyPosterResId());
          }
        } else {
          showRow.setImageViewResource(R.id.poster, theme.getEmptyPosterResId());
        }

        // Collection rows can only supply fill-in intents to the template set in buildWidget;
        // inline rows get their own service PendingIntent.
        if (AppWidgetPreferences.isHoneycombWidget(context, appWidgetId)) {
          addOnClickFillInIntent(context, appWidgetId, showRow, c.getString(1), R.id.root);
        } else {
          addOnClickIntent(context, appWidgetId, showRow, position, c.getString(1));
        }

        // A custom colour replaces all four text colours, including air_time even when that view
        // is hidden.
        if (AppWidgetPreferences.useCustomTextColor(context, appWidgetId)) {
          int customTextColor = AppWidgetPreferences.getTextColor(context, appWidgetId);
          showRow.setTextColor(R.id.series_title, customTextColor);
          showRow.setTextColor(R.id.episode_title, customTextColor);
          showRow.setTextColor(R.id.air_time, customTextColor);
          showRow.setTextColor(R.id.air_date, customTextColor);
        }
      }

      return showRow;
    }

    /**
     * Builds one row in the newer layout: series title from column 8, episode title from column 2,
     * a description from column 17 and the poster from column 18. It can also add a watch toggle
     * button.
     */
    private static RemoteViews generateNewRowFromCursor(Context context, int appWidgetId, int position, Cursor c, boolean scrollable) {
      AppWidgetTheme theme = AppWidgetPreferences.getTheme(context, appWidgetId);
      RemoteViews showRow = new RemoteViews(context.getPackageName(), theme.getNewListItemLayoutResId());

      if (c != null && c.moveToPosition(position)) {
        if (!scrollable) {
          showRow.setInt(R.id.root, "setBackgroundResource", theme.getListSelectorResId());
        }

        showRow.setTextViewText(R.id.series_title, c.getString(8));
        showRow.setTextViewText(R.id.episode_title, c.getString(2));
        // Column 17 fills air_desc here instead of the separate date and time views of the classic
        // row.
        showRow.setTextViewText(R.id.air_desc, c.getString(17));

        // Handle the poster image
        String uri = c.getString(18);
        if (uri != null) {
          Bitmap poster = BitmapFactory.decodeFile(Uri.parse(uri).getPath());
          if (poster != null) {
            showRow.setImageViewBitmap(R.id.poster, poster);
          } else {
            showRow.setImageViewResource(R.id.poster, theme.getEmptyPosterResId());
          }
        } else {
          showRow.setImageViewResource(R.id.poster, theme.getEmptyPosterResId());
        }

        // Column 1 is the episode id. It feeds the watch toggle and the row click, and for mode S
        // it is also turned into a series id.
        String episodeId = c.getString(1);

        // The watch button appears only in Honeycomb collections, since it works through a fill-in
        // intent; in every other case its wrapper is hidden.
        if (AppWidgetPreferences.showWatchBtn(context, appWidgetId) && AppWidgetPreferences.isHoneycombWidget(context, appWidgetId)) {
          showRow.setViewVisibility(R.id.widget_list_item_watch_btn_wrapper, View.VISIBLE);
          showRow.setInt(R.id.widget_list_item_divider, "setBackgroundResource", theme.getListDividerResId());

          // Column 6 above zero counts as watched, so the button offers the opposite action:
          // watched rows get the mark-unwatched icon and intent, and unwatched rows the
          // mark-watched ones.
          boolean watched = c.getInt(6) > 0;
          showRow.setInt(R.id.widget_list_item_watch_btn, "setImageResource", (watched ? theme.getMarkUnwatchedBtnIconResId() : theme.getMarkWatchedBtnIconResId()));
          showRow.setInt(R.id.widget_list_item_watch_btn, "setBackgroundResource", theme.getListSelectorResId());

          if (watched) {
            addMarkUnwatchedFillInIntent(context, showRow, episodeId);
          } else {
            addMarkWatchedFillInIntent(context, showRow, episodeId);
          }
        } else {
          showRow.setViewVisibility(R.id.widget_list_item_watch_btn_wrapper, View.GONE);
        }

        if (AppWidgetPreferences.isHoneycombWidget(context, appWidgetId)) {
          addOnClickFillInIntent(context, appWidgetId, showRow, episodeId, R.id.root);
        } else {
          addOnClickIntent(context, appWidgetId, showRow, position, episodeId);
        }

        if (AppWidgetPreferences.useCustomTextColor(context, appWidgetId)) {
          int customTextColor = AppWidgetPreferences.getTextColor(context, appWidgetId);
          showRow.setTextColor(R.id.series_title, customTextColor);
          showRow.setTextColor(R.id.episode_title, customTextColor);
          showRow.setTextColor(R.id.air_desc, customTextColor);
        }
      }

      return showRow;
    }

    /**
     * Builds one item for the stack widgets, choosing the small or full themed layout. Stack items
     * exist only inside a collection, so the selector background is never set and the click is
     * always a fill-in intent.
     */
    private static RemoteViews generateStackRowFromCursor(Context context, int appWidgetId, int position, Cursor c, boolean small) {
      AppWidgetTheme theme = AppWidgetPreferences.getTheme(context, appWidgetId);
      RemoteViews showRow = new RemoteViews(context.getPackageName(), (small ? theme.getStackSmallItemLayoutResId() : theme.getStackItemLayoutResId()));

      if (c != null && c.moveToPosition(position)) {
        showRow.setTextViewText(R.id.series_title, c.getString(8));
        showRow.setTextViewText(R.id.episode_title, c.getString(2));
        showRow.setTextViewText(R.id.air_desc, c.getString(17));

        // Handle the poster image
        String uri = c.getString(18);
        if (uri != null) {
          Bitmap poster = BitmapFactory.decodeFile(Uri.parse(uri).getPath());
          if (poster != null) {
            showRow.setImageViewBitmap(R.id.poster, poster);
          } else {
            showRow.setImageViewResource(R.id.poster, theme.getEmptyPosterResId());
          }
        } else {
          showRow.setImageViewResource(R.id.poster, theme.getEmptyPosterResId());
        }

        // Stack items always use the fill-in path, because stack widgets are only ever bound
        // through the RemoteViewsService.
        addOnClickFillInIntent(context, appWidgetId, showRow, c.getString(1), R.id.root);

        if (AppWidgetPreferences.useCustomTextColor(context, appWidgetId)) {
          int customTextColor = AppWidgetPreferences.getTextColor(context, appWidgetId);
          showRow.setTextColor(R.id.series_title, customTextColor);
          showRow.setTextColor(R.id.episode_title, customTextColor);
          showRow.setTextColor(R.id.air_desc, customTextColor);
        }
      }

      return showRow;
    }

    /**
     * Gives an inline row a direct PendingIntent back to this service with ACTION_ITEM_CLICK, the
     * widget id and the episode id, which onItemClick then reads.
     */
    private static void addOnClickIntent(Context context, int appWidgetId, RemoteViews rv, int position, String episodeId) {
      Intent clickIntent = new Intent(context, CyviViaAppWidgetProviderService.class).setAction(ACTION_ITEM_CLICK);
      clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
      clickIntent.putExtra(EXTRA_EPISODE_ID, episodeId);
      // Intent equality ignores extras, so the whole intent is encoded into the data URI to keep
      // each widget's row intent distinct.
      clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));

      // The request code is widget id times row position; for example widget 7 at position 3 uses
      // 21.
      rv.setOnClickPendingIntent(R.id.root, PendingIntent.getService(context, appWidgetId * position, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Supplies the per-row part of a collection click. Mode S points the data at the series built
     * from the episode id, and every other on-click value points it at the episode itself. The
     * episode id extra rides along, and viewId chooses which child view reacts.
     */
    private static void addOnClickFillInIntent(Context context, int appWidgetId, RemoteViews rv, String episodeId, int viewId) {
      Intent fillInIntent = new Intent(context, CyviViaAppWidgetProviderService.class);
      Uri uri;
      switch (AppWidgetPreferences.getOnClick(context, appWidgetId)) {
        case S:
          uri = CyviViaContract.Series.buildSeriesUri(UtilEpisode.getSeriesIdFromEpisodeId(episodeId));
          break;
        default:
          uri = CyviViaContract.Episodes.buildEpisodeUri(episodeId);
      }
      fillInIntent.setData(uri);
      fillInIntent.putExtra(EXTRA_EPISODE_ID, episodeId);

      rv.setOnClickFillInIntent(viewId, fillInIntent);
    }

    /**
     * Fill-in for the watch button of an unwatched row. It carries the episode URI, the id and a
     * true mark-watched flag under the literal keys shown, and it is bound to the button view
     * rather than the whole row.
     */
    private static void addMarkWatchedFillInIntent(Context context, RemoteViews rv, String episodeId) {
      Intent fillInIntent = new Intent(context, CyviViaAppWidgetProviderService.class);
      fillInIntent.setData(CyviViaContract.Episodes.buildEpisodeUri(episodeId));
      fillInIntent.putExtra("com.cyvivia.intent.extra.EXTRA_EPISODE_ID", episodeId);
      fillInIntent.putExtra("com.cyvivia.intent.extra.EXTRA_MARK_WATCHED", true);

      rv.setOnClickFillInIntent(R.id.widget_list_item_watch_btn, fillInIntent);
    }

    /**
     * Counterpart for watched rows: same URI and id, with the mark-unwatched flag set instead.
     */
    private static void addMarkUnwatchedFillInIntent(Context context, RemoteViews rv, String episodeId) {
      Intent fillInIntent = new Intent(context, CyviViaAppWidgetProviderService.class);
      fillInIntent.setData(CyviViaContract.Episodes.buildEpisodeUri(episodeId));
      fillInIntent.putExtra("com.cyvivia.intent.extra.EXTRA_EPISODE_ID", episodeId);
      fillInIntent.putExtra("com.cyvivia.intent.extra.EXTRA_MARK_UNWATCHED", true);

      rv.setOnClickFillInIntent(R.id.widget_list_item_watch_btn, fillInIntent);
    }

    /**
     * Handles a row click. It finds the episode id, then either queues a watched or unwatched
     * update in the background, or opens a screen chosen by the widget's on-click setting. For E
     * and S it opens that screen on top of home and a list screen, so Back walks through the app.
     */
    private void onItemClick(Context context, Intent intent) {
      Bundle extras = intent.getExtras();
      int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
      Intent i = null;

      // The id is read from this service's own extra first. If that is empty, the external host's
      // item extra is used, and the click is dropped when both are empty.
      String episodeId = intent.getStringExtra(EXTRA_EPISODE_ID);

      if (UtilString.isNullOrEmpty(episodeId)) {
        episodeId = intent.getStringExtra("mobi.intuitit.android.hpp.EXTRA_ITEM_POS");

        if (UtilString.isNullOrEmpty(episodeId)) {
          return;
        }
      }

      // Mark flags take priority over opening anything: only the background update is queued, and
      // no activity starts.
      if (intent.getBooleanExtra(EXTRA_MARK_WATCHED, false)) {
        LocalDataUpdateService.markEpisodeWatchedInBackground(this, episodeId);
      } else if (intent.getBooleanExtra(EXTRA_MARK_UNWATCHED, false)) {
        LocalDataUpdateService.markEpisodeUnwatchedInBackground(this, episodeId);
      } else {
        ArrayList<Intent> activities = new ArrayList<Intent>();
        Intent homeIntent = new Intent(context, ActivityHelper.getHomeActivity(context));
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent afterHomeIntent = new Intent(context, (AppWidgetMode.T.equals(AppWidgetPreferences.getMode(context, appWidgetId)) ? ActivityHelper.getToDoClass(context) : ActivityHelper.getMyScheduleClass(context)));
        afterHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        switch (AppWidgetPreferences.getOnClick(context, appWidgetId)) {
          case E:
            activities.add(homeIntent);
            activities.add(afterHomeIntent);

            i = new Intent(context, EpisodeInfoActivity.class).setData(CyviViaContract.Episodes.buildEpisodeUri(episodeId));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            break;
          case S:
            activities.add(homeIntent);
            activities.add(afterHomeIntent);

            i = new Intent(context, ShowInfoActivity.class).setData(CyviViaContract.Series.buildSeriesUri(UtilEpisode.getSeriesIdFromEpisodeId(episodeId)));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            break;
          // Q opens only the quick-action activity with no stack. That activity receives the
          // episode, the widget id and the back-stack flag instead.
          case Q:
            i = new Intent(context, AppWidgetQuickActionActivity.class);
            i.putExtra("com.cyvivia.intent.extra.EXTRA_EPISODE_ID", episodeId);
            i.putExtra("com.cyvivia.intent.extra.EXTRA_ADD_TASK_BACK_STACK", true);
            i.putExtra("com.cyvivia.intent.extra.EXTRA_APP_WIDGET_ID", appWidgetId);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            break;
        }

        // On Honeycomb and later, the detail intent is appended and the whole list starts at once,
        // building the back stack. On older releases only the detail screen starts.
        if (UtilUI.atLeastHoneycomb()) {
          activities.add(i);
          context.startActivities(activities.toArray(new Intent[activities.size()]));
        } else {
          context.startActivity(i);
        }
      }
    }

    /**
     * Reacts to the external host saying it is ready. Only scrollable non-Honeycomb widgets are
     * handed their list setup.
     */
    private void onAppWidgetReady(Context context, Intent intent) {
      Log.d(TAG, "onAppWidgetReady()");

      if (intent != null) {
        // The host sends the widget id under its own extra key, not AppWidgetManager's.
        int appWidgetId = intent.getIntExtra("mobi.intuitit.android.hpp.EXTRA_APPWIDGET_ID", AppWidgetManager.INVALID_APPWIDGET_ID);
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID && AppWidgetPreferences.isScrollableNonHoneycombWidget(context, appWidgetId)) {
          replaceScrollableListView(context, appWidgetId);
        }
      }
    }

    private void replaceScrollableListView(Context context, int appWidgetId) {
      Log.d(TAG, "replaceScrollableListView()");

      // createMakeScrollableIntent first broadcasts the host's close action for this widget, and
      // then this call broadcasts the start action. That order tears down any earlier list before
      // the new one is set up.
      context.sendBroadcast(createMakeScrollableIntent(context, appWidgetId));
    }

    /**
     * Tells the host to drop the list it holds for this widget, identified by widget id and the
     * widget's episode URI.
     */
    private void clearPreviousScrollableState(Context context, int appWidgetId) {
      Intent clearIntent = new Intent("mobi.intuitit.android.hpp.ACTION_SCROLL_WIDGET_CLOSE");
      clearIntent.putExtra("mobi.intuitit.android.hpp.EXTRA_APPWIDGET_ID", appWidgetId);
      clearIntent.putExtra("mobi.intuitit.android.hpp.EXTRA_DATA_URI", AppWidgetContentProvider.buildEpisodesForWidgetUri(appWidgetId).toString());
      context.sendBroadcast(clearIntent);
    }

    /**
     * Builds the host's start request: the target container view, the list and item layouts from
     * the theme, the data URI with the getQuery projection, selection, arguments and sort, and the
     * mapping from cursor columns to views. Requery and child clicks are turned off, so a row
     * click arrives as a whole-item click.
     */
    private Intent createMakeScrollableIntent(Context context, int appWidgetId) {
      Log.d(TAG, "createMakeScrollableIntent()");

      clearPreviousScrollableState(context, appWidgetId);

      Intent replaceDummy = new Intent("mobi.intuitit.android.hpp.ACTION_SCROLL_WIDGET_START");
      replaceDummy.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
      replaceDummy.putExtra("mobi.intuitit.android.hpp.EXTRA_VIEW_ID", R.id.scrollable_widget_cont);
      replaceDummy.putExtra("mobi.intuitit.android.hpp.EXTRA_DATA_PROVIDER_ALLOW_REQUERY", false);
      replaceDummy.putExtra("mobi.intuitit.android.hpp.EXTRA_LISTVIEW_LAYOUT_ID", AppWidgetPreferences.getTheme(context, appWidgetId).getDummyListViewLayoutResId());
      replaceDummy.putExtra("mobi.intuitit.android.hpp.EXTRA_ITEM_CHILDREN_CLICKABLE", false);
      replaceDummy.putExtra("mobi.intuitit.android.hpp.EXTRA_ITEM_ACTION_VIEW_URI_INDEX", 19);
      QueryMetaData metaData = getQuery(context, appWidgetId);
      // Unlike the inline path, no begin or end segments are added, so the host receives the
      // widget's whole result list.
      replaceDummy.putExtra("mobi.intuitit.android.hpp.EXTRA_DATA_URI", AppWidgetContentProvider.buildEpisodesForWidgetUri(appWidgetId).toString());
      replaceDummy.putExtra("mobi.intuitit.android.hpp.EXTRA_PROJECTION", metaData.projection);
      replaceDummy.putExtra("mobi.intuitit.android.hpp.EXTRA_SELECTION", metaData.selection);
      replaceDummy.putExtra("mobi.intuitit.android.hpp.EXTRA_SELECTION_ARGUMENTS", metaData.selectionArgs);
      replaceDummy.putExtra("mobi.intuitit.android.hpp.EXTRA_SORT_ORDER", metaData.orderBy);

      // The classic or new mapping must match the item layout it names, since the view ids in the
      // mapping are looked up inside that layout.
      if (AppWidgetPreferences.isClassic(context, appWidgetId)) {
        putClassicMapping(replaceDummy, context, appWidgetId);
      } else {
        putNewMapping(replaceDummy, context, appWidgetId);
      }

      return replaceDummy;
    }

    /**
     * Describes the new row layout to the host as four parallel arrays, where index i maps cursor
     * column cursorIndices[i] into view layoutIds[i]. The pairs 8 to series_title, 2 to
     * episode_title, 17 to air_desc and 18 to poster mirror generateNewRowFromCursor.
     */
    public void putNewMapping(Intent intent, Context context, int appWidgetId) {
      intent.putExtra("mobi.intuitit.android.hpp.EXTRA_ITEM_LAYOUT_ID", AppWidgetPreferences.getTheme(context, appWidgetId).getNewListItemLayoutResId());

      int[] cursorIndices = new int[4];
      int[] viewTypes = new int[4];
      int[] layoutIds = new int[4];
      boolean[] clickable = new boolean[4];

      // View types: 100 = text view, 103 = image view
      int item = 0;
      cursorIndices[item] = 8;
      viewTypes[item] = 100;
      layoutIds[item] = R.id.series_title;
      clickable[item] = false;

      item++;
      cursorIndices[item] = 2;
      viewTypes[item] = 100;
      layoutIds[item] = R.id.episode_title;
      clickable[item] = false;

      item++;
      cursorIndices[item] = 17;
      viewTypes[item] = 100;
      layoutIds[item] = R.id.air_desc;
      clickable[item] = false;

      item++;
      cursorIndices[item] = 18;
      viewTypes[item] = 103;
      layoutIds[item] = R.id.poster;
      clickable[item] = false;

      // The four arrays must keep the same length and order, because the host pairs them by index.
      intent.putExtra("mobi.intuitit.android.hpp.EXTRA_VIEW_IDS", layoutIds);
      intent.putExtra("mobi.intuitit.android.hpp.EXTRA_VIEW_TYPES", viewTypes);
      intent.putExtra("mobi.intuitit.android.hpp.EXTRA_VIEW_CLICKABLE", clickable);
      intent.putExtra("mobi.intuitit.android.hpp.EXTRA_CURSOR_INDICES", cursorIndices);
    }

    /**
     * Classic mapping with five entries: columns 8 and 2 for the titles, 16 for air date, 15 for
     * air time and 18 for the poster. Unlike generateClassicRowFromCursor, it includes air time
     * whatever the mode.
     */
    public void putClassicMapping(Intent intent, Context context, int appWidgetId) {
      intent.putExtra("mobi.intuitit.android.hpp.EXTRA_ITEM_LAYOUT_ID", AppWidgetPreferences.getTheme(context, appWidgetId).getClassicListItemLayoutResId());

      int[] cursorIndices = new int[5];
      int[] viewTypes = new int[5];
      int[] layoutIds = new int[5];
      boolean[] clickable = new boolean[5];

      // View types: 100 = text view, 103 = image view
      int item = 0;
      cursorIndices[item] = 8;
      viewTypes[item] = 100;
      layoutIds[item] = R.id.series_title;
      clickable[item] = false;

      item++;
      cursorIndices[item] = 2;
      viewTypes[item] = 100;
      layoutIds[item] = R.id.episode_title;
      clickable[item] = false;

      item++;
      cursorIndices[item] = 16;
      viewTypes[item] = 100;
      layoutIds[item] = R.id.air_date;
      clickable[item] = false;

      item++;
      cursorIndices[item] = 15;
      viewTypes[item] = 100;
      layoutIds[item] = R.id.air_time;
      clickable[item] = false;

      item++;
      cursorIndices[item] = 18;
      viewTypes[item] = 103;
      layoutIds[item] = R.id.poster;
      clickable[item] = false;

      intent.putExtra("mobi.intuitit.android.hpp.EXTRA_VIEW_IDS", layoutIds);
      intent.putExtra("mobi.intuitit.android.hpp.EXTRA_VIEW_TYPES", viewTypes);
      intent.putExtra("mobi.intuitit.android.hpp.EXTRA_VIEW_CLICKABLE", clickable);
      intent.putExtra("mobi.intuitit.android.hpp.EXTRA_CURSOR_INDICES", cursorIndices);
    }

    /**
     * Chooses the root layout from the provider class stored for the widget. The 4x2, 4x3 and 4x4
     * providers use a scrollable or fixed theme layout, the list provider uses the theme's list
     * layout, and both stack providers share one fixed layout. No stored component gives -1, and
     * any other component throws IllegalStateException.
     */
    static int getMainLayout(Context context, int appWidgetId) {
      int layoutResId;
      ComponentName cn = AppWidgetPreferences.getComponentName(context, appWidgetId);

      if (cn == null) {
        layoutResId = -1;
      } else {
        if (cn.equals(new ComponentName(context, CyviViaAppWidget4x2.class)) ||
          cn.equals(new ComponentName(context, CyviViaAppWidget4x3.class)) ||
          cn.equals(new ComponentName(context, CyviViaAppWidget4x4.class))) {

          if (AppWidgetPreferences.isScrollable(context, appWidgetId)) {
            layoutResId = AppWidgetPreferences.getTheme(context, appWidgetId).getNonHoneycombListWidgetLayoutResId();
          } else {
            layoutResId = AppWidgetPreferences.getTheme(context, appWidgetId).getNonScrollableWidgetLayoutResId();
          }
        } else if (cn.equals(new ComponentName(context, CyviViaAppWidgetList.class))) {
          layoutResId = AppWidgetPreferences.getTheme(context, appWidgetId).getListWidgetLayoutResId();
        } else if (cn.equals(new ComponentName(context, CyviViaAppWidgetStack.class)) ||
            cn.equals(new ComponentName(context, CyviViaAppWidgetStackSmall.class))) {
          layoutResId = R.layout.widget_stack_layout;
        } else {
          throw new IllegalStateException("ComponentName [" + cn + "] is invalid.");
        }
      }

      return layoutResId;
    }

    /**
     * Mirrors getMainLayout, returning the id of the container inside that layout. The two must
     * stay in step, or the views updated later will not exist in the inflated layout.
     */
    static int getCollectionView(Context context, int appWidgetId) {
      int resId;
      ComponentName cn = AppWidgetPreferences.getComponentName(context, appWidgetId);

      if (cn == null) {
        resId = -1;
      } else {
        if (cn.equals(new ComponentName(context, CyviViaAppWidget4x2.class)) ||
          cn.equals(new ComponentName(context, CyviViaAppWidget4x3.class)) ||
          cn.equals(new ComponentName(context, CyviViaAppWidget4x4.class))) {
          if (AppWidgetPreferences.isScrollable(context, appWidgetId)) {
            resId = R.id.scrollable_widget_cont;
          } else {
            resId = R.id.non_scrollable_widget_cont;
          }
        } else if (cn.equals(new ComponentName(context, CyviViaAppWidgetList.class))) {
          resId = R.id.list_view;
        } else if (cn.equals(new ComponentName(context, CyviViaAppWidgetStack.class)) ||
            cn.equals(new ComponentName(context, CyviViaAppWidgetStackSmall.class))) {
          resId = R.id.stack_view;
        } else {
          throw new IllegalStateException("ComponentName [" + cn + "] is invalid.");
        }
      }

      return resId;
    }

    /**
     * Adds one placeholder and one argument per tag, then an extra argument "1" for the deleted
     * check. For example, tags 3 and 9 give "tag_id in(?,?) and series_tags.deleted!=?" with
     * arguments 3, 9 and 1. An empty list gives "" and adds no arguments.
     */
    private static String buildTagInClause(ArrayList<String> tags, ArrayList<String> selectionArgs) {
      StringBuilder selection = new StringBuilder();
      if (tags.size() > 0) {
        selection.append("tag_id").append(" in(");

        ListIterator<String> tagIter = tags.listIterator();
        while (tagIter.hasNext()) {
          selection.append("?");
          selectionArgs.add(tagIter.next());

          if (tagIter.hasNext()) {
            selection.append(",");
          }
        }
        selection.append(") and ").append("series_tags").append(".").append("deleted").append("!=?");
        selectionArgs.add("1");
      }

      return selection.toString();
    }

    /**
     * Builds the query shared by all three render paths. A parenthesized membership clause covers
     * favourites and/or tagged series, and for modes U and R it is followed by an air-date window,
     * a widget flag and optional special and watched filters, plus the sort order and an optional
     * per-series grouping.
     */
    private static QueryMetaData getQuery(Context context, int appWidgetId) {
      ArrayList<String> selectionArgs = new ArrayList<String>();
      StringBuilder selection = new StringBuilder("(");
      ArrayList<String> tags = AppWidgetPreferences.getIncludedTags(context, appWidgetId);
      boolean hideFavorites = AppWidgetPreferences.shouldHideFavorites(context, appWidgetId);
      boolean hasTags = tags.size() > 0;

      // Worked example with favourites shown and tags 3 and 9: "(favorite=? or tag_id in(?,?) and
      // series_tags.deleted!=?)" with arguments 1, 3, 9, 1. SQL AND binds tighter than OR, so the
      // tag clause stays grouped.
      if (!hideFavorites) {
        selection.append("favorite").append("=?");
        selectionArgs.add("1");
      }

      if (hasTags) {
        if (hideFavorites) {
          selection.append(buildTagInClause(tags, selectionArgs));
        } else {
          selection.append(" or ").append(buildTagInClause(tags, selectionArgs));
        }
      }

      // Favourites hidden with no tags leaves nothing to match, so the always-false 1=2 keeps the
      // clause valid and the result empty.
      if (hideFavorites && !hasTags) {
        selection.append("1=2");
      }
      selection.append(")");

      // Each time bound below has this offset subtracted. It comes from UtilTime for the user's
      // chosen time zone.
      long timeZoneOffset = UtilTime.getOffsetFromEasternForUsersTimeZone(TimeZone.getTimeZone(UserPreferences.getTimeZone(context)));
      String orderBy = "";

      String[] projection = AppWidgetContentProvider.QUERY_PROJECTION;
      // Mode T adds no date window and no sort order; only the membership clause applies.
      switch (AppWidgetPreferences.getMode(context, appWidgetId)) {
        case T:
          break;
        case U:
          // Mode U keeps episodes airing after now minus the recent threshold and up to the end of
          // today plus the future amount in days.
          Calendar maxDay = UtilDate.getTodayEnd();
          maxDay.add(Calendar.DATE, AppWidgetPreferences.getFutureAmount(context, appWidgetId));

          selection.append(" and ").append("air_date").append(">?")
              .append(" and ").append("air_date").append("<=?")
              .append(" and ").append("widget").append("=?");
          // The threshold is in hours, and the 60L makes the product long. For example, a
          // threshold of 2 subtracts 2 × 60 × 60 × 1000 = 7,200,000 ms from the current time.
          selectionArgs.add(String.valueOf(System.currentTimeMillis() - timeZoneOffset - (UserPreferences.getRecentThreshold(context) * 60L * 60 * 1000)));
          selectionArgs.add(String.valueOf(maxDay.getTimeInMillis() - timeZoneOffset));
          selectionArgs.add("1");

          if (!UserPreferences.includeSpecials(context)) {
            selection.append(" and ").append("is_special").append("=0");
          }

          if (!AppWidgetPreferences.showWatchedEpisodes(context, appWidgetId)) {
            selection.append(" and ").append("watched").append("=?");
            selectionArgs.add("0");
          }

          orderBy = "air_date asc, sort_time asc, total_episode_num asc";

          // Grouping by series is added to the selection text itself, and min(air_date) is added
          // as an extra column, so each series keeps one row.
          if (AppWidgetPreferences.shouldLimitEpisodes(context, appWidgetId)) {
            selection.append(" group by ").append("episodes").append(".").append("series_id");
            ArrayList<String> columns = new ArrayList<String>(Arrays.asList(AppWidgetContentProvider.QUERY_PROJECTION));
            columns.add("min(air_date)");
            projection = columns.toArray(new String[columns.size()]);
          }

          break;
        case R:
          // Mode R runs from the start of today minus the past amount in days up to now minus the
          // same recent threshold, so the two modes meet at that boundary.
          Calendar pastDays = UtilDate.getTodayBegin();
          pastDays.add(Calendar.DATE, -AppWidgetPreferences.getPastAmount(context, appWidgetId));

          selection.append(" and ").append("air_date").append(">=?")
              .append(" and ").append("air_date").append("<=?")
              .append(" and ").append("widget").append("=?");
          selectionArgs.add(String.valueOf(pastDays.getTimeInMillis() - timeZoneOffset));
          selectionArgs.add(String.valueOf(System.currentTimeMillis() - timeZoneOffset - (UserPreferences.getRecentThreshold(context) * 60L * 60 * 1000)));
          selectionArgs.add("1");

          if (!UserPreferences.includeSpecials(context)) {
            selection.append(" and ").append("is_special").append("=0");
          }

          if (!AppWidgetPreferences.showWatchedEpisodes(context, appWidgetId)) {
            selection.append(" and ").append("watched").append("=?");
            selectionArgs.add("0");
          }

          // Newest first here, the reverse of mode U's date order, while the episode-number order
          // stays ascending.
          orderBy = "air_date desc, sort_time desc, total_episode_num asc";

          // Same grouping as mode U, but with max(air_date), so each series keeps its latest row.
          if (AppWidgetPreferences.shouldLimitEpisodes(context, appWidgetId)) {
            selection.append(" group by ").append("episodes").append(".").append("series_id");
            ArrayList<String> columns = new ArrayList<String>(Arrays.asList(AppWidgetContentProvider.QUERY_PROJECTION));
            columns.add("max(air_date)");
            projection = columns.toArray(new String[columns.size()]);
          }

          break;
      }

      return new QueryMetaData(projection, selection.toString(), selectionArgs.toArray(new String[selectionArgs.size()]), orderBy);
    }

    /**
     * Plain holder for the four query parts, passed as is to ContentResolver.query or copied into
     * the host's start intent.
     */
    static class QueryMetaData {
      String[] projection;
      String selection;
      String[] selectionArgs;
      String orderBy;

      QueryMetaData(String[] projection, String selection, String[] selectionArgs, String orderBy) {
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.orderBy = orderBy;
      }
    }

    /**
     * Supplies row views to the Honeycomb list and stack widgets. Each widget's adapter intent,
     * made unique in buildWidget, leads to its own factory.
     */
    public static class HoneycombRemoteViewsService extends RemoteViewsService {
      @Override
      public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new HoneycombRemoteViewsFactory(getApplicationContext(), intent);
      }

      /**
       * Holds one cursor over the widget's full result. The collection framework calls
       * onDataSetChanged before asking for rows, so the cursor exists by the time getViewAt runs;
       * getCount covers the case where it is still null.
       */
      class HoneycombRemoteViewsFactory implements RemoteViewsFactory {
        protected Cursor mCursor;
        protected Context mContext;
        protected int mAppWidgetId;

        public HoneycombRemoteViewsFactory(Context context, Intent intent) {
          mContext = context;
          // The widget id comes from the adapter intent built in buildWidget, and all later
          // queries are keyed by it.
          mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDataSetChanged() {
          if (mCursor != null) {
            mCursor.close();
          }

          QueryMetaData metaData = getQuery(mContext, mAppWidgetId);

          mCursor = mContext.getContentResolver().query(AppWidgetContentProvider.buildEpisodesForWidgetUri(mAppWidgetId), metaData.projection, metaData.selection, metaData.selectionArgs, metaData.orderBy);
        }

        @Override
        public void onDestroy() {
          if (mCursor != null) {
            mCursor.close();
          }
        }

        @Override
        public int getCount() {
          // Reports 0 rows until the first query has run.
          return (mCursor == null ? 0 : mCursor.getCount());
        }

        @Override
        public RemoteViews getViewAt(int position) {
          // Chooses the row builder by widget kind: full stack, small stack, classic list or new
          // list. Every path passes the collection flag, so no selector background is set.
          return (AppWidgetPreferences.isHoneycombStackWidget(mContext, mAppWidgetId) ? generateStackRowFromCursor(mContext, mAppWidgetId, position, mCursor, false) :
              (AppWidgetPreferences.isHoneycombStackWidgetSmall(mContext, mAppWidgetId) ? generateStackRowFromCursor(mContext, mAppWidgetId, position, mCursor, true) :
                  (AppWidgetPreferences.isClassic(mContext, mAppWidgetId) ? generateClassicRowFromCursor(mContext, mAppWidgetId, position, mCursor, AppWidgetPreferences.getMode(mContext, mAppWidgetId), true) : generateNewRowFromCursor(mContext, mAppWidgetId, position, mCursor, true))));
        }

        @Override
        public RemoteViews getLoadingView() {
          // Returning null makes the collection fall back to its default loading view.
          return null;
        }

        @Override
        public int getViewTypeCount() {
          // Declares two view types for the row layouts this factory returns.
          return 2;
        }

        @Override
        public long getItemId(int position) {
          // The row position is used as the item id.
          return position;
        }

        @Override
        public boolean hasStableIds() {
          return true;
        }
      }
    }
  }
}
