/*
 * Decides when to show full-screen interstitial ads for three placements and loads native ads into
 * a sectioned recycler adapter, skipping both when the remove-ads purchase is owned. Each
 * placement keeps its own call counter and reads its threshold from Firebase Remote Config. Every
 * public call first checks the purchase on an IO thread and then acts on the main thread. Ad views
 * are handed to the MoPub SDK, which is started once when this singleton is built.
 */
package com.cyvivia.ads

import android.app.Activity
import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.SdkInitializationListener
import com.mopub.common.logging.MoPubLog
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.nativeads.RequestParameters
import com.cyvivia.R
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.extensions.string
import com.cyvivia.purchases.PurchaseManager
import java.util.EnumSet
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Handles the calling of MoPub interstitial ads at set intervals, and the loading of MoPub native ads
 * (unless the removeAds in-app purchase has been purchased).
 *
 * The interstitial intervals are determined by preferences stored in Firebase Remote Config.
 */

@Singleton
class AdManager @Inject constructor(val context: Context,
                                    val purchaseManager: PurchaseManager,
                                    val remoteConfig: FirebaseRemoteConfig,
                                    val analyticsManager: AnalyticsManager) {

  /**
   * Being a getter, the threshold is read from remote config on every call, so a newly held value
   * takes effect on the next display request.
   */
  private val showOverviewAdFrequency: Int get() {
    return remoteConfig.getLong("show_overview_ad_frequency").toInt()
  }

  /**
   * One counter per placement. It grows by one per display request while ads are allowed and is
   * reset to zero only after a shown ad is dismissed.
   */
  private var showOverviewCounter = AtomicInteger(0)
  private var episodeOverviewCounter = AtomicInteger(0)
  private var episodeWatchedCounter = AtomicInteger(0)


  private val episodeOverviewAdFrequency: Int get() {
    return remoteConfig.getLong("episode_overview_ad_frequency").toInt()
  }

  private val episodeWatchedAdFrequency: Int get() {
    return remoteConfig.getLong("episode_watched_ad_frequency").toInt()
  }

  /**
   * Built once and reused for both first loads and refreshes of native ads.
   */
  private val nativeAdRequestParameters: RequestParameters = RequestParameters.Builder()
      .desiredAssets(EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                                RequestParameters.NativeAdAsset.TEXT,
                                RequestParameters.NativeAdAsset.ICON_IMAGE,
                                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT)
      ).build()


  /**
   * Nothing waits for this initialization; its completion is only logged.
   */
  init {
    MoPub.initializeSdk(context, SdkConfiguration.Builder(string(R.string.shows_mo_pub_ad_unit_id))
        .withLogLevel(MoPubLog.LogLevel.INFO)
        .build(),
        object: SdkInitializationListener {
          override fun onInitializationFinished() {
            Timber.i("MoPub SDK initialized.")
          }
        })
  }


  /**
   * The optional callback runs when no ad is shown, when loading fails, or after the ad is
   * dismissed, so callers can continue their flow in every case.
   */
  fun displayShowOverviewInterstitialAd(activity: Activity, onClosedOrNotReady: (() -> Unit)? = null) {
    displayMoPubInterstitialAd(createInterstitial = {
                                 MoPubInterstitial(activity, string(R.string.show_overview_interstitial_mo_pub_ad_unit_id))
                               },
                               counter = showOverviewCounter,
                               frequency = showOverviewAdFrequency,
                               onAdShown = { analyticsManager.logShowOverviewInterstitialAdShown() },
                               onAdClicked = { analyticsManager.logShowOverviewInterstitialAdClicked() },
                               onAdClosedOrNotReady = onClosedOrNotReady)
  }


  fun displayEpisodeOverviewInterstitialAd(activity: Activity, onClosedOrNotReady: (() -> Unit)? = null) {
    displayMoPubInterstitialAd(createInterstitial = {
                                 MoPubInterstitial(activity, string(R.string.episode_overview_interstitial_mo_pub_ad_unit_id))
                               },
                               counter = episodeOverviewCounter,
                               frequency = episodeOverviewAdFrequency,
                               onAdShown = { analyticsManager.logEpisodeOverviewInterstitialAdShown() },
                               onAdClicked = { analyticsManager.logEpisodeOverviewInterstitialAdClicked() },
                               onAdClosedOrNotReady = onClosedOrNotReady)
  }


  fun displayEpisodeWatchedInterstitialAd(activity: Activity, onClosedOrNotReady: (() -> Unit)? = null) {
    displayMoPubInterstitialAd(createInterstitial = {
                                 MoPubInterstitial(activity, string(R.string.episode_watched_interstitial_mo_pub_ad_unit_id))
                               },
                               counter = episodeWatchedCounter,
                               frequency = episodeWatchedAdFrequency,
                               onAdShown = { analyticsManager.logEpisodeWatchedInterstitialAdShown() },
                               onAdClicked = { analyticsManager.logEpisodeWatchedInterstitialAdClicked() },
                               onAdClosedOrNotReady = onClosedOrNotReady)
  }


  /**
   * When ads are removed, existing ad slots are cleared. Otherwise ads are loaded if the adapter
   * holds none, or refreshed when placed ads sit too close together.
   */
  fun loadNativeAds(adapter: SectionedMoPubRecyclerAdapter, adUnitId: String) {
    purchaseManager.isRemoveAdsPurchased()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          if (it) {
            adapter.clearAds()
          } else {
            // Scans positions 0 through itemCount; finding no ad position means this is the first
            // load.
            if ((0..adapter.itemCount).none { adapter.isAd(it) }) {
              adapter.loadAds(adUnitId, nativeAdRequestParameters)
            } else {
              // Example: ads at 2, 5 and 12 give the pairs (2,5) with gap 3, which triggers a
              // refresh, and (5,12) with gap 7, which does not. A refresh is requested once per
              // close pair.
              val adIndices = (0..adapter.itemCount).filter { adapter.isAd(it) }
              adIndices.forEachIndexed { index, i ->
                if (index + 1 < adIndices.size && Math.abs(i - adIndices[index + 1]) < 4) {
                  adapter.refreshAds(adUnitId, nativeAdRequestParameters)
                }
              }
            }
          }
        }
  }


  /**
   * Shared flow behind the three public methods: purchase check, counter threshold, then create,
   * load or show the interstitial and wire its callbacks.
   */
  private fun displayMoPubInterstitialAd(createInterstitial: () -> MoPubInterstitial,
                                         counter: AtomicInteger, frequency: Int,
                                         onAdShown: () -> Unit, onAdClicked: () -> Unit,
                                         onAdClosedOrNotReady: (() -> Unit)? = null) {
    purchaseManager.isRemoveAdsPurchased()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // The counter grows only when ads are not removed, because && stops early. With
          // frequency 3, requests 1 and 2 fall through to the callback, and request 3 creates an
          // ad. A frequency of 0 or below shows on every request.
          if (!it && counter.incrementAndGet() >= frequency) {
            val interstitial = createInterstitial()
            interstitial.setInterstitialAdListener(object : MoPubInterstitial.InterstitialAdListener {
              override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
                // Reached when the ad was not ready below and load() was called instead.
                interstitial?.show()
              }

              override fun onInterstitialShown(interstitial: MoPubInterstitial?) {
                onAdShown.invoke()
              }

              // The counter is not reset here, so the next request tries again at once. The
              // listener is detached before destroy so no further callbacks reach this object.
              override fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?) {
                onAdClosedOrNotReady?.invoke()
                interstitial?.setInterstitialAdListener(null)
                interstitial?.destroy()
              }

              // Only a dismissed ad restarts the count toward the next interstitial.
              override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
                onAdClosedOrNotReady?.invoke()
                counter.set(0)
                interstitial?.setInterstitialAdListener(null)
                interstitial?.destroy()
              }

              override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {
                onAdClicked.invoke()
              }

            })
            // An instance that is already ready is shown without a load; otherwise
            // onInterstitialLoaded shows it.
            if (interstitial.isReady) {
              interstitial.show()
            } else {
              interstitial.load()
            }
          } else {
            // Covers both the purchased case and requests below the threshold, so the caller's
            // flow still proceeds.
            onAdClosedOrNotReady?.invoke()
          }
        }
  }
}
