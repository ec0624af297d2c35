// Stand-in for the MoPub SDK's MoPubInterstitial (com.mopub.mobileads); see ../common/MoPub.java.
// Ads are not rebuilt: no ad is ever fetched. A load tells the listener NO_FILL on the main thread; it is never ready
// and never shows.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {

  public interface InterstitialAdListener {
    void onInterstitialLoaded(MoPubInterstitial interstitial);

    void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

    void onInterstitialShown(MoPubInterstitial interstitial);

    void onInterstitialClicked(MoPubInterstitial interstitial);

    void onInterstitialDismissed(MoPubInterstitial interstitial);
  }

  private final String adUnitId;
  private InterstitialAdListener listener;
  private boolean destroyed;

  public MoPubInterstitial(Activity activity, String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setInterstitialAdListener(InterstitialAdListener listener) {
    this.listener = listener;
  }

  public boolean isReady() {
    return false;
  }

  public void load() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (!destroyed && listener != null) listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
    });
  }

  public boolean show() {
    return false;
  }

  public void destroy() {
    destroyed = true;
    listener = null;
  }
}
