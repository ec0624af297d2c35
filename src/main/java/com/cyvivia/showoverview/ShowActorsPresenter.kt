/*
 * Presenter for a show's actor list. It reads the show through GetShow, splits its `actors` text
 * on "|", drops blank entries and passes the resulting list to the attached view. `load` cancels
 * any earlier load before starting a new one. `detach` cancels the work in progress and clears the
 * view.
 */
package com.cyvivia.showoverview

import android.content.Context

import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.domain.usecase.GetShow
import com.cyvivia.navigation.AppNavigator

import javax.inject.Inject

import rx.Observable
import rx.subscriptions.CompositeSubscription

class ShowActorsPresenter @Inject constructor(private val appNavigator: AppNavigator, private val getShow: GetShow) : IPresenter<IShowActorsView> {
    private var subscriptions: CompositeSubscription? = null
    private var view: IShowActorsView? = null

    override fun attach(view: IShowActorsView) {
        this.view = view
    }

    fun load(showId: Long) {
        // Cancelling the previous subscription first means only the most recently requested show
        // can deliver results to the view.
        unsubscribe()
        subscriptions = CompositeSubscription()
        // For example, an actors value of "Ann|Bob||" splits into ["Ann", "Bob", "", ""], and the
        // blank filter leaves ["Ann", "Bob"] for `loadFinished`.
        subscriptions?.add(getShow.execute(showId)
                .flatMap { Observable.just(it.actors) }
                .flatMap { Observable.just(it?.split("|")) }
                .flatMap { actors ->
                    Observable.from(actors)
                            .filter { it.isNotBlank() }
                            .toList()
                }
                .subscribe(
                        { view?.loadFinished(it) },
                        { view?.loadError(it) }
                ))
    }

    /**
     * Because `load` keeps no reference after cancellation, a later `load` call still works after
     * `detach`, but its results are only shown once a view is attached again.
     */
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
