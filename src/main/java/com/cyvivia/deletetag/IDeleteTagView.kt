/*
 * Receives the show and episode counts that DeleteTagPresenter loads.
 */
package com.cyvivia.deletetag

interface IDeleteTagView {

  fun onTagCountsLoaded(model: TagCountsViewModel)
}
