// Stand-in for Firebase Instance ID (com.google.firebase.iid). The served firebase-iid 20.1.5
// starts only through a configured FirebaseApp. The id is made once per installation and kept in
// the default app's shared preferences.
package com.google.firebase.iid;

import android.content.SharedPreferences;
import android.util.Base64;
import com.google.firebase.FirebaseApp;
import java.security.SecureRandom;

public class FirebaseInstanceId {

  private final FirebaseApp app;

  private FirebaseInstanceId(FirebaseApp app) {
    this.app = app;
  }

  public static FirebaseInstanceId getInstance() {
    return new FirebaseInstanceId(FirebaseApp.getInstance());
  }

  public synchronized String getId() {
    SharedPreferences prefs = app.getApplicationContext()
        .getSharedPreferences("com.google.firebase.iid", 0);
    String id = prefs.getString("id", null);
    if (id == null) {
      byte[] bytes = new byte[16];
      new SecureRandom().nextBytes(bytes);
      id = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
      prefs.edit().putString("id", id).apply();
    }
    return id;
  }
}
