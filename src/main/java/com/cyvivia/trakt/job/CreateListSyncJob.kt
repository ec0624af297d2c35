/*
 * Queued job that asks the sync manager to create a list with the given name for the given tag id.
 */
package com.cyvivia.trakt.job

import timber.log.Timber

class CreateListSyncJob : TraktListSyncJob {

  val name: String
  val tagId: Long

  constructor(name: String, tagId: Long) {
    this.name = name
    this.tagId = tagId
  }

  override fun onRun() {
    Timber.i("Running job...")
    syncManager.createList(name, tagId, false)
  }
}
