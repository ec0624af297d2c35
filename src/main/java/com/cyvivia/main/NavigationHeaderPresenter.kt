package com.cyvivia.main

import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.domain.usecase.GetFavorites
import javax.inject.Inject
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus
import rx.Subscription

/**
 * Picks one of the user's favourite shows at random for the drawer header's fanart.
 */
@Singleton
class NavigationHeaderPresenter @Inject constructor(
        private val eventBus: EventBus,
        private val getFavorites: GetFavorites) : IPresenter<INavigationHeaderView> {

    private var view: INavigationHeaderView? = null
    private var subscription: Subscription? = null

    override fun attach(view: INavigationHeaderView) {
        this.view = view
    }

    override fun detach() {
        view = null
    }

    /**
     * Hands the view null when there are no favourites.
     */
    fun loadRandomShow() {
        view?.loadStarted()
        subscription?.unsubscribe()
        subscription = getFavorites.execute()
                .first()
                .map { shows -> shows.shuffled().firstOrNull() }
                .subscribe({ view?.loadFinished(it) }, { view?.loadError(it) })
    }

    fun destroy() {
        subscription?.unsubscribe()
    }
}
