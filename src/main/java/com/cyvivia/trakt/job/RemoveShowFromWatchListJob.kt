/*
 * Queued, network-bound job that asks the sync manager to remove one show from the watch list.
 */
package com.cyvivia.trakt.job

import timber.log.Timber

class RemoveShowFromWatchListJob : TraktWatchListSyncJob {

  val showId: Long

  constructor(showId: Long) : super() {
    this.showId = showId
  }

  override fun onRun() {
    Timber.i("Running job...")
    syncManager.removeFromWatchList(showId, false)
  }
}
