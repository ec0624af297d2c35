/*
 * Event posted on the event bus after a tag is created.
 */
package com.cyvivia.createtag

import com.cyvivia.data.api.model.Tag

class TagCreatedEvent constructor(val tag: Tag)
