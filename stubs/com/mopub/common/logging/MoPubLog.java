// Stand-in for the MoPub SDK's MoPubLog (com.mopub.common.logging); see ../MoPub.java.
package com.mopub.common.logging;

public class MoPubLog {

  public enum LogLevel { DEBUG, INFO, NONE }

  private MoPubLog() {
  }
}
