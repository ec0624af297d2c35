// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics). The served
// firebase-crashlytics 18.4.3 starts only through a configured FirebaseApp and component
// registrars from merged library manifests. Crash reporting is an outside service, so log lines,
// non-fatal exceptions, keys and the user id are only written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

  private static final String TAG = "FirebaseCrashlytics";
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private FirebaseCrashlytics() {
  }

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void log(String message) {
    Log.i(TAG, message);
  }

  public void recordException(Throwable throwable) {
    Log.w(TAG, "non-fatal", throwable);
  }

  public void setCustomKey(String key, String value) {
    Log.d(TAG, "key " + key + " = " + value);
  }

  public void setUserId(String identifier) {
    Log.d(TAG, "user id " + identifier);
  }
}
