/*
 * Drives the Donate settings screen through ProgramRun. The screen must show the remote-config
 * message and the price, a tap must log begin_checkout, and leaving the store without buying must
 * not bring the thank-you toast. A donation is then made owned with ownForTest and picked up by
 * Restore purchases in the settings hub's toolbar menu. That restore must thank the user, and a
 * new BillingClient must then find no in-app purchases, which shows that the donation was
 * consumed.
 */
package com.cyvivia.donate

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.ownForTest
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.presentation.ui.container.SettingCategory
import com.cyvivia.settings.openCategory
import com.cyvivia.settings.openSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class DonateTest {

    /** Donate offers the store's donation at its price and a tap reaches the store, where the buyer backs out;
     *  a donation made is thanked and consumed, so it can be made again. */
    @Test
    fun donationIsThankedAndConsumed() {
        val program = ProgramRun()
        val hub = program.openSettings("donor@example.com")
        val donate = program.openCategory(hub, SettingCategory.DONATE) as DonateActivity
        // until keeps rechecking, so the message and price may appear some time after the screen
        // opens.
        assertTrue(program.until { program.texts(donate.window.decorView).containsAll(listOf(FirebaseRemoteConfig.getInstance().getString("donate_message"), "$1.99")) })
        // The progress bar must be hidden once the offer is shown.
        assertEquals(View.GONE, donate.findViewById<View>(R.id.donate_progress_bar).visibility)
        donate.findViewById<View>(R.id.donate_button).performClick()
        // The analytics log line is the sign that the purchase flow started.
        assertTrue(program.until { ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event begin_checkout") } })
        program.follow()
        // Nothing was bought, so the latest toast must not be the thank-you message.
        assertTrue(ShadowToast.getTextOfLatestToast() != program.app.getString(R.string.donate_thank_you_message))

        // Makes the donation owned, as if it had been bought, so that the restore below finds it.
        ownForTest("com.cyvivia.android.inapp.donate")
        // Restore purchases is started from the hub's toolbar, not from the Donate screen.
        hub.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_restore_purchases, 0)
        assertTrue(program.until { ShadowToast.getTextOfLatestToast() == program.app.getString(R.string.donate_thank_you_message) })
        // A separate client with an empty listener, used only to read what the store still holds.
        val billing = BillingClient.newBuilder(program.app).setListener { _, _ -> }.build()
        billing.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(responseCode: Int) {}
            override fun onBillingServiceDisconnected() {}
        })
        // An empty in-app list means the owned donation was consumed.
        assertTrue(program.until { billing.queryPurchases(BillingClient.SkuType.INAPP).purchasesList.isEmpty() })
    }
}
