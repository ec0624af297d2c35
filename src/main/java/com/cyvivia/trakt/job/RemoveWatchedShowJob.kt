/*
 * Queued, network-bound job that asks the sync manager to remove a whole show from watched
 * history.
 */
package com.cyvivia.trakt.job

import timber.log.Timber

class RemoveWatchedShowJob : TraktWatchedHistorySyncJob {

  val showId: Long

  constructor(showId: Long) : super() {
    this.showId = showId
  }

  override fun onRun() {
    Timber.i("Running job...")
    syncManager.deleteFromWatchedHistory(showId, false)
  }
}
