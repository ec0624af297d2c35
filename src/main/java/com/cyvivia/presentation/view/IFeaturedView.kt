/*
 * Loads featured items as a list through IView, and adds a destroy call.
 */
package com.cyvivia.presentation.view

import com.cyvivia.presentation.model.FeaturedViewModel

interface IFeaturedView : IView<List<FeaturedViewModel>> {
    fun destroy()
}
