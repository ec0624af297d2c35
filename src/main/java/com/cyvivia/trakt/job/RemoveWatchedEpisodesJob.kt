/*
 * Queued job that asks the sync manager to remove a batch of episodes, given by string ids, from
 * watched history.
 */
package com.cyvivia.trakt.job

import timber.log.Timber

class RemoveWatchedEpisodesJob : TraktWatchedHistorySyncJob {

  val episodeIds: ArrayList<String>

  constructor(episodeIds: ArrayList<String>) : super() {
    this.episodeIds = episodeIds
  }

  override fun onRun() {
    Timber.i("Running job...")
    syncManager.deleteFromWatchedHistory(episodeIds, false)
  }
}
