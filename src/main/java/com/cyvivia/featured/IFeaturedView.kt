/*
 * View contract that receives the featured item list and has a destroy() call.
 */
package com.cyvivia.featured

import com.cyvivia.base.view.IView

interface IFeaturedView : IView<List<IFeaturedItem>> {
    fun destroy()
}
