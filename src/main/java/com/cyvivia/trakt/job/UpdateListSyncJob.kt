/*
 * Queued, network-bound job that asks the sync manager to rename the list with the given id.
 */
package com.cyvivia.trakt.job

import timber.log.Timber

class UpdateListSyncJob : TraktListSyncJob {

  val name: String
  val listId: Long

  constructor(name: String, listId: Long) {
    this.name = name
    this.listId = listId
  }

  override fun onRun() {
    Timber.i("Running job...")
    syncManager.updateList(name, listId, false)
  }
}
