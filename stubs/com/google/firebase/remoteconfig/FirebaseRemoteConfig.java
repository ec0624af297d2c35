// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig). The served
// firebase-config 21.5.0 no longer has the calls the code makes (setDeveloperModeEnabled,
// activateFetched). Values come from the defaults XML resource the app names (read with the
// default FirebaseApp's context) unless activated fetched values replace them. There is no
// Remote Config server here, so a fetch succeeds with no published values.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {

  private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
  private static FirebaseRemoteConfig instance;
  private static FirebaseApp instanceApp;

  private final FirebaseApp app;
  private final Map<String, String> defaults = new HashMap<>();
  private final Map<String, String> active = new HashMap<>();
  private Map<String, String> fetched;
  private int defaultsResource;
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

  private FirebaseRemoteConfig(FirebaseApp app) {
    this.app = app;
  }

  public static synchronized FirebaseRemoteConfig getInstance() {
    FirebaseApp app = FirebaseApp.getInstance();
    if (instance == null || instanceApp != app) {
      instance = new FirebaseRemoteConfig(app);
      instanceApp = app;
    }
    return instance;
  }

  public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    this.settings = settings;
  }

  public synchronized FirebaseRemoteConfigSettings getInfo() {
    return settings;
  }

  /** Takes the defaults from an XML resource of entry/key/value elements. */
  public synchronized void setDefaults(int resourceId) {
    defaultsResource = resourceId;
    defaults.clear();
    String key = null;
    String tag = null;
    try (XmlResourceParser parser = app.getApplicationContext().getResources().getXml(resourceId)) {
      for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
        if (type == XmlPullParser.START_TAG) {
          tag = parser.getName();
        } else if (type == XmlPullParser.END_TAG) {
          if ("entry".equals(parser.getName())) key = null;
          tag = null;
        } else if (type == XmlPullParser.TEXT && tag != null) {
          if (tag.equals("key")) key = parser.getText().trim();
          if (tag.equals("value") && key != null) defaults.put(key, parser.getText());
        }
      }
    } catch (Exception e) {
      throw new IllegalArgumentException("Cannot read remote config defaults " + resourceId, e);
    }
  }

  /** Fetches the published values; with no server they are none. */
  public Task<Void> fetch(long cacheExpirationSeconds) {
    synchronized (this) {
      fetched = new HashMap<>();
    }
    TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    source.setResult(null);
    return source.getTask();
  }

  /** Makes the last fetched values active; false when there is nothing new to activate. */
  public synchronized boolean activateFetched() {
    if (fetched == null) return false;
    active.clear();
    active.putAll(fetched);
    fetched = null;
    return true;
  }

  public synchronized String getString(String key) {
    String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
    return value == null ? "" : value;
  }

  public long getLong(String key) {
    try {
      return Long.parseLong(getString(key).trim());
    } catch (NumberFormatException e) {
      return 0L;
    }
  }

  public boolean getBoolean(String key) {
    return TRUE.matcher(getString(key).trim()).matches();
  }

  @Override public String toString() {
    return "FirebaseRemoteConfig(defaults=" + defaultsResource + ", " + active.size() + " active)";
  }
}
