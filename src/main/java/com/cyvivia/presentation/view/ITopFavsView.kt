/*
 * Loads top favorite show items as a list, and adds a destroy call.
 */
package com.cyvivia.presentation.view

import com.cyvivia.presentation.model.ShowItemViewModel

interface ITopFavsView : IView<List<ShowItemViewModel>> {
    fun destroy()
}
