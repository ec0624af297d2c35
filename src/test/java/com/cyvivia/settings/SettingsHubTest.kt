/*
 * Checks every row of the settings hub. Rows are found by adapter position equal to the category's
 * ordinal, so the list must follow the enum's order. Each row's label and lock are compared with
 * the category's text and premium flag. Tapping the row must open the screen the map names. The
 * locked notifications and calendar rows lead to the premium key screen instead of their own.
 */
package com.cyvivia.settings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.donate.DonateActivity
import com.cyvivia.premium.PremiumKeyActivity
import com.cyvivia.presentation.ui.container.SettingCategory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class SettingsHubTest {

    /** The hub lists every category, the premium ones locked, and each row opens its screen. */
    @Test
    fun hubListsCategoriesAndOpensThem() {
        val program = ProgramRun()
        val hub = program.openSettings("settings@example.com")
        // Premium categories open the premium key screen; the rest open their own screens.
        val opens = mapOf(
                SettingCategory.PREMIUM_KEY to PremiumKeyActivity::class.java,
                SettingCategory.PERSONALIZATION to PersonalizationSettingsActivity::class.java,
                SettingCategory.EPISODES to EpisodeSettingsActivity::class.java,
                SettingCategory.NOTIFICATIONS to PremiumKeyActivity::class.java,
                SettingCategory.CALENDAR_SYNC to PremiumKeyActivity::class.java,
                SettingCategory.TRAKT to TraktSettingsActivity::class.java,
                SettingCategory.ACCOUNT to AccountSettingsActivity::class.java,
                SettingCategory.INFO to InfoSettingsActivity::class.java,
                SettingCategory.DONATE to DonateActivity::class.java)
        val list = hub.findViewById<RecyclerView>(R.id.recycler)

        // openCategory scrolls to the row and taps it, so the row is bound when it is read below.
        opens.forEach { (category, screen) ->
            val opened = program.openCategory(hub, category)!!
            val row = list.findViewHolderForAdapterPosition(category.ordinal)!!.itemView
            assertEquals(program.app.getString(category.textRes), row.findViewById<TextView>(R.id.text).text)
            // The lock icon shows exactly when the category is premium.
            assertEquals(category.premium, row.findViewById<View>(R.id.locked).visibility == View.VISIBLE)
            assertEquals(screen, opened.javaClass)
            // Returns to the hub so the next row can be tapped.
            opened.finish()
            program.follow()
        }
        // The hub has exactly as many rows as the map has entries, nine, so it shows no extra
        // rows.
        assertEquals(opens.size, list.adapter!!.itemCount)
    }
}
