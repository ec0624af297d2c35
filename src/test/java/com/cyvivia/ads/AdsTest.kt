/*
 * Counts the ad placeholders a new user meets, with and without the remove-ads purchase. adsSeen
 * creates an account, opens the Top Favs tab, and scrolls each row into view to count rows holding
 * an ad title. It then requests the show overview interstitial three times. requestInterstitial
 * reports whether a dialog whose only text is "Ad" appeared, then dismisses it. The frequency test
 * checks that every third request shows and that each shown interstitial is logged.
 */
package com.cyvivia.ads

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.Event
import com.cyvivia.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** Native ads and interstitials show as placeholders to an unpaid user, and not to one who removed them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class AdsTest {

    /** The ad rows of the Top Favs list, once the user has scrolled through it, and the interstitials of three show openings. */
    private fun adsSeen(removeAdsOwned: Boolean): Pair<Int, Int> {
        val program = ProgramRun()
        // ownForTest is reached by reflection and invoked statically with the product id and the
        // type "inapp", before the program launches.
        if (removeAdsOwned) BillingClient::class.java.getDeclaredMethod("ownForTest", String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(null, "com.cyvivia.android.inapp.remove_ads", "inapp")
        program.launch()
        val main = program.createAccount("ads$removeAdsOwned@example.com", "secret-pass") as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_favs
        val list = main.findViewById<FrameLayout>(R.id.container_frame).getChildAt(0).findViewById<RecyclerView>(R.id.recycler)
        program.until { (list.adapter?.itemCount ?: 0) >= 4 }
        program.follow(500)
        // Rows are bound only once scrolled into view, so each position is scrolled to before its
        // view holder is read; a row that is still unbound counts as no ad.
        val rows = (0 until list.adapter!!.itemCount).count { row ->
            list.scrollToPosition(row)
            program.until { true }
            list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<View>(R.id.ad_title) != null
        }
        // With a frequency of three, three requests show one interstitial, so an unpaid user's
        // count is 1.
        val interstitials = (1..3).count { requestInterstitial(program, main) }
        return rows to interstitials
    }

    private fun requestInterstitial(program: ProgramRun, main: MainActivity): Boolean {
        TVSFApplication.component().adManager().displayShowOverviewInterstitialAd(main)
        // The 2000 limit bounds the wait, since a request that shows nothing never meets the
        // condition.
        val shown = program.until(2000) { program.dialog?.let { program.texts(it.window!!.decorView) } == listOf("Ad") }
        program.dialog?.dismiss()
        program.until { true }
        return shown
    }

    /** Remote Config's show_overview_ad_frequency (3): every third request shows an interstitial, counted anew after it closes. */
    @Test
    fun interstitialComesAtTheFrequencyAndIsLogged() {
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("interstitial@example.com", "secret-pass") as MainActivity
        val shown = (1..6).map { requestInterstitial(program, main) }
        // Requests 3 and 6 show, and counting restarts after each one.
        assertEquals(listOf(false, false, true, false, false, true), shown)
        // Two shown interstitials mean two log entries. The trailing space stops a longer event
        // name with the same prefix from matching.
        assertEquals(2, ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("event ${Event.AD_INTERSTITIAL_SHOW_OVERVIEW_SHOWN} ") })
    }

    @Test
    fun unpaidUserSeesAdPlaceholdersInListsAndInterstitials() {
        assertEquals(1 to 1, adsSeen(false))
    }

    @Test
    fun userWhoRemovedAdsSeesNone() {
        assertEquals(0 to 0, adsSeen(true))
    }
}
