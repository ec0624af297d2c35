/*
 * Calls AnalyticsManager directly and reads back what it reported from Robolectric's log under the
 * FirebaseAnalytics tag. There each event appears as "event <name> <bundle>" and each user
 * property as "user property <name> = <value>". setUp builds the manager from the app's component
 * and clears the log, so reported lists only this test's messages, in call order. assertCarries
 * checks the event name and that every given parameter appears, and by counting '=' that no other
 * parameter does.
 */
package com.cyvivia.analytics

import com.android.billingclient.api.SkuDetails
import com.cyvivia.SystemAccountManager
import com.cyvivia.TVSFApplication
import com.cyvivia.main.NavigationViewContainer.NavigationItem
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** Which events carry which parameters and user properties. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class EventParametersTest {
    private lateinit var analytics: AnalyticsManager

    private fun reported() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    /**
     * Each listed parameter accounts for one '=', so a value that itself contained '=' would upset
     * the count.
     */
    private fun assertCarries(message: String, event: String, vararg parameters: String) =
        assertTrue(message, message.startsWith("event $event Bundle[{") && parameters.all { it in message } &&
                message.count { it == '=' } == parameters.size)

    @Before
    fun setUp() {
        val component = TVSFApplication.component()
        analytics = AnalyticsManager(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()),
            component.userPreferences(), component.traktPreferences())
        ShadowLog.clear()
    }

    /** A checkout is two events: the item with its price in currency units, then the price alone. */
    @Test
    fun checkoutReportsTheItemThenThePrice() {
        // price_amount_micros is in millionths: 4990000 / 1000000 = 4.99, the value and price
        // expected below.
        analytics.logStartCheckout(SkuDetails("""{"productId":"com.cyvivia.android.inapp.premium_key","type":"inapp",
            "title":"Premium key","price_amount_micros":4990000,"price_currency_code":"EUR"}"""))
        // Takes the first two messages; fewer makes the destructuring throw, and any later ones go
        // unchecked.
        val (cart, checkout) = reported()
        assertCarries(cart, FirebaseAnalytics.Event.ADD_TO_CART, "value=4.99", "price=4.99", "quantity=1", "currency=EUR",
            "item_id=com.cyvivia.android.inapp.premium_key", "item_name=Premium key", "item_category=inapp")
        assertCarries(checkout, FirebaseAnalytics.Event.BEGIN_CHECKOUT, "value=4.99", "price=4.99", "currency=EUR")
    }

    /** Toggles keep the user property in step; a default screen outside the five tabs is "unknown"; a login names its credential use. */
    @Test
    fun togglesScreensAndLogins() {
        analytics.logEpisodeNotificationsDisabled()
        analytics.logDefaultScreenChanged(NavigationItem.TAGS)
        analytics.logDefaultScreenChanged(NavigationItem.TOP_FAVS)
        analytics.logUserLoggedIn(7)
        val reported = reported()
        // Disabling notifications logs its event with a null bundle, then sets the notifications
        // property to false.
        assertEquals(listOf("event ${Event.EP_NOTIF_DISABLED} null", "user property ${Properties.NOTIFICATIONS} = false"), reported.take(2))
        assertCarries(reported[2], Event.NAV_DEFAULT_SCREEN_CHANGED, "screen=unknown")
        assertCarries(reported[3], Event.NAV_DEFAULT_SCREEN_CHANGED, "screen=${Value.SCREEN_TOP_FAVS}")
        // The id 7 appears as user_id=7, and this login reports used_credential=false.
        assertCarries(reported[4], FirebaseAnalytics.Event.LOGIN, "user_id=7", "used_credential=false")
    }
}
