/*
 * Checks the premium key screen, and the gates that premium categories and themes pass through, as
 * purchases change. A purchase is made owned with ownForTest and then picked up by the hub's
 * restore action. That helper waits for the restored message and, when a category is named, for
 * that row's lock to hide. Expected texts come from remote config strings rather than literals.
 * One test follows the key screen from unpaid to paid. The other walks the gates through no
 * purchase, a legacy key app, a notifications-only unlock and then the full key.
 */
package com.cyvivia.premium

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.preference.ListPreference
import com.android.billingclient.api.ownForTest
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.TVSFApplication
import com.cyvivia.main.MainActivity
import com.cyvivia.presentation.ui.container.SettingCategory
import com.cyvivia.presentation.ui.theme.AppTheme
import com.cyvivia.settings.CalendarSyncSettingsActivity
import com.cyvivia.settings.NotificationSettingsActivity
import com.cyvivia.settings.SettingsActivity
import com.cyvivia.settings.choose
import com.cyvivia.settings.openCategory
import com.cyvivia.settings.openSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class PremiumTest {

    /**
     * Reads the same remote config values the screen shows, so the expected texts follow whatever
     * config values are in use.
     */
    private fun config(key: String) = FirebaseRemoteConfig.getInstance().getString(key)

    private fun ProgramRun.title(screen: Activity): String? {
        // The title is filled in after the screen opens, so this waits for text before reading it.
        until { screen.findViewById<TextView>(R.id.premium_key_title).text.isNotEmpty() }
        return screen.findViewById<TextView>(R.id.premium_key_title).text?.toString()
    }

    /** The hub's "restore purchases", as a user does after buying elsewhere; the hub reloads its rows, so the bought category's lock goes. */
    private fun ProgramRun.restore(hub: Activity, unlocked: SettingCategory? = null) {
        hub.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_restore_purchases, 0)
        until { texts(hub.window.decorView).contains(app.getString(R.string.msg_purchases_restored)) }
        val list = hub.findViewById<RecyclerView>(R.id.recycler)
        // Checks the row at the category's ordinal, which relies on the hub listing categories in
        // enum order. That row's lock view becomes GONE once the restored purchase applies.
        if (unlocked != null) until { list.findViewHolderForAdapterPosition(unlocked.ordinal)?.itemView?.findViewById<View>(R.id.locked)?.visibility == View.GONE }
    }

    /**
     * Picks the theme by its index among the light entry values, the position choose() selects in
     * the list preference.
     */
    private fun ProgramRun.chooseLightTheme(screen: Activity, theme: AppTheme) =
            choose(screen, R.string.key_light_theme, AppTheme.lightEntryValues().indexOf(theme.key()))

    /** Unpaid, the premium key screen offers the stand-in store's three products with their prices, and a buy tap
     *  reaches the store, where the buyer backs out; once the key is owned it thanks and offers nothing. */
    @Test
    fun premiumKeyScreenFollowsThePurchase() {
        val program = ProgramRun()
        val hub = program.openSettings("premium@example.com")
        val offer = program.openCategory(hub, SettingCategory.PREMIUM_KEY) as PremiumKeyActivity
        assertEquals(config("premium_key_title_not_purchased"), program.title(offer))
        // The three button labels are kept so the paid screen can later be checked to show none of
        // them.
        val buttons = listOf("premium_key_monthly_button_text", "premium_key_yearly_button_text", "premium_key_purchase_button_text").map(::config)
        assertTrue(program.texts(offer.window.decorView).containsAll(buttons + listOf("${config("premium_key_monthly_label")} ($0.99)",
                "${config("premium_key_yearly_label")} ($7.99)", "${config("premium_key_purchase_label")} ($4.99)")))
        offer.findViewById<TextView>(R.id.btn_premium_key_one_time_purchase).performClick()
        // The buy tap is confirmed by a begin_checkout analytics event in the log, not by a store
        // screen.
        assertTrue(program.until { ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event begin_checkout") } })
        // Coming back from the store with no purchase leaves the title at the unpaid text.
        program.follow()
        assertEquals(config("premium_key_title_not_purchased"), program.title(offer))
        offer.finish()

        // Owning the product changes nothing until restore runs in the hub that follow() returns.
        ownForTest("com.cyvivia.android.inapp.premium_key")
        program.restore(program.follow()!!)
        val paid = program.openCategory(hub, SettingCategory.PREMIUM_KEY)!!
        assertEquals(config("premium_key_title_purchased"), program.title(paid))
        assertTrue(program.texts(paid.window.decorView).none { it in buttons })
    }

    /** The gates: unpaid, premium categories and themes lead to the key and Main drops a premium theme, and a legacy key app earns only a notice; a single unlock opens its own category; the key opens all. */
    @Test
    fun premiumGatesFollowPurchases() {
        val program = ProgramRun()
        val hub = program.openSettings("gates@example.com")
        val preferences = TVSFApplication.component().userPreferences()
        val personalization = program.openCategory(hub, SettingCategory.PERSONALIZATION)!!
        // Choosing a premium theme while unpaid opens the key screen and leaves the preference at
        // the default light theme.
        program.chooseLightTheme(personalization, AppTheme.WHITEOUT)
        assertTrue(program.shown is PremiumKeyActivity)
        assertEquals(AppTheme.DEFAULT_LIGHT, preferences.lightTheme)
        program.shown!!.finish()
        personalization.finish()

        // The premium theme is written straight to preferences, and then a package under the
        // legacy key name is installed. Launching Main must reset the theme and show the legacy
        // dialog, so that app unlocks nothing.
        preferences.lightTheme = AppTheme.WHITEOUT
        shadowOf(program.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.cyvivia.key" })
        program.launch(Intent(program.app, MainActivity::class.java))
        assertEquals(AppTheme.DEFAULT_LIGHT, preferences.lightTheme)
        assertTrue(program.texts(program.dialog!!.window!!.decorView).contains(program.app.getString(R.string.legacy_premium_key_dialog_title)))
        program.shown!!.finish()
        program.follow()

        preferences.notificationRingtoneUri = "" // Robolectric has no ringtones to name
        ownForTest("com.cyvivia.android.inapp.notifications")
        // Owning only the notifications product unlocks that category, while calendar sync still
        // leads to the key screen.
        program.restore(hub, SettingCategory.NOTIFICATIONS)
        assertTrue(program.openCategory(hub, SettingCategory.NOTIFICATIONS) is NotificationSettingsActivity)
        program.shown!!.finish()
        assertTrue(program.openCategory(hub, SettingCategory.CALENDAR_SYNC) is PremiumKeyActivity)
        program.shown!!.finish()

        // The key covers both calendar sync and premium themes, so the theme choice that was
        // refused earlier now sticks.
        ownForTest("com.cyvivia.android.inapp.premium_key")
        program.restore(hub, SettingCategory.CALENDAR_SYNC)
        assertTrue(program.openCategory(hub, SettingCategory.CALENDAR_SYNC) is CalendarSyncSettingsActivity)
        program.shown!!.finish()
        program.chooseLightTheme(program.openCategory(hub, SettingCategory.PERSONALIZATION)!!, AppTheme.WHITEOUT)
        assertEquals(AppTheme.WHITEOUT, preferences.lightTheme)
    }
}
