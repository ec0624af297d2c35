/*
 * Hosts a single large AdMob banner inside a FrameLayout, configured from XML attributes.
 * Construction injects the analytics manager, reads the ad unit id from the AdmobAdView styleable,
 * builds the request and starts loading at once, before the view is attached. Attaching the view
 * resumes the banner and detaching pauses it. When an ad is opened, its unit id is matched against
 * known ids to log a click event for the screen that shows it.
 */
package com.cyvivia.presentation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.cyvivia.getString
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.presentation.feature.analytics.AnalyticsManager

import javax.inject.Inject

class AdmobAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private val adWidth: Int
    private val adHeight: Int
    private val addUnitId: String

    private val request: AdRequest
    private val bannerAdView: AdView

    init {
        TVSFApplication.component().inject(this)

        // Without attributes there is no unit id to read, so creating this view from code with
        // only a Context throws.
        if (attrs == null) {
            throw IllegalStateException("You must provide the proper attrs.")
        } else {
            val a = context.obtainStyledAttributes(attrs, R.styleable.AdmobAdView, defStyleAttr, 0)
            adWidth = a.getInt(R.styleable.AdmobAdView_adWidth, 0)
            adHeight = a.getInt(R.styleable.AdmobAdView_adHeight, 0)
            addUnitId = a.getString(R.styleable.AdmobAdView_admobAdUnitId)
            // The TypedArray must be recycled after the reads; every value needed has already been
            // read into fields.
            a.recycle()
        }

        request = AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build()

        bannerAdView = AdView(context)
        bannerAdView.adUnitId = addUnitId

        bannerAdView.adSize = AdSize.LARGE_BANNER
        bannerAdView.adListener = object : AdListener() {
            override fun onAdOpened() {
                // Opening the ad is logged as a click.
                logAdClicked()
            }
        }
        bannerAdView.loadAd(request)
        addView(bannerAdView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bannerAdView.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bannerAdView.pause()
    }

    private fun logAdClicked() {
        // Each branch compares the unit id with getString of four string resources: the light and
        // dark ids of a list and a banner placement for one screen. For example, an id equal to
        // the search banner dark id logs the show-search event. The first matching branch wins,
        // and an id matching none of the 24 logs nothing.
        if (addUnitId == getString(R.string.user_shows_list_light_ad_unit_id) || addUnitId == getString(R.string.user_shows_list_dark_ad_unit_id)
                || addUnitId == getString(R.string.user_shows_banner_light_ad_unit_id) || addUnitId == getString(R.string.user_shows_banner_dark_ad_unit_id)) {
            analyticsManager.logUserShowsNativeExpressAdClicked()
        } else if (addUnitId == getString(R.string.top_favs_list_light_ad_unit_id) || addUnitId == getString(R.string.top_favs_list_dark_ad_unit_id)
                || addUnitId == getString(R.string.top_favs_banner_light_ad_unit_id) || addUnitId == getString(R.string.top_favs_banner_dark_ad_unit_id)) {
            analyticsManager.logTopFavsNativeExpressAdClicked()
        } else if (addUnitId == getString(R.string.search_list_light_ad_unit_id) || addUnitId == getString(R.string.search_list_dark_ad_unit_id)
                || addUnitId == getString(R.string.search_banner_light_ad_unit_id) || addUnitId == getString(R.string.search_banner_dark_ad_unit_id)) {
            analyticsManager.logShowSearchNativeExpressAdClicked()
        } else if (addUnitId == getString(R.string.to_do_list_light_ad_unit_id) || addUnitId == getString(R.string.to_do_list_dark_ad_unit_id)
                || addUnitId == getString(R.string.to_do_banner_light_ad_unit_id) || addUnitId == getString(R.string.to_do_banner_dark_ad_unit_id)) {
            analyticsManager.logToDoNativeExpressAdClicked()
        } else if (addUnitId == getString(R.string.schedule_list_light_ad_unit_id) || addUnitId == getString(R.string.schedule_list_dark_ad_unit_id)
                || addUnitId == getString(R.string.schedule_banner_light_ad_unit_id) || addUnitId == getString(R.string.schedule_banner_dark_ad_unit_id)) {
            analyticsManager.logScheduleNativeExpressAdClicked()
        } else if (addUnitId == getString(R.string.featured_shows_light_ad_unit_id) || addUnitId == getString(R.string.featured_shows_dark_ad_unit_id)
                || addUnitId == getString(R.string.featured_shows_banner_light_ad_unit_id) || addUnitId == getString(R.string.featured_shows_banner_dark_ad_unit_id)) {
            analyticsManager.logFeaturedNativeExpressAdClicked()
        }
    }
}
