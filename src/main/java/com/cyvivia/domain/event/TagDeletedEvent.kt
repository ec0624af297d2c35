/*
 * Event carrying the deleted tag's id and a synced flag.
 */
package com.cyvivia.domain.event

class TagDeletedEvent(val tagId: Long, val synced: Boolean)
