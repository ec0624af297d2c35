// Stand-in for the MoPub SDK's AdMob adapter GooglePlayServicesAdRenderer (com.mopub.nativeads),
// which no registry serves; see ../common/MoPub.java.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GooglePlayServicesAdRenderer implements MoPubAdRenderer {

  private final MediaViewBinder viewBinder;

  public GooglePlayServicesAdRenderer(MediaViewBinder viewBinder) {
    this.viewBinder = viewBinder;
  }

  @Override public View createAdView(Context context, ViewGroup parent) {
    return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
  }
}
