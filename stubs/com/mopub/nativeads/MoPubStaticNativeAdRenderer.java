// Stand-in for the MoPub SDK's MoPubStaticNativeAdRenderer (com.mopub.nativeads); see
// ../common/MoPub.java.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Offers only createAdView; the SDK renderer also fills the view from a loaded ad and reports
 * which ads it supports.
 */
public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {

  private final ViewBinder viewBinder;

  public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
    this.viewBinder = viewBinder;
  }

  @Override public View createAdView(Context context, ViewGroup parent) {
    return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
  }
}
