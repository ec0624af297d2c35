/*
 * Runs a suggestion download as a queued background job and records when the last successful
 * download finished. start enqueues the work under a fixed job id. onCreate injects the
 * dependencies, then onHandleWork blocks on the download observable and stores the time in user
 * preferences only when the first emitted value is true.
 */
package com.cyvivia.domain.service

import android.content.Context
import android.content.Intent
import android.support.v4.app.JobIntentService

import com.cyvivia.TVSFApplication
import com.cyvivia.domain.usecase.DownloadSuggestions
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.Constants

import javax.inject.Inject

import timber.log.Timber

/**
 * [JobIntentService] that executes the [DownloadSuggestions] use-case.
 */
class ShowSuggestionDownloadService : JobIntentService() {

    @Inject lateinit var downloadSuggestions: DownloadSuggestions
    @Inject lateinit var userPreferences: UserPreferences

    override fun onCreate() {
        super.onCreate()
        // Injection must run here, before onHandleWork reads the lateinit fields, or those reads
        // throw.
        TVSFApplication.component().inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        val startTime = System.currentTimeMillis()
        Timber.d("Downloading show suggestions...")

        val success = try {
            // firstOrDefault(false) turns an observable that completes without emitting into
            // false. The timestamp is written only on true, so a failed or empty run keeps the
            // previous value.
            downloadSuggestions
                    .execute()
                    .toBlocking()
                    .firstOrDefault(false)
                    .also { if (it) userPreferences.lastShowSuggestionDownload = System.currentTimeMillis() }
        } catch (exception: Exception) {
            Timber.e(exception, "An error occurred while downloading show suggestions.")
            false
        }
        Timber.d("Show suggestion download complete. Took ${System.currentTimeMillis() - startTime}ms Success = $success")
    }

    companion object {
        fun start(context: Context) {
            // Every call uses the same job id, so repeated starts all queue work for this one
            // service.
            JobIntentService.enqueueWork(
                    context,
                    ShowSuggestionDownloadService::class.java,
                    Constants.JOB_ID_DOWNLOAD_SHOW_SUGGESTIONS,
                    Intent()
            )
        }
    }
}
