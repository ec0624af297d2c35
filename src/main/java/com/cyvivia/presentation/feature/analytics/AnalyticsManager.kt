/*
 * Turns user actions and settings changes into analytics records and sends each one to two sinks.
 * Firebase Analytics gets an event name plus an optional Bundle of parameters; Crashlytics Answers
 * gets a CustomEvent or one of its typed events, such as LoginEvent or PurchaseEvent, under the
 * same name and keys. Most methods follow one path: build the Firebase Bundle with the project's
 * Bundle helpers, log it, then build and log the matching Answers event. A smaller set also writes
 * Firebase user properties: initializeUserProperties seeds most of them from UserPreferences and
 * TraktPreferences, and the toggle and theme methods overwrite single properties afterwards. The
 * billing methods convert Play Billing prices from micros to currency units before logging.
 */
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
import com.crashlytics.android.answers.ContentViewEvent
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.presentation.model.NavigationMode
import com.cyvivia.presentation.ui.container.NavigationViewContainer
import com.crashlytics.android.answers.SearchEvent
import com.cyvivia.data.api.model.Tag

/**
 * The constructor injects four collaborators. firebaseAnalytics and answers are the sinks that
 * every event goes to. userPreferences and traktPreferences are read only by
 * initializeUserProperties, to seed user properties. No method reads anything another method
 * wrote, and each call builds fresh Bundle and event objects. The class therefore keeps no state
 * of its own between calls, and its methods can be called in any order.
 */
class AnalyticsManager @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val answers: Answers,
    private val userPreferences: UserPreferences,
    private val traktPreferences: TraktPreferences
) {

    //region User
    fun initializeUserProperties(userId: Long) = firebaseAnalytics.run {
        // The expression body runs inside firebaseAnalytics.run, so the unqualified setUserId and
        // setUserProperty calls below all go to that instance. The method's value is whatever the
        // last statement yields, so callers get nothing useful back. The Long id is turned into
        // text because the Firebase user id is a String; for example, 42L becomes "42".
        setUserId(userId.toString())
        // Each preference is written as the text of a Boolean, so the property is always "true" or
        // "false". For example, notifications switched on gives NOTIFICATIONS = "true".
        // logEpisodeNotificationsEnabled and logEpisodeNotificationsDisabled later overwrite this
        // same property, so it keeps tracking the setting after start-up.
        setUserProperty(Properties.NOTIFICATIONS, userPreferences.showEpisodeNotifications().toString())
        // The CALENDAR_SYNC value seeded here is kept current afterwards by logCalendarSyncEnabled
        // and logCalendarSyncDisabled, which write the same key with literal true or false text.
        setUserProperty(Properties.CALENDAR_SYNC, userPreferences.isCalendarSyncEnabled().toString())
        // SPECIALS is rewritten later by logEpisodeSpecialsEnabled and logEpisodeSpecialsDisabled.
        // A caller that changes the preference without calling one of them leaves this property
        // stale until the next call here.
        setUserProperty(Properties.SPECIALS, userPreferences.includeSpecials().toString())
        // The four Trakt properties are read from traktPreferences instead of userPreferences.
        // This one is later rewritten by logTraktWatchSyncEnabled and logTraktWatchSyncDisabled.
        setUserProperty(Properties.TRAKT_WATCHED_HISTORY_SYNC, traktPreferences.watchedHistorySyncEnabled.toString())
        // Kept current afterwards by logTraktSyncWatchlistEnabled and
        // logTraktSyncWatchlistDisabled, which write the same key.
        setUserProperty(Properties.TRAKT_WATCHLIST_SYNC, traktPreferences.watchlistFavoriteSyncEnabled.toString())
        // Rewritten by logTraktWatchlistRemoveFavoritesEnabled and
        // logTraktWatchlistRemoveFavoritesDisabled. logTraktWatchlistRemoveFavoritesEnableCanceled
        // logs an event but leaves this property as it was.
        setUserProperty(Properties.TRAKT_WATCHLIST_REMOVE_FAVORITES, traktPreferences.watchlistFavoriteSyncRemoveEnabled.toString())
        // Kept current afterwards by logTraktSyncListsEnabled and logTraktSyncListsDisabled.
        setUserProperty(Properties.TRAKT_LIST_SYNC, traktPreferences.listTagSyncEnabled.toString())
        // Inside this nested run, this refers to the stored AppTheme, so each of the three flags
        // below is a single equality test against one theme constant.
        userPreferences.appTheme.run {
            // Each flag is "true" only when the stored theme equals its own constant. Example:
            // DEFAULT_LIGHT gives dark "false", light "true" and day-night "false". A theme
            // outside these three leaves all three flags "false". logThemeChanged writes the same
            // three keys with the same rule, so the properties follow a later theme switch.
            setUserProperty(Properties.DARK_THEME, (this == AppTheme.DEFAULT_DARK).toString())
            setUserProperty(Properties.LIGHT_THEME, (this == AppTheme.DEFAULT_LIGHT).toString())
            setUserProperty(Properties.DAY_NIGHT_THEME, (this == AppTheme.DEFAULT_DAY_NIGHT).toString())
        }
    }

    /**
     * Only this method writes PREMIUM, and initializeUserProperties does not seed it. The property
     * therefore has a value from this class only after a call here. The Boolean is sent as "true"
     * or "false".
     */
    fun setPremiumUser(premium: Boolean) = firebaseAnalytics.setUserProperty(Properties.PREMIUM, premium.toString())

    /**
     * Parameterless event. Firebase accepts a null Bundle, meaning no parameters, and Answers gets
     * a bare CustomEvent with the same name and no attributes. Many methods below use this same
     * two-line shape with only the constant changed.
     */
    fun logUserViewedLogin() {
        firebaseAnalytics.logEvent(Event.USER_VIEWED_LOGIN, null)
        answers.logCustom(CustomEvent(Event.USER_VIEWED_LOGIN))
    }

    /**
     * usedCredential defaults to false, so a call that passes only userId records USED_CREDENTIAL
     * as false in both sinks.
     */
    fun logUserLoggedIn(userId: Long, usedCredential: Boolean = false) {
        // apply runs the helpers against the new Bundle and returns that same Bundle whatever the
        // helpers return, so let receives the object the keys were written on. The Firebase side
        // uses the library's predefined LOGIN event name instead of a project constant.
        Bundle().apply {
            long(Param.USER_ID, userId)
            bool(Param.USED_CREDENTIAL, usedCredential)
        }.let { firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, it) }

        // Answers custom attributes accept only String or Number values. userId therefore goes in
        // as a Number, while the Boolean is converted to its text. Answers sees "true" or "false"
        // where Firebase stores a real boolean. also passes the finished event to logLogin and
        // returns it, and that return value is discarded.
        LoginEvent().putSuccess(true)
            .putCustomAttribute(Param.USER_ID, userId)
            .putCustomAttribute(Param.USED_CREDENTIAL, usedCredential.toString())
            .also(answers::logLogin)
    }

    /**
     * A failed login goes under a project-defined Firebase event, but on the Answers side it is
     * the typed login event with success false. Answers thus counts it in the same login series as
     * logUserLoggedIn, with no user id attached.
     */
    fun logUserLoginError() {
        firebaseAnalytics.logEvent(Event.USER_LOGIN_ERROR, null)
        answers.logLogin(LoginEvent().putSuccess(false))
    }

    /**
     * The library's predefined SIGN_UP event carries the user id as a long. also returns the
     * Bundle, and that result is not used.
     */
    fun logUserCreatedAccount(userId: Long) {
        Bundle().apply { long(Param.USER_ID, userId) }
            .also { firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, it) }

        // Answers gets its typed sign-up event, marked successful, with userId as a numeric
        // attribute. Firebase receives no success flag, because only successful sign-ups reach
        // this method.
        SignUpEvent().putSuccess(true)
            .putCustomAttribute(Param.USER_ID, userId)
            .also(answers::logSignUp)
    }

    /**
     * Mirrors logUserLoginError: a custom Firebase event plus an unsuccessful Answers sign-up
     * event with no attributes. Together with logUserCreatedAccount, this gives Answers both
     * outcomes of sign-up in one series.
     */
    fun logUserCreateAccountError() {
        firebaseAnalytics.logEvent(Event.USER_CREATE_ACCOUNT_ERROR, null)
        answers.logSignUp(SignUpEvent().putSuccess(false))
    }

    /**
     * The five Smart Lock methods that start here each log one parameterless event under the same
     * name in both sinks. Only the event constant differs, so a new Smart Lock step needs only a
     * new constant and a copy of this pair of calls.
     */
    fun logUserSelectedSmartLockHint() {
        firebaseAnalytics.logEvent(Event.USER_SELECTED_SMART_LOCK_HINT, null)
        answers.logCustom(CustomEvent(Event.USER_SELECTED_SMART_LOCK_HINT))
    }

    /**
     * Parameterless; the Answers event gets the same constant as its name, so the two sinks can be
     * matched by name.
     */
    fun logUserCanceledSelectSmartLockCredential() {
        firebaseAnalytics.logEvent(Event.USER_CANCELED_SELECT_SMART_LOCK_CREDENTIAL, null)
        answers.logCustom(CustomEvent(Event.USER_CANCELED_SELECT_SMART_LOCK_CREDENTIAL))
    }

    /**
     * Parameterless pair of calls; no user or credential detail is attached to either record.
     */
    fun logUserCanceledSmartLockHint() {
        firebaseAnalytics.logEvent(Event.USER_CANCELED_SMART_LOCK_HINT, null)
        answers.logCustom(CustomEvent(Event.USER_CANCELED_SMART_LOCK_HINT))
    }

    /**
     * Parameterless. Saving a credential is recorded apart from the login events above, so a login
     * that also saves a credential produces two separate records.
     */
    fun logUserSavedSmartLockCredential() {
        firebaseAnalytics.logEvent(Event.USER_SAVED_SMART_LOCK_CREDENTIAL, null)
        answers.logCustom(CustomEvent(Event.USER_SAVED_SMART_LOCK_CREDENTIAL))
    }

    /**
     * Logs whatever name Event.USER_CANCELED_SAVED_SMART_LOCK_CREDENTIAL holds. Renaming the
     * constant changes the reported event name and breaks continuity with data already collected.
     */
    fun logUserCanceledSaveSmartLockCredential() {
        firebaseAnalytics.logEvent(Event.USER_CANCELED_SAVED_SMART_LOCK_CREDENTIAL, null)
        answers.logCustom(CustomEvent(Event.USER_CANCELED_SAVED_SMART_LOCK_CREDENTIAL))
    }
    //endregion

    //region Premium Key
    fun logPremiumKeyAppInstalled() {
        // Parameterless, and unlike the billing methods below it takes no SkuDetails, so no price
        // or product is attached.
        firebaseAnalytics.logEvent(Event.PREMIUM_KEY_APP_IS_INSTALLED, null)
        answers.logCustom(CustomEvent(Event.PREMIUM_KEY_APP_IS_INSTALLED))
    }

    /**
     * Converts the store price from micros to units. priceAmountMicros is a Long; dividing by the
     * Double 1E06 gives a Double, which is wrapped in BigDecimal and immediately turned back into
     * a Double. Example: 2,990,000 micros gives 2.99. No Answers call follows, so only Firebase
     * records this event.
     */
    fun logPremiumKeyShown(skuDetails: SkuDetails) {
        val value = BigDecimal(skuDetails.priceAmountMicros / 1E06).toDouble()
        // The event name and keys here are string literals, not project constants. value and price
        // carry the same number, and quantity is fixed at 1, because each call describes a single
        // SKU.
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

    /**
     * One checkout start produces four records: two Firebase events and two typed Answers events.
     * All four are priced with the same micros conversion used in logPremiumKeyShown.
     */
    fun logStartCheckout(skuDetails: SkuDetails) {
        // The BigDecimal is kept because the Answers price setters take BigDecimal, while dValue
        // feeds the Firebase bundles, which take Double. Example: 990,000 micros gives 0.99 on
        // both sides.
        val value = BigDecimal(skuDetails.priceAmountMicros / 1E06)
        val dValue = value.toDouble()
        // add_to_cart carries the full item description: id, title and type. The begin_checkout
        // event below carries only value, price and currency.
        firebaseAnalytics.logEvent("add_to_cart", Bundle()
                .double("value", dValue)
                .double("price", dValue)
                .long("quantity", 1)
                .string("currency", skuDetails.priceCurrencyCode)
                .string("item_id", skuDetails.sku)
                .string("item_name", skuDetails.title)
                .string("item_category", skuDetails.type))
        // No quantity or item keys are sent here, so item details reach Firebase for this checkout
        // only through the add_to_cart event above.
        firebaseAnalytics.logEvent("begin_checkout", Bundle()
                .double("value", dValue)
                .double("price", dValue)
                .string("currency", skuDetails.priceCurrencyCode))
        // Currency.getInstance throws IllegalArgumentException when priceCurrencyCode is not a
        // known ISO 4217 code. That happens while the first Answers event is being built, after
        // both Firebase events are already sent, so neither Answers event is logged in that case.
        answers.logAddToCart(AddToCartEvent()
                .putCurrency(Currency.getInstance(skuDetails.priceCurrencyCode))
                .putItemId(skuDetails.sku)
                .putItemName(skuDetails.title)
                .putItemType(skuDetails.type)
                .putItemPrice(value))
        // Item count is fixed at 1, and the total equals the single item's price from the same
        // BigDecimal.
        answers.logStartCheckout(StartCheckoutEvent()
                .putCurrency(Currency.getInstance(skuDetails.priceCurrencyCode))
                .putItemCount(1)
                .putTotalPrice(value))
    }

    /**
     * Prices the purchase from skuDetails and takes the transaction id from purchase.orderId.
     * Nothing here checks that the two arguments describe the same product, so the caller must
     * pass the SkuDetails that match the purchase.
     */
    fun logPurchase(skuDetails: SkuDetails, purchase: Purchase) {
        val value = BigDecimal(skuDetails.priceAmountMicros / 1E06)
        val dValue = value.toDouble()
        // Sends value and price as the same Double, plus the currency code and orderId as
        // transaction_id. No item keys go to Firebase for the purchase itself.
        firebaseAnalytics.logEvent("ecommerce_purchase", Bundle()
                .double("value", dValue)
                .double("price", dValue)
                .string("currency", skuDetails.priceCurrencyCode)
                .string("transaction_id", purchase.orderId))
        // As in logStartCheckout, Currency.getInstance throws for an unknown code after the
        // Firebase event has already been logged. The Answers event is always marked successful,
        // because this method has no parameter for a failed purchase.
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
        // Logs the event first, then overwrites the NOTIFICATIONS user property with "true". This
        // is the same key that initializeUserProperties seeded from userPreferences, so the
        // property now follows the setting.
        firebaseAnalytics.logEvent(Event.EP_NOTIF_ENABLED, null)
        answers.logCustom(CustomEvent(Event.EP_NOTIF_ENABLED))
        firebaseAnalytics.setUserProperty(Properties.NOTIFICATIONS, true.toString())
    }

    /**
     * Counterpart of the method above. It writes the same property with "false", so alternating
     * calls leave the property matching the last call.
     */
    fun logEpisodeNotificationsDisabled() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_DISABLED, null)
        answers.logCustom(CustomEvent(Event.EP_NOTIF_DISABLED))
        firebaseAnalytics.setUserProperty(Properties.NOTIFICATIONS, false.toString())
    }

    /**
     * The tag arrives as plain text, not a Tag object, and is sent unchanged under Param.TAG to
     * both sinks. The filter and calendar-sync tag methods use the same shape.
     */
    fun logEpisodeNotificationsShowTagAdded(tag: String) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_SHOW_TAG_ADDED, Bundle().string(Param.TAG, tag))
        answers.logCustom(CustomEvent(Event.EP_NOTIF_SHOW_TAG_ADDED).putCustomAttribute(Param.TAG, tag))
    }

    /**
     * Sends the removed tag text under the same Param.TAG key as the add event. Only the event
     * name tells additions and removals apart.
     */
    fun logEpisodeNotificationsShowTagRemoved(tag: String) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_SHOW_TAG_REMOVED, Bundle().string(Param.TAG, tag))
        answers.logCustom(CustomEvent(Event.EP_NOTIF_SHOW_TAG_REMOVED).putCustomAttribute(Param.TAG, tag))
    }

    /**
     * oldValue and newValue are logged as given under OLD_VALUE and NEW_VALUE. Nothing checks that
     * they differ, so a call with equal values is still recorded as a change.
     */
    fun logEpisodeNotificationsShowsChanged(oldValue: String, newValue: String) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_SHOWS_CHANGED, Bundle()
            .string(Param.OLD_VALUE, oldValue)
            .string(Param.NEW_VALUE, newValue))
        answers.logCustom(CustomEvent(Event.EP_NOTIF_SHOWS_CHANGED)
            .putCustomAttribute(Param.OLD_VALUE, oldValue)
            .putCustomAttribute(Param.NEW_VALUE, newValue))
    }

    /**
     * The Int offsets go to Firebase as ints and to Answers as numeric attributes, so both sinks
     * keep them as numbers. They are logged in whatever unit the caller uses; no conversion
     * happens here.
     */
    fun logEpisodeNotificationsTimeOffsetChanged(oldOffset: Int, newOffset: Int) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_TIME_OFFSET_CHANGED, Bundle()
            .int(Param.OLD_VALUE, oldOffset)
            .int(Param.NEW_VALUE, newOffset))
        answers.logCustom(CustomEvent(Event.EP_NOTIF_TIME_OFFSET_CHANGED)
            .putCustomAttribute(Param.OLD_VALUE, oldOffset)
            .putCustomAttribute(Param.NEW_VALUE, newOffset))
    }

    /**
     * Sound values are logged as text under the shared OLD_VALUE and NEW_VALUE keys. An empty
     * string is sent as it is.
     */
    fun logEpisodeNotificationsSoundChanged(oldSound: String, newSound: String) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_SOUND_CHANGED, Bundle()
            .string(Param.OLD_VALUE, oldSound)
            .string(Param.NEW_VALUE, newSound))
        answers.logCustom(CustomEvent(Event.EP_NOTIF_SOUND_CHANGED)
            .putCustomAttribute(Param.OLD_VALUE, oldSound)
            .putCustomAttribute(Param.NEW_VALUE, newSound))
    }

    /**
     * Unlike the notifications and specials toggles, the vibrate toggles record only an event. No
     * user property follows the vibrate setting.
     */
    fun logEpisodeNotificationsVibrateEnabled() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_VIBRATE_ENABLED, null)
        answers.logCustom(CustomEvent(Event.EP_NOTIF_VIBRATE_ENABLED))
    }

    /**
     * Parameterless counterpart of the enabled event; no user property is touched.
     */
    fun logEpisodeNotificationsVibrateDisabled() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_VIBRATE_DISABLED, null)
        answers.logCustom(CustomEvent(Event.EP_NOTIF_VIBRATE_DISABLED))
    }
    //endregion

    //region Episode Notifications
    fun logEpisodeNotificationDisplayed(episodeIds: String) {
        // episodeIds is one String, sent as a single value under Param.EPISODE_IDS to both sinks.
        // This method does not split or count the ids it may contain.
        firebaseAnalytics.logEvent(Event.EP_NOTIF_DISPLAYED, Bundle().string(Param.EPISODE_IDS, episodeIds))
        answers.logCustom(CustomEvent(Event.EP_NOTIF_DISPLAYED).putCustomAttribute(Param.EPISODE_IDS, episodeIds))
    }

    /**
     * Parameterless. Nothing identifies which notification was removed.
     */
    fun logEpisodeNotificationDeleted() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_DELETED, null)
        answers.logCustom(CustomEvent(Event.EP_NOTIF_DELETED))
    }

    /**
     * Group deletion is its own event name, separate from single-notification deletion above, and
     * also carries no parameters.
     */
    fun logEpisodeNotificationGroupDeleted() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_GROUP_DELETED, null)
        answers.logCustom(CustomEvent(Event.EP_NOTIF_GROUP_DELETED))
    }

    /**
     * Only the episode id is sent; the show is not identified in this event.
     */
    fun logEpisodeNotificationMarkedWatched(episodeId: String) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_MARKED_WATCHED, Bundle().string(Param.EPISODE_ID, episodeId))
        answers.logCustom(CustomEvent(Event.EP_NOTIF_MARKED_WATCHED).putCustomAttribute(Param.EPISODE_ID, episodeId))
    }
    //endregion



    fun logEpisodeNotificationOpened() {
        // Parameterless; which notification was opened is not recorded.
        firebaseAnalytics.logEvent(Event.EP_NOTIF_OPENED, null)
        answers.logCustom(CustomEvent(Event.EP_NOTIF_OPENED))
    }

    /**
     * Logs the change, then rewrites the three theme user properties with the same equality rule
     * as initializeUserProperties, so they describe the new theme after this call. theme.key()
     * supplies the text sent under Param.THEME to both sinks.
     */
    fun logThemeChanged(theme: AppTheme) {
        firebaseAnalytics.logEvent(
            Event.THEME_CHANGED,
            Bundle().string(Param.THEME, theme.key())
        )
        // The key text is computed again here for Answers instead of being reused, so both sinks
        // receive whatever theme.key() returns.
        answers.logCustom(
            CustomEvent(Event.THEME_CHANGED)
                .putCustomAttribute(Param.THEME, theme.key())
        )

        // Example: switching to DEFAULT_DARK sets DARK_THEME to "true" and the other two to
        // "false". Any theme outside these three sets all three to "false".
        firebaseAnalytics.setUserProperty(
            Properties.DARK_THEME,
            (theme == AppTheme.DEFAULT_DARK).toString()
        )
        firebaseAnalytics.setUserProperty(
            Properties.LIGHT_THEME,
            (theme == AppTheme.DEFAULT_LIGHT).toString()
        )
        firebaseAnalytics.setUserProperty(
            Properties.DAY_NIGHT_THEME,
            (theme == AppTheme.DEFAULT_DAY_NIGHT).toString()
        )
    }

    /**
     * The dialog and permission events from here on are separate parameterless calls. The dialog
     * being shown, the button pressed and the permission result are logged independently and carry
     * no shared id linking them.
     */
    fun logDayNightLocationDialogShown() {
        firebaseAnalytics.logEvent(Event.DAY_NIGHT_LOCATION_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.DAY_NIGHT_LOCATION_DIALOG_SHOWN))
    }

    /**
     * Parameterless; the dialog choice is recorded only by which of the two event names is used.
     */
    fun logDayNightLocationDialogYesButtonClicked() {
        firebaseAnalytics.logEvent(
            Event.DAY_NIGHT_LOCATION_DIALOG_YES_BUTTON_CLICKED, null
        )
        answers.logCustom(
            CustomEvent(Event.DAY_NIGHT_LOCATION_DIALOG_YES_BUTTON_CLICKED)
        )
    }

    /**
     * Parameterless counterpart of the yes-button event.
     */
    fun logDayNightLocationDialogNoButtonClicked() {
        firebaseAnalytics.logEvent(
            Event.DAY_NIGHT_LOCATION_DIALOG_NO_BUTTON_CLICKED, null
        )
        answers.logCustom(
            CustomEvent(Event.DAY_NIGHT_LOCATION_DIALOG_NO_BUTTON_CLICKED)
        )
    }

    /**
     * Parameterless. The permission outcome is not written to any user property.
     */
    fun logDayNightLocationPermissionGranted() {
        firebaseAnalytics.logEvent(
            Event.DAY_NIGHT_LOCATION_PERMISSION_GRANTED, null
        )
        answers.logCustom(
            CustomEvent(Event.DAY_NIGHT_LOCATION_PERMISSION_GRANTED)
        )
    }

    /**
     * Parameterless counterpart of the granted event.
     */
    fun logDayNightLocationPermissionDenied() {
        firebaseAnalytics.logEvent(
            Event.DAY_NIGHT_LOCATION_PERMISSION_DENIED, null
        )
        answers.logCustom(
            CustomEvent(Event.DAY_NIGHT_LOCATION_PERMISSION_DENIED)
        )
    }

    /**
     * Logs the event, then sets SPECIALS to "true", the same property that
     * initializeUserProperties seeds from includeSpecials().
     */
    fun logEpisodeSpecialsEnabled() {
        firebaseAnalytics.logEvent(Event.EP_SPECIALS_ENABLED, null)
        answers.logCustom(CustomEvent(Event.EP_SPECIALS_ENABLED))

        firebaseAnalytics.setUserProperty(Properties.SPECIALS, true.toString())
    }

    /**
     * Writes "false" to the same SPECIALS property after the event is logged.
     */
    fun logEpisodeSpecialsDisabled() {
        firebaseAnalytics.logEvent(Event.EP_SPECIALS_DISABLED, null)
        answers.logCustom(CustomEvent(Event.EP_SPECIALS_DISABLED))

        firebaseAnalytics.setUserProperty(Properties.SPECIALS, false.toString())
    }

    /**
     * Format values are text under the shared OLD_VALUE and NEW_VALUE keys. Many settings-change
     * events use those keys, so a report on them has to filter by event name to isolate format
     * changes.
     */
    fun logEpisodeNumberFormatChanged(
        oldFormat: String,
        newFormat: String
    ) {
        firebaseAnalytics.logEvent(
            Event.EP_NUMBER_FORMAT_CHANGED,
            Bundle()
                .string(Param.OLD_VALUE, oldFormat)
                .string(Param.NEW_VALUE, newFormat)
        )
        answers.logCustom(
            CustomEvent(Event.EP_NUMBER_FORMAT_CHANGED)
                .putCustomAttribute(Param.OLD_VALUE, oldFormat)
                .putCustomAttribute(Param.NEW_VALUE, newFormat)
        )
    }

    /**
     * The account methods from here on are parameterless. None of them attaches a user id, unlike
     * logUserLoggedIn.
     */
    fun logAccountChangeEmailSelected() {
        firebaseAnalytics.logEvent(Event.ACCOUNT_CHANGE_EMAIL_SELECTED, null)
        answers.logCustom(CustomEvent(Event.ACCOUNT_CHANGE_EMAIL_SELECTED))
    }

    /**
     * Parameterless selection event, separate from the completion event logAccountPasswordChanged
     * further down.
     */
    fun logAccountChangePasswordSelected() {
        firebaseAnalytics.logEvent(Event.ACCOUNT_CHANGE_PASSWORD_SELECTED, null)
        answers.logCustom(CustomEvent(Event.ACCOUNT_CHANGE_PASSWORD_SELECTED))
    }

    /**
     * Parameterless. It records the menu choice, while logAccountLoggedOut records the logout
     * itself.
     */
    fun logAccountLogoutSelected() {
        firebaseAnalytics.logEvent(Event.ACCOUNT_LOGOUT_SELECTED, null)
        answers.logCustom(CustomEvent(Event.ACCOUNT_LOGOUT_SELECTED))
    }

    /**
     * Parameterless. No user property changes here, so properties set earlier stay in place after
     * this call.
     */
    fun logAccountLoggedOut() {
        firebaseAnalytics.logEvent(Event.ACCOUNT_LOGGED_OUT, null)
        answers.logCustom(CustomEvent(Event.ACCOUNT_LOGGED_OUT))
    }

    /**
     * Parameterless; neither the old nor the new address is sent.
     */
    fun logAccountEmailChanged() {
        firebaseAnalytics.logEvent(Event.ACCOUNT_EMAIL_CHANGED, null)
        answers.logCustom(CustomEvent(Event.ACCOUNT_EMAIL_CHANGED))
    }

    /**
     * Parameterless; nothing about the password is included.
     */
    fun logAccountPasswordChanged() {
        firebaseAnalytics.logEvent(Event.ACCOUNT_PASSWORD_CHANGED, null)
        answers.logCustom(CustomEvent(Event.ACCOUNT_PASSWORD_CHANGED))
    }

    /**
     * Maps each navigation item to a fixed Value string before logging, so the recorded screen
     * name does not depend on how the enum constants are named. Example: TOP_FAVS is sent as
     * Value.SCREEN_TOP_FAVS.
     */
    fun logDefaultScreenChanged(item: NavigationViewContainer.NavigationItem) {
        // The else branch catches every item not listed, including any added later, and logs the
        // literal "unknown" instead of failing. Reports for such items therefore group together
        // until a branch is added.
        val screen = when (item) {
            NavigationViewContainer.NavigationItem.HOME -> Value.SCREEN_HOME
            NavigationViewContainer.NavigationItem.SHOWS -> Value.SCREEN_SHOWS
            NavigationViewContainer.NavigationItem.SCHEDULE -> Value.SCREEN_SCHEDULE
            NavigationViewContainer.NavigationItem.TODO -> Value.SCREEN_TODO
            NavigationViewContainer.NavigationItem.TOP_FAVS -> Value.SCREEN_TOP_FAVS
            else -> "unknown"
        }
        // Firebase and Answers both receive the same mapped text under Param.SCREEN.
        firebaseAnalytics.logEvent(
            Event.NAV_DEFAULT_SCREEN_CHANGED,
            Bundle().string(Param.SCREEN, screen)
        )
        answers.logCustom(
            CustomEvent(Event.NAV_DEFAULT_SCREEN_CHANGED)
                .putCustomAttribute(Param.SCREEN, screen)
        )
    }

    /**
     * Same mapping approach, but with no else branch. As an expression, the when compiles only
     * while its three branches cover every NavigationMode value, so adding a mode forces a
     * matching branch here.
     */
    fun logNavModeChanged(navMode: NavigationMode) {
        val mode = when (navMode) {
            NavigationMode.BOTTOM_BAR -> Value.NAV_MODE_BOTTOM_BAR
            NavigationMode.NAVIGATION_MENU -> Value.NAV_MODE_NAV_MENU
            NavigationMode.BOTH -> Value.NAV_MODE_BOTH
        }
        // The mapped mode text goes to both sinks under Param.MODE.
        firebaseAnalytics.logEvent(
            Event.NAV_MODE_CHANGED,
            Bundle().string(Param.MODE, mode)
        )
        answers.logCustom(
            CustomEvent(Event.NAV_MODE_CHANGED)
                .putCustomAttribute(Param.MODE, mode)
        )
    }

    /**
     * Parameterless; no user property follows this setting.
     */
    fun logExitOnBackEnabled() {
        firebaseAnalytics.logEvent(Event.EXIT_ON_BACK_ENABLED, null)
        answers.logCustom(CustomEvent(Event.EXIT_ON_BACK_ENABLED))
    }

    /**
     * Parameterless counterpart of the enabled event.
     */
    fun logExitOnBackDisabled() {
        firebaseAnalytics.logEvent(Event.EXIT_ON_BACK_DISABLED, null)
        answers.logCustom(CustomEvent(Event.EXIT_ON_BACK_DISABLED))
    }

    /**
     * Parameterless. Pressing the menu button, and the menu opening or closing, are three separate
     * events.
     */
    fun logNavMenuButtonSelected() {
        firebaseAnalytics.logEvent(Event.NAV_MENU_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_MENU_BUTTON_SELECTED))
    }

    /**
     * Parameterless; records the menu opening whatever caused it.
     */
    fun logNavMenuOpened() {
        firebaseAnalytics.logEvent(Event.NAV_MENU_OPENED, null)
        answers.logCustom(CustomEvent(Event.NAV_MENU_OPENED))
    }

    /**
     * Parameterless; records the menu closing.
     */
    fun logNavMenuClosed() {
        firebaseAnalytics.logEvent(Event.NAV_MENU_CLOSED, null)
        answers.logCustom(CustomEvent(Event.NAV_MENU_CLOSED))
    }

    /**
     * Parameterless; no screen is attached, so the event shows only that back navigation was used.
     */
    fun logNavBackButtonSelected() {
        firebaseAnalytics.logEvent(Event.NAV_BACK_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_BACK_BUTTON_SELECTED))
    }

    /**
     * bottomBar tells the two navigation surfaces apart. Firebase receives it as a boolean, and
     * Answers as its text because custom attributes accept only strings and numbers. The same
     * shape repeats for the five main screens.
     */
    fun logNavHomeSelected(bottomBar: Boolean) {
        firebaseAnalytics.logEvent(
            Event.NAV_HOME_SELECTED,
            Bundle().bool(Param.BOTTOM_BAR, bottomBar)
        )
        answers.logCustom(
            CustomEvent(Event.NAV_HOME_SELECTED)
                .putCustomAttribute(Param.BOTTOM_BAR, bottomBar.toString())
        )
    }

    /**
     * Same shape as logNavHomeSelected; only the event constant changes.
     */
    fun logNavShowsSelected(bottomBar: Boolean) {
        firebaseAnalytics.logEvent(
            Event.NAV_SHOWS_SELECTED,
            Bundle().bool(Param.BOTTOM_BAR, bottomBar)
        )
        answers.logCustom(
            CustomEvent(Event.NAV_SHOWS_SELECTED)
                .putCustomAttribute(Param.BOTTOM_BAR, bottomBar.toString())
        )
    }

    /**
     * bottomBar true means the selection came from the bottom bar; it is sent as a boolean to
     * Firebase and as text to Answers.
     */
    fun logNavScheduleSelected(bottomBar: Boolean) {
        firebaseAnalytics.logEvent(
            Event.NAV_SCHEDULE_SELECTED,
            Bundle().bool(Param.BOTTOM_BAR, bottomBar)
        )
        answers.logCustom(
            CustomEvent(Event.NAV_SCHEDULE_SELECTED)
                .putCustomAttribute(Param.BOTTOM_BAR, bottomBar.toString())
        )
    }

    /**
     * Same pattern; the event constant names the to-do screen.
     */
    fun logNavToDoSelected(bottomBar: Boolean) {
        firebaseAnalytics.logEvent(
            Event.NAV_TO_DO_SELECTED,
            Bundle().bool(Param.BOTTOM_BAR, bottomBar)
        )
        answers.logCustom(
            CustomEvent(Event.NAV_TO_DO_SELECTED)
                .putCustomAttribute(Param.BOTTOM_BAR, bottomBar.toString())
        )
    }

    /**
     * Same pattern for the top favorites screen.
     */
    fun logNavTopFavsSelected(bottomBar: Boolean) {
        firebaseAnalytics.logEvent(
            Event.NAV_TOP_FAVS_SELECTED,
            Bundle().bool(Param.BOTTOM_BAR, bottomBar)
        )
        answers.logCustom(
            CustomEvent(Event.NAV_TOP_FAVS_SELECTED)
                .putCustomAttribute(Param.BOTTOM_BAR, bottomBar.toString())
        )
    }

    /**
     * Reselection events carry no parameters at all, not even the bottomBar flag used by the
     * selection events above.
     */
    fun logNavHomeReselected() {
        firebaseAnalytics.logEvent(Event.NAV_HOME_RESELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_HOME_RESELECTED))
    }

    /**
     * Parameterless reselection of the shows screen.
     */
    fun logNavShowsReselected() {
        firebaseAnalytics.logEvent(Event.NAV_SHOWS_RESELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_SHOWS_RESELECTED))
    }

    /**
     * Parameterless reselection of the schedule screen.
     */
    fun logNavScheduleReselected() {
        firebaseAnalytics.logEvent(Event.NAV_SCHEDULE_RESELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_SCHEDULE_RESELECTED))
    }

    /**
     * Parameterless reselection of the to-do screen.
     */
    fun logNavToDoReselected() {
        firebaseAnalytics.logEvent(Event.NAV_TO_DO_RESELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_TO_DO_RESELECTED))
    }

    /**
     * Parameterless reselection of the top favorites screen.
     */
    fun logNavTopFavsReselected() {
        firebaseAnalytics.logEvent(Event.NAV_TOP_FAVS_RESELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_TOP_FAVS_RESELECTED))
    }

    /**
     * The remaining navigation targets are logged without the bottomBar flag, so only the event
     * name is recorded.
     */
    fun logNavTagsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_TAGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_TAGS_SELECTED))
    }

    /**
     * Parameterless. Each settings sub-screen below has its own event name, so no parameter is
     * needed to tell them apart.
     */
    fun logNavSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_SETTINGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_SETTINGS_SELECTED))
    }

    /**
     * Parameterless; records only that feedback was chosen.
     */
    fun logNavSendFeedbackSelected() {
        firebaseAnalytics.logEvent(Event.NAV_SEND_FEEDBACK_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_SEND_FEEDBACK_SELECTED))
    }

    /**
     * Parameterless selection of one settings sub-screen.
     */
    fun logNavPersonalizationSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_PERSONALIZATION_SETTINGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_PERSONALIZATION_SETTINGS_SELECTED))
    }

    /**
     * Parameterless; same shape as the other settings entries.
     */
    fun logNavEpisodeSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_EPISODE_SETTINGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_EPISODE_SETTINGS_SELECTED))
    }

    /**
     * Parameterless; same shape as the other settings entries.
     */
    fun logNavNotificationSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_NOTIFICATION_SETTINGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_NOTIFICATION_SETTINGS_SELECTED))
    }

    /**
     * Parameterless; it does not change the CALENDAR_SYNC property.
     */
    fun logNavCalendarSyncSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_CALENDAR_SYNC_SETTINGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_CALENDAR_SYNC_SETTINGS_SELECTED))
    }

    /**
     * Parameterless; no Trakt properties change here.
     */
    fun logNavTraktSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_TRAKT_SETTINGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_TRAKT_SETTINGS_SELECTED))
    }

    /**
     * Parameterless selection of account settings.
     */
    fun logNavAccountSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_ACCOUNT_SETTINGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_ACCOUNT_SETTINGS_SELECTED))
    }

    /**
     * Parameterless selection of info settings.
     */
    fun logNavInfoSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_INFO_SETTINGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_INFO_SETTINGS_SELECTED))
    }

    /**
     * Uses Firebase's predefined SELECT_CONTENT event with CONTENT_TYPE, ITEM_ID and ITEM_NAME,
     * and Answers' typed content-view event. Shows, episodes, actors and tags all land in one
     * series in each sink, told apart only by content type.
     */
    fun logShowSelected(show: Show) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            Bundle()
                .string(
                    FirebaseAnalytics.Param.CONTENT_TYPE,
                    Value.CONTENT_TYPE_SHOW
                )
                .string(FirebaseAnalytics.Param.ITEM_ID, "${show.id}")
                .string(FirebaseAnalytics.Param.ITEM_NAME, show.title)
        )

        // Answers gets the same id text, title and content type. The id is built from show.id with
        // a string template, so a numeric 7 becomes "7" in both sinks.
        answers.logContentView(
            ContentViewEvent()
                .putContentId("${show.id}")
                .putContentName(show.title)
                .putContentType(Value.CONTENT_TYPE_SHOW)
        )
    }

    /**
     * Suggestions carry only the numeric id, turned into text. Both records omit the name that
     * logShowSelected includes.
     */
    fun logShowSuggestionSelected(showId: Long) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            Bundle()
                .string(
                    FirebaseAnalytics.Param.CONTENT_TYPE,
                    Value.CONTENT_TYPE_SHOW
                )
                .string(FirebaseAnalytics.Param.ITEM_ID, "$showId")
        )

        answers.logContentView(
            ContentViewEvent()
                .putContentId("$showId")
                .putContentType(Value.CONTENT_TYPE_SHOW)
        )
    }

    /**
     * episode.id is passed straight through as text, while show ids elsewhere are numeric and
     * converted first.
     */
    fun logEpisodeSelected(episode: Episode) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            Bundle()
                .string(
                    FirebaseAnalytics.Param.CONTENT_TYPE,
                    Value.CONTENT_TYPE_EPISODE
                )
                .string(FirebaseAnalytics.Param.ITEM_ID, episode.id)
                .string(FirebaseAnalytics.Param.ITEM_NAME, episode.title)
        )

        // Answers receives the same id, title and episode content type as the Firebase bundle
        // above.
        answers.logContentView(
            ContentViewEvent()
                .putContentId(episode.id)
                .putContentName(episode.title)
                .putContentType(Value.CONTENT_TYPE_EPISODE)
        )
    }




    /**
     * The actor string is used as both item id and item name because no separate id is passed.
     * Each helper result is assigned back to bundle, so what gets logged is whatever the last
     * helper call returned.
     */
    fun logActorSelected(actor: String) {
        var bundle = Bundle()
        bundle = bundle.string(FirebaseAnalytics.Param.CONTENT_TYPE, Value.CONTENT_TYPE_ACTOR)
        bundle = bundle.string(FirebaseAnalytics.Param.ITEM_ID, actor)
        bundle = bundle.string(FirebaseAnalytics.Param.ITEM_NAME, actor)

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        // Answers gets the same actor text for id and name, tagged with the actor content type.
        answers.logContentView(ContentViewEvent()
                .putContentId(actor)
                .putContentName(actor)
                .putContentType(Value.CONTENT_TYPE_ACTOR))
    }

    /**
     * tag.id is turned into text for both sinks, and tag.tag supplies the item name.
     */
    fun logTagSelected(tag: Tag) {
        var bundle = Bundle()
        bundle = bundle.string(FirebaseAnalytics.Param.CONTENT_TYPE, Value.CONTENT_TYPE_TAG)
        bundle = bundle.string(FirebaseAnalytics.Param.ITEM_ID, tag.id.toString())
        bundle = bundle.string(FirebaseAnalytics.Param.ITEM_NAME, tag.tag)

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        // The id text is computed again here for Answers and matches what Firebase received.
        answers.logContentView(ContentViewEvent()
                .putContentId(tag.id.toString())
                .putContentName(tag.tag)
                .putContentType(Value.CONTENT_TYPE_TAG))
    }

    /**
     * The four filter-selected methods are parameterless. They record the filter being opened, not
     * which options were chosen.
     */
    fun logFilterShowsSelected() {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_SELECTED))
    }

    /**
     * Parameterless; which schedule filter options are set is logged by the separate schedule
     * filter methods below.
     */
    fun logFilterScheduleSelected() {
        firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_SELECTED, null)
        answers.logCustom(CustomEvent(Event.FILTER_SCHEDULE_SELECTED))
    }

    /**
     * Parameterless; the to-do filter options are logged by their own methods further down.
     */
    fun logFilterToDoSelected() {
        firebaseAnalytics.logEvent(Event.FILTER_TO_DO_SELECTED, null)
        answers.logCustom(CustomEvent(Event.FILTER_TO_DO_SELECTED))
    }

    /**
     * Parameterless; the top favorites filter dialogs are logged separately.
     */
    fun logFilterTopFavsSelected() {
        firebaseAnalytics.logEvent(Event.FILTER_TOP_FAVS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.FILTER_TOP_FAVS_SELECTED))
    }

    /**
     * Firebase's predefined SEARCH event carries SEARCH_TERM, and Answers' typed search event
     * carries the query. The query is sent exactly as given, including an empty string.
     */
    fun logSearchPerformed(query: String) {
        var bundle = Bundle()
        bundle = bundle.string(FirebaseAnalytics.Param.SEARCH_TERM, query)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
        answers.logSearch(SearchEvent().putQuery(query))
    }

    /**
     * showId goes to Firebase as a long and episodeId as text; Answers receives showId as a
     * number.
     */
    fun logFeaturedFanartSelected(showId: Long, episodeId: String) {
        var bundle = Bundle()
        bundle = bundle.long(Param.SHOW_ID, showId)
        bundle = bundle.string(Param.EPISODE_ID, episodeId)
        firebaseAnalytics.logEvent(Event.FEATURED_FANART_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.FEATURED_FANART_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
                .putCustomAttribute(Param.EPISODE_ID, episodeId))
    }

    /**
     * position and featuredTitle are logged as given. This method does not define whether
     * positions count from 0 or 1; that depends on the caller.
     */
    fun logFeaturedCardSelected(showId: Long, position: Int, featuredTitle: String) {
        var bundle = Bundle()
        bundle = bundle.long(Param.SHOW_ID, showId)
        bundle = bundle.int(Param.POSITION, position)
        bundle = bundle.string(Param.FEATURED_TITLE, featuredTitle)
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_SELECTED, bundle)
        // Answers gets the same three values, with the Long and Int sent as numeric attributes.
        answers.logCustom(CustomEvent(Event.FEATURED_CARD_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
                .putCustomAttribute(Param.POSITION, position)
                .putCustomAttribute(Param.FEATURED_TITLE, featuredTitle))
    }

    /**
     * Only the show id is recorded, as a long in Firebase and a number in Answers.
     */
    fun logFeaturedCardMoreButtonSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.long(Param.SHOW_ID, showId)
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_MORE_BUTTON_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.FEATURED_CARD_MORE_BUTTON_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    /**
     * Same single-id shape as the other featured card actions; the action is told apart only by
     * the event name.
     */
    fun logFeaturedCardMoreAddFavoriteSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.long(Param.SHOW_ID, showId)
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_MORE_ADD_FAVORITE_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.FEATURED_CARD_MORE_ADD_FAVORITE_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    /**
     * Removing a favorite from a featured card has its own event, separate from the add event
     * above.
     */
    fun logFeaturedCardMoreRemoveFavoriteSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.long(Param.SHOW_ID, showId)
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_MORE_REMOVE_FAVORITE_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.FEATURED_CARD_MORE_REMOVE_FAVORITE_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    /**
     * Logs the show id only; which tags were then chosen is recorded by the show tag methods
     * further down.
     */
    fun logFeaturedCardMoreTagsSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.long(Param.SHOW_ID, showId)
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_MORE_TAGS_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.FEATURED_CARD_MORE_TAGS_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }
    /**
     * Same single-id shape, with the show id as a long.
     */
    fun logFeaturedCardShowPreferencesSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.long(Param.SHOW_ID, showId)
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_SHOW_PREFERENCES_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.FEATURED_CARD_SHOW_PREFERENCES_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    /**
     * In all the user-shows methods here, SHOW_ID goes into the Firebase bundle as text, while the
     * featured, schedule and to-do methods store it as a long. Answers always receives it as a
     * number. Reports over SHOW_ID must allow for both types.
     */
    fun logUserShowsMoreButtonSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.string(Param.SHOW_ID, showId.toString())
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_BUTTON_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_MORE_BUTTON_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    /**
     * SHOW_ID is sent as text to Firebase, as in the rest of this user-shows group.
     */
    fun logUserShowsMoreAddFavoriteSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.string(Param.SHOW_ID, showId.toString())
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_ADD_FAVORITE_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_MORE_ADD_FAVORITE_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    /**
     * Text id for Firebase and numeric id for Answers, as in logUserShowsMoreButtonSelected.
     */
    fun logUserShowsMoreRemoveFavoriteSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.string(Param.SHOW_ID, showId.toString())
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_REMOVE_FAVORITE_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_MORE_REMOVE_FAVORITE_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    /**
     * Same text-id shape; tag choices made afterwards are logged by other methods.
     */
    fun logUserShowsMoreTagsSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.string(Param.SHOW_ID, showId.toString())
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_TAGS_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_MORE_TAGS_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    /**
     * Hiding uses Event.USER_SHOWS_MORE_HIDE_SHOW, with SHOW_ID as text.
     */
    fun logUserShowsMoreHideShowSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.string(Param.SHOW_ID, showId.toString())
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_HIDE_SHOW, bundle)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_MORE_HIDE_SHOW)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    /**
     * Counterpart of the hide event, with the same key types.
     */
    fun logUserShowsMoreUnhideShowSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.string(Param.SHOW_ID, showId.toString())
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_UNHIDE_SHOW, bundle)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_MORE_UNHIDE_SHOW)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    /**
     * Parameterless; no show is involved in a list refresh.
     */
    fun logUserShowsSwipedToRefresh() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_SWIPED_TO_REFRESH, null)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_SWIPED_TO_REFRESH))
    }

    /**
     * List and grid choices are two separate parameterless events, not one event with a mode
     * value.
     */
    fun logUserShowsViewAsListSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_VIEW_AS_LIST_SELECTED, null)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_VIEW_AS_LIST_SELECTED))
    }

    /**
     * Parameterless counterpart of the list choice.
     */
    fun logUserShowsViewAsGridSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_VIEW_AS_GRID_SELECTED, null)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_VIEW_AS_GRID_SELECTED))
    }

    /**
     * Sort values are Ints logged as they are. This class does not map them to names, so reading
     * the data requires the caller's sort constants.
     */
    fun logUserShowsSortChanged(oldSort: Int, newSort: Int) {
        var bundle = Bundle()
        bundle = bundle.int(Param.OLD_VALUE, oldSort)
        bundle = bundle.int(Param.NEW_VALUE, newSort)
        firebaseAnalytics.logEvent(Event.USER_SHOWS_SORT_CHANGED, bundle)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_SORT_CHANGED)
                .putCustomAttribute(Param.OLD_VALUE, oldSort)
                .putCustomAttribute(Param.NEW_VALUE, newSort))
    }

    /**
     * Parameterless. The statuses chosen in the dialog are not sent.
     */
    fun logUserShowsStatusDialogDoneButtonSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_STATUS_DIALOG_DONE_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_STATUS_DIALOG_DONE_BUTTON_SELECTED))
    }

    /**
     * Parameterless; clearing is recorded apart from the done button.
     */
    fun logUserShowsStatusDialogClearButtonSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED))
    }

    /**
     * Parameterless; the selected genres are not included.
     */
    fun logUserShowsGenreDialogDoneButtonSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_GENRE_DIALOG_DONE_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_GENRE_DIALOG_DONE_BUTTON_SELECTED))
    }

    /**
     * Parameterless clear event for the genre dialog.
     */
    fun logUserShowsGenreDialogClearButtonSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED))
    }

    /**
     * The show filter toggles from here on are enable/disable pairs of parameterless events; no
     * user property follows them.
     */
    fun logFilterShowsWatchedEnabled() {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_WATCHED_ENABLED, null)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_WATCHED_ENABLED))
    }

    /**
     * Parameterless counterpart of the watched filter enable.
     */
    fun logFilterShowsWatchedDisabled() {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_WATCHED_DISABLED, null)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_WATCHED_DISABLED))
    }

    /**
     * Logged under FILTER_SHOWS_HIDDEN_EPISODES_ENABLED, without parameters.
     */
    fun logFilterShowsHiddenEnabled() {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_HIDDEN_EPISODES_ENABLED, null)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_HIDDEN_EPISODES_ENABLED))
    }

    /**
     * Parameterless counterpart of the hidden filter enable.
     */
    fun logFilterShowsHiddenDisabled() {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_HIDDEN_EPISODES_DISABLED, null)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_HIDDEN_EPISODES_DISABLED))
    }

    /**
     * Tag text under Param.TAG, the same key used by the notification and calendar tag events.
     * Only the event name tells the screens apart.
     */
    fun logFilterShowsTagAdded(tag: String) {
        var bundle = Bundle()
        bundle = bundle.string(Param.TAG, tag)
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_TAG_ADDED, bundle)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_TAG_ADDED)
                .putCustomAttribute(Param.TAG, tag))
    }

    /**
     * Same key as the add event; the removal is told apart by event name only.
     */
    fun logFilterShowsTagRemoved(tag: String) {
        var bundle = Bundle()
        bundle = bundle.string(Param.TAG, tag)
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_TAG_REMOVED, bundle)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_TAG_REMOVED)
                .putCustomAttribute(Param.TAG, tag))
    }

    /**
     * Parameterless. It records the dialog opening; the done and clear buttons are logged
     * separately.
     */
    fun logFilterShowsStatusDialogShown() {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_STATUS_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_STATUS_DIALOG_SHOWN))
    }

    /**
     * Parameterless dialog-opened event for genres.
     */
    fun logFilterShowsGenreDialogShown() {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_GENRE_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_GENRE_DIALOG_SHOWN))
    }

    /**
     * Logs Event.SCHEDULE_SCROLL_TO_TODAY_SELECTED with no parameters.
     */
    fun logScheduleScrollToDaySelected() {
        firebaseAnalytics.logEvent(Event.SCHEDULE_SCROLL_TO_TODAY_SELECTED, null)
        answers.logCustom(CustomEvent(Event.SCHEDULE_SCROLL_TO_TODAY_SELECTED))
    }

    /**
     * showId goes in as a long and episodeId as text, and Answers gets the same pair.
     */
    fun logScheduleEpisodeWatched(showId: Long, episodeId: String) {
        var bundle = Bundle()
        bundle = bundle.long(Param.SHOW_ID, showId)
        bundle = bundle.string(Param.EPISODE_ID, episodeId)
        firebaseAnalytics.logEvent(Event.SCHEDULE_EPISODE_WATCHED, bundle)
        answers.logCustom(CustomEvent(Event.SCHEDULE_EPISODE_WATCHED)
                .putCustomAttribute(Param.SHOW_ID, showId)
                .putCustomAttribute(Param.EPISODE_ID, episodeId))
    }

    /**
     * Same keys and types as the watched event; only the event name differs.
     */
    fun logScheduleEpisodeUnwatched(showId: Long, episodeId: String) {
        var bundle = Bundle()
        bundle = bundle.long(Param.SHOW_ID, showId)
        bundle = bundle.string(Param.EPISODE_ID, episodeId)
        firebaseAnalytics.logEvent(Event.SCHEDULE_EPISODE_UNWATCHED, bundle)
        answers.logCustom(CustomEvent(Event.SCHEDULE_EPISODE_UNWATCHED)
                .putCustomAttribute(Param.SHOW_ID, showId)
                .putCustomAttribute(Param.EPISODE_ID, episodeId))
    }



  // Upcoming episodes
  fun logSchedulePosterSelected(showId: Long) {
    // The helper's return value is not kept; params itself is what gets logged. This style
    // therefore depends on each helper writing into the Bundle it is called on, unlike the
    // reassigning style used above.
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.SCHEDULE_POSTER_SELECTED, params)

    // Answers receives the same show id as a numeric attribute.
    answers.logCustom(
      CustomEvent(Event.SCHEDULE_POSTER_SELECTED)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  /**
   * Records both the show and the episode of the tapped row, as a long and as text.
   */
  fun logScheduleRowSelected(showId: Long, episodeId: String) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    params.string(Param.EPISODE_ID, episodeId)
    firebaseAnalytics.logEvent(Event.SCHEDULE_ROW_SELECTED, params)

    // Answers gets the same two values under the same keys.
    answers.logCustom(
      CustomEvent(Event.SCHEDULE_ROW_SELECTED)
          .putCustomAttribute(Param.SHOW_ID, showId)
          .putCustomAttribute(Param.EPISODE_ID, episodeId)
    )
  }

  /**
   * Single show id as a long, in the same style as the schedule poster event.
   */
  fun logScheduleMoreHideShow(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.SCHEDULE_MORE_HIDE_SHOW, params)

    // The Answers event mirrors the Firebase key.
    answers.logCustom(
      CustomEvent(Event.SCHEDULE_MORE_HIDE_SHOW)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  /**
   * Counterpart of the hide event, with the same key and type.
   */
  fun logScheduleMoreUnhideShow(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.SCHEDULE_MORE_UNHIDE_SHOW, params)

    answers.logCustom(
      CustomEvent(Event.SCHEDULE_MORE_UNHIDE_SHOW)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  // Filter add/remove tags
  fun logFilterScheduleTagAdded(tag: String) {
    // Schedule filter tags go under the shared Param.TAG key; the event name separates them from
    // the other screens' tag events.
    val params = Bundle()
    params.string(Param.TAG, tag)
    firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_TAG_ADDED, params)

    answers.logCustom(
      CustomEvent(Event.FILTER_SCHEDULE_TAG_ADDED)
          .putCustomAttribute(Param.TAG, tag)
    )
  }

  /**
   * Same key as the add event; only the event name differs.
   */
  fun logFilterScheduleTagRemoved(tag: String) {
    val params = Bundle()
    params.string(Param.TAG, tag)
    firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_TAG_REMOVED, params)

    answers.logCustom(
      CustomEvent(Event.FILTER_SCHEDULE_TAG_REMOVED)
          .putCustomAttribute(Param.TAG, tag)
    )
  }

  // Filter change options
  fun logFilterScheduleWatchedEpisodesEnabled() {
    // Parameterless; the schedule filter toggles record no user property.
    firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_WATCHED_EPISODES_ENABLED, null)
    answers.logCustom(CustomEvent(Event.FILTER_SCHEDULE_WATCHED_EPISODES_ENABLED))
  }

  fun logFilterScheduleWatchedEpisodesDisabled() {
    // Parameterless counterpart of the enable event.
    firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_WATCHED_EPISODES_DISABLED, null)
    answers.logCustom(CustomEvent(Event.FILTER_SCHEDULE_WATCHED_EPISODES_DISABLED))
  }

  /**
   * Day counts are logged as ints. Nothing checks their range or that they changed, so equal or
   * negative values are recorded as given.
   */
  fun logFilterSchedulePastDaysChanged(oldDays: Int, newDays: Int) {
    val params = Bundle()
    params.int(Param.OLD_VALUE, oldDays)
    params.int(Param.NEW_VALUE, newDays)
    firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_PAST_DAYS_CHANGED, params)

    // Answers receives the same two counts as numeric attributes.
    answers.logCustom(
      CustomEvent(Event.FILTER_SCHEDULE_PAST_DAYS_CHANGED)
          .putCustomAttribute(Param.OLD_VALUE, oldDays)
          .putCustomAttribute(Param.NEW_VALUE, newDays)
    )
  }

  /**
   * Same shape as the past-days event, under its own event name.
   */
  fun logFilterScheduleFutureDaysChanged(oldDays: Int, newDays: Int) {
    val params = Bundle()
    params.int(Param.OLD_VALUE, oldDays)
    params.int(Param.NEW_VALUE, newDays)
    firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_FUTURE_DAYS_CHANGED, params)

    // Both counts go to Answers as numbers.
    answers.logCustom(
      CustomEvent(Event.FILTER_SCHEDULE_FUTURE_DAYS_CHANGED)
          .putCustomAttribute(Param.OLD_VALUE, oldDays)
          .putCustomAttribute(Param.NEW_VALUE, newDays)
    )
  }

  /**
   * Parameterless hidden-episodes toggle for the schedule filter.
   */
  fun logFilterScheduleHiddenEnabled() {
    firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_HIDDEN_EPISODES_ENABLED, null)
    answers.logCustom(CustomEvent(Event.FILTER_SCHEDULE_HIDDEN_EPISODES_ENABLED))
  }

  /**
   * Parameterless counterpart of the enable event.
   */
  fun logFilterScheduleHiddenDisabled() {
    firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_HIDDEN_EPISODES_DISABLED, null)
    answers.logCustom(CustomEvent(Event.FILTER_SCHEDULE_HIDDEN_EPISODES_DISABLED))
  }

  // To do all
  fun logToDoSortChanged(oldSort: Int, newSort: Int) {
    // The to-do sort change uses the same OLD_VALUE and NEW_VALUE int keys as the user-shows sort
    // event; only the event name tells the screens apart.
    val params = Bundle()
    params.int(Param.OLD_VALUE, oldSort)
    params.int(Param.NEW_VALUE, newSort)
    firebaseAnalytics.logEvent(Event.TO_DO_SORT_CHANGED, params)

    // Both sort values go to Answers as numbers.
    answers.logCustom(
      CustomEvent(Event.TO_DO_SORT_CHANGED)
          .putCustomAttribute(Param.OLD_VALUE, oldSort)
          .putCustomAttribute(Param.NEW_VALUE, newSort)
    )
  }

  /**
   * Only the episode id is recorded; the show is not included.
   */
  fun logToDoEpisodeWatched(episodeId: String) {
    val params = Bundle()
    params.string(Param.EPISODE_ID, episodeId)
    firebaseAnalytics.logEvent(Event.TO_DO_EPISODE_WATCHED, params)

    // Same key and value as the Firebase bundle.
    answers.logCustom(
      CustomEvent(Event.TO_DO_EPISODE_WATCHED)
          .putCustomAttribute(Param.EPISODE_ID, episodeId)
    )
  }

  // To do All for row
  fun logToDoMoreButtonSeleted(showId: Long) {
    // The show id goes in as a long, unlike the user-shows more button, which sends text.
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.TO_DO_MORE_BUTTON_SELECTED, params)

    answers.logCustom(
      CustomEvent(Event.TO_DO_MORE_BUTTON_SELECTED)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  // To do all for row more options
  fun logToDoMoreMarkSeasonWatched(showId: Long, season: Int) {
    // season is logged as the Int the caller passes, with no check on its value.
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    params.int(Param.SEASON, season)
    firebaseAnalytics.logEvent(Event.TO_DO_MORE_MARK_SEASON_WATCHED, params)

    // Answers gets both the show id and the season as numbers.
    answers.logCustom(
      CustomEvent(Event.TO_DO_MORE_MARK_SEASON_WATCHED)
          .putCustomAttribute(Param.SHOW_ID, showId)
          .putCustomAttribute(Param.SEASON, season)
    )
  }

  /**
   * Single show id as a long; the episodes actually marked are not counted here.
   */
  fun logToDoMoreMarkAiredWatched(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.TO_DO_MORE_MARK_AIRED_WATCHED, params)

    // Mirrors the Firebase key for Answers.
    answers.logCustom(
      CustomEvent(Event.TO_DO_MORE_MARK_AIRED_WATCHED)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  /**
   * Single show id; how many episodes this affects is not recorded.
   */
  fun logToDoMoreMarkShowWatched(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.TO_DO_MORE_MARK_SHOW_WATCHED, params)

    // Mirrors the Firebase key for Answers.
    answers.logCustom(
      CustomEvent(Event.TO_DO_MORE_MARK_SHOW_WATCHED)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  /**
   * Same hide shape as the schedule and user-shows versions, but with a long id.
   */
  fun logToDoMoreHideShow(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.TO_DO_MORE_HIDE_SHOW, params)

    // Numeric show id for Answers.
    answers.logCustom(
      CustomEvent(Event.TO_DO_MORE_HIDE_SHOW)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  /**
   * Counterpart of the to-do hide event.
   */
  fun logToDoMoreUnhideShow(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.TO_DO_MORE_UNHIDE_SHOW, params)

    // Numeric show id for Answers.
    answers.logCustom(
      CustomEvent(Event.TO_DO_MORE_UNHIDE_SHOW)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  // To do all row events
  fun logToDoPosterSelected(showId: Long) {
    // A poster tap and a row tap are separate events with the same single show id key.
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.TO_DO_POSTER_SELECTED, params)

    answers.logCustom(
      CustomEvent(Event.TO_DO_POSTER_SELECTED)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  /**
   * Row selection logs only the show id, while the schedule row event also sends an episode id.
   */
  fun logToDoRowSelected(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.TO_DO_ROW_SELECTED, params)

    answers.logCustom(
      CustomEvent(Event.TO_DO_ROW_SELECTED)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  /**
   * Episode selection inside to-do records the episode id only.
   */
  fun logToDoEpisodeSelected(episodeId: String) {
    val params = Bundle()
    params.string(Param.EPISODE_ID, episodeId)
    firebaseAnalytics.logEvent(Event.TO_DO_EPISODE_SELECTED, params)

    answers.logCustom(
      CustomEvent(Event.TO_DO_EPISODE_SELECTED)
          .putCustomAttribute(Param.EPISODE_ID, episodeId)
    )
  }

  // To do Show
  fun logShowToDoEpisodeWatched(episodeId: String) {
    // Same shape as the to-do episode event, under the show to-do event name.
    val params = Bundle()
    params.string(Param.EPISODE_ID, episodeId)
    firebaseAnalytics.logEvent(Event.SHOW_TO_DO_EPISODE_WATCHED, params)

    answers.logCustom(
      CustomEvent(Event.SHOW_TO_DO_EPISODE_WATCHED)
          .putCustomAttribute(Param.EPISODE_ID, episodeId)
    )
  }

  /**
   * Show id and season, as a long and an int.
   */
  fun logShowToDoSeasonWatched(showId: Long, season: Int) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    params.int(Param.SEASON, season)
    firebaseAnalytics.logEvent(Event.SHOW_TO_DO_SEASON_WATCHED, params)

    // Both values go to Answers as numbers.
    answers.logCustom(
      CustomEvent(Event.SHOW_TO_DO_SEASON_WATCHED)
          .putCustomAttribute(Param.SHOW_ID, showId)
          .putCustomAttribute(Param.SEASON, season)
    )
  }

  /**
   * Single show id as a long.
   */
  fun logShowToDoShowWatched(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.SHOW_TO_DO_SHOW_WATCHED, params)

    answers.logCustom(
      CustomEvent(Event.SHOW_TO_DO_SHOW_WATCHED)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  /**
   * Single show id; only the event name separates this from the show-watched and aired-watched
   * events.
   */
  fun logShowToDoAllWatched(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.SHOW_TO_DO_ALL_WATCHED, params)

    answers.logCustom(
      CustomEvent(Event.SHOW_TO_DO_ALL_WATCHED)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  /**
   * Single show id as a long.
   */
  fun logShowToDoAiredWatched(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.SHOW_TO_DO_AIRED_WATCHED, params)

    answers.logCustom(
      CustomEvent(Event.SHOW_TO_DO_AIRED_WATCHED)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  /**
   * Episode id as text, the same key as the other episode selection events.
   */
  fun logShowToDoEpisodeSelected(episodeId: String) {
    val params = Bundle()
    params.string(Param.EPISODE_ID, episodeId)
    firebaseAnalytics.logEvent(Event.SHOW_TO_DO_EPISODE_SELECTED, params)

    answers.logCustom(
      CustomEvent(Event.SHOW_TO_DO_EPISODE_SELECTED)
          .putCustomAttribute(Param.EPISODE_ID, episodeId)
    )
  }

  // To do filter
  fun logFilterToDoUpcomingEpisodesEnabled() {
    // Parameterless; the to-do filter toggles set no user properties.
    firebaseAnalytics.logEvent(Event.FILTER_TO_DO_UPCOMING_EPISODES_ENABLED, null)
    answers.logCustom(CustomEvent(Event.FILTER_TO_DO_UPCOMING_EPISODES_ENABLED))
  }

  fun logFilterToDoUpcomingEpisodesDisabled() {
    // Parameterless counterpart of the upcoming-episodes enable event.
    firebaseAnalytics.logEvent(Event.FILTER_TO_DO_UPCOMING_EPISODES_DISABLED, null)
    answers.logCustom(CustomEvent(Event.FILTER_TO_DO_UPCOMING_EPISODES_DISABLED))
  }

  fun logFilterToDoHiddenEnabled() {
    // Parameterless hidden-episodes toggle for the to-do filter.
    firebaseAnalytics.logEvent(Event.FILTER_TO_DO_HIDDEN_EPISODES_ENABLED, null)
    answers.logCustom(CustomEvent(Event.FILTER_TO_DO_HIDDEN_EPISODES_ENABLED))
  }

  fun logFilterToDoHiddenDisabled() {
    // Parameterless counterpart of the enable event.
    firebaseAnalytics.logEvent(Event.FILTER_TO_DO_HIDDEN_EPISODES_DISABLED, null)
    answers.logCustom(CustomEvent(Event.FILTER_TO_DO_HIDDEN_EPISODES_DISABLED))
  }

  /**
   * Tag text under the shared Param.TAG key.
   */
  fun logFilterToDoTagAdded(tag: String) {
    val params = Bundle()
    params.string(Param.TAG, tag)
    firebaseAnalytics.logEvent(Event.FILTER_TO_DO_TAG_ADDED, params)

    answers.logCustom(
      CustomEvent(Event.FILTER_TO_DO_TAG_ADDED)
          .putCustomAttribute(Param.TAG, tag)
    )
  }

  /**
   * Same key as the to-do tag add event.
   */
  fun logFilterToDoTagRemoved(tag: String) {
    val params = Bundle()
    params.string(Param.TAG, tag)
    firebaseAnalytics.logEvent(Event.FILTER_TO_DO_TAG_REMOVED, params)

    answers.logCustom(
      CustomEvent(Event.FILTER_TO_DO_TAG_REMOVED)
          .putCustomAttribute(Param.TAG, tag)
    )
  }




    /**
     * apply returns the Bundle it filled, so param is that Bundle whatever long returns. The show
     * id is stored as a long.
     */
    fun logTopFavsShowMoreButtonSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.TOP_FAVS_MORE_BUTTON_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.TOP_FAVS_MORE_BUTTON_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * Same apply pattern with the show id as a long.
     */
    fun logTopFavsMoreAddFavoriteSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.TOP_FAVS_MORE_ADD_FAVORITE_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.TOP_FAVS_MORE_ADD_FAVORITE_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * Same apply pattern; removal has its own event name.
     */
    fun logTopFavsMoreRemoveFavoriteSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.TOP_FAVS_MORE_REMOVE_FAVORITE_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.TOP_FAVS_MORE_REMOVE_FAVORITE_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * Show id only; tag choices are logged by the show tag methods.
     */
    fun logTopFavsShowMoreTagsSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.TOP_FAVS_MORE_TAGS_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.TOP_FAVS_MORE_TAGS_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * Row tap with the show id as a long.
     */
    fun logTopFavsShowRowSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.TOP_FAVS_ROW_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.TOP_FAVS_ROW_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * Separate from the more-menu add favorite event, with the same key and type.
     */
    fun logTopFavsAddFavSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.TOP_FAVS_ADD_FAV_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.TOP_FAVS_ADD_FAV_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * Counterpart of the add event, under its own event name.
     */
    fun logTopFavsRemoveFavSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.TOP_FAVS_REMOVE_FAV_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.TOP_FAVS_REMOVE_FAV_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * The top favorites filter dialogs each have a parameterless shown event; the values chosen
     * are not sent.
     */
    fun logFilterTopFavsStatusDialogShown() {
        firebaseAnalytics.logEvent(Event.FILTER_TOP_FAVS_STATUS_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.FILTER_TOP_FAVS_STATUS_DIALOG_SHOWN))
    }

    /**
     * Parameterless dialog-shown event.
     */
    fun logFilterTopFavsGenreDialogShown() {
        firebaseAnalytics.logEvent(Event.FILTER_TOP_FAVS_GENRE_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.FILTER_TOP_FAVS_GENRE_DIALOG_SHOWN))
    }

    /**
     * Parameterless; the chosen time frame is not recorded, here or in the change event below.
     */
    fun logFilterTopFavsTimeFrameDialogShown() {
        firebaseAnalytics.logEvent(Event.FILTER_TOP_FAVS_TIME_FRAME_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.FILTER_TOP_FAVS_TIME_FRAME_DIALOG_SHOWN))
    }

    /**
     * Parameterless done button for the status dialog.
     */
    fun logTopFavsStatusDialogDoneButtonSelected() {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_STATUS_DIALOG_DONE_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.TOP_FAVS_STATUS_DIALOG_DONE_BUTTON_SELECTED))
    }

    /**
     * Parameterless clear button for the status dialog.
     */
    fun logTopFavsStatusDialogClearButtonSelected() {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.TOP_FAVS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED))
    }

    /**
     * Parameterless done button for the genre dialog.
     */
    fun logTopFavsGenreDialogDoneButtonSelected() {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_GENRE_DIALOG_DONE_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.TOP_FAVS_GENRE_DIALOG_DONE_BUTTON_SELECTED))
    }

    /**
     * Parameterless clear button for the genre dialog.
     */
    fun logTopFavsGenreDialogClearButtonSelected() {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.TOP_FAVS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED))
    }

    /**
     * No old or new values are passed, so only the fact that a change happened is recorded.
     */
    fun logTopFavsTimeFrameDialogTimeFrameChanged() {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_TIME_FRAME_DIALOG_TIME_FRAME_CHANGED, null)
        answers.logCustom(CustomEvent(Event.TOP_FAVS_TIME_FRAME_DIALOG_TIME_FRAME_CHANGED))
    }

    /**
     * The tag name and color go to both sinks as text. The color is sent as the Tag stores it,
     * without any formatting here.
     */
    fun logTagCreated(tag: Tag) {
        val param = Bundle().apply {
            string(Param.TAG, tag.tag)
            string(Param.COLOR, tag.color)
        }
        firebaseAnalytics.logEvent(Event.TAG_CREATED, param)
        // Answers gets the same name and color as string attributes.
        answers.logCustom(
            CustomEvent(Event.TAG_CREATED)
                .putCustomAttribute(Param.TAG, tag.tag)
                .putCustomAttribute(Param.COLOR, tag.color)
        )
    }

    /**
     * Records the tag as it is after editing; the values before the edit are not sent.
     */
    fun logTagEdited(tag: Tag) {
        val param = Bundle().apply {
            string(Param.TAG, tag.tag)
            string(Param.COLOR, tag.color)
        }
        firebaseAnalytics.logEvent(Event.TAG_EDITED, param)
        answers.logCustom(
            CustomEvent(Event.TAG_EDITED)
                .putCustomAttribute(Param.TAG, tag.tag)
                .putCustomAttribute(Param.COLOR, tag.color)
        )
    }

    /**
     * The sheet-shown event carries the show id as a long.
     */
    fun logShowTagsBottomSheetShown(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.SHOW_TAG_BOTTOM_SHEET_SHOWN, param)
        answers.logCustom(
            CustomEvent(Event.SHOW_TAG_BOTTOM_SHEET_SHOWN)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * Combines the show id with the tag's name and color, so one record says which tag went on
     * which show.
     */
    fun logShowTagAdded(showId: Long, tag: Tag) {
        val param = Bundle().apply {
            long(Param.SHOW_ID, showId)
            string(Param.TAG, tag.tag)
            string(Param.COLOR, tag.color)
        }
        firebaseAnalytics.logEvent(Event.SHOW_TAG_ADDED, param)
        answers.logCustom(
            CustomEvent(Event.SHOW_TAG_ADDED)
                .putCustomAttribute(Param.SHOW_ID, showId)
                .putCustomAttribute(Param.TAG, tag.tag)
                .putCustomAttribute(Param.COLOR, tag.color)
        )
    }

    /**
     * Same three values as the add event, under the removal event name.
     */
    fun logShowTagRemoved(showId: Long, tag: Tag) {
        val param = Bundle().apply {
            long(Param.SHOW_ID, showId)
            string(Param.TAG, tag.tag)
            string(Param.COLOR, tag.color)
        }
        firebaseAnalytics.logEvent(Event.SHOW_TAG_REMOVED, param)
        answers.logCustom(
            CustomEvent(Event.SHOW_TAG_REMOVED)
                .putCustomAttribute(Param.SHOW_ID, showId)
                .putCustomAttribute(Param.TAG, tag.tag)
                .putCustomAttribute(Param.COLOR, tag.color)
        )
    }

    /**
     * Only the Firebase record carries the episode id; the Answers event is sent with no
     * attributes.
     */
    fun logEpisodeTagsBottomSheetShown(episodeId: String) {
        val param = Bundle().apply { string(Param.EPISODE_ID, episodeId) }
        firebaseAnalytics.logEvent(Event.EPISODE_TAG_BOTTOM_SHEET_SHOWN, param)
        answers.logCustom(CustomEvent(Event.EPISODE_TAG_BOTTOM_SHEET_SHOWN))
    }

    /**
     * Episode id, tag name and color, all as text, go to both sinks.
     */
    fun logEpisodeTagAdded(episodeId: String, tag: Tag) {
        val param = Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
            string(Param.TAG, tag.tag)
            string(Param.COLOR, tag.color)
        }
        firebaseAnalytics.logEvent(Event.EPISODE_TAG_ADDED, param)
        answers.logCustom(
            CustomEvent(Event.EPISODE_TAG_ADDED)
                .putCustomAttribute(Param.EPISODE_ID, episodeId)
                .putCustomAttribute(Param.TAG, tag.tag)
                .putCustomAttribute(Param.COLOR, tag.color)
        )
    }

    /**
     * Same three values as the episode tag add event.
     */
    fun logEpisodeTagRemoved(episodeId: String, tag: Tag) {
        val param = Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
            string(Param.TAG, tag.tag)
            string(Param.COLOR, tag.color)
        }
        firebaseAnalytics.logEvent(Event.EPISODE_TAG_REMOVED, param)
        answers.logCustom(
            CustomEvent(Event.EPISODE_TAG_REMOVED)
                .putCustomAttribute(Param.EPISODE_ID, episodeId)
                .putCustomAttribute(Param.TAG, tag.tag)
                .putCustomAttribute(Param.COLOR, tag.color)
        )
    }

    /**
     * Show overview overflow actions carry only the show id, as a long.
     */
    fun logShowOverviewOverflowMarkAiredWatchedSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(
            Event.SHOW_OVERVIEW_OVERFLOW_MARK_AIRED_WATCHED_SELECTED,
            param
        )
        answers.logCustom(
            CustomEvent(Event.SHOW_OVERVIEW_OVERFLOW_MARK_AIRED_WATCHED_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * Same single-id shape; the number of episodes affected is not sent.
     */
    fun logShowOverviewOverflowMarkShowWatchedSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(
            Event.SHOW_OVERVIEW_OVERFLOW_MARK_SHOW_WATCHED_SELECTED,
            param
        )
        answers.logCustom(
            CustomEvent(Event.SHOW_OVERVIEW_OVERFLOW_MARK_SHOW_WATCHED_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * Counterpart of the mark-watched action, with the same key.
     */
    fun logShowOverviewOverflowMarkShowUnwatchedSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(
            Event.SHOW_OVERVIEW_OVERFLOW_MARK_SHOW_UNWATCHED_SELECTED,
            param
        )
        answers.logCustom(
            CustomEvent(Event.SHOW_OVERVIEW_OVERFLOW_MARK_SHOW_UNWATCHED_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * Show id as a long, for the refresh chosen from the overflow menu.
     */
    fun logShowOverviewOverflowRefreshShowSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_OVERFLOW_REFRESH_SHOW_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.SHOW_OVERVIEW_OVERFLOW_REFRESH_SHOW_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * A swipe refresh is a separate event from the menu refresh above, with the same key.
     */
    fun logShowOverviewSwipedToRefresh(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_SWIPED_TO_REFRESH, param)
        answers.logCustom(
            CustomEvent(Event.SHOW_OVERVIEW_SWIPED_TO_REFRESH)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * Show id only; the tags edited afterwards are logged elsewhere.
     */
    fun logShowOverviewEditTagsSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_EDIT_TAGS_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.SHOW_OVERVIEW_EDIT_TAGS_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * Same single-id shape as the edit tags event.
     */
    fun logShowOverviewAddTagSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_ADD_TAG_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.SHOW_OVERVIEW_ADD_TAG_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * Show id as a long for adding a favorite from the overview.
     */
    fun logShowOverviewAddFavoriteSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_ADD_FAVORITE_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.SHOW_OVERVIEW_ADD_FAVORITE_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * Logged under SHOW_OVERVIEW_REMOVE_FAVORITE_FAB_SELECTED with the show id as a long.
     */
    fun logShowOverviewRemoveFavoriteSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_REMOVE_FAVORITE_FAB_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.SHOW_OVERVIEW_REMOVE_FAVORITE_FAB_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }




  /**
   * Show Overview
   */
  fun logShowOverviewNextEpisodeMarkedWatched(episodeId: String) {
    // apply fills the new Bundle and returns it, and also then hands that same Bundle to logEvent.
    // The Answers event is built separately with the same key and value.
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_NEXT_EPISODE_MARKED_WATCHED, it) }
    // Answers receives the same episode id as a string attribute.
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_NEXT_EPISODE_MARKED_WATCHED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  /**
   * Same apply/also shape, with the episode id as text.
   */
  fun logShowOverviewNextEpisodeSelected(episodeId: String) {
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_NEXT_EPISODE_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_NEXT_EPISODE_SELECTED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  /**
   * Show id as a long.
   */
  fun logShowOverviewDetailsSelected(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_DETAILS_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_DETAILS_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

  /**
   * Show id as a long; no actor detail is attached.
   */
  fun logShowOverviewActorsSelected(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_ACTORS_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_ACTORS_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

  /**
   * Show id as a long.
   */
  fun logShowOverviewSpecialsSelected(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_SPECIALS_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_SPECIALS_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

  /**
   * Records the show and the season opened, as a long and an int.
   */
  fun logShowOverviewSeasonSelected(
      showId: Long,
      season: Int
  ) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
      int(Param.SEASON, season)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_SEASON_SELECTED, it) }
    // Both values go to Answers as numbers.
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_SEASON_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId)
            .putCustomAttribute(Param.SEASON, season))
  }

  /**
   * Episode id as text.
   */
  fun logShowOverviewEpisodeSelected(episodeId: String) {
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_EPISODE_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_EPISODE_SELECTED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  /**
   * Episode id only; the show is not included.
   */
  fun logShowOverviewEpisodeMarkedWatched(episodeId: String) {
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_EPISODE_MARKED_WATCHED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_EPISODE_MARKED_WATCHED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  /**
   * Counterpart of the watched event, with the same key.
   */
  fun logShowOverviewEpisodeMarkedUnwatched(episodeId: String) {
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_EPISODE_MARKED_UNWATCHED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_EPISODE_MARKED_UNWATCHED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  /**
   * Show id and season number, as in the season-selected event.
   */
  fun logShowOverviewSeasonMarkedWatched(
      showId: Long,
      season: Int
  ) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
      int(Param.SEASON, season)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_SEASON_MARKED_WATCHED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_SEASON_MARKED_WATCHED)
            .putCustomAttribute(Param.SHOW_ID, showId)
            .putCustomAttribute(Param.SEASON, season))
  }

  /**
   * Same pair of values as the season-watched event, under the unwatched event name.
   */
  fun logShowOverviewSeasonMarkedUnwatched(
      showId: Long,
      season: Int
  ) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
      int(Param.SEASON, season)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_SEASON_MARKED_UNWATCHED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_SEASON_MARKED_UNWATCHED)
            .putCustomAttribute(Param.SHOW_ID, showId)
            .putCustomAttribute(Param.SEASON, season))
  }

  /**
   * Show id as a long.
   */
  fun logShowOverviewImdbSelected(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_IMDB_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_IMDB_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

  /**
   * Show id as a long.
   */
  fun logShowOverviewShowPreferencesSelected(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_SHOW_PREFERENCES_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_SHOW_PREFERENCES_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

  /**
   * Episode Overview
   */
  fun logEpisodeOverviewEditTagsSelected(episodeId: String) {
    // The episode overview methods key everything by the episode id, as text.
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_EDIT_TAGS_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.EPISODE_OVERVIEW_EDIT_TAGS_SELECTED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  /**
   * Episode id as text; the tag added afterwards is logged by the episode tag methods.
   */
  fun logEpisodeOverviewAddTagSelected(episodeId: String) {
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_ADD_TAG_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.EPISODE_OVERVIEW_ADD_TAG_SELECTED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  /**
   * Episode id as text.
   */
  fun logEpisodeOverviewMarkWatchedSelected(episodeId: String) {
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_MARK_WATCHED_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.EPISODE_OVERVIEW_MARK_WATCHED_SELECTED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  /**
   * Counterpart of the mark-watched event, with the same key.
   */
  fun logEpisodeOverviewMarkUnwatchedSelected(episodeId: String) {
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_MARK_UNWATCHED_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.EPISODE_OVERVIEW_MARK_UNWATCHED_SELECTED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  /**
   * Both episode ids are sent as text under OLD_VALUE and NEW_VALUE. An equal pair is still
   * logged, because nothing compares them.
   */
  fun logEpisodeOverviewEpisodeChanged(
      oldEpisodeId: String,
      newEpisodeId: String
  ) {
    Bundle().apply {
      string(Param.OLD_VALUE, oldEpisodeId)
      string(Param.NEW_VALUE, newEpisodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_EPISODE_CHANGED, it) }
    // Answers receives the same two ids as string attributes.
    answers.logCustom(
        CustomEvent(Event.EPISODE_OVERVIEW_EPISODE_CHANGED)
            .putCustomAttribute(Param.OLD_VALUE, oldEpisodeId)
            .putCustomAttribute(Param.NEW_VALUE, newEpisodeId))
  }

  /**
   * Episode id as text for both sinks.
   */
  fun logEpisodOverviewImdbSelected(episodeId: String) {
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_IMDB_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.EPISODE_OVERVIEW_IMDB_SELECTED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  /**
   * Tagged
   */
  fun logTaggedEditButtonSelected(tag: Tag) {
    // The tagged screen's tag events send the tag's name and color, not its id.
    Bundle().apply {
      string(Param.TAG, tag.tag)
      string(Param.COLOR, tag.color)
    }
        .also { firebaseAnalytics.logEvent(Event.TAGGED_EDIT_BUTTON_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.TAGGED_EDIT_BUTTON_SELECTED)
            .putCustomAttribute(Param.TAG, tag.tag)
            .putCustomAttribute(Param.COLOR, tag.color))
  }

  /**
   * Same name-and-color values as the edit button event.
   */
  fun logTaggedDeleteButtonSelected(tag: Tag) {
    Bundle().apply {
      string(Param.TAG, tag.tag)
      string(Param.COLOR, tag.color)
    }
        .also { firebaseAnalytics.logEvent(Event.TAGGED_DELETE_BUTTON_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.TAGGED_DELETE_BUTTON_SELECTED)
            .putCustomAttribute(Param.TAG, tag.tag)
            .putCustomAttribute(Param.COLOR, tag.color))
  }

  /**
   * The deleted tag is described by name and color only, so two tags with the same name and color
   * give identical records.
   */
  fun logTagDeleted(tag: Tag) {
    Bundle().apply {
      string(Param.TAG, tag.tag)
      string(Param.COLOR, tag.color)
    }
        .also { firebaseAnalytics.logEvent(Event.TAG_DELETED, it) }
    answers.logCustom(
        CustomEvent(Event.TAG_DELETED)
            .putCustomAttribute(Param.TAG, tag.tag)
            .putCustomAttribute(Param.COLOR, tag.color))
  }

  /**
   * Show id as a long.
   */
  fun logTaggedShowMoreButtonSelected(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.TAGGED_SHOW_MORE_BUTTON_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.TAGGED_SHOW_MORE_BUTTON_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

  /**
   * Show id as a long.
   */
  fun logTaggedShowMoreAddFavoriteSelected(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.TAGGED_SHOW_MORE_ADD_FAVORITE_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.TAGGED_SHOW_MORE_ADD_FAVORITE_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

  /**
   * Counterpart of the add favorite event, with the same key.
   */
  fun logTaggedShowMoreRemoveFavoriteSelected(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.TAGGED_SHOW_MORE_REMOVE_FAVORITE_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.TAGGED_SHOW_MORE_REMOVE_FAVORITE_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

  /**
   * Show id only; tag choices are logged by the show tag methods.
   */
  fun logTaggedShowMoreTagsSelected(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.TAGGED_SHOW_MORE_TAGS_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.TAGGED_SHOW_MORE_TAGS_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

  /**
   * Show id as a long.
   */
  fun logTaggedShowRowSelected(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.TAGGED_SHOW_ROW_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.TAGGED_SHOW_ROW_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

  /**
   * A swipe removal and its undo are two separate events with the same key. Reading both together
   * is the only way to tell which removals were kept.
   */
  fun logTaggedShowSwipedToRemove(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.TAGGED_SHOW_SWIPED_TO_REMOVE, it) }
    answers.logCustom(
        CustomEvent(Event.TAGGED_SHOW_SWIPED_TO_REMOVE)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

  /**
   * Counterpart of the swipe removal, with the same show id key.
   */
  fun logTaggedShowUndoRemove(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.TAGGED_SHOW_UNDO_REMOVE, it) }
    answers.logCustom(
        CustomEvent(Event.TAGGED_SHOW_UNDO_REMOVE)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }



    fun logTaggedShowAddFavSelected(
            showId: Long) {
        // The helper's result goes straight into logEvent here, so this form relies on the helper
        // returning the Bundle it filled.
        firebaseAnalytics.logEvent(Event.TAGGED_SHOW_ADD_FAV_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.TAGGED_SHOW_ADD_FAV_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logTaggedShowRemoveFavSelected(
            showId: Long) {
        // Same inline shape; removal has its own event name.
        firebaseAnalytics.logEvent(Event.TAGGED_SHOW_REMOVE_FAV_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.TAGGED_SHOW_REMOVE_FAV_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logTaggedEpisodeMarkedWatched(
            episodeId: String) {
        // Episode id as text, passed inline to logEvent.
        firebaseAnalytics.logEvent(Event.TAGGED_EPISODE_MARKED_WATCHED, Bundle().string(Param.EPISODE_ID, episodeId))
        answers.logCustom(CustomEvent(Event.TAGGED_EPISODE_MARKED_WATCHED)
                              .putCustomAttribute(Param.EPISODE_ID, episodeId))
    }

    fun logTaggedEpisodeMarkedUnwatched(
            episodeId: String) {
        // Counterpart of the watched event.
        firebaseAnalytics.logEvent(Event.TAGGED_EPISODE_MARKED_UNWATCHED, Bundle().string(Param.EPISODE_ID, episodeId))
        answers.logCustom(CustomEvent(Event.TAGGED_EPISODE_MARKED_UNWATCHED)
                              .putCustomAttribute(Param.EPISODE_ID, episodeId))
    }

    fun logTaggedEpisodeRowSelected(
            episodeId: String) {
        // Episode id as text.
        firebaseAnalytics.logEvent(Event.TAGGED_EPISODE_ROW_SELECTED, Bundle().string(Param.EPISODE_ID, episodeId))
        answers.logCustom(CustomEvent(Event.TAGGED_EPISODE_ROW_SELECTED)
                              .putCustomAttribute(Param.EPISODE_ID, episodeId))
    }

    fun logTaggedEpisodeSwipedToRemove(
            episodeId: String) {
        // Swipe removal of an episode; its undo is logged by the next method.
        firebaseAnalytics.logEvent(Event.TAGGED_EPISODE_SWIPED_TO_REMOVE, Bundle().string(Param.EPISODE_ID, episodeId))
        answers.logCustom(CustomEvent(Event.TAGGED_EPISODE_SWIPED_TO_REMOVE)
                              .putCustomAttribute(Param.EPISODE_ID, episodeId))
    }

    fun logTaggedEpisodeUndoRemove(
            episodeId: String) {
        // Undo carries the same episode id as the removal it reverses.
        firebaseAnalytics.logEvent(Event.TAGGED_EPISODE_UNDO_REMOVE, Bundle().string(Param.EPISODE_ID, episodeId))
        answers.logCustom(CustomEvent(Event.TAGGED_EPISODE_UNDO_REMOVE)
                              .putCustomAttribute(Param.EPISODE_ID, episodeId))
    }

    fun logShowSearchMoreButtonSelected(
            showId: Long) {
        // Show search actions send the show id as a long to Firebase and as a number to Answers.
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_MORE_BUTTON_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_SEARCH_MORE_BUTTON_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logShowSearchMoreAddFavoriteSelected(
            showId: Long) {
        // Same single-id shape as the more button event.
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_MORE_ADD_FAVORITE_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_SEARCH_MORE_ADD_FAVORITE_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logShowSearchMoreRemoveFavoriteSelected(
            showId: Long) {
        // Counterpart of the add favorite event.
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_MORE_REMOVE_FAVORITE_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_SEARCH_MORE_REMOVE_FAVORITE_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logShowSearchMoreTagsSelected(
            showId: Long) {
        // Show id only.
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_MORE_TAGS_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_SEARCH_MORE_TAGS_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logShowSearchRowSelected(
            showId: Long) {
        // Show id as a long.
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_ROW_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_SEARCH_ROW_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logShowSearchAddFavSelected(
            showId: Long) {
        // A direct favorite button in the search results, logged separately from the more-menu
        // version.
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_ADD_FAV_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_SEARCH_ADD_FAV_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logShowSearchRemoveFavSelected(
            showId: Long) {
        // Counterpart of the add event.
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_REMOVE_FAV_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_SEARCH_REMOVE_FAV_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logShowSearchSuggestionSelected(
            showId: Long) {
        // Suggestion taps send only the id, like logShowSuggestionSelected, but under a project
        // event name instead of SELECT_CONTENT.
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_SUGGESTION_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_SEARCH_SUGGESTION_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    ///////////////////////////////////////////////////////////////////////////
    // App Widget
    ///////////////////////////////////////////////////////////////////////////
    fun logAppWidgetEnabled() {
        // The widget lifecycle events are parameterless, so no widget id or count is recorded.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_ENABLED))
    }

    fun logAppWidgetDeleted() {
        // Parameterless; the deleted widget is not identified.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DELETED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_DELETED))
    }

    fun logAppWidgetDisabled() {
        // Parameterless.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_DISABLED))
    }

    fun logAppWidgetEpisodeMarkedWatched(
            mode: Int,
            episodeId: String) {
        firebaseAnalytics.logEvent(
                Event.APP_WIDGET_EPISODE_MARKED_WATCHED,
                Bundle().int(Param.MODE, mode).string(Param.EPISODE_ID, episodeId))
        answers.logCustom(CustomEvent(Event.APP_WIDGET_EPISODE_MARKED_WATCHED)
                              .putCustomAttribute(Param.MODE, mode)
                              .putCustomAttribute(Param.EPISODE_ID, episodeId))
    }

    fun logAppWidgetEpisodeMarkedUnwatched(
            mode: Int,
            episodeId: String) {
        firebaseAnalytics.logEvent(
                Event.APP_WIDGET_EPISODE_MARKED_UNWATCHED,
                Bundle().int(Param.MODE, mode).string(Param.EPISODE_ID, episodeId))
        answers.logCustom(CustomEvent(Event.APP_WIDGET_EPISODE_MARKED_UNWATCHED)
                              .putCustomAttribute(Param.MODE, mode)
                              .putCustomAttribute(Param.EPISODE_ID, episodeId))
    }

    fun logAppWidgetPosterSelected(
            mode: Int,
            showId: Long) {
        firebaseAnalytics.logEvent(
                Event.APP_WIDGET_POSTER_SELECTED,
                Bundle().int(Param.MODE, mode).long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.APP_WIDGET_POSTER_SELECTED)
                              .putCustomAttribute(Param.MODE, mode)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logAppWidgetRowSelected(
            mode: Int,
            episodeId: String) {
        firebaseAnalytics.logEvent(
                Event.APP_WIDGET_ROW_SELECTED,
                Bundle().int(Param.MODE, mode).string(Param.EPISODE_ID, episodeId))
        answers.logCustom(CustomEvent(Event.APP_WIDGET_ROW_SELECTED)
                              .putCustomAttribute(Param.MODE, mode)
                              .putCustomAttribute(Param.EPISODE_ID, episodeId))
    }

    fun logAppWidgetModeSelected(
            mode: Int) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_MODE_SELECTED, Bundle().int(Param.MODE, mode))
        answers.logCustom(CustomEvent(Event.APP_WIDGET_MODE_SELECTED)
                              .putCustomAttribute(Param.MODE, mode))
    }

    fun logAppWidgetScrollPositionReset(
            mode: Int) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SCROLL_POSITION_RESET, Bundle().int(Param.MODE, mode))
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SCROLL_POSITION_RESET)
                              .putCustomAttribute(Param.MODE, mode))
    }

    fun logAppWidgetAppButtonSelected() {
        // Parameterless.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_APP_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_APP_BUTTON_SELECTED))
    }

    fun logAppWidgetConfigurationViewed() {
        // Parameterless.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_CONFIGURATION_VIEWED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_CONFIGURATION_VIEWED))
    }

    fun logAppWidgetResetAllColorsSelected() {
        // Parameterless. The individual reset events below are separate, so a reset-all is not
        // counted among them by this call.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_RESET_ALL_COLORS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_RESET_ALL_COLORS_SELECTED))
    }

    fun logAppWidgetShowMenuOnClickEnabled() {
        // The widget settings toggles from here on are enable/disable pairs of parameterless
        // events; none sets a user property.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_MENU_ON_CLICK_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_MENU_ON_CLICK_ENABLED))
    }

    fun logAppWidgetShowMenuOnClickDisabled() {
        // Parameterless counterpart of the enable event.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_MENU_ON_CLICK_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_MENU_ON_CLICK_DISABLED))
    }

    fun logAppWidgetUseDarkThemeEnabled() {
        // Widget dark theme is separate from the app theme properties; it leaves DARK_THEME
        // untouched.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_USE_DARK_THEME_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_USE_DARK_THEME_ENABLED))
    }

    fun logAppWidgetUseDarkThemeDisabled() {
        // Parameterless counterpart of the enable event.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_USE_DARK_THEME_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_USE_DARK_THEME_DISABLED))
    }

    fun logAppWidgetAppButtonEnabled() {
        // Logged under APP_WIDGET_SHOW_APP_BUTTON_ENABLED.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_APP_BUTTON_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_APP_BUTTON_ENABLED))
    }

    fun logAppWidgetAppButtonDisabled() {
        // Parameterless counterpart of the enable event.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_APP_BUTTON_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_APP_BUTTON_DISABLED))
    }

    fun logAppWidgetToolbarEnabled() {
        // Parameterless toolbar toggle.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_TOOLBAR_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_TOOLBAR_ENABLED))
    }

    fun logAppWidgetToolbarDisabled() {
        // Parameterless counterpart of the enable event.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_TOOLBAR_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_TOOLBAR_DISABLED))
    }

    fun logAppWidgetRecentTabEnabled() {
        // Each widget tab has its own enable/disable pair instead of one event with a tab value.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_RECENT_TAB_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_RECENT_TAB_ENABLED))
    }

    fun logAppWidgetRecentTabDisabled() {
        // Parameterless counterpart of the enable event.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_RECENT_TAB_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_RECENT_TAB_DISABLED))
    }

    fun logAppWidgetUpcomingTabEnabled() {
        // Parameterless tab toggle.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_UPCOMING_TAB_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_UPCOMING_TAB_ENABLED))
    }

    fun logAppWidgetUpcomingTabDisabled() {
        // Parameterless counterpart of the enable event.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_UPCOMING_TAB_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_UPCOMING_TAB_DISABLED))
    }

    fun logAppWidgetScheduleTabEnabled() {
        // Parameterless tab toggle.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_SCHEDULE_TAB_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_SCHEDULE_TAB_ENABLED))
    }

    fun logAppWidgetScheduleTabDisabled() {
        // Parameterless counterpart of the enable event.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_SCHEDULE_TAB_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_SCHEDULE_TAB_DISABLED))
    }


    // App Widget
    fun logAppWidgetTodoTabEnabled() {
        // Parameterless tab toggle for the to-do tab.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_TODO_TAB_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_TODO_TAB_ENABLED))
    }

    fun logAppWidgetTodoTabDisabled() {
        // Parameterless counterpart of the enable event.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_TODO_TAB_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_TODO_TAB_DISABLED))
    }

    fun logAppWidgetBackgroundColorChanged(color: String) {
        // The chosen color goes to both sinks as text under Param.COLOR, the same key the tag
        // events use. The event name decides what was recolored.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_BACKGROUND_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_BACKGROUND_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetPastBackgroundColorChanged(color: String) {
        // Same color text shape as the background event.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_PAST_BACKGROUND_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_PAST_BACKGROUND_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetToolbarColorChanged(color: String) {
        // Color as text under Param.COLOR.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_TOOLBAR_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_TOOLBAR_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetToolbarIconColorChanged(color: String) {
        // Color as text under Param.COLOR.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_TOOLBAR_ICON_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color))
        answers.logCustom(CustomEvent(Event.APP_WIDGET_TOOLBAR_ICON_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetIndicatorColorChanged(color: String) {
        // Color as text under Param.COLOR.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_INDICATOR_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_INDICATOR_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetPrimaryTextColorChanged(color: String) {
        // Color as text under Param.COLOR.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_PRIMARY_TEXT_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_PRIMARY_TEXT_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetSecondaryTextColorChanged(color: String) {
        // Color as text under Param.COLOR.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SECONDARY_TEXT_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SECONDARY_TEXT_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetWatchedIconColorChanged(color: String) {
        // Color as text under Param.COLOR.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_WATCHED_ICON_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_WATCHED_ICON_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetUnwatchedIconColorChanged(color: String) {
        // Color as text under Param.COLOR.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_UNWATCHED_ICON_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_UNWATCHED_ICON_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetProgressBarColorChanged(color: String) {
        // Color as text under Param.COLOR.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_PROGRESS_BAR_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_PROGRESS_BAR_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetBackgroundColorReset() {
        // The reset events are parameterless, so the color restored is not recorded.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_BACKGROUND_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_BACKGROUND_COLOR_RESET))
    }

    fun logAppWidgetPastBackgroundColorReset() {
        // Parameterless reset.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_PAST_BACKGROUND_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_PAST_BACKGROUND_COLOR_RESET))
    }

    fun logAppWidgetToolbarColorReset() {
        // Parameterless reset.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_TOOLBAR_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_TOOLBAR_COLOR_RESET))
    }

    fun logAppWidgetToolbarIconColorReset() {
        // Parameterless reset.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_TOOLBAR_ICON_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_TOOLBAR_ICON_COLOR_RESET))
    }

    fun logAppWidgetIndicatorColorReset() {
        // Parameterless reset.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_INDICATOR_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_INDICATOR_COLOR_RESET))
    }

    fun logAppWidgetPrimaryTextColorReset() {
        // Parameterless reset.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_PRIMARY_TEXT_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_PRIMARY_TEXT_COLOR_RESET))
    }

    fun logAppWidgetSecondaryTextColorReset() {
        // Parameterless reset.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SECONDARY_TEXT_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SECONDARY_TEXT_COLOR_RESET))
    }

    fun logAppWidgetWatchedIconColorReset() {
        // Parameterless reset.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_WATCHED_ICON_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_WATCHED_ICON_COLOR_RESET))
    }

    fun logAppWidgetUnwatchedIconColorReset() {
        // Parameterless reset.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_UNWATCHED_ICON_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_UNWATCHED_ICON_COLOR_RESET))
    }

    fun logAppWidgetProgressBarColorReset() {
        // Parameterless reset.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_PROGRESS_BAR_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_PROGRESS_BAR_COLOR_RESET))
    }

    fun logAppWidgetLayoutModeDialogShown() {
        // Parameterless; the choice made in the dialog is logged by the next method.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LAYOUT_MODE_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_LAYOUT_MODE_DIALOG_SHOWN))
    }

    fun logAppWidgetLayoutModeChanged(mode: Int) {
        // The new layout mode is logged as an int under Param.MODE, the same key the widget row
        // events use.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LAYOUT_MODE_CHANGED, Bundle()
            .int(Param.MODE, mode)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_LAYOUT_MODE_CHANGED)
            .putCustomAttribute(Param.MODE, mode))
    }

    // Calendar sync
    fun logCalendarSyncEnabled() {
        // Logs the event, then sets CALENDAR_SYNC to "true", the key that initializeUserProperties
        // seeds from isCalendarSyncEnabled().
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_ENABLED, null)
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_ENABLED))
        firebaseAnalytics.setUserProperty(Properties.CALENDAR_SYNC, true.toString())
    }

    fun logCalendarSyncDisabled() {
        // Writes "false" to the same CALENDAR_SYNC property.
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_DISABLED, null)
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_DISABLED))
        firebaseAnalytics.setUserProperty(Properties.CALENDAR_SYNC, false.toString())
    }

    fun logCalendarSyncShowTagAdded(tag: String) {
        // Tag text under the shared Param.TAG key.
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_SHOW_TAG_ADDED, Bundle()
            .string(Param.TAG, tag))
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_SHOW_TAG_ADDED)
            .putCustomAttribute(Param.TAG, tag))
    }

    fun logCalendarSyncShowTagRemoved(tag: String) {
        // Same key as the add event.
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_SHOW_TAG_REMOVED, Bundle()
            .string(Param.TAG, tag))
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_SHOW_TAG_REMOVED)
            .putCustomAttribute(Param.TAG, tag))
    }

    fun logCalendarSyncShowsChanged(oldValue: String, newValue: String) {
        // Text values under OLD_VALUE and NEW_VALUE, logged even when they are equal.
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_SHOWS_CHANGED, Bundle()
            .string(Param.OLD_VALUE, oldValue)
            .string(Param.NEW_VALUE, newValue))
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_SHOWS_CHANGED)
            .putCustomAttribute(Param.OLD_VALUE, oldValue)
            .putCustomAttribute(Param.NEW_VALUE, newValue))

    }

    fun logCalendarSyncCalendarChanged(oldValue: Int, newValue: Int) {
        // The calendar values are ints passed through unchanged; this class does not resolve them
        // to calendar names.
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_CALENDAR_CHANGED, Bundle()
            .int(Param.OLD_VALUE, oldValue)
            .int(Param.NEW_VALUE, newValue))
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_CALENDAR_CHANGED)
            .putCustomAttribute(Param.OLD_VALUE, oldValue)
            .putCustomAttribute(Param.NEW_VALUE, newValue))

    }

    fun logCalendarSyncNotificationTimeChanged(oldValue: Int, newValue: Int) {
        // Both times are ints, in whatever unit the caller uses.
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_NOTIFICATION_TIME_CHANGED, Bundle()
            .int(Param.OLD_VALUE, oldValue)
            .int(Param.NEW_VALUE, newValue))
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_NOTIFICATION_TIME_CHANGED)
            .putCustomAttribute(Param.OLD_VALUE, oldValue)
            .putCustomAttribute(Param.NEW_VALUE, newValue))
    }

    fun logCalendarSyncEventsInserted(totalEvents: Int) {
        // totalEvents is the caller's count and is logged even when it is zero.
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_EVENTS_INSERTED, Bundle()
            .int(Param.TOTAL_EVENTS, totalEvents))
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_EVENTS_INSERTED)
            .putCustomAttribute(Param.TOTAL_EVENTS, totalEvents))
    }

    fun logCalendarSyncEventsUpdated(totalEvents: Int) {
        // Same count shape as the insert event.
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_EVENTS_UPDATED, Bundle()
            .int(Param.TOTAL_EVENTS, totalEvents))
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_EVENTS_UPDATED)
            .putCustomAttribute(Param.TOTAL_EVENTS, totalEvents))
    }

    fun logCalendarSyncEventsDeleted(totalEvents: Int) {
        // Same count shape as the insert event.
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_EVENTS_DELETED, Bundle()
            .int(Param.TOTAL_EVENTS, totalEvents))
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_EVENTS_DELETED)
            .putCustomAttribute(Param.TOTAL_EVENTS, totalEvents))
    }

    fun logCalendarPermissionGranted() {
        // Parameterless. The permission result sets no user property, unlike the calendar sync
        // toggles above.
        firebaseAnalytics.logEvent(Event.CALENDAR_PERMISSION_GRANTED, null)
        answers.logCustom(CustomEvent(Event.CALENDAR_PERMISSION_GRANTED))

    }

    fun logCalendarPermissionDenied() {
        // Parameterless counterpart of the granted event.
        firebaseAnalytics.logEvent(Event.CALENDAR_PERMISSION_DENIED, null)
        answers.logCustom(CustomEvent(Event.CALENDAR_PERMISSION_DENIED))
    }

    // Trakt
    fun logTraktUserLoggedIn() {
        // The Trakt account events are parameterless and carry no Trakt user id.
        firebaseAnalytics.logEvent(Event.TRAKT_USER_LOGGED_IN, null)
        answers.logCustom(CustomEvent(Event.TRAKT_USER_LOGGED_IN))
    }

    fun logTraktUserLoggedOut() {
        // Parameterless. The Trakt user properties are left as they were.
        firebaseAnalytics.logEvent(Event.TRAKT_USER_LOGGED_OUT, null)
        answers.logCustom(CustomEvent(Event.TRAKT_USER_LOGGED_OUT))
    }

    fun logTraktUserLoginError() {
        // Parameterless. No error detail is passed, so the cause is not recorded.
        firebaseAnalytics.logEvent(Event.TRAKT_USER_LOGIN_ERROR, null)
        answers.logCustom(CustomEvent(Event.TRAKT_USER_LOGIN_ERROR))
    }

    fun logTraktWatchSyncEnabled() {
        // Logs the event, then sets TRAKT_WATCHED_HISTORY_SYNC to "true", matching the key seeded
        // from traktPreferences.
        firebaseAnalytics.logEvent(Event.TRAKT_WATCH_SYNC_ENABLED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCH_SYNC_ENABLED))
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHED_HISTORY_SYNC, true.toString())
    }

    fun logTraktWatchSyncDisabled() {
        // Writes "false" to the same TRAKT_WATCHED_HISTORY_SYNC property.
        firebaseAnalytics.logEvent(Event.TRAKT_WATCH_SYNC_DISABLED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCH_SYNC_DISABLED))
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHED_HISTORY_SYNC, false.toString())
    }

    fun logTraktWatchedHistorySyncDialogShown() {
        // Parameterless; a yes answer has no event here and is seen only through
        // logTraktWatchSyncEnabled.
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHED_HISTORY_SYNC_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCHED_HISTORY_SYNC_DIALOG_SHOWN))
    }



    fun logTraktWatchedHistorySyncDialogNoSelected()
    {
        // Parameterless no answer for the watched history dialog.
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHED_HISTORY_SYNC_DIALOG_NO_SELECTED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCHED_HISTORY_SYNC_DIALOG_NO_SELECTED))
    }

    fun logTraktWatchSyncPerformed(totalPages: Int, totalDownloaded: Int, totalUploaded: Int, duration: Long, initialSync: Boolean)
    {
        // Sync statistics go to Firebase with typed values: three ints, duration as a long and
        // initialSync as a boolean. The duration is logged in whatever unit the caller measured.
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHED_HISTORY_SYNC_PERFORMED,
            Bundle()
                .int(Param.TOTAL_PAGES, totalPages)
                .int(Param.TOTAL_WATCHED_DOWNLOADED, totalDownloaded)
                .int(Param.TOTAL_WATCHED_UPLOADED, totalUploaded)
                .long(Param.DURATION, duration)
                .bool(Param.INITIAL_SYNC, initialSync)
        )

        // Answers gets the counts and duration as numbers and initialSync as text, because custom
        // attributes accept only strings and numbers.
        answers.logCustom(CustomEvent(Event.TRAKT_WATCHED_HISTORY_SYNC_PERFORMED)
            .putCustomAttribute(Param.TOTAL_PAGES, totalPages)
            .putCustomAttribute(Param.TOTAL_WATCHED_DOWNLOADED, totalDownloaded)
            .putCustomAttribute(Param.TOTAL_WATCHED_UPLOADED, totalUploaded)
            .putCustomAttribute(Param.DURATION, duration)
            .putCustomAttribute(Param.INITIAL_SYNC, initialSync.toString())
        )
    }

    fun logTraktSyncWatchlistEnabled()
    {
        // Logs the event, then sets TRAKT_WATCHLIST_SYNC to "true".
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_WATCHLIST_ENABLED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_SYNC_WATCHLIST_ENABLED))
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHLIST_SYNC, true.toString())
    }

    fun logTraktSyncWatchlistDisabled()
    {
        // Writes "false" to the same TRAKT_WATCHLIST_SYNC property.
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_WATCHLIST_DISABLED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_SYNC_WATCHLIST_DISABLED))
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHLIST_SYNC, false.toString())
    }

    fun logTraktWatchlistSyncDialogShown()
    {
        // Parameterless dialog-shown event.
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_SYNC_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCHLIST_SYNC_DIALOG_SHOWN))
    }

    fun logTraktWatchlistSyncDialogNoSelected()
    {
        // Parameterless no answer for the watchlist dialog.
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_SYNC_DIALOG_NO_SELECTED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCHLIST_SYNC_DIALOG_NO_SELECTED))
    }

    fun logTraktWatchlistSyncPerformed(totalFavoritesAdded: Int, totalFavoritesDeleted: Int, totalAddedToWatchlist: Int, duration: Long, initialSync: Boolean)
    {
        // Same typed layout as the watched history sync event, with watchlist counts in place of
        // page and episode counts.
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_SYNC_PERFORMED,
            Bundle()
                .int(Param.TOTAL_FAVORITES_ADDED, totalFavoritesAdded)
                .int(Param.TOTAL_FAVORITES_DELETED, totalFavoritesDeleted)
                .int(Param.TOTAL_ADDED_TO_WATCHLIST, totalAddedToWatchlist)
                .long(Param.DURATION, duration)
                .bool(Param.INITIAL_SYNC, initialSync)
        )

        // Counts and duration as numbers; initialSync is turned into text for Answers.
        answers.logCustom(CustomEvent(Event.TRAKT_WATCHLIST_SYNC_PERFORMED)
            .putCustomAttribute(Param.TOTAL_FAVORITES_ADDED, totalFavoritesAdded)
            .putCustomAttribute(Param.TOTAL_FAVORITES_DELETED, totalFavoritesDeleted)
            .putCustomAttribute(Param.TOTAL_ADDED_TO_WATCHLIST, totalAddedToWatchlist)
            .putCustomAttribute(Param.DURATION, duration)
            .putCustomAttribute(Param.INITIAL_SYNC, initialSync.toString())
        )
    }

    fun logTraktWatchlistRemoveFavoritesEnabled()
    {
        // Logs the event, then sets TRAKT_WATCHLIST_REMOVE_FAVORITES to "true".
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLED))
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHLIST_REMOVE_FAVORITES, true.toString())
    }

    fun logTraktWatchlistRemoveFavoritesEnableCanceled()
    {
        // Canceling logs only an event; the property keeps its earlier value.
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLE_CANCELED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLE_CANCELED))
    }

    fun logTraktWatchlistRemoveFavoritesDisabled()
    {
        // Writes "false" to the same TRAKT_WATCHLIST_REMOVE_FAVORITES property.
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_REMOVE_FAVORITES_DISABLED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCHLIST_REMOVE_FAVORITES_DISABLED))
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHLIST_REMOVE_FAVORITES, false.toString())
    }

    fun logTraktSyncListsEnabled()
    {
        // Logs the event, then sets TRAKT_LIST_SYNC to "true".
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_LISTS_ENABLED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_SYNC_LISTS_ENABLED))
        firebaseAnalytics.setUserProperty(Properties.TRAKT_LIST_SYNC, true.toString())
    }

    fun logTraktSyncListsDisabled()
    {
        // Writes "false" to the same TRAKT_LIST_SYNC property.
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_LISTS_DISABLED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_SYNC_LISTS_DISABLED))
        firebaseAnalytics.setUserProperty(Properties.TRAKT_LIST_SYNC, false.toString())
    }

    fun logTraktListsSyncDialogShown()
    {
        // Parameterless dialog-shown event.
        firebaseAnalytics.logEvent(Event.TRAKT_LIST_SYNC_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.TRAKT_LIST_SYNC_DIALOG_SHOWN))
    }

    fun logTraktListSyncDialogNoSelected()
    {
        // Parameterless no answer for the list sync dialog.
        firebaseAnalytics.logEvent(Event.TRAKT_LIST_SYNC_DIALOG_NO_SELECTED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_LIST_SYNC_DIALOG_NO_SELECTED))
    }

    fun logTraktSyncWatchedProgressSelected(showId: Long)
    {
        // The per-show watched progress events carry the show id as a long, with the same Answers
        // attribute.
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_WATCHED_PROGRESS_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.TRAKT_SYNC_WATCHED_PROGRESS_SELECTED).putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logTraktSyncWatchedProgressCanceled(showId: Long)
    {
        // Same single-id shape as the selected event.
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_WATCHED_PROGRESS_CANCELED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.TRAKT_SYNC_WATCHED_PROGRESS_CANCELED).putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logTraktSyncWatchedProgressRetrySelected(showId: Long)
    {
        // Same single-id shape; retries are counted separately from the first attempt.
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_WATCHED_PROGRESS_RETRY_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.TRAKT_SYNC_WATCHED_PROGRESS_RETRY_SELECTED).putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logTraktListSyncPerformed(totalTagsCreated: Int, totalTagsDeleted: Int, totalListsCreated: Int, duration: Long, initialSync: Boolean)
    {
        // Same typed layout as the other sync-performed events, with tag and list counts.
        firebaseAnalytics.logEvent(Event.TRAKT_LIST_SYNC_PERFORMED,
            Bundle()
                .int(Param.TOTAL_TAGS_CREATED, totalTagsCreated)
                .int(Param.TOTAL_TAGS_DELETED, totalTagsDeleted)
                .int(Param.TOTAL_LISTS_CREATED, totalListsCreated)
                .long(Param.DURATION, duration)
                .bool(Param.INITIAL_SYNC, initialSync)
        )

        // initialSync is turned into text for Answers, as in the other sync-performed events.
        answers.logCustom(CustomEvent(Event.TRAKT_LIST_SYNC_PERFORMED)
            .putCustomAttribute(Param.TOTAL_TAGS_CREATED, totalTagsCreated)
            .putCustomAttribute(Param.TOTAL_TAGS_DELETED, totalTagsDeleted)
            .putCustomAttribute(Param.TOTAL_LISTS_CREATED, totalListsCreated)
            .putCustomAttribute(Param.DURATION, duration)
            .putCustomAttribute(Param.INITIAL_SYNC, initialSync.toString())
        )
    }


    fun logTraktLoginSnackbarShown()
    {
        // The snackbar events are parameterless.
        firebaseAnalytics.logEvent(Event.TRAKT_LOGIN_SNACKBAR_SHOWN, null)
        answers.logCustom(CustomEvent(Event.TRAKT_LOGIN_SNACKBAR_SHOWN))
    }

    fun logTraktLoginSnackbarLoginSelected()
    {
        // Parameterless login choice from the snackbar.
        firebaseAnalytics.logEvent(Event.TRAKT_LOGIN_SNACKBAR_LOGIN_SELECTED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_LOGIN_SNACKBAR_LOGIN_SELECTED))
    }

    fun logTraktLoginSnackbarDismissed()
    {
        // Parameterless dismissal.
        firebaseAnalytics.logEvent(Event.TRAKT_LOGIN_SNACKBAR_DISMISSED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_LOGIN_SNACKBAR_DISMISSED))
    }

    fun logShowAdminAccessed(userId: Long, showId: Long)
    {
        // Records both the user id and the show id as longs in Firebase and as numbers in Answers.
        firebaseAnalytics.logEvent(Event.SHOW_ADMIN_ACCESSED, Bundle().long(Param.USER_ID, userId).long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_ADMIN_ACCESSED).putCustomAttribute(Param.USER_ID, userId).putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logEpisodeAdminAccessed(userId: Long, episodeId: String)
    {
        // User id as a long and episode id as text.
        firebaseAnalytics.logEvent(Event.EPISODE_ADMIN_ACCESSED, Bundle().long(Param.USER_ID, userId).string(Param.EPISODE_ID, episodeId))
        answers.logCustom(CustomEvent(Event.EPISODE_ADMIN_ACCESSED).putCustomAttribute(Param.USER_ID, userId).putCustomAttribute(Param.EPISODE_ID, episodeId))
    }

    fun logAdminAccessed(userId: Long)
    {
        // User id only, as a long.
        firebaseAnalytics.logEvent(Event.ADMIN_ACCESSED, Bundle().long(Param.USER_ID, userId))
        answers.logCustom(CustomEvent(Event.ADMIN_ACCESSED).putCustomAttribute(Param.USER_ID, userId))
    }

    fun logOpenSourceLicensesViewed()
    {
        // Parameterless.
        firebaseAnalytics.logEvent(Event.OPEN_SOURCE_LICENSES_VIEWED, null)
        answers.logCustom(CustomEvent(Event.OPEN_SOURCE_LICENSES_VIEWED))
    }

    fun logShowOverviewInterstitialAdShown()
    {
        // The interstitial ad events are shown/clicked pairs per screen, all parameterless, so no
        // ad or show detail is attached.
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_SHOW_OVERVIEW_SHOWN, null)
        answers.logCustom(CustomEvent(Event.AD_INTERSTITIAL_SHOW_OVERVIEW_SHOWN))
    }

    fun logShowOverviewInterstitialAdClicked()
    {
        // Parameterless click counterpart of the shown event.
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_SHOW_OVERVIEW_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_INTERSTITIAL_SHOW_OVERVIEW_CLICKED))
    }

    fun logEpisodeOverviewInterstitialAdShown()
    {
        // Parameterless shown event for the episode overview interstitial.
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_EPISODE_OVERVIEW_SHOWN, null)
        answers.logCustom(CustomEvent(Event.AD_INTERSTITIAL_EPISODE_OVERVIEW_SHOWN))
    }

    fun logEpisodeOverviewInterstitialAdClicked()
    {
        // Parameterless click counterpart.
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_EPISODE_OVERVIEW_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_INTERSTITIAL_EPISODE_OVERVIEW_CLICKED))
    }

    fun logEpisodeWatchedInterstitialAdShown()
    {
        // Parameterless shown event for the episode-watched interstitial.
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_EPISODE_WATCHED_SHOWN, null)
        answers.logCustom(CustomEvent(Event.AD_INTERSTITIAL_EPISODE_WATCHED_SHOWN))
    }

    fun logEpisodeWatchedInterstitialAdClicked()
    {
        // Parameterless click counterpart.
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_EPISODE_WATCHED_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_INTERSTITIAL_EPISODE_WATCHED_CLICKED))
    }

    fun logUserShowsNativeExpressAdClicked()
    {
        // The native express ad methods record clicks only; no shown events exist for them in this
        // class.
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_USER_SHOWS_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_NATIVE_EXPRESS_USER_SHOWS_CLICKED))
    }

    fun logFeaturedNativeExpressAdClicked()
    {
        // Parameterless click on the featured screen ad.
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_FEATURED_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_NATIVE_EXPRESS_FEATURED_CLICKED))
    }

    fun logScheduleNativeExpressAdClicked()
    {
        // Parameterless click on the schedule screen ad.
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_SCHEDULE_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_NATIVE_EXPRESS_SCHEDULE_CLICKED))
    }

    fun logToDoNativeExpressAdClicked()
    {
        // Parameterless click on the to-do screen ad.
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_TO_DO_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_NATIVE_EXPRESS_TO_DO_CLICKED))
    }

    fun logTopFavsNativeExpressAdClicked()
    {
        // Parameterless click on the top favorites screen ad.
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_TOP_FAVS_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_NATIVE_EXPRESS_TOP_FAVS_CLICKED))
    }

    fun logShowSearchNativeExpressAdClicked()
    {
        // Parameterless click on the search screen ad.
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_SEARCH_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_NATIVE_EXPRESS_SEARCH_CLICKED))
    }
}
