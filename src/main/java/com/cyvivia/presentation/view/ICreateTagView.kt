/*
 * Reports on creating or updating a Tag, with a success callback and an error callback for each.
 */
package com.cyvivia.presentation.view

import com.cyvivia.data.api.model.Tag

interface ICreateTagView {
    fun tagCreated(tag: Tag)

    fun tagCreateError(error: Throwable)

    fun tagUpdated(tag: Tag)

    fun tagUpdateError(error: Throwable)
}
