/*
 * Syncs Trakt lists with tags as background work. start enqueues an empty Intent under its job ID,
 * and onCreate injects the sync manager. onHandleWork then blocks on the sync on the worker thread
 * and logs the elapsed time and the result.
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

class TraktListTagSyncIntentService : JobIntentService() {

    companion object {
        private const val JOB_ID = 1003

        fun start(context: Context) {
            JobIntentService.enqueueWork(
                context,
                TraktListTagSyncIntentService::class.java,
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
        val startTime = System.currentTimeMillis()

        // This stays false if the sync throws, so the log below still reports a failure and the
        // job ends normally.
        var success = false
        try {
            success = traktSyncManager.syncListsWithTags().blockDefaultFalse()
        } catch (e: Exception) {
            Timber.e(e, "An error occurred while syncing Trakt lists with tags.")
        }

        Timber.d(
            "Trakt list tag sync complete. " +
                "Took ${System.currentTimeMillis() - startTime}ms. Success = $success"
        )
    }
}
