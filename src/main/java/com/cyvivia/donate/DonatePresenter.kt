/*
 * Loads the donate product details for the donate view and starts a purchase when its button is
 * clicked. attach registers on the event bus and starts the load; detach unregisters and drops the
 * view, so later results reach no view through the null-safe calls. The loaded SkuDetails is kept
 * for the click, and a purchase update for a donate product brings up the thank-you message.
 */
package com.cyvivia.donate

import com.android.billingclient.api.SkuDetails
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.extensions.registerSafely
import com.cyvivia.extensions.unregisterSafely
import com.cyvivia.purchases.PurchaseManager
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class DonatePresenter @Inject constructor(
    private val purchaseManager: PurchaseManager,
    private val eventBus: EventBus,
    private val remoteConfig: FirebaseRemoteConfig,
    private val analyticsManager: AnalyticsManager
) : IPresenter<IDonateView> {

    /**
     * Null while detached; every use goes through a safe call.
     */
    private var view: IDonateView? = null
    /**
     * Stays null until the load returns details, and clicks before then do nothing.
     */
    private var skuDetails: SkuDetails? = null

    override fun attach(view: IDonateView) {
        this.view = view
        eventBus.registerSafely(this)
        loadDonateSkuDetails()
    }

    override fun detach() {
        eventBus.unregisterSafely(this)
        view = null
    }

    fun donateButtonClicked() {
        // Without an attached view that returns an activity, the click is ignored.
        val activity = view?.getActivity() ?: return
        skuDetails?.let { purchaseManager.startPurchase(activity, it) }
    }

    private fun loadDonateSkuDetails() {
        view?.loadStarted()
        // The remote config message is read once per load and paired with the details in the view
        // model.
        val message = remoteConfig.getString("donate_message")
        purchaseManager
            .getDonateDetails()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    skuDetails = it
                    // Null details leave the view in its loading state and log no analytics event.
                    if (it != null) {
                        view?.loadFinished(DonateViewModel(message = message, skuDetails = it))
                        analyticsManager.logDonateShown(it)
                    }
                },
                {
                    view?.loadError(it)
                    Timber.e(it, "An error occurred while loading donate sku details.")
                }
            )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchasesUpdatedEvent(event: PurchasesUpdatedEvent) {
        // Any purchase whose product id starts with the donate prefix counts, so every matching
        // donate product shows the message.
        if (event.purchases.any {
                it.productId.startsWith("com.cyvivia.android.inapp.donate")
            }) {
            view?.showThankYouMessage()
        }
    }
}
