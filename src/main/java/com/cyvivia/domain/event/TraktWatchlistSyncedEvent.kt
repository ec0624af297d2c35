/*
 * Immutable record of a watchlist sync: favorites added and deleted, watchlist additions, duration
 * and an initial-sync flag.
 */
package com.cyvivia.domain.event

data class TraktWatchlistSyncedEvent(
        val totalFavoritesAdded: Int,
        val totalFavoritesDeleted: Int,
        val totalAddedToWatchlist: Int,
        val duration: Long,
        val initialSync: Boolean)
