/*
 * Downloads show suggestions in the background. start enqueues an empty Intent under a fixed job
 * ID, onCreate injects the use case and preferences, and onHandleWork blocks on the download on
 * the worker thread. Every outcome, including a caught exception, ends in a debug log with the
 * elapsed time.
 */
package com.cyvivia.service

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.cyvivia.TVSFApplication
import com.cyvivia.domain.usecase.DownloadSuggestions
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

import timber.log.Timber

/**
 * [JobIntentService] that downloads the user's show suggestions.
 */
class ShowSuggestionDownloadService : JobIntentService() {

    companion object {
        private const val JOB_ID = 1007

        fun start(context: Context) {
            JobIntentService.enqueueWork(
                context,
                ShowSuggestionDownloadService::class.java,
                JOB_ID,
                Intent()
            )
        }
    }

    @Inject lateinit var downloadSuggestions: DownloadSuggestions
    @Inject lateinit var userPreferences: UserPreferences


    override fun onCreate() {
        super.onCreate()

        // Injection runs here, before any onHandleWork call, so the lateinit fields are already
        // set when work runs.
        TVSFApplication.component().inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        val startTime = System.currentTimeMillis()

        Timber.d("Downloading show suggestions...")

        var success = false
        try {
            // using blocking() here since we are already running this on a worker thread
            success = downloadSuggestions.execute()
                .toBlocking()
                .firstOrDefault(false)

            // Only a true result updates the timestamp, in epoch milliseconds. An empty or false
            // download, or a thrown one, keeps the previous value.
            if (success) {
                userPreferences.lastShowSuggestionDownload = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            Timber.e(e, "An error occurred while downloading show suggestions.")
        }

        Timber.d(
            "Show suggestion download complete. " +
                "Took ${System.currentTimeMillis() - startTime}ms " +
                "Success = $success"
        )
    }

}
