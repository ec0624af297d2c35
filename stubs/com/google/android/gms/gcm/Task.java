// Stand-in for Play services GCM's Task (com.google.android.gms.gcm), which no registry serves: a
// job for a GcmTaskService, named by its tag.
package com.google.android.gms.gcm;

import android.os.Bundle;

public abstract class Task {

  public static final int NETWORK_STATE_CONNECTED = 0;
  public static final int NETWORK_STATE_UNMETERED = 1;
  public static final int NETWORK_STATE_ANY = 2;

  private final String serviceName;
  private final String tag;
  private final boolean updateCurrent;
  private final boolean persisted;
  private final int requiredNetwork;
  private final boolean requiresCharging;
  private final Bundle extras;

  Task(String serviceName, String tag, boolean updateCurrent, boolean persisted,
      int requiredNetwork, boolean requiresCharging, Bundle extras) {
    if (serviceName == null) throw new IllegalArgumentException("Must provide a service");
    if (tag == null) throw new IllegalArgumentException("Must provide a tag");
    this.serviceName = serviceName;
    this.tag = tag;
    this.updateCurrent = updateCurrent;
    this.persisted = persisted;
    this.requiredNetwork = requiredNetwork;
    this.requiresCharging = requiresCharging;
    this.extras = extras;
  }

  public String getServiceName() {
    return serviceName;
  }

  public String getTag() {
    return tag;
  }

  public boolean isUpdateCurrent() {
    return updateCurrent;
  }

  public boolean isPersisted() {
    return persisted;
  }

  public int getRequiredNetwork() {
    return requiredNetwork;
  }

  public boolean getRequiresCharging() {
    return requiresCharging;
  }

  public Bundle getExtras() {
    return extras;
  }
}
