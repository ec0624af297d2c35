/*
 * Loads a show by id and splits its `actors` text on "|" into a list of non-blank names for the
 * view. It also opens an actor screen for a chosen name. Each `load` cancels the previous
 * subscription first. `detach` cancels the subscription and drops the view.
 */
package com.cyvivia.presentation.presenter

import android.content.Context
import com.cyvivia.domain.usecase.GetShow
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.IShowActorsView
import rx.Observable
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ShowActorsPresenter @Inject constructor(private val appNavigator: AppNavigator,
                                              private val getShow: GetShow)
    : IPresenter<IShowActorsView> {

    private var view: IShowActorsView? = null

    private var subscriptions: CompositeSubscription? = null

    override fun attach(view: IShowActorsView) {
        this.view = view
    }

    fun load(showId: Long) {
        // Cancelling the earlier load keeps an older result from reaching the view after a newer
        // request.
        unsubscribe()
        subscriptions = CompositeSubscription()
        subscriptions?.add(getShow.execute(showId)
                .flatMap { Observable.just(it.actors) }
                .flatMap { Observable.just(it?.split("|")) }
                .flatMap {
                    // Blank pieces from the split are dropped. For example, "A||B|" splits to
                    // ["A", "", "B", ""] and becomes ["A", "B"].
                    Observable.from(it)
                            .filter { it.isNotBlank() }
                            .toList()
                }
                .subscribe({
                    view?.loadFinished(it)
                }, {
                    // Errors from `getShow` or the split chain are passed to the view rather than
                    // logged.
                    view?.loadError(it)
                }))
    }

    override fun detach() {
        unsubscribe()

        view = null
    }

    fun displayActor(context: Context, actor: String) {
        appNavigator.navigateToActor(context, actor)
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
