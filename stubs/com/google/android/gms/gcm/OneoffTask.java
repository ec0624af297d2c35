// Stand-in for Play services GCM's OneoffTask (com.google.android.gms.gcm), which no registry
// serves: a task that runs once, between windowStart and windowEnd seconds after scheduling.
package com.google.android.gms.gcm;

import android.os.Bundle;

public class OneoffTask extends Task {

  private final long windowStart;
  private final long windowEnd;

  private OneoffTask(Builder b) {
    // persisted, requiredNetwork, requiresCharging and extras always keep their builder defaults,
    // since this builder lacks the library's setters for them.
    super(b.serviceName, b.tag, b.updateCurrent, b.persisted, b.requiredNetwork,
        b.requiresCharging, b.extras);
    if (b.windowStart < 0 || b.windowEnd < b.windowStart) {
      throw new IllegalArgumentException("Must specify a valid execution window");
    }
    windowStart = b.windowStart;
    windowEnd = b.windowEnd;
  }

  public long getWindowStart() {
    return windowStart;
  }

  public long getWindowEnd() {
    return windowEnd;
  }

  public static class Builder {
    String serviceName;
    String tag;
    boolean updateCurrent;
    boolean persisted;
    int requiredNetwork = NETWORK_STATE_CONNECTED;
    boolean requiresCharging;
    Bundle extras;
    long windowStart = -1;
    long windowEnd = -1;

    public Builder setService(Class<? extends GcmTaskService> service) {
      serviceName = service.getName();
      return this;
    }

    public Builder setTag(String tag) {
      this.tag = tag;
      return this;
    }

    public Builder setExecutionWindow(long windowStartSeconds, long windowEndSeconds) {
      windowStart = windowStartSeconds;
      windowEnd = windowEndSeconds;
      return this;
    }

    public Builder setUpdateCurrent(boolean updateCurrent) {
      this.updateCurrent = updateCurrent;
      return this;
    }

    public OneoffTask build() {
      return new OneoffTask(this);
    }
  }
}
