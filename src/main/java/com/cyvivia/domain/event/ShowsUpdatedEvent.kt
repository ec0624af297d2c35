/*
 * Signals that shows were updated, with a synced flag, compared by value.
 */
package com.cyvivia.domain.event

data class ShowsUpdatedEvent(val synced: Boolean)
