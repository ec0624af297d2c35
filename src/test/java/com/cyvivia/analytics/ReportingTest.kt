/*
 * Drives one program run through sign-up and a tap on the bottom bar's Shows item. It then reads
 * the lines that the Firebase analytics and crash-reporting SDKs wrote to the Robolectric log. The
 * sign-up event's user_id is read first, because the user id lines in both logs must carry that
 * same number.
 */
package com.cyvivia.analytics

import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** What the user does reaches analytics with its parameters, and the user's identity reaches crash reporting. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class ReportingTest {

    @Test
    fun accountCreationAndNavigationAreReported() {
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("reported@example.com", "secret-pass") as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.shows
        program.until { true }

        val analytics = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        // firstNotNullOf throws if no sign_up event with a numeric user_id was logged, so a
        // missing sign-up fails here rather than in the containsAll check.
        val userId = analytics.firstNotNullOf { Regex("event sign_up Bundle\\[\\{user_id=(\\d+)}]").matchEntire(it) }.groupValues[1]
        val expected = listOf("event ${Event.USER_VIEWED_LOGIN} null", "user id $userId", "user property ${Properties.PREMIUM} = false",
            "event ${Event.NAV_SHOWS_SELECTED} Bundle[{bottom_bar=true}]")
        // containsAll ignores order and extra log lines, and the message prints the whole log when
        // a line is missing.
        assertTrue(analytics.toString(), analytics.containsAll(expected))
        val crashReports = ShadowLog.getLogsForTag("FirebaseCrashlytics").map { it.msg }
        assertTrue(crashReports.toString(), crashReports.containsAll(listOf("key git_sha = 82c85f2f", "user id $userId")))
    }
}
