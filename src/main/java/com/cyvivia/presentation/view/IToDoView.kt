/*
 * Loads to-do items as a list, and receives their episode counts through a separate callback.
 */
package com.cyvivia.presentation.view

import com.cyvivia.presentation.model.ToDoEpisodeCountsViewModel
import com.cyvivia.presentation.model.ToDoItemViewModel

interface IToDoView : IView<List<ToDoItemViewModel>> {
    fun episodeCountsLoaded(countsViewModel: ToDoEpisodeCountsViewModel)
}
