/*
 * Starts a download of the current user's data export through the system DownloadManager. The
 * system fetches the file in the background, saves it to the public Downloads folder and notifies
 * when it completes.
 */
package com.cyvivia.export

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import com.cyvivia.R
import com.cyvivia.data.store.TVSFCredentialsStore
import com.cyvivia.extensions.string
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExportManager @Inject constructor(
        private val context: Context,
        private val credentialsStore: TVSFCredentialsStore) {

    fun exportUserData() {
        // Credentials are read on each call, so the export belongs to whichever account is
        // current.
        // The cyvivia.export.url system property points the export at another server, such as the
        // local stand-in.
        val base = System.getProperty("cyvivia.export.url", "https://api.episodeapp.example/v2/")
        // The user id and API key go into the query string as they are. The base must end with a
        // slash, as the default does, because the path is appended directly.
        val url = "${base}user/exportData?userId=${credentialsStore.userId}&apiKey=${credentialsStore.apiKey}"
        val downloadManager = ContextCompat.getSystemService(context, DownloadManager::class.java)
        // Creates the app-specific Downloads folder if absent, though the request below saves to
        // the public Downloads directory.
        val folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        folder?.mkdirs()
        // OR-ing the two network flags allows the download over both Wi-Fi and mobile data.
        val request = DownloadManager.Request(Uri.parse(url))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI.or(DownloadManager.Request.NETWORK_MOBILE))
                .setTitle(string(R.string.data_export_file_name))
                .setDescription(string(R.string.data_export_file_description))
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, string(R.string.data_export_file_name))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // If the DownloadManager service is unavailable, the call is skipped silently and no
        // export starts.
        downloadManager?.enqueue(request)
    }
}
