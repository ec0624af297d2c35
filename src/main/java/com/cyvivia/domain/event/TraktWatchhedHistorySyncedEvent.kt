/*
 * Immutable record of a watched-history sync: page count, downloaded and uploaded counts, duration
 * and an initial-sync flag.
 */
package com.cyvivia.domain.event

data class TraktWatchhedHistorySyncedEvent(
        val totalPages: Int,
        val totalDownloaded: Int,
        val totalUploaded: Int,
        val duration: Long,
        val initialSync: Boolean)
