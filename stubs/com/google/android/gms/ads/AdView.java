// Stand-in for AdMob's AdView (com.google.android.gms.ads). The served play-services-ads 19.0.1
// fetches ads from Google's servers and needs an AdMob app id. Ads are not rebuilt: no ad is ever
// fetched. A load tells the listener ERROR_CODE_NO_FILL on the main thread; the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

  private String adUnitId;
  private AdSize adSize;
  private AdListener adListener;
  private boolean paused;

  public AdView(Context context) {
    super(context);
  }

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    if (this.adUnitId != null) {
      throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
    }
    this.adUnitId = adUnitId;
  }

  public AdSize getAdSize() {
    return adSize;
  }

  public void setAdSize(AdSize adSize) {
    if (this.adSize != null) throw new IllegalStateException("The ad size can only be set once on AdView.");
    this.adSize = adSize;
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    if (adUnitId == null || adSize == null) {
      throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
    }
    post(() -> {
      if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    });
  }

  public void resume() {
    paused = false;
  }

  public void pause() {
    paused = true;
  }

  public boolean isPaused() {
    return paused;
  }
}
