/*
 * Queued, network-bound job that asks the sync manager to remove one show from one list.
 */
package com.cyvivia.trakt.job

import timber.log.Timber

class RemoveShowFromListJob : TraktListSyncJob {

  val showId: Long
  val listId: Long

  constructor(showId: Long, listId: Long) {
    this.showId = showId
    this.listId = listId
  }

  override fun onRun() {
    Timber.i("Running job...")
    syncManager.removeShowFromList(showId, listId, false)
  }
}
