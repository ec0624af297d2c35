// Stand-in for the MoPub SDK's AdMob adapter GooglePlayServicesAdRenderer (com.mopub.nativeads),
// which no registry serves; see ../common/MoPub.java.
package com.mopub.nativeads;

public class GooglePlayServicesAdRenderer implements MoPubAdRenderer {

  private final MediaViewBinder viewBinder;

  public GooglePlayServicesAdRenderer(MediaViewBinder viewBinder) {
    this.viewBinder = viewBinder;
  }
}
