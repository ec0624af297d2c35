/*
 * Event carrying the Tag that was just created.
 */
package com.cyvivia.domain.event

import com.cyvivia.data.api.model.Tag

class TagCreatedEvent(val tag: Tag)
