/*
 * Filter view that carries no data (Void) but must supply a FragmentManager.
 */
package com.cyvivia.topfavs

import androidx.fragment.app.FragmentManager

import com.cyvivia.base.view.IView

interface ITopFavsFilterView : IView<Void> {
    val fragmentManager: FragmentManager
}
