/*
 * Wraps a single analytics tracker for the app. The first getInstance call with a context starts a
 * session and records platform, model and app version as visitor-scoped custom variables; later
 * calls return that same object. Without a context and before any instance exists, a no-op
 * instance is returned instead. Event and page-view tracking run in AsyncTasks, so tracker calls
 * stay off the calling thread.
 */
package com.cyvivia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.cyvivia.preference.UserPreferences;

import java.util.Arrays;
import java.util.Iterator;

public class UtilAnalytics {

    public static final int SESSION_SCOPE = 2;
    public static final int VISITOR_SCOPE = 1;
    public static final int PAGE_SCOPE = 3;
    private static final int DISPATCH_INTERVAL = 60 * 5; // 5 minutes
    private static final String UA_CODE = "UA-00000000-0";
    private static final String FIRST_RUN_KEY = "firstRun";
    private static final String TAG = UtilAnalytics.class.getName();
    private static final boolean ANALYTICS_ENABLED = true;
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static UtilAnalytics sInstance;
    /**
     * Built with a null context, so its tracker stays null; both tracking methods are overridden
     * to do nothing, so that null is never used.
     */
    private static UtilAnalytics sEmptyUtilAnalytics = new UtilAnalytics(null) {
        @Override
        public void trackEvent(final String category, final String action, final String label, final int value) {

        }

        @Override
        public void trackPageView(final String path) {

        }
    };
    private Context mContext;
    private GoogleAnalyticsTracker mTracker;

    /**
     * A null context skips all setup, leaving the tracker and context unset.
     */
    private UtilAnalytics(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();

            mTracker = GoogleAnalyticsTracker.getInstance();
            // Start the tracker, dispatching every DISPATCH_INTERVAL seconds
            mTracker.startNewSession(UA_CODE, DISPATCH_INTERVAL, this.mContext);

            // See if this is the first time we've been run
            SharedPreferences prefs = UserPreferences.getSharedPrefs(context);
            // Missing key counts as a first run; the flag is written false below, so slots 1 and 4
            // are set only once per stored preferences.
            boolean firstRun = prefs.getBoolean(FIRST_RUN_KEY, true);
            if (firstRun) {
                // Track platform version & model
                String apiLevel = Integer.toString(Build.VERSION.SDK_INT);
                mTracker.setCustomVar(1, "platformVersion", apiLevel, VISITOR_SCOPE);
                String model = Build.MODEL;
                // Slot 2 is set below with the version code on every construction, so the model uses slot 4.
                mTracker.setCustomVar(4, "model", model, VISITOR_SCOPE);
                prefs.edit().putBoolean(FIRST_RUN_KEY, false).commit();
            }

            // Track information about the app
            int currentVersion = -1;
            String versionName = "";
            try {
                PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                currentVersion = packageInfo.versionCode;
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "An error occurred while getting package information", e);
            }
            // Slots 2 and 3 are refreshed on every construction, so an app update shows its new
            // version.
            mTracker.setCustomVar(2, "cyviviaVersionCode", String.valueOf(currentVersion), VISITOR_SCOPE);
            mTracker.setCustomVar(3, "cyviviaVersionName", versionName, VISITOR_SCOPE);
        }
    }

    public static UtilAnalytics getInstance(Context context) {
        if (sInstance == null) {
            // Once an instance exists, any context, even null, gets that instance.
            if (context != null) {
                sInstance = new UtilAnalytics(context);
            } else {
                return sEmptyUtilAnalytics;
            }
        }
        return sInstance;
    }

    public void trackEvent(final String category, final String action, final String label, final int value) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Errors are logged and swallowed, so a tracker failure never reaches the
                    // caller.
                    mTracker.trackEvent(category, action, label, value);
                } catch (Exception e) {
                    Log.e(TAG, "TV Show Favs Analytics trackEvent error: " + category + " / " + action + " / " + label + " / " + value, e);
                }
                return null;
            }
        }.execute((Void) null);
    }

    public void trackPageView(final String path) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    mTracker.trackPageView(path);
                } catch (Exception e) {
                    Log.e(TAG, "TV Show Favs Analytics trackPageView error: " + path, e);
                }
                return null;
            }
        }.execute((Void) null);
    }

    /**
     * Example: show, details gives /show/details; no arguments give just /.
     */
    public static String buildPageView(String... pages) {
        StringBuilder builder = new StringBuilder("/");
        for (Iterator<String> iter = Arrays.asList(pages).listIterator(); iter.hasNext(); ) {
            builder.append(iter.next());
            if (iter.hasNext()) {
                builder.append("/");
            }
        }
        return builder.toString();
    }
}
