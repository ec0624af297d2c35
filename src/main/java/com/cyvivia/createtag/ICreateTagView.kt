package com.cyvivia.createtag

import com.cyvivia.data.api.model.Tag

/**
 * The four outcomes the presenter reports back to the dialog.
 */
interface ICreateTagView {
	fun tagCreated(tag: Tag)
	fun tagCreateError(error: Throwable)
	fun tagUpdated(tag: Tag)
	fun tagUpdateError(error: Throwable)
}
