/*
 * Queued job that asks the sync manager to remove one season of a show, given by show id and
 * season number, from watched history.
 */
package com.cyvivia.trakt.job

import timber.log.Timber

class RemoveWatchedSeasonJob : TraktWatchedHistorySyncJob {

  val showId: Long
  val season: Int

  constructor(showId: Long, season: Int) : super() {
    this.showId = showId
    this.season = season
  }

  override fun onRun() {
    Timber.i("Running job...")
    syncManager.deleteFromWatchedHistory(showId, season, false)
  }
}
