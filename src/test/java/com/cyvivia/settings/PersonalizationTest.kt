/*
 * Checks that choices made in the Personalization and Episodes settings take effect. The test
 * opens the hub from the main screen's drawer and picks list-preference entries by index through
 * their dialogs. It checks the live main screen, a freshly launched main screen, and the stored
 * user preferences. Each category screen is finished and followed back to the hub before the next
 * one is opened.
 */
package com.cyvivia.settings

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.TVSFApplication
import com.cyvivia.main.MainActivity
import com.cyvivia.main.NavigationViewContainer
import com.cyvivia.presentation.ui.container.SettingCategory
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import com.cyvivia.schedule.ScheduleContainer
import androidx.preference.SwitchPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class PersonalizationTest {

    /** The navigation mode and default screen chosen in Personalization, and the episode choices, take effect. */
    @Test
    fun personalizationAndEpisodeChoicesTakeEffect() {
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("choices@example.com", "secret-pass") as MainActivity
        main.findViewById<NavigationViewContainer>(R.id.navigation_view).menu.performIdentifierAction(R.id.settings, 0)
        val hub = program.follow()!!

        val personalization = program.openCategory(hub, SettingCategory.PERSONALIZATION)!!
        // Entry 1 of the navigation mode hides the bottom bar of the main screen already open,
        // with no restart.
        program.choose(personalization, R.string.key_navigation_mode, 1)
        assertEquals(View.GONE, main.findViewById<View>(R.id.bottom_navigation).visibility)
        // Entry 2 of the default screen makes a newly launched main screen start with the schedule
        // container.
        program.choose(personalization, R.string.key_default_screen, 2)
        val restarted = program.launch(Intent(program.app, MainActivity::class.java))!!
        assertTrue(restarted.findViewById<FrameLayout>(R.id.container_frame).getChildAt(0) is ScheduleContainer)
        // Closes the second main screen and the Personalization screen, then follows back to the
        // hub.
        restarted.finish()
        personalization.finish()
        program.follow()

        val episodes = program.openCategory(hub, SettingCategory.EPISODES)!!
        // Entry 2 of the number format is stored as EPISODE_FORMAT_UPPER.
        program.choose(episodes, R.string.key_episode_number_format, 2)
        // A click toggles the switch; since it reads true after one click, the setting starts off.
        preference<SwitchPreference>(episodes, R.string.key_include_specials).performClick()
        val preferences = TVSFApplication.component().userPreferences()
        assertEquals(EpisodeDisplayUtils.EPISODE_FORMAT_UPPER, preferences.episodeNumberFormat)
        assertTrue(preferences.includeSpecials())
    }
}
