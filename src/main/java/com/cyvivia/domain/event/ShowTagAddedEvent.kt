/*
 * Event giving the tag id and show id of an added show tag.
 */
package com.cyvivia.domain.event

class ShowTagAddedEvent(val tagId: Long, val showId: Long)
