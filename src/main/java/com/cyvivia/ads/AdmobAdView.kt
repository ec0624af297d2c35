/*
 * Wraps a Google Mobile Ads banner in a FrameLayout set up from XML attributes. Construction
 * injects dependencies, reads the ad unit id from the styled attributes and builds the request. It
 * then creates the banner AdView, starts loading it and adds it as a child. Window attach and
 * detach resume and pause the banner. When the banner reports it opened, the ad unit id picks
 * which screen's click event is logged.
 */
package com.cyvivia.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.extensions.getString
import javax.inject.Inject

class AdmobAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

  /**
   * Init blocks run in declaration order, so injection finishes before the banner and its listener
   * are built.
   */
  init {
    TVSFApplication.component().inject(this)
  }

  @Inject lateinit var analyticsManager: AnalyticsManager

  private val adWidth: Int
  private val adHeight: Int
  private val addUnitId: String
  private val request: AdRequest
  private val bannerAdView: AdView

  init {
    // The ad unit id comes only from XML attributes, so creating this view from code with just a
    // Context throws here.
    attrs ?: throw IllegalStateException("You must provide the proper attrs.")

    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdmobAdView, defStyle, 0)

    // A missing width or height reads as 0.
    adWidth = typedArray.getInt(R.styleable.AdmobAdView_adSizeWidth, 0)
    adHeight = typedArray.getInt(R.styleable.AdmobAdView_adSizeHeight, 0)
    // The adUnitId attribute is required. If it is missing, getString gives null and this cast
    // throws.
    addUnitId = typedArray.getString(R.styleable.AdmobAdView_adUnitId) as String

    // Recycled once all values are read; the TypedArray must not be touched after this.
    typedArray.recycle()

    request = AdRequest.Builder()
        // Test device ID
        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        .build()

    bannerAdView = AdView(context).apply {
      adUnitId = addUnitId
      adSize = AdSize.LARGE_BANNER
      // Opening the ad is the only event handled, and it is the signal used to count a click.
      adListener = object : AdListener() {
        override fun onAdOpened() {
          logAdClicked()
        }
      }
      // Stops the view from playing the system click sound when tapped.
      isSoundEffectsEnabled = false
    }

    // Loading starts at construction, before the view is attached to a window.
    bannerAdView.loadAd(request)

    addView(bannerAdView)
  }

  /**
   * Resume and pause follow window attachment, so the banner is paused while the view is detached.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    bannerAdView.resume()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    bannerAdView.pause()
  }

  /**
   * Compares the unit id with string resources in branch order, and the first match logs. Each
   * screen has four ids: list or banner, in light or dark. For example, an id equal to
   * search_banner_dark_ad_unit_id logs logShowSearchNativeExpressAdClicked. An id that matches
   * none logs nothing.
   */
  private fun logAdClicked() {
    when (addUnitId) {
      getString(R.string.user_shows_list_light_ad_unit_id),
      getString(R.string.user_shows_list_dark_ad_unit_id),
      getString(R.string.user_shows_banner_light_ad_unit_id),
      getString(R.string.user_shows_banner_dark_ad_unit_id) -> {
        analyticsManager.logUserShowsNativeExpressAdClicked()
      }
      getString(R.string.top_favs_list_light_ad_unit_id),
      getString(R.string.top_favs_list_dark_ad_unit_id),
      getString(R.string.top_favs_banner_light_ad_unit_id),
      getString(R.string.top_favs_banner_dark_ad_unit_id) -> {
        analyticsManager.logTopFavsNativeExpressAdClicked()
      }
      getString(R.string.search_list_light_ad_unit_id),
      getString(R.string.search_list_dark_ad_unit_id),
      getString(R.string.search_banner_light_ad_unit_id),
      getString(R.string.search_banner_dark_ad_unit_id) -> {
        analyticsManager.logShowSearchNativeExpressAdClicked()
      }
      getString(R.string.to_do_list_light_ad_unit_id),
      getString(R.string.to_do_list_dark_ad_unit_id),
      getString(R.string.to_do_banner_light_ad_unit_id),
      getString(R.string.to_do_banner_dark_ad_unit_id) -> {
        analyticsManager.logToDoNativeExpressAdClicked()
      }
      getString(R.string.schedule_list_light_ad_unit_id),
      getString(R.string.schedule_list_dark_ad_unit_id),
      getString(R.string.schedule_banner_light_ad_unit_id),
      getString(R.string.schedule_banner_dark_ad_unit_id) -> {
        analyticsManager.logScheduleNativeExpressAdClicked()
      }
      // The featured light and dark ids lack the list segment that the other screens' names carry,
      // so they are listed by their own names.
      getString(R.string.featured_shows_light_ad_unit_id),
      getString(R.string.featured_shows_dark_ad_unit_id),
      getString(R.string.featured_shows_banner_light_ad_unit_id),
      getString(R.string.featured_shows_banner_dark_ad_unit_id) -> {
        analyticsManager.logFeaturedNativeExpressAdClicked()
      }
    }
  }
}
