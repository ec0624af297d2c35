// Stand-in for the MoPub SDK's MoPubInterstitial (com.mopub.mobileads); see ../common/MoPub.java.
// Ads are not rebuilt: no ad is ever fetched. A load makes a placeholder ready on the main thread;
// shown, it is a plain dialog over the activity, and closing it dismisses the interstitial.
package com.mopub.mobileads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class MoPubInterstitial {

  public interface InterstitialAdListener {
    void onInterstitialLoaded(MoPubInterstitial interstitial);

    void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

    void onInterstitialShown(MoPubInterstitial interstitial);

    void onInterstitialClicked(MoPubInterstitial interstitial);

    void onInterstitialDismissed(MoPubInterstitial interstitial);
  }

  private final Activity activity;
  private final String adUnitId;
  private InterstitialAdListener listener;
  private boolean ready;
  private boolean destroyed;

  public MoPubInterstitial(Activity activity, String adUnitId) {
    this.activity = activity;
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setInterstitialAdListener(InterstitialAdListener listener) {
    this.listener = listener;
  }

  public boolean isReady() {
    return ready;
  }

  public void load() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (destroyed || listener == null) return;
      if (activity.isFinishing()) {
        listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
      } else {
        ready = true;
        listener.onInterstitialLoaded(this);
      }
    });
  }

  /**
   * The real SDK reports taps on a shown ad through onInterstitialClicked. This stub never calls
   * it, so the placeholder dialog only leads to the shown and dismissed callbacks.
   */
  public boolean show() {
    if (!ready || destroyed || activity.isFinishing()) return false;
    ready = false;
    TextView placeholder = new TextView(activity);
    placeholder.setText("Ad");
    placeholder.setTextSize(32);
    placeholder.setPadding(96, 96, 96, 96);
    Dialog dialog = new Dialog(activity);
    dialog.setContentView(placeholder);
    dialog.setOnDismissListener(d -> {
      if (listener != null) listener.onInterstitialDismissed(this);
    });
    dialog.show();
    if (listener != null) listener.onInterstitialShown(this);
    return true;
  }

  public void destroy() {
    destroyed = true;
    listener = null;
  }
}
