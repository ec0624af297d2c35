/*
 * Runs the Trakt list-and-tag sync as queued background work: start enqueues it, onCreate injects
 * the sync manager, and onHandleWork runs the sync and logs how long it took and whether it
 * succeeded.
 */
package com.cyvivia.trakt.service

import android.content.Context
import android.content.Intent
import android.support.v4.app.JobIntentService
import com.cyvivia.blockDefaultFalse
import com.cyvivia.TVSFApplication
import com.cyvivia.domain.manager.TraktSyncManager
import javax.inject.Inject
import timber.log.Timber

class TraktListTagSyncIntentService : JobIntentService() {

    companion object {
        fun start(context: Context) {
            // Job id 1003 must stay the same for every enqueue of this service and must differ
            // from the ids of the other services.
            JobIntentService.enqueueWork(context, TraktListTagSyncIntentService::class.java, 1003, Intent())
        }
    }

    @Inject lateinit var traktSyncManager: TraktSyncManager

    override fun onCreate() {
        super.onCreate()
        TVSFApplication.component().inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        val start = System.currentTimeMillis()
        // Stays false if the sync throws, because the error is logged and not rethrown.
        var result = false

        try {
            result = traktSyncManager.syncListsWithTags().blockDefaultFalse()
        } catch (e: Exception) {
            Timber.e(e, "An error occurred while syncing Trakt lists with tags.")
        }

        val elapsed = System.currentTimeMillis() - start
        Timber.d("Trakt list tag sync complete. Took ${elapsed}ms. Success = $result")
    }
}
