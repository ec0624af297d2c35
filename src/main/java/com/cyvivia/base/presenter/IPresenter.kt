/*
 * Attaches and detaches a view; because V is declared "in", a presenter for a broader view type
 * also serves narrower ones.
 */
package com.cyvivia.base.presenter

import com.cyvivia.base.view.IView

interface IPresenter<in V : IView<*>> {
    fun attach(view: V)
    fun detach()
}
