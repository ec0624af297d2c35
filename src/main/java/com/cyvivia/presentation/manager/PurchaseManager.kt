/*
 * Keeps the app's record of Google Play purchases in a local database and answers which paid
 * features are unlocked. Every billing call goes through executeServiceRequest, which builds the
 * BillingClient lazily, connects it once and then passes it, or null after a failed setup, to the
 * request. Purchase results arrive through onPurchasesUpdated, whether from the purchase flow or
 * from queryPurchases. That method saves them via PurchaseDao and posts PurchasesUpdatedEvent. The
 * is...Purchased checks read only that saved list, so they reflect the last successful sync rather
 * than a live query.
 */
package com.cyvivia.presentation.manager

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.cyvivia.data.database.PurchaseDao
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.post
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.prefs.UserPreferences
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus
import rx.Observable
import timber.log.Timber

/**
 * Injected as a singleton so the client, connection flag and pending purchase are shared by every
 * caller; the init block already triggers a purchase refresh when the stored sync is stale.
 */
@Singleton
class PurchaseManager @Inject constructor(
        val context: Context,
        val analyticsManager: AnalyticsManager,
        val userManager: TVSFUserManager,
        val remoteConfig: FirebaseRemoteConfig,
        val purchaseDao: PurchaseDao,
        val eventBus: EventBus,
        val userPreferences: UserPreferences
) : PurchasesUpdatedListener {

    /**
     * Created on the first executeServiceRequest and reset to null by destroy, after which the
     * next request builds a fresh client.
     */
    private var billingClient: BillingClient? = null

    /**
     * Set by startPurchase and read by onPurchasesUpdated to attribute the analytics purchase
     * event; cleared at the end of every update.
     */
    private var pendingSkuDetailsPurchase: SkuDetails? = null

    /**
     * True only between a successful setup and a disconnect callback; while false, each request
     * first starts a new connection.
     */
    private var serviceConnected = false

    /**
     * Starts at BILLING_MANAGER_NOT_INITIALIZED and is overwritten with each billing setup result
     * after the pending request has run.
     */
    private var currentResponseCode = BILLING_MANAGER_NOT_INITIALIZED

    init {
        Timber.tag(PurchaseManager::class.java.simpleName)
        // Non-forced, so this only queries billing when shouldUpdatePurchases reports the last
        // sync is older than the threshold.
        queryPurchases(false)
    }

    /**
     * Ends the connection only when the client reports ready; otherwise the existing client and
     * connection flag are left as they are.
     */
    fun destroy() {
        Timber.i("Destroying purchase manager.")
        if (this.billingClient != null && this.billingClient?.isReady == true) {
            Timber.i("Disconnecting from billing service.")
            this.billingClient?.endConnection()
            serviceConnected = false
            billingClient = null
        }
    }

    /**
     * Handles both real purchase-flow results from the billing client and the synthetic OK call
     * from queryPurchases, so both paths share one save routine.
     */
    override fun onPurchasesUpdated(responseCode: Int, purchases: MutableList<Purchase>?) {
        Timber.i("onPurchasesUpdated()")
        when (responseCode) {
            BillingClient.BillingResponse.OK -> {
                Timber.i("Purchases updated.")
                // A null list with an OK code saves nothing and posts no event; an empty list
                // still calls saveAll and posts the event.
                purchases?.let { billingPurchases ->
                    val dbPurchases: List<com.cyvivia.data.api.model.Purchase> =
                            billingPurchases.map {
                                // Only sku and orderId are copied into the database model;
                                // purchase tokens and states are not stored.
                                com.cyvivia.data.api.model.Purchase().apply {
                                    productId = it.sku
                                    orderId = it.orderId
                                }
                            }
                    Timber.i("Saving ${dbPurchases.size} purchases: ${dbPurchases}")
                    purchaseDao.saveAll(dbPurchases)

                    // Posted on every OK update, even with zero purchases, so listeners can
                    // re-read the DAO.
                    eventBus.post(PurchasesUpdatedEvent())

                    // The sync time only advances when at least one purchase exists, so an account
                    // with none stays stale and is re-queried on each non-forced call.
                    if (dbPurchases.isNotEmpty()) {
                        userPreferences.lastPurchaseSync = System.currentTimeMillis()
                    }

                    // Analytics pairs the pending sku with the first returned purchase only; with
                    // three purchases returned, purchases[0] is logged and the rest are ignored.
                    pendingSkuDetailsPurchase?.let { skuDetails ->
                        if (purchases.size > 0) {
                            analyticsManager.logPurchase(skuDetails, purchases[0])
                        }
                    }
                }
            }
            BillingClient.BillingResponse.USER_CANCELED -> {
                Timber.i("User canceled the purchase flow.")
            }
            else -> {
                Timber.w("Received unknown response code: ${getResponse(responseCode)}")
            }
        }

        // Runs for every response code, so a cancel or error also drops the pending sku, and so
        // does a queryPurchases refresh that arrives before the flow result.
        pendingSkuDetailsPurchase = null
    }

    /**
     * getPackageInfo throws PackageManager.NameNotFoundException for a package that is not
     * installed; any exception here is treated as not installed.
     */
    fun isPremiumKeyAppInstalled(): Boolean {
        try {
            context.packageManager.getPackageInfo("com.cyvivia.key",
                    PackageManager.GET_ACTIVITIES)
            analyticsManager.logPremiumKeyAppInstalled()
            Timber.i("Premium key app is installed.")
            return true
        } catch (e: Exception) {
            Timber.i("Premium key app is not installed.")
        }

        return false
    }

    /**
     * PURCHASES_UPDATE_THRESHOLD is two days, 172,800,000 ms; a sync three days ago gives
     * 259,200,000 ms, which exceeds it, so this returns true.
     */
    fun shouldUpdatePurchases(): Boolean {
        return System.currentTimeMillis() - userPreferences.lastPurchaseSync >
                PURCHASES_UPDATE_THRESHOLD
    }

    /**
     * Checks if the billing service is connected and ready.
     */
    fun isProductPurchaseSupported(): Observable<Boolean> {
        // Each subscription triggers its own executeServiceRequest, and a failed setup yields
        // null, which is reported as false.
        return Observable.unsafeCreate<Boolean> { subscriber ->
            executeServiceRequest {
                subscriber.onNext(it?.isReady ?: false)
                subscriber.onCompleted()
            }
        }
    }

    /**
     * Checks if the service is connected and if subscription purchases are supported.
     */
    fun isSubscriptionPurchaseSupported(): Observable<Boolean> {
        return Observable.unsafeCreate<Boolean> { subscriber ->
            executeServiceRequest {
                // Null means billing setup failed, so subscriptions are reported as unsupported
                // without asking the client.
                if (it == null) {
                    subscriber.onNext(false)
                } else {
                    val responseCode = it.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                    if (responseCode != BillingClient.BillingResponse.OK) {
                        Timber.w("Subscription are not supported. " +
                                "Reason: ${getResponse(responseCode)}")
                        subscriber.onNext(false)
                    } else {
                        Timber.i("Subscriptions are supported.")
                        subscriber.onNext(true)
                    }
                }

                subscriber.onCompleted()
            }
        }
    }

    /**
     * Gets in app product purchase options for premium key.
     */
    fun getPremiumKeyOneTimePurchaseDetails(): Observable<SkuDetails?> {
        // The sku is read from remote config when the Observable is built, not when it is
        // subscribed, so later config changes need a new call.
        val sku = remoteConfig.getString("premium_key_purchase_sku")
        Timber.i("Getting one-time purchase details for sku $sku...")
        return Observable.unsafeCreate<SkuDetails?> { subscriber ->
            executeServiceRequest {
                if (it != null) {
                    val params =
                            SkuDetailsParams.newBuilder()
                                    .setSkusList(mutableListOf(sku))
                                    .setType(BillingClient.SkuType.INAPP)
                                    .build()

                    // The result is delivered from the async callback, so the Observable emits
                    // exactly one value there and then completes; a non-OK code emits null rather
                    // than an error.
                    it.querySkuDetailsAsync(params) { responseCode, skuDetailsList ->
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            // Only the first entry is used, since the request asks for a single
                            // sku.
                            val skuDetails = skuDetailsList[0]
                            subscriber.onNext(skuDetails)
                            Timber.i("One-time purchase details: [title:${skuDetails.title}, " +
                                    "price:${skuDetails.price}}")
                        } else {
                            Timber.w("Response unsuccessful while checking getting premium key " +
                                    "one time purchase details. " +
                                    "Reason: ${getResponse(responseCode)}")
                            subscriber.onNext(null)
                        }
                        subscriber.onCompleted()
                    }
                } else {
                    // Setup failed, so null is emitted immediately and no query is made.
                    subscriber.onNext(null)
                    subscriber.onCompleted()
                }
            }
        }
    }

    /**
     * Gets subscription purchase options for the monthly premium key subscription.
     */
    fun getPremiumKeyMonthlySubscriptionDetails() : Observable<SkuDetails?> {
        // Same flow as the one-time details query, but with the SUBS type so the monthly sku is
        // looked up among subscriptions.
        val sku = remoteConfig.getString("premium_key_monthly_sku")
        Timber.i("Getting monthly subscription details for sku $sku...")
        return Observable.unsafeCreate<SkuDetails?> { subscriber ->
            executeServiceRequest {
                if (it != null) {
                    val params =
                            SkuDetailsParams.newBuilder()
                                    .setSkusList(mutableListOf(sku))
                                    .setType(BillingClient.SkuType.SUBS)
                                    .build()

                    it.querySkuDetailsAsync(params) { responseCode, skuDetailsList ->
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            val skuDetails = skuDetailsList[0]
                            subscriber.onNext(skuDetails)
                            Timber.i("Monthly subscription details: [title:${skuDetails.title}, " +
                                    "price:${skuDetails.price}}")
                        } else {
                            Timber.w("Response unsuccessful while checking getting premium key " +
                                    "monthly subscription details. " +
                                    "Reason: ${getResponse(responseCode)}")
                            subscriber.onNext(null)
                        }
                        subscriber.onCompleted()
                    }
                } else {
                    subscriber.onNext(null)
                    subscriber.onCompleted()
                }
            }
        }
    }

    /**
     * Gets subscription purchase options for the yearly premium key subscription.
     */
    fun getPremiumKeyYearlySubscriptionDetails() : Observable<SkuDetails?> {
        // Same flow as the monthly query, using the yearly sku from remote config.
        val sku = remoteConfig.getString("premium_key_yearly_sku")
        Timber.i("Getting yearly subscription details for sku $sku...")
        return Observable.unsafeCreate<SkuDetails?> { subscriber ->
            executeServiceRequest {
                if (it != null) {
                    val params =
                            SkuDetailsParams.newBuilder()
                                    .setSkusList(mutableListOf(sku))
                                    .setType(BillingClient.SkuType.SUBS)
                                    .build()

                    it.querySkuDetailsAsync(params) { responseCode, skuDetailsList ->
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            val skuDetails = skuDetailsList[0]
                            subscriber.onNext(skuDetails)
                            Timber.i("Yearly subscription details: [title:${skuDetails.title}, " +
                                    "price:${skuDetails.price}}")
                        } else {
                            Timber.w("Response unsuccessful while checking getting premium key " +
                                    "yearly subscription details. " +
                                    "Reason: ${getResponse(responseCode)}")
                            subscriber.onNext(null)
                        }
                        subscriber.onCompleted()
                    }
                } else {
                    subscriber.onNext(null)
                    subscriber.onCompleted()
                }
            }
        }
    }

    /**
     * Starts a purchase flow for the specified [skuDetails].
     */
    fun startPurchase(activity: Activity, skuDetails: SkuDetails) {
        // If billing setup fails the request receives null and nothing happens; the caller gets no
        // signal, and the result of a launched flow comes back only through onPurchasesUpdated.
        Timber.i("Starting purchase of product ${skuDetails.sku}...")
        executeServiceRequest {
            val flowParams = BillingFlowParams.newBuilder()
                    .setSku(skuDetails.sku)
                    .setType(skuDetails.type)
                    .build()

            if (it != null) {
                it.launchBillingFlow(activity, flowParams)
                // Stored after launching so the later onPurchasesUpdated call can log the purchase
                // against these details.
                pendingSkuDetailsPurchase = skuDetails

                analyticsManager.logStartCheckout(skuDetails)
            }
        }
    }

    /**
     * Queries the user's purchases if [shouldUpdatePurchases] or [forceUpdate] is set.
     */
    fun queryPurchases(forceUpdate: Boolean) {
        // A forced call always queries; otherwise the query is skipped until the stored sync is
        // older than two days.
        if (!shouldUpdatePurchases() && !forceUpdate) return

        executeServiceRequest { billingClient ->
            Timber.i("Querying in app purchases...")
            if (billingClient != null) {
                val purchasesResult =
                        billingClient.queryPurchases(BillingClient.SkuType.INAPP)
                Timber.i("Got in app purchases.")

                // If subscriptions are supported, add subscription purchases as well
                val responseCode =
                        billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                if (responseCode == BillingClient.BillingResponse.OK) {
                    Timber.i("Querying subscriptions...")
                    val subscriptionResult =
                            billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                    if (subscriptionResult.responseCode == BillingClient.BillingResponse.OK) {
                        Timber.i("Got subscriptions.")
                        // Subscription purchases are appended to the in-app list, so a single
                        // update saves both kinds together.
                        purchasesResult.purchasesList.addAll(
                                subscriptionResult.purchasesList)
                    } else {
                        Timber.w("Unable to get subscriptions. " +
                                "Reason: ${getResponse(subscriptionResult.responseCode)}")
                    }
                } else {
                    Timber.i("Subscriptions not supported.")
                }

                // Success depends only on the in-app response; a failed subscription query just
                // leaves those purchases out of the saved list.
                if (purchasesResult.responseCode == BillingClient.BillingResponse.OK) {
                    Timber.i("Successfully queried purchases.")
                    // Routed through the listener method with an OK code so the same save, event
                    // and sync-time logic applies.
                    onPurchasesUpdated(BillingClient.BillingResponse.OK,
                            purchasesResult.purchasesList)
                } else {
                    Timber.w("Querying purchases failed. Response: " +
                            "${getResponse(purchasesResult.responseCode)}")
                }
            }
        }
    }

    /**
     * Admins are always treated as premium without reading the database, and in that case
     * setPremiumUser is not called.
     */
    fun isPremiumKeyPurchased(): Observable<Boolean> {
        return if (userManager.isAdmin()) {
            Observable.just(true)
        } else {
            // A prefix match, so any saved product id beginning with this string counts as the
            // premium key.
            isPurchased { it.startsWith("com.cyvivia.android.inapp.premium_key") }
                    .doOnNext { analyticsManager.setPremiumUser(it) }
        }
    }

    /**
     * concat checks premium first; firstOrDefault takes the first true value, so a premium user
     * never reaches the product lookup. With premium false and no matching product, both emit
     * false and the default false is returned.
     */
    fun isTraktSyncPurchased(): Observable<Boolean> {
        return Observable.concat(
                isPremiumKeyPurchased(),
                isPurchased { it == "com.cyvivia.android.inapp.trakt_integration" }
        ).firstOrDefault(false) { it }
    }

    /**
     * Same premium-or-product rule as the trakt check, for the calendar sync product id.
     */
    fun isCalendarSyncPurchased() : Observable<Boolean> {
        return Observable.concat(
                isPremiumKeyPurchased(),
                isPurchased { it == "com.cyvivia.android.inapp.calendar_sync" }
        ).firstOrDefault(false) { it }
    }

    /**
     * Same premium-or-product rule, for the notifications product id.
     */
    fun isNotificationsPurchased() : Observable<Boolean> {
        return Observable.concat(
                isPremiumKeyPurchased(),
                isPurchased { it == "com.cyvivia.android.inapp.notifications" }
        ).firstOrDefault(false) { it }
    }

    /**
     * Same premium-or-product rule, for the remove-ads product id.
     */
    fun isRemoveAdsPurchased() : Observable<Boolean> {
        return Observable.concat(
                isPremiumKeyPurchased(),
                isPurchased { it == "com.cyvivia.android.inapp.remove_ads" }
        ).firstOrDefault(false) { it }
    }

    /**
     * first() limits the DAO stream to one list. RxJava signals an error if the stream completes
     * empty, and onErrorReturn maps that error, like any other, to false.
     */
    private fun isPurchased(productIdMatches: (productId: String) -> Boolean): Observable<Boolean> {
        return purchaseDao.getAll()
                .first()
                .map { purchases: List<com.cyvivia.data.api.model.Purchase> ->
                    purchases.any { productIdMatches(it.productId) }
                }.onErrorReturn { false }
    }

    /**
     * Starts a service connection or executes a request given a service has already been connected
     * to.
     */
    internal fun executeServiceRequest(request: (billingClient: BillingClient?) -> Unit) {
        // All client creation and the connected check happen inside the post block, so the request
        // runs when that block runs rather than during this call.
        post {
            if (billingClient == null) {
                // The manager registers itself as the listener, which is how purchase-flow results
                // reach onPurchasesUpdated.
                billingClient =
                        BillingClient.newBuilder(context).setListener(this).build()
            }

            billingClient?.let {
                if (serviceConnected) {
                    request(it)
                } else {
                    startServiceConnection(request)
                }
            }
        }
    }

    /**
     * Connects to the billing service, then runs the request with the connected client, or with
     * null if the setup failed.
     */
    private fun startServiceConnection(request: (billingClient: BillingClient?) -> Unit) {
        // Requests made before setup finishes each start their own connection attempt, since
        // serviceConnected stays false until the callback.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // Clearing the flag makes the next executeServiceRequest reconnect; requests that
                // are already running are not retried.
                serviceConnected = false
                Timber.i("Billing service disconnected.")
            }

            override fun onBillingSetupFinished(responseCode: Int) {
                Timber.i("Billing setup finished. Response: ${getResponse(responseCode)}")
                if (responseCode == BillingClient.BillingResponse.OK) {
                    Timber.i("Billing service connected!")
                    serviceConnected = true
                    // On success the request gets the shared client; on any other code it gets
                    // null, which callers treat as unsupported or unavailable.
                    request(billingClient)
                } else {
                    request(null)
                }
                currentResponseCode = responseCode
            }
        })
    }

    companion object {
        const val BILLING_MANAGER_NOT_INITIALIZED = -1

        /**
         * Two days in milliseconds, 2 × 86,400,000 = 172,800,000, compared against the time since
         * the last purchase sync.
         */
        val PURCHASES_UPDATE_THRESHOLD = TimeUnit.DAYS.toMillis(2)

        /**
         * Turns a billing response code into a readable name for logs; codes not listed, for
         * example 99, become "Unknown response code: 99".
         */
        fun getResponse(responseCode: Int): String {
            return when (responseCode) {
                // The manager's own -1 value is reported as a disconnected service.
                BILLING_MANAGER_NOT_INITIALIZED -> "SERVICE_DISCONNECTED"
                BillingClient.BillingResponse.OK -> "OK"
                BillingClient.BillingResponse.USER_CANCELED -> "USER_CANCELED"
                BillingClient.BillingResponse.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
                BillingClient.BillingResponse.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
                BillingClient.BillingResponse.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
                BillingClient.BillingResponse.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
                BillingClient.BillingResponse.ERROR -> "ERROR"
                BillingClient.BillingResponse.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
                BillingClient.BillingResponse.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
                else -> "Unknown response code: %d".format(responseCode)
            }
        }
    }
}
