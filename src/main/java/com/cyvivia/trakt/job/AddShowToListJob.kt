/*
 * Queued, network-bound job that asks the sync manager to add one show to one list.
 */
package com.cyvivia.trakt.job

import timber.log.Timber

class AddShowToListJob : TraktListSyncJob {

  val showId: Long
  val listId: Long

  constructor(showId: Long, listId: Long) : super() {
    this.showId = showId
    this.listId = listId
  }

  override fun onRun() {
    Timber.i("Running job...")
    syncManager.addShowToList(showId, listId, false)
  }
}
