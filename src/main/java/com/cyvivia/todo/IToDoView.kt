/*
 * Screen contract showing to-do entries and receiving aggregate episode counts.
 */
package com.cyvivia.todo

import com.cyvivia.base.view.IView

interface IToDoView: IView<List<IToDoItem>> {
    fun episodeCountsLoaded(countsViewModel: ToDoEpisodeCountsViewModel)
}
