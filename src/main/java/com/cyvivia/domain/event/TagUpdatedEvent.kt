/*
 * Event carrying the Tag after it was updated.
 */
package com.cyvivia.domain.event

import com.cyvivia.data.api.model.Tag

class TagUpdatedEvent(val tag: Tag)
