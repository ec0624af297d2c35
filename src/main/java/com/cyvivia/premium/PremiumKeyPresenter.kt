/*
 * Loads premium key availability, purchase state and product details from PurchaseManager into one
 * shared PremiumKeyViewModel and hands it to the attached view. attach stores the view, starts a
 * load with no delay and registers for purchase update events. detach unregisters and clears the
 * view, so callbacks that arrive afterwards are dropped. Each load runs a chain of queries on the
 * io scheduler, writing each answer into the view model before the next query starts, and delivers
 * the result on the main thread. The purchase buttons start billing for whichever product details
 * were loaded.
 */
package com.cyvivia.premium

import android.content.Context

import com.android.billingclient.api.SkuDetails
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.cyvivia.R
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.extensions.registerSafely
import com.cyvivia.extensions.unregisterSafely
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.purchases.PurchaseManager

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
        private val remoteConfig: FirebaseRemoteConfig) :
    IPresenter<IPremiumKeyView> {

    /**
     * Null between detach and the next attach; every callback uses a safe call, so late results
     * are ignored.
     */
    private var view: IPremiumKeyView? = null
    /**
     * Built once per presenter from remote config values read at construction, so its texts and
     * visibility flags stay fixed across reloads. loadDetails updates only the support, purchased
     * and SKU fields.
     */
    private val viewModel: PremiumKeyViewModel = PremiumKeyViewModel(
            purchasedTitle = remoteConfig.getString("premium_key_title_purchased"),
            notPurchasedTitle = remoteConfig.getString("premium_key_title_not_purchased"),
            notSupportedTitle = remoteConfig.getString("premium_key_title_not_supported"),
            purchasedMessage = remoteConfig.getString("premium_key_message_purchased"),
            notPurchasedMessage = remoteConfig.getString("premium_key_message_not_purchased"),
            notSupportedMessage = remoteConfig.getString("premium_key_message_not_supported"),
            purchaseButtonText = remoteConfig.getString("premium_key_purchase_button_text"),
            monthlyButtonText = remoteConfig.getString("premium_key_monthly_button_text"),
            yearlyButtonText = remoteConfig.getString("premium_key_yearly_button_text"),
            purchaseHeader = remoteConfig.getString("premium_key_purchase_header"),
            purchaseLabel = remoteConfig.getString("premium_key_purchase_label"),
            monthlyLabel = remoteConfig.getString("premium_key_monthly_label"),
            yearlyLabel = remoteConfig.getString("premium_key_yearly_label"),
            purchaseSkuVisible = remoteConfig.getBoolean("premium_key_purchase_sku_visible"),
            monthlySkuVisible = remoteConfig.getBoolean("premium_key_monthly_sku_visible"),
            yearlySkuVisible = remoteConfig.getBoolean("premium_key_yearly_sku_visible"),
            premiumKeyAppInstalled = purchaseManager.isPremiumKeyAppInstalled()
    )

    override fun attach(view: IPremiumKeyView) {
        this.view = view
        // The view is stored first because loadDetails calls loadStarted on it immediately.
        loadDetails(0)
        eventBus.registerSafely(this)
    }

    /**
     * delaySeconds postpones the first query: 0 from attach, 2 after a purchase update.
     * loadStarted runs synchronously on the caller's thread before any query starts.
     */
    private fun loadDetails(delaySeconds: Long) {
        view?.loadStarted()

        purchaseManager.isProductPurchaseSupported()
                .delay(delaySeconds, TimeUnit.SECONDS, Schedulers.io())
                .doOnNext { supported ->
                    viewModel.purchasesSupported = supported
                }
                .flatMap {
                    // Runs only after product support has been stored, so the later
                    // isPremiumKeySupported checks see both support flags.
                    purchaseManager.isSubscriptionPurchaseSupported()
                }
                .doOnNext { supported ->
                    viewModel.subscriptionsSupported = supported
                }
                .flatMap {
                    // When the premium key is unsupported, the purchase check is skipped and
                    // purchased is set to false.
                    if (viewModel.isPremiumKeySupported()) {
                        purchaseManager.isPremiumKeyPurchased()
                    } else {
                        Observable.just(false)
                    }
                }
                .doOnNext { purchased ->
                    viewModel.purchased = purchased
                }
                .flatMap {
                    // The three product lookups run one after another: one-time, monthly, then
                    // yearly. Each result, even null, replaces the stored SKU, and only non-null
                    // results are logged as shown.
                    if (viewModel.isPremiumKeySupported()) {
                        purchaseManager.getPremiumKeyOneTimePurchaseDetails()
                                .doOnNext { sku ->
                                    if (sku != null) {
                                        analyticsManager.logPremiumKeyShown(sku)
                                    }
                                    viewModel.purchaseSku = sku
                                }
                                .flatMap {
                                    purchaseManager.getPremiumKeyMonthlySubscriptionDetails()
                                }
                                .doOnNext { sku ->
                                    if (sku != null) {
                                        analyticsManager.logPremiumKeyShown(sku)
                                    }
                                    viewModel.monthlySku = sku
                                }
                                .flatMap {
                                    purchaseManager.getPremiumKeyYearlySubscriptionDetails()
                                }
                                .doOnNext { sku ->
                                    if (sku != null) {
                                        analyticsManager.logPremiumKeyShown(sku)
                                    }
                                    viewModel.yearlySku = sku
                                }
                    } else {
                        // Emits a single null so the chain still reaches loadFinished; the SKU
                        // fields are left as they were.
                        Observable.just<SkuDetails?>(null)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view?.loadFinished(viewModel) },
                        { throwable -> view?.loadError(throwable) })
    }

    override fun detach() {
        eventBus.unregisterSafely(this)
        this.view = null
    }

    /**
     * Each purchase method does nothing while its SKU is null, which is the case before a load
     * stores it or when the lookup returned null.
     */
    fun purchaseMonthlySubscription() {
        viewModel.monthlySku?.let {
            purchase(it)
        }
    }

    fun purchaseYearlySubscription() {
        viewModel.yearlySku?.let {
            purchase(it)
        }
    }

    fun purchaseOneTime() {
        viewModel.purchaseSku?.let {
            purchase(it)
        }
    }

    /**
     * Opens the contact screen with the premium key option name as the subject; message may be
     * null.
     */
    fun contactSupport(context: Context, message: String?) {
        val subject = context.getString(R.string.option_premium_key)
        appNavigator.navigateToContactUs(
                context = context,
                email = "support@app.example",
                subject = subject,
                message = message
        )
    }

    private fun purchase(skuDetails: SkuDetails) {
        // With no attached view, no purchase is started and no error is shown.
        view?.let { view ->
            val activity = view.getActivity()
            if (activity != null) {
                // Billing needs an Activity, so without one the view shows a snackbar error
                // instead.
                purchaseManager.startPurchase(activity, skuDetails)
            } else {
                view.showErrorStartingPurchaseView()
            }
        }
    }

    /**
     * Received on the main thread, and only between attach and detach; it reloads all details
     * after a two-second delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchasesUpdatedEvent(event: PurchasesUpdatedEvent) {
        loadDetails(2)
    }
}
