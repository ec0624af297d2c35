/*
 * Queued, network-bound job that asks the sync manager to add one show to the watch list.
 */
package com.cyvivia.trakt.job

import timber.log.Timber

class AddShowToWatchListJob : TraktWatchListSyncJob {

  val showId: Long

  constructor(showId: Long) : super() {
    this.showId = showId
  }

  override fun onRun() {
    Timber.i("Running job...")
    syncManager.addToWatchList(showId, false)
  }
}
