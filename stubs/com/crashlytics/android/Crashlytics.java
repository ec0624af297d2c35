// Stand-in for Fabric Crashlytics (com.crashlytics.android), which no registry serves, for the
// older Java version's callers. Crash reporting is an outside service, so log lines are only
// written to the log.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public final class Crashlytics {

  private static final String TAG = "Crashlytics";

  private Crashlytics() {
  }

  public static void start(Context context) {
    Log.i(TAG, "started for " + context.getPackageName());
  }

  public static void log(String message) {
    Log.i(TAG, message);
  }
}
