/*
 * Reports a Tag that has been updated or deleted.
 */
package com.cyvivia.presentation.view

import com.cyvivia.data.api.model.Tag

interface ITaggedView {
    fun onTagUpdated(tag: Tag)

    fun onTagDeleted(tag: Tag)
}
