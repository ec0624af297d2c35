/*
 * Drives the premium key screen. It builds one view model from remote config text and flags, and
 * fills in billing support, purchase state and product details on a background thread. It then
 * hands the view model to the view on the main thread. attach starts the first load and registers
 * for purchase update events, which trigger another load after a short delay. The purchase methods
 * start billing for whichever product details were loaded last.
 */
package com.cyvivia.presentation.presenter

import android.content.Context
import com.android.billingclient.api.SkuDetails
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.cyvivia.R
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.presentation.extensions.registerSafely
import com.cyvivia.presentation.extensions.unregisterSafely
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.manager.PurchaseManager
import com.cyvivia.presentation.model.PremiumKeyViewModel
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.view.IPremiumKeyView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PremiumKeyPresenter @Inject constructor(
    private val purchaseManager: PurchaseManager,
    private val appNavigator: AppNavigator,
    private val eventBus: EventBus,
    private val analyticsManager: AnalyticsManager,
    private val remoteConfig: FirebaseRemoteConfig
) : IPresenter<IPremiumKeyView> {

    private var view: IPremiumKeyView? = null
    private val viewModel: PremiumKeyViewModel

    /**
     * Remote config is read once, when the presenter is built, so these texts and flags stay fixed
     * for its lifetime.
     */
    init {
        val titlePurchased = remoteConfig.getString("premium_key_title_purchased")
        val titleNotPurchased = remoteConfig.getString("premium_key_title_not_purchased")
        val titleNotSupported = remoteConfig.getString("premium_key_title_not_supported")
        val messagePurchased = remoteConfig.getString("premium_key_message_purchased")
        val messageNotPurchased = remoteConfig.getString("premium_key_message_not_purchased")
        val messageNotSupported = remoteConfig.getString("premium_key_message_not_supported")
        val purchaseHeader = remoteConfig.getString("premium_key_purchase_header")
        val purchaseButtonText = remoteConfig.getString("premium_key_purchase_button_text")
        val monthlyButtonText = remoteConfig.getString("premium_key_monthly_button_text")
        val yearlyButtonText = remoteConfig.getString("premium_key_yearly_button_text")
        val purchaseLabel = remoteConfig.getString("premium_key_purchase_label")
        val purchaseSkuVisible = remoteConfig.getBoolean("premium_key_purchase_sku_visible")
        val monthlySkuVisible = remoteConfig.getBoolean("premium_key_monthly_sku_visible")
        val yearlySkuVisible = remoteConfig.getBoolean("premium_key_yearly_sku_visible")
        val monthlyLabel = remoteConfig.getString("premium_key_monthly_label")
        val yearlyLabel = remoteConfig.getString("premium_key_yearly_label")
        val isPremiumKeyAppInstalled = purchaseManager.isPremiumKeyAppInstalled()

        viewModel = PremiumKeyViewModel(purchasedTitle = titlePurchased,
                notPurchasedTitle = titleNotPurchased,
                notSupportedTitle = titleNotSupported,
                purchasedMessage = messagePurchased,
                notPurchasedMessage = messageNotPurchased,
                notSupportedMessage = messageNotSupported,
                purchaseButtonText = purchaseButtonText,
                monthlyButtonText = monthlyButtonText,
                yearlyButtonText = yearlyButtonText,
                purchaseText = purchaseHeader,
                purchaseLabel = purchaseLabel,
                monthlyLabel = monthlyLabel,
                yearlyLabel = yearlyLabel,
                purchaseSkuVisible = purchaseSkuVisible,
                monthlySkuVisible = monthlySkuVisible,
                yearlySkuVisible = yearlySkuVisible,
                isPremiumAppInstalled = isPremiumKeyAppInstalled)
    }

    override fun attach(view: IPremiumKeyView) {
        this.view = view
        // The first load has no delay. Event registration follows it, so later purchase updates
        // reload the data.
        loadDetails(0)
        eventBus.registerSafely(this)
    }

    private fun loadDetails(delay: Long) {
        view?.loadStarted()
        // Each step stores its result on the shared view model before the next step runs. Support
        // is checked first, then purchase state, then the three product details in order.
        purchaseManager.isProductPurchaseSupported()
                .delay(delay, TimeUnit.SECONDS, Schedulers.io())
                .doOnNext { supported -> viewModel.purchasesSupported = supported }
                .flatMap { purchaseManager.isSubscriptionPurchaseSupported() }
                .doOnNext { supported -> viewModel.subscriptionsSupported = supported }
                .flatMap { if (viewModel.isPremiumKeySupported) purchaseManager.isPremiumKeyPurchased() else Observable.just(false) }
                .doOnNext { purchased -> viewModel.purchased = purchased }
                .flatMap {
                    // Checked only after both support flags are stored. When it is false, a single
                    // null is emitted and the stored product details are left as they were.
                    if (viewModel.isPremiumKeySupported)
                        purchaseManager.getPremiumKeyOneTimePurchaseDetails()
                                .doOnNext { sku ->
                                    if (sku != null) {
                                        analyticsManager.logPremiumKeyShown(sku)
                                    }
                                    // A null detail is stored too, which makes purchaseOneTime a
                                    // no-op until a later load finds the product.
                                    viewModel.purchaseSku = sku
                                }
                                .flatMap { purchaseManager.getPremiumKeyMonthlySubscriptionDetails() }
                                .doOnNext { sku ->
                                    if (sku != null) {
                                        analyticsManager.logPremiumKeyShown(sku)
                                    }
                                    // Same handling as the one-time product: an analytics event is
                                    // logged only for a non-null detail, and the value is stored
                                    // either way.
                                    viewModel.monthlySku = sku
                                }
                                .flatMap { purchaseManager.getPremiumKeyYearlySubscriptionDetails() }
                                .doOnNext { sku ->
                                    if (sku != null) {
                                        analyticsManager.logPremiumKeyShown(sku)
                                    }
                                    // This is the last detail. Its emission reaches the
                                    // subscriber, which then reports the filled view model.
                                    viewModel.yearlySku = sku
                                }
                    else Observable.just(null)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The same mutable view model instance is passed on every load. If the view
                    // was detached meanwhile, view is null and nothing happens.
                    view?.loadFinished(viewModel)
                }, {
                    // An error at any step ends the chain here. Fields set before the failing step
                    // keep their new values.
                    view?.loadError(it)
                })
    }

    override fun detach() {
        eventBus.unregisterSafely(this)
        // Clearing the view makes any load still running finish without touching the old view.
        view = null
    }

    fun purchaseMonthlySubscription() {
        // Does nothing if the monthly details were not loaded or came back null.
        viewModel.monthlySku?.let { purchase(it) }
    }

    fun purchaseYearlySubscription() {
        viewModel.yearlySku?.let { purchase(it) }
    }

    fun purchaseOneTime() {
        viewModel.purchaseSku?.let { purchase(it) }
    }

    fun contactSupport(context: Context, message: String?) {
        // The feedback screen is opened with the premium key option text from resources and the
        // caller's optional message.
        appNavigator.navigateToFeedback(context, context.getString(R.string.option_premium_key), message)
    }

    private fun purchase(skuDetails: SkuDetails) {
        view?.let {
            val activity = it.activity
            // Billing needs an activity, so when the view has none, the view shows an error
            // instead.
            if (activity != null) {
                purchaseManager.startPurchase(activity, skuDetails)
            } else {
                it.showErrorStartingPurchaseView()
            }
        }
    }

    /**
     * Runs on the main thread because loadDetails calls the view's loadStarted synchronously.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchasesUpdatedEvent(event: PurchasesUpdatedEvent) {
        // Reloads after a two-second delay on the io scheduler, so the refreshed purchase state is
        // shown after a billing update.
        loadDetails(2)
    }
}
