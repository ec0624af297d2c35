/*
 * Callbacks telling a screen that a tag was changed or deleted.
 */
package com.cyvivia.tagdetails

import com.cyvivia.data.api.model.Tag

interface ITaggedView {

  fun onTagUpdated(tag: Tag)

  fun onTagDeleted(tag: Tag)
}
