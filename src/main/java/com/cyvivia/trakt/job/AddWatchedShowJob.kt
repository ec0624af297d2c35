/*
 * Queued, network-bound job that asks the sync manager to add a whole show to watched history.
 */
package com.cyvivia.trakt.job

import timber.log.Timber

class AddWatchedShowJob : TraktWatchedHistorySyncJob {

  val showId: Long

  constructor(showId: Long) : super() {
    this.showId = showId
  }

  override fun onRun() {
    Timber.i("Running job...")
    syncManager.addToWatchedHistory(showId, false)
  }
}
