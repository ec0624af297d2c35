// Stand-in for Play services' Status (com.google.android.gms.common.api); see GoogleApiClient.java. With no Play
// services app there is never a resolution to start.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public final class Status {

  private final int statusCode;

  public Status(int statusCode) {
    this.statusCode = statusCode;
  }

  public Status getStatus() {
    return this;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public boolean isSuccess() {
    return statusCode == CommonStatusCodes.SUCCESS;
  }

  public boolean hasResolution() {
    return false;
  }

  public void startResolutionForResult(Activity activity, int requestCode)
      throws IntentSender.SendIntentException {
    if (!hasResolution()) throw new IntentSender.SendIntentException("No resolution for " + this);
  }

  @Override public String toString() {
    return "Status(" + statusCode + ")";
  }
}
