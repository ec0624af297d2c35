// Stand-in for the MoPub SDK's MoPubStaticNativeAdRenderer (com.mopub.nativeads); see
// ../common/MoPub.java.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {

  private final ViewBinder viewBinder;

  public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
    this.viewBinder = viewBinder;
  }
}
