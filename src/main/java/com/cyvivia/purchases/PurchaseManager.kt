/*
 * Wraps the Play Billing client so the app can load product details, launch purchase flows and
 * keep a local store of owned purchases that its entitlement checks read. Every billing call goes
 * through executeServiceRequest, which builds the client on first use, connects it if needed, and
 * then runs the request with the client, or with null when setup does not return OK. Purchase
 * results from the purchase flow listener and from queryPurchases both arrive at
 * onPurchasesUpdated. That method maps them to stored records, consumes donations, saves them
 * through the DAO, posts an event and stamps the sync time. The is...Purchased checks read only
 * that stored list, so they reflect the last sync rather than a live query.
 */
package com.cyvivia.purchases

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
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.data.database.PurchaseDao
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.extensions.post
import com.cyvivia.user.UserManager
import com.cyvivia.user.UserPreferences

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

import rx.Observable

import timber.log.Timber

/**
 * Provided as a singleton through injection, and registered as the billing client's purchases
 * listener, so flow results come back to this same instance.
 */
@Singleton
class PurchaseManager @Inject constructor(val context: Context,
                                          val analyticsManager: AnalyticsManager,
                                          val userManager: UserManager,
                                          val remoteConfig: FirebaseRemoteConfig,
                                          val purchaseDao: PurchaseDao,
                                          val eventBus: EventBus,
                                          val userPreferences: UserPreferences) : PurchasesUpdatedListener {
    /**
     * Null until the first executeServiceRequest builds it; destroy resets it to null so the next
     * request builds a fresh client.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set to true only when setup reports OK, and cleared on disconnect or destroy; while it is
     * false, the next request reconnects before it runs.
     */
    private var serviceConnected: Boolean = false
    /**
     * Holds the last setup response code, or -1 before any setup has finished.
     */
    private var currentResponseCode: Int = 0
    /**
     * Set only after a billing flow is launched, read once by onPurchasesUpdated for analytics,
     * then cleared whatever the outcome.
     */
    private var pendingSkuDetailsPurchase: SkuDetails? = null

    companion object {
        const val BILLING_MANAGER_NOT_INITIALIZED = -1

        /**
         * Two days, which is 172,800,000 ms.
         */
        val PURCHASES_UPDATE_THRESHOLD = TimeUnit.DAYS.toMillis(2)

        /**
         * Maps billing codes to readable names for logs; an unmatched code such as 99 yields
         * "Unknown response code: 99".
         */
        fun getResponse(responseCode: Int): String {
            return when (responseCode) {
                BillingClient.BillingResponse.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
                BillingClient.BillingResponse.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
                BillingClient.BillingResponse.ERROR -> "ERROR"
                BillingClient.BillingResponse.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
                BillingClient.BillingResponse.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
                BillingClient.BillingResponse.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
                BillingClient.BillingResponse.OK -> "OK"
                BillingClient.BillingResponse.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
                BillingClient.BillingResponse.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
                BillingClient.BillingResponse.USER_CANCELED -> "USER_CANCELED"
                else -> String.format("Unknown response code: %d", responseCode)
            }
        }
    }

    init {
        currentResponseCode = BILLING_MANAGER_NOT_INITIALIZED
        Timber.tag(PurchaseManager::class.java.simpleName)
        // Runs at construction but is not forced, so it only syncs when the last sync is older
        // than the threshold; the query itself is deferred through executeServiceRequest.
        queryPurchases(false)
    }

    /**
     * Ends the connection only when the client reports ready; if it does not, the client and the
     * connected flag are left as they are.
     */
    fun destroy() {
        Timber.i("Destroying purchase manager.")
        billingClient?.let { billingClient ->
            if (billingClient.isReady) {
                Timber.i("Disconnecting from billing service.")
                billingClient.endConnection()
                serviceConnected = false
                // Dropping the reference makes the next executeServiceRequest build a new client
                // and connect again.
                this.billingClient = null
            }
        }
    }

    /**
     * Receives both real flow results from the billing client and the merged list that
     * queryPurchases passes in with OK. An OK response with a null list saves nothing and only
     * clears the pending SKU.
     */
    override fun onPurchasesUpdated(responseCode: Int, billingPurchases: List<Purchase>?) {
        Timber.i("onPurchasesUpdated()")
        when (responseCode) {
            BillingClient.BillingResponse.OK -> {
                Timber.i("Purchases updated.")

                billingPurchases?.let { billingPurchases ->
                    val purchases = billingPurchases.map {
                        // Keeps only the SKU and order id from each billing purchase in the app's
                        // own Purchase model.
                        val key = com.cyvivia.data.api.model.Purchase()
                        key.productId = it.sku
                        key.orderId = it.orderId
                        key
                    }

                    // Consume donations to make them available for purchase again
                    val donations = billingPurchases.filter { it.sku.startsWith("com.cyvivia.android.inapp.donate") }
                    if (donations.isNotEmpty()) {
                        for (donation in donations) {
                            // Each donation is consumed asynchronously, and each successful
                            // consume forces a requery so the stored list is rebuilt from the
                            // billing client. The list saved just below still holds the donations,
                            // because it was mapped before any consume finished.
                            billingClient?.consumeAsync(donation.purchaseToken) { responseCode, _ ->
                                if (responseCode == BillingClient.BillingResponse.OK) {
                                    queryPurchases(true)
                                }
                            }
                        }
                    }

                    Timber.i("Saving ${purchases.size} purchases: $purchases")
                    // Saves the whole mapped list; whether this replaces or merges older rows is
                    // up to the DAO.
                    purchaseDao.saveAll(purchases)
                    eventBus.post(PurchasesUpdatedEvent(purchases))

                    // The time is stamped only when at least one purchase came back. An empty
                    // result keeps the old time, so shouldUpdatePurchases stays true and the next
                    // unforced query still runs.
                    if (purchases.isNotEmpty()) {
                        userPreferences.lastPurchaseSync = System.currentTimeMillis()
                    }

                    // Pairs the SKU of the launched flow with the first purchase in the list for
                    // the analytics event.
                    pendingSkuDetailsPurchase?.let { sku ->
                        if (billingPurchases.size > 0) {
                            analyticsManager.logPurchase(sku, billingPurchases[0])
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

        // Cleared on every response code, so a launched flow is logged at most once.
        pendingSkuDetailsPurchase = null
    }

    /**
     * getPackageInfo throws when the package is absent, and any exception counts as not installed.
     * Each successful check also logs an analytics event.
     */
    fun isPremiumKeyAppInstalled(): Boolean {
        return try {
            context.packageManager.getPackageInfo("com.cyvivia.key", PackageManager.GET_ACTIVITIES)
            analyticsManager.logPremiumKeyAppInstalled()
            Timber.i("Premium key app is installed.")
            true
        } catch (e: Exception) {
            Timber.i("Premium key app is not installed.")
            false
        }
    }

    fun shouldUpdatePurchases(): Boolean {
        // If the last sync was 3 days ago, 259,200,000 > 172,800,000, so this returns true; at 1
        // day, 86,400,000 is not greater, so it returns false.
        return (System.currentTimeMillis() - userPreferences.lastPurchaseSync) > PURCHASES_UPDATE_THRESHOLD
    }

    fun isProductPurchaseSupported(): Observable<Boolean> {
        // unsafeCreate defers the connection until subscription. A null client from failed setup
        // emits false.
        return Observable.unsafeCreate { subscriber ->
            executeServiceRequest { billingClient ->
                subscriber.onNext(billingClient?.isReady ?: false)
                subscriber.onCompleted()
            }
        }
    }

    fun isSubscriptionPurchaseSupported(): Observable<Boolean> {
        // Emits false both for a null client and for any non-OK feature response, and logs the
        // reason in the second case.
        return Observable.unsafeCreate { subscriber ->
            executeServiceRequest { billingClient ->
                if (billingClient != null) {
                    val responseCode = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                    if (responseCode != BillingClient.BillingResponse.OK) {
                        Timber.w("Subscription are not supported. Reason: ${getResponse(responseCode)}")
                        subscriber.onNext(false)
                    } else {
                        Timber.i("Subscriptions are supported.")
                        subscriber.onNext(true)
                    }
                } else {
                    subscriber.onNext(false)
                }

                subscriber.onCompleted()
            }
        }
    }

    fun getPremiumKeyOneTimePurchaseDetails(): Observable<SkuDetails> {
        // The SKU is read from remote config when this method is called, not when the Observable
        // is subscribed.
        val sku = remoteConfig.getString("premium_key_purchase_sku")

        Timber.i("Getting one-time purchase details for sku $sku...")

        // Emits the first entry of the details list on OK. On a failed response or a null client
        // it emits null instead. It completes in every case.
        return Observable.unsafeCreate { subscriber ->
            executeServiceRequest { billingClient ->
                if (billingClient != null) {
                    val params = SkuDetailsParams.newBuilder()
                            .setSkusList(mutableListOf(sku))
                            .setType(BillingClient.SkuType.INAPP)
                            .build()

                    billingClient.querySkuDetailsAsync(params, { responseCode, skuDetailsList ->
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            val skuDetails = skuDetailsList[0]

                            subscriber.onNext(skuDetails)

                            Timber.i("One-time purchase details: [title:${skuDetails.title}, price:${skuDetails.price}}")
                        } else {
                            Timber.w("Response unsuccessful while checking getting premium key one time purchase details. Reason: ${getResponse(responseCode)}")
                            subscriber.onNext(null)
                        }

                        subscriber.onCompleted()
                    })
                } else {
                    subscriber.onNext(null)
                    subscriber.onCompleted()
                }
            }
        }
    }

    fun getPremiumKeyMonthlySubscriptionDetails(): Observable<SkuDetails> {
        // Same flow as the one-time details, but queried as a subscription type with its own
        // remote config key.
        val sku = remoteConfig.getString("premium_key_monthly_sku")

        Timber.i("Getting monthly subscription details for sku $sku...")

        return Observable.unsafeCreate { subscriber ->
            executeServiceRequest { billingClient ->
                if (billingClient != null) {
                    val params = SkuDetailsParams.newBuilder()
                            .setSkusList(mutableListOf(sku))
                            .setType(BillingClient.SkuType.SUBS)
                            .build()

                    billingClient.querySkuDetailsAsync(params, { responseCode, skuDetailsList ->
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            val skuDetails = skuDetailsList[0]

                            subscriber.onNext(skuDetails)

                            Timber.i("Monthly subscription details: [title:${skuDetails.title}, price:${skuDetails.price}}")
                        } else {
                            Timber.w("Response unsuccessful while checking getting premium key monthly subscription details. Reason: ${getResponse(responseCode)}")
                            subscriber.onNext(null)
                        }

                        subscriber.onCompleted()
                    })
                } else {
                    subscriber.onNext(null)
                    subscriber.onCompleted()
                }
            }
        }
    }

    fun getPremiumKeyYearlySubscriptionDetails(): Observable<SkuDetails> {
        // Same as the monthly lookup, using the yearly remote config key.
        val sku = remoteConfig.getString("premium_key_yearly_sku")

        Timber.i("Getting yearly subscription details for sku $sku...")

        return Observable.unsafeCreate { subscriber ->
            executeServiceRequest { billingClient ->
                if (billingClient != null) {
                    val params = SkuDetailsParams.newBuilder()
                            .setSkusList(mutableListOf(sku))
                            .setType(BillingClient.SkuType.SUBS)
                            .build()

                    billingClient.querySkuDetailsAsync(params, { responseCode, skuDetailsList ->
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            val skuDetails = skuDetailsList[0]

                            subscriber.onNext(skuDetails)

                            Timber.i("Yearly subscription details: [title:${skuDetails.title}, price:${skuDetails.price}}")
                        } else {
                            Timber.w("Response unsuccessful while checking getting premium key yearly subscription details. Reason: ${getResponse(responseCode)}")
                            subscriber.onNext(null)
                        }

                        subscriber.onCompleted()
                    })
                } else {
                    subscriber.onNext(null)
                    subscriber.onCompleted()
                }
            }
        }
    }

    fun getDonateDetails(): Observable<SkuDetails> {
        // Queried as an in-app product, like the one-time premium key, with the SKU taken from
        // remote config.
        val sku = remoteConfig.getString("donate_sku")

        Timber.i("Getting donate details for sku $sku...")

        return Observable.unsafeCreate { subscriber ->
            executeServiceRequest { billingClient ->
                if (billingClient != null) {
                    val params = SkuDetailsParams.newBuilder()
                            .setSkusList(mutableListOf(sku))
                            .setType(BillingClient.SkuType.INAPP)
                            .build()

                    billingClient.querySkuDetailsAsync(params, { responseCode, skuDetailsList ->
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            val skuDetails = skuDetailsList[0]

                            subscriber.onNext(skuDetails)

                            Timber.i("Donate details: [title:${skuDetails.title}, price:${skuDetails.price}}")
                        } else {
                            Timber.w("Response unsuccessful while checking getting donate details. Reason: ${getResponse(responseCode)}")
                            subscriber.onNext(null)
                        }

                        subscriber.onCompleted()
                    })
                } else {
                    subscriber.onNext(null)
                    subscriber.onCompleted()
                }
            }
        }
    }

    fun startPurchase(activity: Activity, skuDetails: SkuDetails) {
        Timber.i("Starting purchase of product ${skuDetails.sku}...")

        // Flow params come from the details' own SKU and type, so one method serves both in-app
        // products and subscriptions.
        executeServiceRequest { billingClient ->
            val flowParams = BillingFlowParams.newBuilder()
                    .setSku(skuDetails.sku)
                    .setType(skuDetails.type)
                    .build()

            billingClient?.let { billingClient ->
                billingClient.launchBillingFlow(activity, flowParams)
                // Stored after the flow is launched so that onPurchasesUpdated can tie the result
                // to these details; with a null client nothing launches and nothing is logged.
                pendingSkuDetailsPurchase = skuDetails
                analyticsManager.logStartCheckout(skuDetails)
            }
        }
    }

    fun queryPurchases(forceUpdate: Boolean) {
        // Skips the query unless the data is stale or the caller forces it; donation consumption
        // always forces it.
        if (!shouldUpdatePurchases() && !forceUpdate) {
            return
        }
        executeServiceRequest { billingClient ->
            Timber.i("Querying in app purchases...")

            if (billingClient != null) {
                // The in-app query runs synchronously inside the request, and its response code
                // alone decides below whether anything is saved.
                val inAppPurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
                Timber.i("Got in app purchases.")

                val subscriptionQueryResponseCode = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                if (subscriptionQueryResponseCode == BillingClient.BillingResponse.OK) {
                    Timber.i("Querying subscriptions...")
                    val subscriptionsResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                    if (subscriptionsResult.responseCode == BillingClient.BillingResponse.OK) {
                        Timber.i("Got subscriptions.")
                        // Subscriptions are appended into the in-app result's own list, so one
                        // merged list is passed on. If the subscription query fails, in-app
                        // purchases are still saved without them.
                        inAppPurchasesResult.purchasesList.addAll(subscriptionsResult.purchasesList)
                    } else {
                        Timber.w("Unable to get subscriptions. Reason: ${getResponse(subscriptionsResult.responseCode)}")
                    }
                } else {
                    Timber.i("Subscriptions not supported.")
                }

                // A failed in-app query saves nothing, even when subscriptions were fetched.
                if (inAppPurchasesResult.responseCode == BillingClient.BillingResponse.OK) {
                    Timber.i("Successfully queried purchases.")
                    onPurchasesUpdated(BillingClient.BillingResponse.OK, inAppPurchasesResult.purchasesList)
                } else {
                    Timber.w("Querying purchases failed. Response: ${getResponse(inAppPurchasesResult.responseCode)}")
                }
            }
        }
    }

    fun isPremiumKeyPurchased(): Observable<Boolean> {
        // Admin users get true at once, without reading the store or setting the analytics premium
        // flag.
        if (userManager.isAdmin) {
            return Observable.just(true)
        } else {
            // Uses a prefix match, so any stored product id that begins with the premium key
            // prefix counts.
            return isPurchased { it.startsWith("com.cyvivia.android.inapp.premium_key") }
                    .doOnNext { isPremium ->
                        analyticsManager.setPremiumUser(isPremium)
                    }
        }
    }

    fun isCalendarSyncPurchased(): Observable<Boolean> {
        // concat subscribes to the premium check first, and firstOrDefault takes the first true
        // value; when premium is owned, the specific product is never checked. If both are false,
        // the result is false.
        return Observable.concat(
                isPremiumKeyPurchased(),
                isPurchased { it == "com.cyvivia.android.inapp.calendar_sync" }
        ).firstOrDefault(false) { it }
    }

    fun isNotificationsPurchased(): Observable<Boolean> {
        // Same premium-first pattern, checked against the exact notifications product id.
        return Observable.concat(
                isPremiumKeyPurchased(),
                isPurchased { it == "com.cyvivia.android.inapp.notifications" }
        ).firstOrDefault(false) { it }
    }

    fun isRemoveAdsPurchased(): Observable<Boolean> {
        // Same premium-first pattern, checked against the exact remove-ads product id.
        return Observable.concat(
                isPremiumKeyPurchased(),
                isPurchased { it == "com.cyvivia.android.inapp.remove_ads" }
        ).firstOrDefault(false) { it }
    }

    private fun isPurchased(productIdMatches: (String) -> Boolean): Observable<Boolean> {
        // first() takes a single snapshot of the stored list, so the result does not update after
        // later syncs. Any error from the DAO becomes false.
        return purchaseDao.getAll().first()
                .map { purchases ->
                    purchases.any { productIdMatches(it.productId) }
                }
                .onErrorReturn { false }
    }

    internal fun executeServiceRequest(request: (BillingClient?) -> Unit) {
        // All client creation and request dispatch happen inside the block handed to post.
        post {
            if (billingClient == null) {
                // The client is registered with this instance as its listener, which routes
                // purchase flow results to onPurchasesUpdated.
                billingClient = BillingClient.newBuilder(context).setListener(this).build()
            }

            billingClient?.let {
                if (serviceConnected) {
                    // If already connected, the request runs at once; otherwise it waits for the
                    // setup callback.
                    request(it)
                } else {
                    startServiceConnection(request)
                }
            }
        }
    }

    /**
     * The request receives the client only on OK and null on any other setup result, which is why
     * every caller checks for null. A disconnect clears the flag so that the next request
     * reconnects; it does not re-run the request.
     */
    private fun startServiceConnection(request: (BillingClient?) -> Unit) {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                serviceConnected = false
                Timber.i("Billing service disconnected.")
            }

            override fun onBillingSetupFinished(@BillingClient.BillingResponse responseCode: Int) {
                Timber.i("Billing setup finished. Response: ${getResponse(responseCode)}")
                when (responseCode) {
                    BillingClient.BillingResponse.OK -> {
                        Timber.i("Billing service connected!")
                        serviceConnected = true
                        request(billingClient)
                    }
                    else -> request(null)
                }

                // Recorded after the request has already run with this setup result.
                currentResponseCode = responseCode
            }
        })
    }
}
