/*
 * Event giving the tag id and show id of a removed show tag.
 */
package com.cyvivia.domain.event

class ShowTagRemovedEvent(val tagId: Long, val showId: Long)
