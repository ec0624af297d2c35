/*
 * Stand-in for the old Crashlytics SDK (com.crashlytics.android), which no registry serves: no
 * crash report is sent; log lines go to the device log.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {

    private Crashlytics() { }

    public static void start(Context context) { }

    public static void log(String msg) {
        Log.d("Crashlytics", msg);
    }
}
