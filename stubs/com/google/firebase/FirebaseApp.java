// Stand-in for Firebase's FirebaseApp (com.google.firebase). The served firebase-common starts only
// with google-services configuration (google_app_id) and component registrars merged from library
// manifests, neither of which this build has. This one holds the default app of the running
// Application, made on first use as the real library's init provider makes it at process start.
package com.google.firebase;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class FirebaseApp {

  private static FirebaseApp defaultApp;

  private final Context applicationContext;

  private FirebaseApp(Context applicationContext) {
    this.applicationContext = applicationContext;
  }

  /** Creates the default app for this application, or returns the one it already has. */
  public static synchronized FirebaseApp initializeApp(Context context) {
    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    if (defaultApp == null || defaultApp.applicationContext != app) {
      defaultApp = new FirebaseApp(app);
    }
    return defaultApp;
  }

  public static synchronized List<FirebaseApp> getApps(Context context) {
    List<FirebaseApp> apps = new ArrayList<>();
    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    if (defaultApp != null && defaultApp.applicationContext == app) apps.add(defaultApp);
    return apps;
  }

  public static synchronized FirebaseApp getInstance() {
    Context process = currentApplication();
    if (process != null && (defaultApp == null || defaultApp.applicationContext != process)) {
      defaultApp = new FirebaseApp(process);
    }
    if (defaultApp == null) {
      throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
    }
    return defaultApp;
  }

  private static Context currentApplication() {
    try {
      return (Context) Class.forName("android.app.ActivityThread")
          .getMethod("currentApplication").invoke(null);
    } catch (ReflectiveOperationException e) {
      return null;
    }
  }

  public Context getApplicationContext() {
    return applicationContext;
  }
}
