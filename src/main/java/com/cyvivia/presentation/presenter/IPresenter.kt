/*
 * Contract for presenters that bind to a view and release it.
 */
package com.cyvivia.presentation.presenter

import com.cyvivia.presentation.view.IView

interface IPresenter<in V : IView<*>> {

    fun attach(view: V)

    fun detach()

}
