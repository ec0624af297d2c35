/*
 * Receives a TagCountsViewModel once tag counts have loaded.
 */
package com.cyvivia.presentation.view

import com.cyvivia.presentation.model.TagCountsViewModel

interface IDeleteTagView {
    fun onTagCountsLoaded(tagCountsViewModel: TagCountsViewModel)
}
