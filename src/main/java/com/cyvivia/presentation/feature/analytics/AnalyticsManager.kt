package com.cyvivia.presentation.feature.analytics

import android.os.Bundle
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.crashlytics.android.answers.AddToCartEvent
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.crashlytics.android.answers.LoginEvent
import com.crashlytics.android.answers.PurchaseEvent
import com.crashlytics.android.answers.SignUpEvent
import com.crashlytics.android.answers.StartCheckoutEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyvivia.bool
import com.cyvivia.double
import com.cyvivia.int
import com.cyvivia.long
import com.cyvivia.string
import com.cyvivia.domain.firebase.TraktPreferences
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.ui.theme.AppTheme
import java.math.BigDecimal
import java.util.Currency
import javax.inject.Inject

/**
 * Nearly every event is sent to both Firebase Analytics and Answers under the same name constant,
 * so an event renamed in one call should be renamed in its partner.
 */
class AnalyticsManager @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val answers: Answers,
    private val userPreferences: UserPreferences,
    private val traktPreferences: TraktPreferences
) {

    //region User
    fun initializeUserProperties(userId: Long) = firebaseAnalytics.run {
        // Firebase user ids and user properties are strings, so the Long id and each Boolean
        // setting are sent as their toString form, "true" or "false".
        setUserId(userId.toString())
        setUserProperty(Properties.NOTIFICATIONS, userPreferences.showEpisodeNotifications().toString())
        setUserProperty(Properties.CALENDAR_SYNC, userPreferences.isCalendarSyncEnabled().toString())
        setUserProperty(Properties.SPECIALS, userPreferences.includeSpecials().toString())
        setUserProperty(Properties.TRAKT_WATCHED_HISTORY_SYNC, traktPreferences.watchedHistorySyncEnabled.toString())
        setUserProperty(Properties.TRAKT_WATCHLIST_SYNC, traktPreferences.watchlistFavoriteSyncEnabled.toString())
        setUserProperty(Properties.TRAKT_WATCHLIST_REMOVE_FAVORITES, traktPreferences.watchlistFavoriteSyncRemoveEnabled.toString())
        setUserProperty(Properties.TRAKT_LIST_SYNC, traktPreferences.listTagSyncEnabled.toString())
        userPreferences.appTheme.run {
            // The three theme flags are compared to one value, so at most one is "true". A theme
            // other than these three sets all of them to "false".
            setUserProperty(Properties.DARK_THEME, (this == AppTheme.DEFAULT_DARK).toString())
            setUserProperty(Properties.LIGHT_THEME, (this == AppTheme.DEFAULT_LIGHT).toString())
            setUserProperty(Properties.DAY_NIGHT_THEME, (this == AppTheme.DEFAULT_DAY_NIGHT).toString())
        }
    }

    fun setPremiumUser(premium: Boolean) = firebaseAnalytics.setUserProperty(Properties.PREMIUM, premium.toString())

    fun logUserViewedLogin() {
        firebaseAnalytics.logEvent(Event.USER_VIEWED_LOGIN, null)
        answers.logCustom(CustomEvent(Event.USER_VIEWED_LOGIN))
    }

    /**
     * usedCredential defaults to false, so callers that do not pass it are reported as not having
     * used a credential.
     */
    fun logUserLoggedIn(userId: Long, usedCredential: Boolean = false) {
        Bundle().apply {
            long(Param.USER_ID, userId)
            bool(Param.USED_CREDENTIAL, usedCredential)
        }.let { firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, it) }

        // putCustomAttribute accepts only String or Number values, so the Boolean is sent as a
        // String while the Long id goes through as a Number.
        LoginEvent().putSuccess(true)
            .putCustomAttribute(Param.USER_ID, userId)
            .putCustomAttribute(Param.USED_CREDENTIAL, usedCredential.toString())
            .also(answers::logLogin)
    }

    fun logUserLoginError() {
        firebaseAnalytics.logEvent(Event.USER_LOGIN_ERROR, null)
        // A failed login is reported to Answers as a login event with success false. Firebase gets
        // a separate custom error event instead.
        answers.logLogin(LoginEvent().putSuccess(false))
    }

    fun logUserCreatedAccount(userId: Long) {
        Bundle().apply { long(Param.USER_ID, userId) }
            .also { firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, it) }

        SignUpEvent().putSuccess(true)
            .putCustomAttribute(Param.USER_ID, userId)
            .also(answers::logSignUp)
    }

    fun logUserCreateAccountError() {
        firebaseAnalytics.logEvent(Event.USER_CREATE_ACCOUNT_ERROR, null)
        // As with login errors, Answers records a sign-up with success false, while Firebase gets
        // its own error event.
        answers.logSignUp(SignUpEvent().putSuccess(false))
    }

    fun logUserSelectedSmartLockHint() {
        firebaseAnalytics.logEvent(Event.USER_SELECTED_SMART_LOCK_HINT, null)
        answers.logCustom(CustomEvent(Event.USER_SELECTED_SMART_LOCK_HINT))
    }

    fun logUserCanceledSelectSmartLockCredential() {
        firebaseAnalytics.logEvent(Event.USER_CANCELED_SELECT_SMART_LOCK_CREDENTIAL, null)
        answers.logCustom(CustomEvent(Event.USER_CANCELED_SELECT_SMART_LOCK_CREDENTIAL))
    }

    fun logUserCanceledSmartLockHint() {
        firebaseAnalytics.logEvent(Event.USER_CANCELED_SMART_LOCK_HINT, null)
        answers.logCustom(CustomEvent(Event.USER_CANCELED_SMART_LOCK_HINT))
    }

    fun logUserSavedSmartLockCredential() {
        firebaseAnalytics.logEvent(Event.USER_SAVED_SMART_LOCK_CREDENTIAL, null)
        answers.logCustom(CustomEvent(Event.USER_SAVED_SMART_LOCK_CREDENTIAL))
    }

    fun logUserCanceledSaveSmartLockCredential() {
        firebaseAnalytics.logEvent(Event.USER_CANCELED_SAVED_SMART_LOCK_CREDENTIAL, null)
        answers.logCustom(CustomEvent(Event.USER_CANCELED_SAVED_SMART_LOCK_CREDENTIAL))
    }
    //endregion

    //region Premium Key
    fun logPremiumKeyAppInstalled() {
        firebaseAnalytics.logEvent(Event.PREMIUM_KEY_APP_IS_INSTALLED, null)
        answers.logCustom(CustomEvent(Event.PREMIUM_KEY_APP_IS_INSTALLED))
    }

    fun logPremiumKeyShown(skuDetails: SkuDetails) {
        // Micros are millionths of the currency unit, so 4,990,000 micros / 1E06 gives 4.99. The
        // division is done in Double before BigDecimal wraps the result.
        val value = BigDecimal(skuDetails.priceAmountMicros / 1E06).toDouble()
        firebaseAnalytics.logEvent("present_offer",
                Bundle()
                        .double("value", value)
                        .double("price", value)
                        .long("quantity", 1)
                        .string("currency", skuDetails.priceCurrencyCode)
                        .string("item_id", skuDetails.sku)
                        .string("item_name", skuDetails.title)
                        .string("item_category", skuDetails.type))
    }

    fun logStartCheckout(skuDetails: SkuDetails) {
        // The BigDecimal form goes to Answers, which takes BigDecimal prices. The Double copy goes
        // into the Firebase bundles.
        val value = BigDecimal(skuDetails.priceAmountMicros / 1E06)
        val dValue = value.toDouble()
        // One checkout start produces two Firebase events, add_to_cart and then begin_checkout.
        // Both carry the same value and currency, with quantity fixed at 1.
        firebaseAnalytics.logEvent("add_to_cart", Bundle()
                .double("value", dValue)
                .double("price", dValue)
                .long("quantity", 1)
                .string("currency", skuDetails.priceCurrencyCode)
                .string("item_id", skuDetails.sku)
                .string("item_name", skuDetails.title)
                .string("item_category", skuDetails.type))
        firebaseAnalytics.logEvent("begin_checkout", Bundle()
                .double("value", dValue)
                .double("price", dValue)
                .string("currency", skuDetails.priceCurrencyCode))
        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // code. Both Firebase events above have already been logged by the time this runs.
        answers.logAddToCart(AddToCartEvent()
                .putCurrency(Currency.getInstance(skuDetails.priceCurrencyCode))
                .putItemId(skuDetails.sku)
                .putItemName(skuDetails.title)
                .putItemType(skuDetails.type)
                .putItemPrice(value))
        answers.logStartCheckout(StartCheckoutEvent()
                .putCurrency(Currency.getInstance(skuDetails.priceCurrencyCode))
                .putItemCount(1)
                .putTotalPrice(value))
    }

    fun logPurchase(skuDetails: SkuDetails, purchase: Purchase) {
        val value = BigDecimal(skuDetails.priceAmountMicros / 1E06)
        val dValue = value.toDouble()
        // purchase.orderId is sent as the transaction id, so two purchases with the same orderId
        // report the same transaction.
        firebaseAnalytics.logEvent("ecommerce_purchase", Bundle()
                .double("value", dValue)
                .double("price", dValue)
                .string("currency", skuDetails.priceCurrencyCode)
                .string("transaction_id", purchase.orderId))
        // Answers has no transaction id here, so its purchase event carries only item and price
        // details.
        answers.logPurchase(PurchaseEvent()
                .putCurrency(Currency.getInstance(skuDetails.priceCurrencyCode))
                .putItemId(skuDetails.sku)
                .putItemName(skuDetails.title)
                .putItemType(skuDetails.type)
                .putItemPrice(value)
                .putSuccess(true))
    }
    //endregion

    //region Episode Notifications Settings
    fun logEpisodeNotificationsEnabled() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_ENABLED, null)
        answers.logCustom(CustomEvent(Event.EP_NOTIF_ENABLED))
        // This keeps the NOTIFICATIONS user property in step with the toggle. Otherwise it would
        // hold the value from the last initializeUserProperties call.
        firebaseAnalytics.setUserProperty(Properties.NOTIFICATIONS, true.toString())
    }

    fun logEpisodeNotificationsDisabled() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_DISABLED, null)
        answers.logCustom(CustomEvent(Event.EP_NOTIF_DISABLED))
        firebaseAnalytics.setUserProperty(Properties.NOTIFICATIONS, false.toString())
    }

    fun logEpisodeNotificationsShowTagAdded(tag: String) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_SHOW_TAG_ADDED, Bundle().string(Param.TAG, tag))
        answers.logCustom(CustomEvent(Event.EP_NOTIF_SHOW_TAG_ADDED).putCustomAttribute(Param.TAG, tag))
    }

    fun logEpisodeNotificationsShowTagRemoved(tag: String) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_SHOW_TAG_REMOVED, Bundle().string(Param.TAG, tag))
        answers.logCustom(CustomEvent(Event.EP_NOTIF_SHOW_TAG_REMOVED).putCustomAttribute(Param.TAG, tag))
    }

    fun logEpisodeNotificationsShowsChanged(oldValue: String, newValue: String) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_SHOWS_CHANGED, Bundle()
            .string(Param.OLD_VALUE, oldValue)
            .string(Param.NEW_VALUE, newValue))
        answers.logCustom(CustomEvent(Event.EP_NOTIF_SHOWS_CHANGED)
            .putCustomAttribute(Param.OLD_VALUE, oldValue)
            .putCustomAttribute(Param.NEW_VALUE, newValue))
    }

    /**
     * Offsets are sent as numbers, so both backends can compare old and new values numerically
     * rather than as text.
     */
    fun logEpisodeNotificationsTimeOffsetChanged(oldOffset: Int, newOffset: Int) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_TIME_OFFSET_CHANGED, Bundle()
            .int(Param.OLD_VALUE, oldOffset)
            .int(Param.NEW_VALUE, newOffset))
        answers.logCustom(CustomEvent(Event.EP_NOTIF_TIME_OFFSET_CHANGED)
            .putCustomAttribute(Param.OLD_VALUE, oldOffset)
            .putCustomAttribute(Param.NEW_VALUE, newOffset))
    }

    fun logEpisodeNotificationsSoundChanged(oldSound: String, newSound: String) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_SOUND_CHANGED, Bundle()
            .string(Param.OLD_VALUE, oldSound)
            .string(Param.NEW_VALUE, newSound))
        answers.logCustom(CustomEvent(Event.EP_NOTIF_SOUND_CHANGED)
            .putCustomAttribute(Param.OLD_VALUE, oldSound)
            .putCustomAttribute(Param.NEW_VALUE, newSound))
    }

    fun logEpisodeNotificationsVibrateEnabled() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_VIBRATE_ENABLED, null)
        answers.logCustom(CustomEvent(Event.EP_NOTIF_VIBRATE_ENABLED))
    }

    fun logEpisodeNotificationsVibrateDisabled() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_VIBRATE_DISABLED, null)
        answers.logCustom(CustomEvent(Event.EP_NOTIF_VIBRATE_DISABLED))
    }
    //endregion

    //region Episode Notifications
    fun logEpisodeNotificationDisplayed(episodeIds: String) {
        // episodeIds is passed through as one String, so any joining of several ids happens before
        // this call.
        firebaseAnalytics.logEvent(Event.EP_NOTIF_DISPLAYED, Bundle().string(Param.EPISODE_IDS, episodeIds))
        answers.logCustom(CustomEvent(Event.EP_NOTIF_DISPLAYED).putCustomAttribute(Param.EPISODE_IDS, episodeIds))
    }

    fun logEpisodeNotificationDeleted() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_DELETED, null)
        answers.logCustom(CustomEvent(Event.EP_NOTIF_DELETED))
    }

    fun logEpisodeNotificationGroupDeleted() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_GROUP_DELETED, null)
        answers.logCustom(CustomEvent(Event.EP_NOTIF_GROUP_DELETED))
    }

    fun logEpisodeNotificationMarkedWatched(episodeId: String) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_MARKED_WATCHED, Bundle().string(Param.EPISODE_ID, episodeId))
        answers.logCustom(CustomEvent(Event.EP_NOTIF_MARKED_WATCHED).putCustomAttribute(Param.EPISODE_ID, episodeId))
    }
    //endregion
}
