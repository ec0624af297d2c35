/*
 * Exports the user's data to Trakt as background work, blocking on the sync manager's export on
 * the worker thread and logging how long it took. The companion's isRunning flag is set true for
 * the span of onHandleWork.
 */
package com.cyvivia.service

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.cyvivia.TVSFApplication
import com.cyvivia.core.extensions.observable.blockDefaultFalse
import com.cyvivia.domain.manager.TraktSyncManager

import javax.inject.Inject

import timber.log.Timber

/**
 * [JobIntentService] that exports the user's data to Trakt.
 */
class TraktExportDataIntentService : JobIntentService() {

    companion object {
        private const val JOB_ID = 1008

        /**
         * In this class it is set and cleared only by onHandleWork, and nothing synchronizes it.
         */
        var isRunning: Boolean = false

        fun start(context: Context) {
            JobIntentService.enqueueWork(
                context,
                TraktExportDataIntentService::class.java,
                JOB_ID,
                Intent()
            )
        }
    }

    @Inject lateinit var traktSyncManager: TraktSyncManager


    override fun onCreate() {
        super.onCreate()

        TVSFApplication.component().inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        isRunning = true

        val startTime = System.currentTimeMillis()

        var success = false
        try {
            success = traktSyncManager.exportData().blockDefaultFalse()
        } catch (e: Exception) {
            Timber.e(e, "An error occurred while exporting data.")
        }

        Timber.i(
            "Trakt data export complete. " +
                "Took ${System.currentTimeMillis() - startTime}ms. Success = $success"
        )

        // This line sits after the catch, so an export that throws an Exception still clears the
        // flag.
        isRunning = false
    }

}
