// Stand-in for Play services' ConnectionResult (com.google.android.gms.common); see
// common/api/GoogleApiClient.java for why the served Play services libraries are not used.
package com.google.android.gms.common;

public class ConnectionResult {

  public static final int SUCCESS = 0;
  public static final int SERVICE_MISSING = 1;

  private final int errorCode;

  public ConnectionResult(int errorCode) {
    this.errorCode = errorCode;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public boolean isSuccess() {
    return errorCode == SUCCESS;
  }

  @Override public String toString() {
    return "ConnectionResult(" + errorCode + ")";
  }
}
