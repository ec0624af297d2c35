/*
 * Queued job that sends a batch of episode ids to the sync manager to add to watched history. The
 * flag says whether they were watched on their release date and defaults to false.
 */
package com.cyvivia.trakt.job

import timber.log.Timber

class AddWatchedEpisodesJob : TraktWatchedHistorySyncJob {

  val episodeIds: ArrayList<String>
  val watchedOnReleaseDate: Boolean

  constructor(episodeIds: ArrayList<String>, watchedOnReleaseDate: Boolean = false) : super() {
    this.episodeIds = episodeIds
    this.watchedOnReleaseDate = watchedOnReleaseDate
  }

  override fun onRun() {
    Timber.i("Running job...")
    syncManager.addToWatchedHistory(episodeIds,
      watchedOnReleaseDate, false)
  }
}
