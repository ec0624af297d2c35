// Stand-in for the MoPub SDK's SdkConfiguration (com.mopub.common); see MoPub.java.
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

/**
 * Keeps only the ad unit id and log level, unlike MoPub's own builder, which also accepts
 * mediation settings.
 */
public class SdkConfiguration {

  private final String adUnitId;
  private final MoPubLog.LogLevel logLevel;

  private SdkConfiguration(String adUnitId, MoPubLog.LogLevel logLevel) {
    this.adUnitId = adUnitId;
    this.logLevel = logLevel;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public MoPubLog.LogLevel getLogLevel() {
    return logLevel;
  }

  public static class Builder {
    private final String adUnitId;
    private MoPubLog.LogLevel logLevel = MoPubLog.LogLevel.NONE;

    public Builder(String adUnitId) {
      this.adUnitId = adUnitId;
    }

    public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
      this.logLevel = logLevel;
      return this;
    }

    public SdkConfiguration build() {
      return new SdkConfiguration(adUnitId, logLevel);
    }
  }
}
