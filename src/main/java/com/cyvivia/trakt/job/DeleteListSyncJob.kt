/*
 * Queued, network-bound job that asks the sync manager to delete one list by its id.
 */
package com.cyvivia.trakt.job

import timber.log.Timber

class DeleteListSyncJob : TraktListSyncJob {

  val listId: Long

  constructor(listId: Long) {
    this.listId = listId
  }

  override fun onRun() {
    Timber.i("Running job...")
    syncManager.deleteList(listId, false)
  }
}
