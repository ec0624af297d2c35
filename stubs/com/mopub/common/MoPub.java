// Stand-in for the MoPub SDK (com.mopub.common.MoPub). The served mopub-sdk 5.8.0 fetches ads from
// MoPub's servers and lacks GooglePlayServicesAdRenderer, so all of com.mopub is stood in.
// Ads are not rebuilt: no ad is ever fetched. Initialisation finishes at once, on the main thread.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {

  private static boolean initialized;

  private MoPub() {
  }

  public static void initializeSdk(Context context, SdkConfiguration configuration,
      SdkInitializationListener listener) {
    initialized = true;
    if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
  }

  public static boolean isSdkInitialized() {
    return initialized;
  }
}
