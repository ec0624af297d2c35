// Stand-in for Firebase Auth (com.google.firebase.auth), which no registry serves. Sign-in is not
// rebuilt: a custom token signs in the user it names (the "uid" claim of a JWT, else the token
// itself) without checking a signature. State lasts as long as the default FirebaseApp; listeners
// are told on the main thread when they are added and whenever the user changes.
package com.google.firebase.auth;

import android.os.Handler;
import com.google.firebase.FirebaseApp;
import android.os.Looper;
import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class FirebaseAuth {

  private static FirebaseAuth instance;
  private static FirebaseApp instanceApp;

  private final Handler main = new Handler(Looper.getMainLooper());
  private final List<AuthStateListener> listeners = new ArrayList<>();
  private FirebaseUser currentUser;

  public interface AuthStateListener {
    void onAuthStateChanged(FirebaseAuth auth);
  }

  public static synchronized FirebaseAuth getInstance() {
    FirebaseApp app = FirebaseApp.getInstance();
    if (instance == null || instanceApp != app) {
      instance = new FirebaseAuth();
      instanceApp = app;
    }
    return instance;
  }

  public synchronized FirebaseUser getCurrentUser() {
    return currentUser;
  }

  public Task<AuthResult> signInWithCustomToken(String token) {
    TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
    String uid = token == null ? "" : uidOf(token);
    if (uid.isEmpty()) {
      source.setException(new IllegalArgumentException("Given String is empty or null"));
      return source.getTask();
    }
    FirebaseUser user = new FirebaseUser(uid);
    setUser(user);
    source.setResult(new AuthResult(user));
    return source.getTask();
  }

  public void signOut() {
    setUser(null);
  }

  public void addAuthStateListener(AuthStateListener listener) {
    synchronized (this) {
      listeners.add(listener);
    }
    notify(listener);
  }

  public synchronized void removeAuthStateListener(AuthStateListener listener) {
    listeners.remove(listener);
  }

  private void setUser(FirebaseUser user) {
    List<AuthStateListener> current;
    synchronized (this) {
      currentUser = user;
      current = new ArrayList<>(listeners);
    }
    for (AuthStateListener listener : current) notify(listener);
  }

  private void notify(final AuthStateListener listener) {
    main.post(() -> {
      boolean registered;
      synchronized (this) {
        registered = listeners.contains(listener);
      }
      if (registered) listener.onAuthStateChanged(this);
    });
  }

  private static String uidOf(String token) {
    String[] parts = token.split("\\.");
    if (parts.length == 3) {
      try {
        byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        String uid = new JSONObject(new String(payload, StandardCharsets.UTF_8)).optString("uid");
        if (!uid.isEmpty()) return uid;
      } catch (Exception e) {
        // Not a JWT: the token itself names the user.
      }
    }
    return token;
  }
}
