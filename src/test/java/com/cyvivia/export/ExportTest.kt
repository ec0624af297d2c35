/*
 * Checks the Export data preference on the account settings screen. Without storage permission,
 * clicking it shows the denial snackbar and queues no download. With both storage permissions
 * granted, it shows the export snackbar and queues one DownloadManager request. The request's URL,
 * fetched directly, must return a body that holds the account's email in quotes.
 */
package com.cyvivia.export

import android.Manifest
import android.app.DownloadManager
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.presentation.ui.container.SettingCategory
import com.cyvivia.settings.openCategory
import com.cyvivia.settings.openSettings
import com.cyvivia.settings.preference
import java.net.URL
import androidx.preference.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class ExportTest {

    /** "Export data" asks for storage first, then hands the account's export on the stand-in to the DownloadManager. */
    @Test
    fun exportDownloadsAccountData() {
        val program = ProgramRun()
        val account = program.openCategory(program.openSettings("export@example.com"), SettingCategory.ACCOUNT)!!
        // Robolectric's shadow records the queued requests without downloading anything.
        val downloads = shadowOf(program.app.getSystemService(DownloadManager::class.java))
        // Waits until the account screen shows the text of the given string resource.
        fun shows(text: Int) = program.until { program.texts(account.window.decorView).contains(program.app.getString(text)) }

        preference<Preference>(account, R.string.key_export_data).performClick()
        assertTrue(shows(R.string.data_export_permission_denied_snackbar_message))
        // Nothing may be queued before permission is granted.
        assertEquals(0, downloads.requestCount)

        // Grants both storage permissions so that the second click goes ahead.
        shadowOf(program.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        preference<Preference>(account, R.string.key_export_data).performClick()
        assertTrue(shows(R.string.data_export_snackbar_message))
        // Index 0 is the first request, because the denied click queued none.
        val url = shadowOf(downloads.getRequest(0)).uri.toString()
        // The URL is also the failure message, so a failing run shows which address was fetched.
        assertTrue(url, URL(url).readText().contains("\"export@example.com\""))
    }
}
