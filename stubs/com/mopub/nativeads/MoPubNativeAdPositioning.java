// Stand-in for the MoPub SDK's MoPubNativeAdPositioning (com.mopub.nativeads); see
// ../common/MoPub.java. Server positioning asks MoPub's server where ads go; with no server
// there are no ad positions.
package com.mopub.nativeads;

public final class MoPubNativeAdPositioning {

  private MoPubNativeAdPositioning() {
  }

  public static class MoPubServerPositioning {
  }
}
