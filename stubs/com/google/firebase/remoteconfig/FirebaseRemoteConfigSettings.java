// Stand-in for Firebase Remote Config's settings (com.google.firebase.remoteconfig). The served
// firebase-config 21.5.0 no longer has setDeveloperModeEnabled, which the code calls.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

  private final boolean developerModeEnabled;

  private FirebaseRemoteConfigSettings(Builder builder) {
    developerModeEnabled = builder.developerModeEnabled;
  }

  public boolean isDeveloperModeEnabled() {
    return developerModeEnabled;
  }

  public static class Builder {
    private boolean developerModeEnabled;

    public Builder setDeveloperModeEnabled(boolean enabled) {
      developerModeEnabled = enabled;
      return this;
    }

    public FirebaseRemoteConfigSettings build() {
      return new FirebaseRemoteConfigSettings(this);
    }
  }
}
