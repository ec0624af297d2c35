/*
 * Value-compared totals of tags created and deleted and lists created, plus a duration and an
 * initial-sync flag.
 */
package com.cyvivia.domain.event

data class TraktListsSyncedEvent(val totalTagsCreated: Int, val totalTagsDeleted: Int,
    val totalListsCreated: Int, val duration: Long, val initialSync: Boolean)
