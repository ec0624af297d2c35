// Stand-in for AdMob's AdRequest (com.google.android.gms.ads); see AdView.java.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdRequest {

  public static final int ERROR_CODE_INTERNAL_ERROR = 0;
  public static final int ERROR_CODE_INVALID_REQUEST = 1;
  public static final int ERROR_CODE_NETWORK_ERROR = 2;
  public static final int ERROR_CODE_NO_FILL = 3;

  private final List<String> testDevices;

  private AdRequest(List<String> testDevices) {
    this.testDevices = Collections.unmodifiableList(testDevices);
  }

  public List<String> getTestDevices() {
    return testDevices;
  }

  public static final class Builder {
    private final List<String> testDevices = new ArrayList<>();

    public Builder addTestDevice(String deviceId) {
      testDevices.add(deviceId);
      return this;
    }

    public AdRequest build() {
      return new AdRequest(testDevices);
    }
  }
}
