// Stand-in for Play services GCM's PeriodicTask (com.google.android.gms.gcm), which no registry
// serves: a task that runs once in the last flex seconds of every period.
package com.google.android.gms.gcm;

import android.os.Bundle;

public class PeriodicTask extends Task {

  private final long period;
  private final long flex;

  private PeriodicTask(Builder b) {
    // extras is always null here, because this builder has no setExtras as the library's builder
    // does.
    super(b.serviceName, b.tag, b.updateCurrent, b.persisted, b.requiredNetwork,
        b.requiresCharging, b.extras);
    if (b.period <= 0) throw new IllegalArgumentException("Must specify a period");
    period = b.period;
    flex = b.flex < 0 ? period / 10 : Math.min(b.flex, period);
  }

  public long getPeriod() {
    return period;
  }

  public long getFlex() {
    return flex;
  }

  public static class Builder {
    String serviceName;
    String tag;
    boolean updateCurrent;
    boolean persisted;
    int requiredNetwork = NETWORK_STATE_CONNECTED;
    boolean requiresCharging;
    Bundle extras;
    long period = -1;
    long flex = -1;

    public Builder setService(Class<? extends GcmTaskService> service) {
      serviceName = service.getName();
      return this;
    }

    public Builder setTag(String tag) {
      this.tag = tag;
      return this;
    }

    public Builder setRequiredNetwork(int requiredNetwork) {
      this.requiredNetwork = requiredNetwork;
      return this;
    }

    public Builder setRequiresCharging(boolean requiresCharging) {
      this.requiresCharging = requiresCharging;
      return this;
    }

    public Builder setUpdateCurrent(boolean updateCurrent) {
      this.updateCurrent = updateCurrent;
      return this;
    }

    public Builder setPersisted(boolean persisted) {
      this.persisted = persisted;
      return this;
    }

    public Builder setPeriod(long periodSeconds) {
      period = periodSeconds;
      return this;
    }

    public Builder setFlex(long flexSeconds) {
      flex = flexSeconds;
      return this;
    }

    public PeriodicTask build() {
      return new PeriodicTask(this);
    }
  }
}
