/*
 * Sends the app's usage analytics to Firebase Analytics. Each public method records one user
 * action or app event, and a few also set a user property. Every method builds an optional Bundle
 * of parameters with the imported Bundle extensions inside apply and passes it, or null, to
 * logEvent. The instance keeps no state of its own, so calls may come in any order. Only
 * initializeUserProperties reads the injected preference stores. The toggle methods then overwrite
 * the same user properties whenever a setting is switched, so the stored values stay in step with
 * later changes.
 */
package com.cyvivia.analytics

import android.app.Activity
import android.os.Bundle
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.extensions.bool
import com.cyvivia.extensions.double as double_
import com.cyvivia.extensions.int as int_
import com.cyvivia.extensions.long as long_
import com.cyvivia.extensions.string
import com.cyvivia.firebase.trakt.TraktPreferences
import com.cyvivia.main.NavigationViewContainer
import com.cyvivia.navigation.NavigationMode
import com.cyvivia.presentation.ui.theme.AppTheme
import com.cyvivia.presentation.ui.theme.ThemeMode
import com.cyvivia.user.UserPreferences
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Created by dependency injection, so whatever graph builds it must supply FirebaseAnalytics,
 * UserPreferences and TraktPreferences. No method caches anything: each call goes straight to
 * firebaseAnalytics. UserPreferences and TraktPreferences are read only in
 * initializeUserProperties.
 */
class AnalyticsManager @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val userPreferences: UserPreferences,
    private val traktPreferences: TraktPreferences
) {

    /**
     * Sets the user id and seven user properties from the preferences' values at the moment of the
     * call. If a preference changes later, the matching log*Enabled or log*Disabled method must be
     * called, or the property keeps this snapshot. Each of the seven properties written here has
     * such an enable and disable pair further down.
     */
    fun initializeUserProperties(userId: Long) {
        // Firebase takes the user id as a string, so the Long is sent in decimal form; for example
        // 42L becomes "42".
        firebaseAnalytics.setUserId(userId.toString())
        // Each property value is the toString() of the preference. A Boolean preference therefore
        // becomes "true" or "false", the same strings the toggle methods write with
        // true.toString() and false.toString(). A preference of another type would not match what
        // those methods write.
        firebaseAnalytics.setUserProperty(Properties.NOTIFICATIONS, userPreferences.showEpisodeNotifications().toString())
        // isCalendarSyncEnabled is read as a property, unlike the two function calls on
        // userPreferences around it. Its value is converted the same way.
        firebaseAnalytics.setUserProperty(Properties.CALENDAR_SYNC, userPreferences.isCalendarSyncEnabled.toString())
        firebaseAnalytics.setUserProperty(Properties.SPECIALS, userPreferences.includeSpecials().toString())
        // The last four properties come from traktPreferences rather than userPreferences. Their
        // toggles are logTraktWatchSync*, logTraktSyncWatchlist*,
        // logTraktWatchlistRemoveFavorites* and logTraktSyncLists*.
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHED_HISTORY_SYNC, traktPreferences.watchedHistorySyncEnabled.toString())
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHLIST_SYNC, traktPreferences.watchlistFavoriteSyncEnabled.toString())
        // TRAKT_WATCHLIST_REMOVE_FAVORITES reads watchlistFavoriteSyncRemoveEnabled. Note that
        // logTraktWatchlistRemoveFavoritesEnableCanceled below does not change this property.
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHLIST_REMOVE_FAVORITES, traktPreferences.watchlistFavoriteSyncRemoveEnabled.toString())
        firebaseAnalytics.setUserProperty(Properties.TRAKT_LIST_SYNC, traktPreferences.listTagSyncEnabled.toString())
    }

    /**
     * initializeUserProperties never writes PREMIUM, so this is the only method in the class that
     * sets it. A caller has to call it separately once premium status is known.
     */
    fun setPremiumUser(premium: Boolean) {
        // The property holds "true" or "false", from Boolean.toString().
        firebaseAnalytics.setUserProperty(Properties.PREMIUM, premium.toString())
    }

    /*==============================================================================================
    Events :: Authentication
    ==============================================================================================*/

    fun logUserViewedLogin() {
        // A null bundle logs the bare event name with no parameters. All the parameterless events
        // in this class work this way.
        firebaseAnalytics.logEvent(Event.USER_VIEWED_LOGIN, null)
    }

    /**
     * usedCredential defaults to false, so a caller that omits it reports an ordinary login, not
     * one made with a saved credential.
     */
    fun logUserLoggedIn(userId: Long, usedCredential: Boolean = false) {
        // Uses Firebase's predefined LOGIN event name, not a custom Event constant, with custom
        // Param keys for the details.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, Bundle().apply {
            // The user id goes in as a Long parameter here. This differs from setUserId, which
            // receives it as a string.
            long_(Param.USER_ID, userId)
            bool(Param.USED_CREDENTIAL, usedCredential)
        })
    }

    /**
     * Records only that a login failed. No error code or message is attached, so failures cannot
     * be told apart in analytics.
     */
    fun logUserLoginError() {
        firebaseAnalytics.logEvent(Event.USER_LOGIN_ERROR, null)
    }

    /**
     * Uses the predefined SIGN_UP event. Its only parameter is the new user id as a Long.
     */
    fun logUserCreatedAccount(userId: Long) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, Bundle().apply {
            long_(Param.USER_ID, userId)
        })
    }

    /**
     * The counterpart of logUserCreatedAccount for failures. It carries no parameters.
     */
    fun logUserCreateAccountError() {
        firebaseAnalytics.logEvent(Event.USER_CREATE_ACCOUNT_ERROR, null)
    }

    /**
     * The next five methods each log a distinct parameterless custom event for one step of the
     * smart lock credential flow.
     */
    fun logUserSelectedSmartLockHint() {
        firebaseAnalytics.logEvent(Event.USER_SELECTED_SMART_LOCK_HINT, null)
    }

    /**
     * Covers the user backing out of picking a stored credential, kept apart from canceling the
     * hint picker below.
     */
    fun logUserCanceledSelectSmartLockCredential() {
        firebaseAnalytics.logEvent(Event.USER_CANCELED_SELECT_SMART_LOCK_CREDENTIAL, null)
    }

    /**
     * Covers the user canceling the hint selection, the negative outcome of
     * logUserSelectedSmartLockHint.
     */
    fun logUserCanceledSmartLockHint() {
        firebaseAnalytics.logEvent(Event.USER_CANCELED_SMART_LOCK_HINT, null)
    }

    /**
     * Logs a credential save that succeeded. logUserCanceledSaveSmartLockCredential covers the
     * declined case.
     */
    fun logUserSavedSmartLockCredential() {
        firebaseAnalytics.logEvent(Event.USER_SAVED_SMART_LOCK_CREDENTIAL, null)
    }

    /**
     * The event constant is USER_CANCELED_SAVED_SMART_LOCK_CREDENTIAL, a different spelling from
     * the method name. Search for that constant name when tracing this event in the data.
     */
    fun logUserCanceledSaveSmartLockCredential() {
        firebaseAnalytics.logEvent(Event.USER_CANCELED_SAVED_SMART_LOCK_CREDENTIAL, null)
    }

    /*==============================================================================================
    Events :: Premium Key App
    ==============================================================================================*/

    fun logPremiumKeyAppInstalled() {
        // A single parameterless event with no matching user property. Nothing here records
        // premium status; only setPremiumUser sets it.
        firebaseAnalytics.logEvent(Event.PREMIUM_KEY_APP_IS_INSTALLED, null)
    }

    /*==============================================================================================
    Events :: Donations
    ==============================================================================================*/

    fun logPremiumKeyShown(skuDetails: SkuDetails) {
        // The price in micros is divided by one million to give the amount in major currency
        // units. For example, 4990000 micros becomes 4.99, and 990000 becomes 0.99. The result is
        // read in the SKU's own currency.
        val value = BigDecimal(skuDetails.priceAmountMicros / 1000000.0).toDouble()
        // Uses the predefined PRESENT_OFFER event. logDonateShown logs the same event name and
        // parameters, so the two are told apart only by the SKU fields.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PRESENT_OFFER, Bundle().apply {
            // VALUE and PRICE both carry the same one-item price.
            double_(FirebaseAnalytics.Param.VALUE, value)
            double_(FirebaseAnalytics.Param.PRICE, value)
            // QUANTITY is fixed at 1, so VALUE equals PRICE times QUANTITY for this single item.
            long_(FirebaseAnalytics.Param.QUANTITY, 1L)
            // The currency code is sent with the amount. Without it, VALUE could not be read,
            // because amounts from different stores are in different currencies.
            string(FirebaseAnalytics.Param.CURRENCY, skuDetails.priceCurrencyCode)
            // ITEM_ID is the SKU identifier, ITEM_NAME its store title, and ITEM_CATEGORY its SKU
            // type. These three are copied unchanged from SkuDetails.
            string(FirebaseAnalytics.Param.ITEM_ID, skuDetails.sku)
            string(FirebaseAnalytics.Param.ITEM_NAME, skuDetails.title)
            string(FirebaseAnalytics.Param.ITEM_CATEGORY, skuDetails.type)
        })
    }

    /**
     * Logs two events, in this order, for one checkout start: ADD_TO_CART with full item details,
     * then BEGIN_CHECKOUT with only the amount. Both carry the same value.
     */
    fun logStartCheckout(skuDetails: SkuDetails) {
        // Same micros-to-units conversion as logPremiumKeyShown. It is computed once and shared by
        // both events below.
        val value = BigDecimal(skuDetails.priceAmountMicros / 1000000.0).toDouble()

        // Uses the predefined ADD_TO_CART event with the same parameter set as the offer events,
        // including QUANTITY 1 and the item fields.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, Bundle().apply {
            double_(FirebaseAnalytics.Param.VALUE, value)
            double_(FirebaseAnalytics.Param.PRICE, value)
            long_(FirebaseAnalytics.Param.QUANTITY, 1L)
            string(FirebaseAnalytics.Param.CURRENCY, skuDetails.priceCurrencyCode)
            string(FirebaseAnalytics.Param.ITEM_ID, skuDetails.sku)
            string(FirebaseAnalytics.Param.ITEM_NAME, skuDetails.title)
            string(FirebaseAnalytics.Param.ITEM_CATEGORY, skuDetails.type)
        })

        // BEGIN_CHECKOUT carries only VALUE, PRICE and CURRENCY. Item details for this step have
        // to be taken from the ADD_TO_CART event logged just before.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, Bundle().apply {
            double_(FirebaseAnalytics.Param.VALUE, value)
            double_(FirebaseAnalytics.Param.PRICE, value)
            string(FirebaseAnalytics.Param.CURRENCY, skuDetails.priceCurrencyCode)
        })
    }

    /**
     * Logs the completed purchase. Price and currency come from skuDetails, the transaction id
     * from purchase, so the two arguments must describe the same product.
     */
    fun logPurchase(skuDetails: SkuDetails, purchase: Purchase) {
        // Same conversion as the other billing methods; for example, 1990000 micros becomes 1.99.
        val value = BigDecimal(skuDetails.priceAmountMicros / 1000000.0).toDouble()
        // Uses the predefined ECOMMERCE_PURCHASE event without QUANTITY or item fields, so the
        // product is identified only through the order.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, Bundle().apply {
            double_(FirebaseAnalytics.Param.VALUE, value)
            double_(FirebaseAnalytics.Param.PRICE, value)
            string(FirebaseAnalytics.Param.CURRENCY, skuDetails.priceCurrencyCode)
            // TRANSACTION_ID is the store order id, which ties this event to one transaction.
            string(FirebaseAnalytics.Param.TRANSACTION_ID, purchase.orderId)
        })
    }

    /**
     * Its body is the same as logPremiumKeyShown: same event name, same parameters and the same
     * value conversion.
     */
    fun logDonateShown(skuDetails: SkuDetails) {
        // For example, priceAmountMicros 2500000 gives a value of 2.5.
        val value = BigDecimal(skuDetails.priceAmountMicros / 1000000.0).toDouble()
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PRESENT_OFFER, Bundle().apply {
            double_(FirebaseAnalytics.Param.VALUE, value)
            double_(FirebaseAnalytics.Param.PRICE, value)
            long_(FirebaseAnalytics.Param.QUANTITY, 1L)
            string(FirebaseAnalytics.Param.CURRENCY, skuDetails.priceCurrencyCode)
            string(FirebaseAnalytics.Param.ITEM_ID, skuDetails.sku)
            string(FirebaseAnalytics.Param.ITEM_NAME, skuDetails.title)
            string(FirebaseAnalytics.Param.ITEM_CATEGORY, skuDetails.type)
        })
    }

    /*==============================================================================================
    Events :: Notifications
    ==============================================================================================*/

    fun logEpisodeNotificationsEnabled() {
        // Logs the event and then overwrites the NOTIFICATIONS user property with "true". This
        // keeps the property set by initializeUserProperties current without reading the
        // preferences again.
        firebaseAnalytics.logEvent(Event.EP_NOTIF_ENABLED, null)
        // The property is written after the event, so the new value applies from the next event
        // on.
        firebaseAnalytics.setUserProperty(Properties.NOTIFICATIONS, true.toString())
    }

    /**
     * Mirror of logEpisodeNotificationsEnabled: it logs the disable event and sets NOTIFICATIONS
     * to "false".
     */
    fun logEpisodeNotificationsDisabled() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_DISABLED, null)
        firebaseAnalytics.setUserProperty(Properties.NOTIFICATIONS, false.toString())
    }

    /**
     * Sends the tag as a plain string under Param.TAG. It takes a name, not a Tag object, so no id
     * or color is included.
     */
    fun logEpisodeNotificationsShowTagAdded(tag: String) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_SHOW_TAG_ADDED, Bundle().apply {
            string(Param.TAG, tag)
        })
    }

    /**
     * Counterpart of logEpisodeNotificationsShowTagAdded, with the same single TAG parameter.
     */
    fun logEpisodeNotificationsShowTagRemoved(tag: String) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_SHOW_TAG_REMOVED, Bundle().apply {
            string(Param.TAG, tag)
        })
    }

    /**
     * Sends both the previous and the new setting as strings. One event then shows the change in
     * direction without joining it to earlier events.
     */
    fun logEpisodeNotificationsShowsChanged(oldValue: String, newValue: String) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_SHOWS_CHANGED, Bundle().apply {
            string(Param.OLD_VALUE, oldValue)
            string(Param.NEW_VALUE, newValue)
        })
    }

    /**
     * Old and new offsets are sent as Int under the same OLD_VALUE and NEW_VALUE keys that other
     * methods use for string values. The event name is what tells them apart.
     */
    fun logEpisodeNotificationsTimeOffsetChanged(oldOffset: Int, newOffset: Int) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_TIME_OFFSET_CHANGED, Bundle().apply {
            int_(Param.OLD_VALUE, oldOffset)
            int_(Param.NEW_VALUE, newOffset)
        })
    }

    /**
     * Both sounds are sent as the strings the caller passes; nothing is shortened or normalized
     * here.
     */
    fun logEpisodeNotificationsSoundChanged(oldSound: String, newSound: String) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_SOUND_CHANGED, Bundle().apply {
            string(Param.OLD_VALUE, oldSound)
            string(Param.NEW_VALUE, newSound)
        })
    }

    /**
     * The vibrate enable and disable events set no user property, unlike the notification enable
     * and disable pair above.
     */
    fun logEpisodeNotificationsVibrateEnabled() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_VIBRATE_ENABLED, null)
    }

    fun logEpisodeNotificationsVibrateDisabled() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_VIBRATE_DISABLED, null)
    }

    /**
     * episodeIds is sent as one string exactly as the caller formatted it. If several ids are
     * listed, they arrive in a single parameter value.
     */
    fun logEpisodeNotificationDisplayed(episodeIds: String) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_DISPLAYED, Bundle().apply {
            string(Param.EPISODE_IDS, episodeIds)
        })
    }

    /**
     * The next two events tell a single dismissed notification apart from a whole dismissed group.
     * Neither carries ids.
     */
    fun logEpisodeNotificationDeleted() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_DELETED, null)
    }

    fun logEpisodeNotificationGroupDeleted() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_GROUP_DELETED, null)
    }

    /**
     * Only the episode id is sent, as a string. The show is not identified.
     */
    fun logEpisodeNotificationMarkedWatched(episodeId: String) {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_MARKED_WATCHED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * Parameterless. Nothing links this open to a specific logEpisodeNotificationDisplayed event.
     */
    fun logEpisodeNotificationOpened() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_OPENED, null)
    }

    /*==============================================================================================
    Events :: Settings :: Theme :: Color
    ==============================================================================================*/

    fun logThemeModeChanged(mode: ThemeMode) {
        // The parameter value comes from ThemeMode.key(), so renaming a key changes what analytics
        // receives for the same mode.
        firebaseAnalytics.logEvent(Event.THEME_MODE_CHANGED, Bundle().apply {
            string(Param.MODE, mode.key())
        })
    }

    /**
     * Logs the light theme choice through AppTheme.key() under Param.THEME.
     */
    fun logLightThemeChanged(theme: AppTheme) {
        firebaseAnalytics.logEvent(Event.LIGHT_THEME_CHANGED, Bundle().apply {
            string(Param.THEME, theme.key())
        })
    }

    /**
     * Same as logLightThemeChanged, but under the dark theme event. The THEME key is shared by
     * both.
     */
    fun logDarkThemeChanged(theme: AppTheme) {
        firebaseAnalytics.logEvent(Event.DARK_THEME_CHANGED, Bundle().apply {
            string(Param.THEME, theme.key())
        })
    }

    /*==============================================================================================
    Events :: Settings :: Episodes
    ==============================================================================================*/

    fun logEpisodeSpecialsEnabled() {
        // Logs the event and sets the SPECIALS user property to "true", matching what
        // initializeUserProperties writes from includeSpecials().
        firebaseAnalytics.logEvent(Event.EP_SPECIALS_ENABLED, null)
        firebaseAnalytics.setUserProperty(Properties.SPECIALS, true.toString())
    }

    fun logEpisodeSpecialsDisabled() {
        // Logs the disable event; the next line sets SPECIALS to "false".
        firebaseAnalytics.logEvent(Event.EP_SPECIALS_DISABLED, null)
        firebaseAnalytics.setUserProperty(Properties.SPECIALS, false.toString())
    }

    /**
     * Sends both format values as strings under the shared OLD_VALUE and NEW_VALUE keys.
     */
    fun logEpisodeNumberFormatChanged(oldFormat: String, newFormat: String) {
        firebaseAnalytics.logEvent(Event.EP_NUMBER_FORMAT_CHANGED, Bundle().apply {
            string(Param.OLD_VALUE, oldFormat)
            string(Param.NEW_VALUE, newFormat)
        })
    }

    /*==============================================================================================
    Events :: Settings :: Account
    ==============================================================================================*/

    fun logAccountChangeEmailSelected() {
        // The six account events below carry no parameters, so none of them contains the user's
        // email or any other account detail.
        firebaseAnalytics.logEvent(Event.ACCOUNT_CHANGE_EMAIL_SELECTED, null)
    }

    fun logAccountChangePasswordSelected() {
        firebaseAnalytics.logEvent(Event.ACCOUNT_CHANGE_PASSWORD_SELECTED, null)
    }

    /**
     * Logs that the logout option was chosen. logAccountLoggedOut is a separate event for the
     * logout itself, so choosing it and finishing it can be counted apart.
     */
    fun logAccountLogoutSelected() {
        firebaseAnalytics.logEvent(Event.ACCOUNT_LOGOUT_SELECTED, null)
    }

    fun logAccountLoggedOut() {
        firebaseAnalytics.logEvent(Event.ACCOUNT_LOGGED_OUT, null)
    }

    /**
     * Logs only that the email changed; neither address is sent.
     */
    fun logAccountEmailChanged() {
        firebaseAnalytics.logEvent(Event.ACCOUNT_EMAIL_CHANGED, null)
    }

    fun logAccountPasswordChanged() {
        firebaseAnalytics.logEvent(Event.ACCOUNT_PASSWORD_CHANGED, null)
    }


    /*==============================================================================================
    Events :: Settings :: Navigation
    ==============================================================================================*/

    fun setCurrentScreen(activity: Activity, screen: String) {
        // Passes null as the class override, so Firebase records the activity's own class name
        // along with the given screen name.
        firebaseAnalytics.setCurrentScreen(activity, screen, null)
    }

    /**
     * Turns the chosen navigation item into one of the Value screen strings before logging, so the
     * event carries a fixed label and not the enum's name.
     */
    fun logDefaultScreenChanged(item: NavigationViewContainer.NavigationItem) {
        // Five items map to Value constants; any other NavigationItem falls to the else branch and
        // is logged as the literal "unknown". For example, an item outside these five is reported
        // as "unknown".
        val screen = when (item) {
            NavigationViewContainer.NavigationItem.HOME -> Value.SCREEN_HOME
            NavigationViewContainer.NavigationItem.SHOWS -> Value.SCREEN_SHOWS
            NavigationViewContainer.NavigationItem.SCHEDULE -> Value.SCREEN_SCHEDULE
            NavigationViewContainer.NavigationItem.TODO -> Value.SCREEN_TODO
            NavigationViewContainer.NavigationItem.TOP_FAVS -> Value.SCREEN_TOP_FAVS
            else -> "unknown"
        }

        // The mapped label goes under Param.SCREEN.
        firebaseAnalytics.logEvent(Event.NAV_DEFAULT_SCREEN_CHANGED, Bundle().apply {
            string(Param.SCREEN, screen)
        })
    }

    /**
     * Maps NavigationMode to a Value string. The when has no else branch, so adding a
     * NavigationMode constant stops this from compiling until that constant is mapped here.
     */
    fun logNavModeChanged(navMode: NavigationMode) {
        val mode = when (navMode) {
            NavigationMode.BOTTOM_BAR -> Value.NAV_MODE_BOTTOM_BAR
            NavigationMode.NAVIGATION_MENU -> Value.NAV_MODE_NAV_MENU
            NavigationMode.BOTH -> Value.NAV_MODE_BOTH
        }

        // The mode string goes under Param.MODE, the same key that logThemeModeChanged and the app
        // widget methods use for their own mode values.
        firebaseAnalytics.logEvent(Event.NAV_MODE_CHANGED, Bundle().apply {
            string(Param.MODE, mode)
        })
    }

    /**
     * The exit-on-back pair logs events only; no user property records the setting.
     */
    fun logExitOnBackEnabled() {
        firebaseAnalytics.logEvent(Event.EXIT_ON_BACK_ENABLED, null)
    }

    fun logExitOnBackDisabled() {
        firebaseAnalytics.logEvent(Event.EXIT_ON_BACK_DISABLED, null)
    }

    /*==============================================================================================
    Events :: Navigation
    ==============================================================================================*/

    fun logNavMenuButtonSelected() {
        // The navigation events from here to logNavInfoSettingsSelected carry no parameters,
        // except the five *Selected methods that take bottomBar.
        firebaseAnalytics.logEvent(Event.NAV_MENU_BUTTON_SELECTED, null)
    }

    /**
     * Opening and closing the menu are separate events, and logNavMenuButtonSelected is a third.
     * One tap may therefore produce more than one of them, depending on the caller.
     */
    fun logNavMenuOpened() {
        firebaseAnalytics.logEvent(Event.NAV_MENU_OPENED, null)
    }

    fun logNavMenuClosed() {
        firebaseAnalytics.logEvent(Event.NAV_MENU_CLOSED, null)
    }

    /**
     * Records a back-button press in navigation. It is independent of the exit-on-back setting
     * events above.
     */
    fun logNavBackButtonSelected() {
        firebaseAnalytics.logEvent(Event.NAV_BACK_BUTTON_SELECTED, null)
    }

    /**
     * bottomBar tells whether the destination was chosen from the bottom bar or from the
     * navigation menu. It is sent as a Boolean.
     */
    fun logNavHomeSelected(bottomBar: Boolean) {
        firebaseAnalytics.logEvent(Event.NAV_HOME_SELECTED, Bundle().apply {
            bool(Param.BOTTOM_BAR, bottomBar)
        })
    }

    /**
     * Same shape as logNavHomeSelected, under the shows destination event.
     */
    fun logNavShowsSelected(bottomBar: Boolean) {
        firebaseAnalytics.logEvent(Event.NAV_SHOWS_SELECTED, Bundle().apply {
            bool(Param.BOTTOM_BAR, bottomBar)
        })
    }

    /**
     * Same bottomBar flag, under the schedule destination event.
     */
    fun logNavScheduleSelected(bottomBar: Boolean) {
        firebaseAnalytics.logEvent(Event.NAV_SCHEDULE_SELECTED, Bundle().apply {
            bool(Param.BOTTOM_BAR, bottomBar)
        })
    }

    /**
     * Same bottomBar flag, under the to do destination event.
     */
    fun logNavToDoSelected(bottomBar: Boolean) {
        firebaseAnalytics.logEvent(Event.NAV_TO_DO_SELECTED, Bundle().apply {
            bool(Param.BOTTOM_BAR, bottomBar)
        })
    }

    /**
     * Same bottomBar flag, under the top favs destination event.
     */
    fun logNavTopFavsSelected(bottomBar: Boolean) {
        firebaseAnalytics.logEvent(Event.NAV_TOP_FAVS_SELECTED, Bundle().apply {
            bool(Param.BOTTOM_BAR, bottomBar)
        })
    }

    /**
     * The reselect events carry no bottomBar flag, so a reselection cannot be traced to the bottom
     * bar or the menu.
     */
    fun logNavHomeReselected() {
        firebaseAnalytics.logEvent(Event.NAV_HOME_RESELECTED, null)
    }

    /**
     * Reselect counterpart of logNavShowsSelected.
     */
    fun logNavShowsReselected() {
        firebaseAnalytics.logEvent(Event.NAV_SHOWS_RESELECTED, null)
    }

    /**
     * Reselect counterpart of logNavScheduleSelected.
     */
    fun logNavScheduleReselected() {
        firebaseAnalytics.logEvent(Event.NAV_SCHEDULE_RESELECTED, null)
    }

    /**
     * Reselect counterpart of logNavToDoSelected.
     */
    fun logNavToDoReselected() {
        firebaseAnalytics.logEvent(Event.NAV_TO_DO_RESELECTED, null)
    }

    /**
     * Reselect counterpart of logNavTopFavsSelected.
     */
    fun logNavTopFavsReselected() {
        firebaseAnalytics.logEvent(Event.NAV_TOP_FAVS_RESELECTED, null)
    }

    /**
     * Destinations with no bottom bar entry are logged without the bottomBar flag.
     */
    fun logNavTagsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_TAGS_SELECTED, null)
    }

    /**
     * The settings entries from here to logNavInfoSettingsSelected each have their own event
     * constant, so settings pages can be counted separately.
     */
    fun logNavSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_SETTINGS_SELECTED, null)
    }

    fun logNavSendFeedbackSelected() {
        firebaseAnalytics.logEvent(Event.NAV_SEND_FEEDBACK_SELECTED, null)
    }

    /**
     * The remaining settings sub-pages follow, one parameterless event each.
     */
    fun logNavPersonalizationSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_PERSONALIZATION_SETTINGS_SELECTED, null)
    }

    fun logNavEpisodeSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_EPISODE_SETTINGS_SELECTED, null)
    }

    fun logNavNotificationSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_NOTIFICATION_SETTINGS_SELECTED, null)
    }

    fun logNavCalendarSyncSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_CALENDAR_SYNC_SETTINGS_SELECTED, null)
    }

    fun logNavTraktSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_TRAKT_SETTINGS_SELECTED, null)
    }

    fun logNavAccountSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_ACCOUNT_SETTINGS_SELECTED, null)
    }

    fun logNavInfoSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_INFO_SETTINGS_SELECTED, null)
    }

    /*==============================================================================================
    Events :: Selections
    ==============================================================================================*/

    fun logShowSelected(show: Show) {
        // Uses the predefined SELECT_CONTENT event. All five selection methods share it, and
        // CONTENT_TYPE holds the Value constant that tells shows, episodes, actors and tags apart.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, Bundle().apply {
            string(FirebaseAnalytics.Param.CONTENT_TYPE, Value.CONTENT_TYPE_SHOW)
            // The numeric show id is converted to a string because ITEM_ID is sent as a string for
            // every content type here.
            string(FirebaseAnalytics.Param.ITEM_ID, show.id.toString())
            // ITEM_NAME is the show's title, which can be looked at without joining to the id.
            string(FirebaseAnalytics.Param.ITEM_NAME, show.title)
        })
    }

    /**
     * Logs the same SELECT_CONTENT type as logShowSelected, but without ITEM_NAME, since only the
     * id is passed in. Suggestion picks therefore look like show selections with no title.
     */
    fun logShowSuggestionSelected(showId: Long) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, Bundle().apply {
            string(FirebaseAnalytics.Param.CONTENT_TYPE, Value.CONTENT_TYPE_SHOW)
            string(FirebaseAnalytics.Param.ITEM_ID, showId.toString())
        })
    }

    fun logEpisodeSelected(episode: Episode) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, Bundle().apply {
            string(FirebaseAnalytics.Param.CONTENT_TYPE, Value.CONTENT_TYPE_EPISODE)
            // episode.id is passed to string() as is, with no toString() call, unlike show.id and
            // tag.id.
            string(FirebaseAnalytics.Param.ITEM_ID, episode.id)
            string(FirebaseAnalytics.Param.ITEM_NAME, episode.title)
        })
    }

    /**
     * Actors have no separate id here, so the actor string is used as both ITEM_ID and ITEM_NAME.
     */
    fun logActorSelected(actor: String) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, Bundle().apply {
            string(FirebaseAnalytics.Param.CONTENT_TYPE, Value.CONTENT_TYPE_ACTOR)
            string(FirebaseAnalytics.Param.ITEM_ID, actor)
            string(FirebaseAnalytics.Param.ITEM_NAME, actor)
        })
    }

    /**
     * The tag's numeric id becomes ITEM_ID, and its tag text ITEM_NAME.
     */
    fun logTagSelected(tag: Tag) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, Bundle().apply {
            string(FirebaseAnalytics.Param.CONTENT_TYPE, Value.CONTENT_TYPE_TAG)
            string(FirebaseAnalytics.Param.ITEM_ID, tag.id.toString())
            string(FirebaseAnalytics.Param.ITEM_NAME, tag.tag)
        })
    }

    /*==============================================================================================
    Events :: Filters
    ==============================================================================================*/

    fun logFilterShowsSelected() {
        // The four filter events carry no parameters. Which filters were applied is logged by the
        // more specific filter methods further down.
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_SELECTED, null)
    }

    fun logFilterScheduleSelected() {
        firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_SELECTED, null)
    }

    fun logFilterToDoSelected() {
        firebaseAnalytics.logEvent(Event.FILTER_TO_DO_SELECTED, null)
    }

    fun logFilterTopFavsSelected() {
        firebaseAnalytics.logEvent(Event.FILTER_TOP_FAVS_SELECTED, null)
    }

    /*==============================================================================================
    Events :: Search
    ==============================================================================================*/

    fun logSearchPerformed(query: String) {
        // The query is sent unchanged as SEARCH_TERM under the predefined SEARCH event, so it
        // reaches analytics exactly as typed.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, Bundle().apply {
            string(FirebaseAnalytics.Param.SEARCH_TERM, query)
        })
    }

    /*==============================================================================================
    Events :: Featured
    ==============================================================================================*/

    fun logFeaturedFanartSelected(showId: Long, episodeId: String) {
        // Sends the show id as a Long and the episode id as a string. Together they name the
        // content behind the selected fanart.
        firebaseAnalytics.logEvent(Event.FEATURED_FANART_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * position is the card's Int index in the list and featuredTitle is a plain string. Both are
     * logged with the show id, so clicks can be analyzed by slot.
     */
    fun logFeaturedCardSelected(showId: Long, position: Int, featuredTitle: String) {
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
            int_(Param.POSITION, position)
            string(Param.FEATURED_TITLE, featuredTitle)
        })
    }

    /**
     * The featured card methods below all send only SHOW_ID as a Long.
     */
    fun logFeaturedCardMoreButtonSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_MORE_BUTTON_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Logs the add-favorite action chosen from a featured card's menu, keyed by show id.
     */
    fun logFeaturedCardMoreAddFavoriteSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_MORE_ADD_FAVORITE_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Remove counterpart of logFeaturedCardMoreAddFavoriteSelected.
     */
    fun logFeaturedCardMoreRemoveFavoriteSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_MORE_REMOVE_FAVORITE_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Logs opening the tags option from a featured card's menu.
     */
    fun logFeaturedCardMoreTagsSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_MORE_TAGS_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Logs opening show preferences from a featured card, keyed by show id.
     */
    fun logFeaturedCardShowPreferencesSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_SHOW_PREFERENCES_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /*==============================================================================================
    Events :: User Shows
    ==============================================================================================*/

    fun logUserShowsMoreButtonSelected(showId: Long) {
        // In this User Shows section, SHOW_ID is sent as the id's decimal string through string().
        // Most other sections send the same key as a Long through long_. For example, show 123
        // arrives here as "123".
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_BUTTON_SELECTED, Bundle().apply {
            string(Param.SHOW_ID, showId.toString())
        })
    }

    /**
     * Uses the same string-typed SHOW_ID as the other User Shows methods.
     */
    fun logUserShowsMoreAddFavoriteSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_ADD_FAVORITE_SELECTED, Bundle().apply {
            string(Param.SHOW_ID, showId.toString())
        })
    }

    /**
     * Remove counterpart of logUserShowsMoreAddFavoriteSelected, also with a string SHOW_ID.
     */
    fun logUserShowsMoreRemoveFavoriteSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_REMOVE_FAVORITE_SELECTED, Bundle().apply {
            string(Param.SHOW_ID, showId.toString())
        })
    }

    /**
     * Also sends SHOW_ID as a string.
     */
    fun logUserShowsMoreTagsSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_TAGS_SELECTED, Bundle().apply {
            string(Param.SHOW_ID, showId.toString())
        })
    }

    /**
     * Hide and unhide are separate events, each with the string-typed SHOW_ID.
     */
    fun logUserShowsMoreHideShowSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_HIDE_SHOW, Bundle().apply {
            string(Param.SHOW_ID, showId.toString())
        })
    }

    /**
     * Counterpart of logUserShowsMoreHideShowSelected.
     */
    fun logUserShowsMoreUnhideShowSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_UNHIDE_SHOW, Bundle().apply {
            string(Param.SHOW_ID, showId.toString())
        })
    }

    /**
     * Parameterless refresh event for the user shows list.
     */
    fun logUserShowsSwipedToRefresh() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_SWIPED_TO_REFRESH, null)
    }

    /**
     * The list and grid choices are two events, not one event with a parameter. Counting the
     * current layout means comparing the two.
     */
    fun logUserShowsViewAsListSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_VIEW_AS_LIST_SELECTED, null)
    }

    fun logUserShowsViewAsGridSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_VIEW_AS_GRID_SELECTED, null)
    }

    /**
     * Sort options are sent as Int codes under OLD_VALUE and NEW_VALUE. This method does not say
     * what each code means.
     */
    fun logUserShowsSortChanged(oldSort: Int, newSort: Int) {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_SORT_CHANGED, Bundle().apply {
            int_(Param.OLD_VALUE, oldSort)
            int_(Param.NEW_VALUE, newSort)
        })
    }

    /**
     * The status and genre dialogs each log done and clear as separate parameterless events. Which
     * statuses or genres were picked is not recorded.
     */
    fun logUserShowsStatusDialogDoneButtonSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_STATUS_DIALOG_DONE_BUTTON_SELECTED, null)
    }

    fun logUserShowsStatusDialogClearButtonSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED, null)
    }

    fun logUserShowsGenreDialogDoneButtonSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_GENRE_DIALOG_DONE_BUTTON_SELECTED, null)
    }

    fun logUserShowsGenreDialogClearButtonSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED, null)
    }

    /**
     * The watched and hidden filter toggles for user shows each log enable and disable events
     * only, with no user property.
     */
    fun logFilterShowsWatchedEnabled() {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_WATCHED_ENABLED, null)
    }

    fun logFilterShowsWatchedDisabled() {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_WATCHED_DISABLED, null)
    }

    /**
     * The method says "Hidden" while the constant says HIDDEN_EPISODES. This is the event to look
     * for under that constant.
     */
    fun logFilterShowsHiddenEnabled() {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_HIDDEN_EPISODES_ENABLED, null)
    }

    fun logFilterShowsHiddenDisabled() {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_HIDDEN_EPISODES_DISABLED, null)
    }

    /**
     * Tag filters send the tag name as a string, as the notification tag events do.
     */
    fun logFilterShowsTagAdded(tag: String) {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_TAG_ADDED, Bundle().apply {
            string(Param.TAG, tag)
        })
    }

    /**
     * Counterpart of logFilterShowsTagAdded.
     */
    fun logFilterShowsTagRemoved(tag: String) {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_TAG_REMOVED, Bundle().apply {
            string(Param.TAG, tag)
        })
    }

    /*==============================================================================================
    Events :: Schedule
    ==============================================================================================*/

    fun logScheduleScrollToDaySelected() {
        // The event constant is SCHEDULE_SCROLL_TO_TODAY_SELECTED, a different spelling from the
        // method name.
        firebaseAnalytics.logEvent(Event.SCHEDULE_SCROLL_TO_TODAY_SELECTED, null)
    }

    /**
     * The schedule events pair a Long SHOW_ID with a string EPISODE_ID, so each event names both
     * the show and the episode.
     */
    fun logScheduleEpisodeWatched(showId: Long, episodeId: String) {
        firebaseAnalytics.logEvent(Event.SCHEDULE_EPISODE_WATCHED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * Same parameters as logScheduleEpisodeWatched, under the unwatched event.
     */
    fun logScheduleEpisodeUnwatched(showId: Long, episodeId: String) {
        firebaseAnalytics.logEvent(Event.SCHEDULE_EPISODE_UNWATCHED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * A poster tap identifies only the show. A row tap, in the method below, also gives the
     * episode.
     */
    fun logSchedulePosterSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SCHEDULE_POSTER_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Sends both ids, like the watched and unwatched events.
     */
    fun logScheduleRowSelected(showId: Long, episodeId: String) {
        firebaseAnalytics.logEvent(Event.SCHEDULE_ROW_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * The schedule hide and unhide events send SHOW_ID as a Long. The User Shows hide and unhide
     * events send it as a string.
     */
    fun logScheduleMoreHideShow(showId: Long) {
        firebaseAnalytics.logEvent(Event.SCHEDULE_MORE_HIDE_SHOW, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    fun logScheduleMoreUnhideShow(showId: Long) {
        firebaseAnalytics.logEvent(Event.SCHEDULE_MORE_UNHIDE_SHOW, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Schedule tag filters use their own event names but the same string TAG parameter as the
     * other tag filters.
     */
    fun logFilterScheduleTagAdded(tag: String) {
        firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_TAG_ADDED, Bundle().apply {
            string(Param.TAG, tag)
        })
    }

    fun logFilterScheduleTagRemoved(tag: String) {
        firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_TAG_REMOVED, Bundle().apply {
            string(Param.TAG, tag)
        })
    }

    /**
     * Enable and disable are separate parameterless events.
     */
    fun logFilterScheduleWatchedEpisodesEnabled() {
        firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_WATCHED_EPISODES_ENABLED, null)
    }

    fun logFilterScheduleWatchedEpisodesDisabled() {
        firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_WATCHED_EPISODES_DISABLED, null)
    }

    /**
     * Past and future day ranges are sent as Int old and new values. For example, a change from 7
     * to 14 days logs OLD_VALUE 7 and NEW_VALUE 14.
     */
    fun logFilterSchedulePastDaysChanged(oldDays: Int, newDays: Int) {
        firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_PAST_DAYS_CHANGED, Bundle().apply {
            int_(Param.OLD_VALUE, oldDays)
            int_(Param.NEW_VALUE, newDays)
        })
    }

    /**
     * Same shape as logFilterSchedulePastDaysChanged, under the future days event.
     */
    fun logFilterScheduleFutureDaysChanged(oldDays: Int, newDays: Int) {
        firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_FUTURE_DAYS_CHANGED, Bundle().apply {
            int_(Param.OLD_VALUE, oldDays)
            int_(Param.NEW_VALUE, newDays)
        })
    }

    /**
     * The schedule's hidden-episodes filter toggle.
     */
    fun logFilterScheduleHiddenEnabled() {
        firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_HIDDEN_EPISODES_ENABLED, null)
    }

    fun logFilterScheduleHiddenDisabled() {
        firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_HIDDEN_EPISODES_DISABLED, null)
    }

    /*==============================================================================================
    Events :: To Do
    ==============================================================================================*/

    fun logToDoSortChanged(oldSort: Int, newSort: Int) {
        // To do sort codes are Ints under OLD_VALUE and NEW_VALUE, like the user shows sort event.
        firebaseAnalytics.logEvent(Event.TO_DO_SORT_CHANGED, Bundle().apply {
            int_(Param.OLD_VALUE, oldSort)
            int_(Param.NEW_VALUE, newSort)
        })
    }

    /**
     * Sends only the episode id. The to do list's more-menu actions below send the show id
     * instead.
     */
    fun logToDoEpisodeWatched(episodeId: String) {
        firebaseAnalytics.logEvent(Event.TO_DO_EPISODE_WATCHED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * The event constant is TO_DO_MORE_BUTTON_SELECTED; the method name keeps its own spelling.
     */
    fun logToDoMoreButtonSeleted(showId: Long) {
        firebaseAnalytics.logEvent(Event.TO_DO_MORE_BUTTON_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * season is sent as an Int with the Long show id, so the show and the season number together
     * name the season.
     */
    fun logToDoMoreMarkSeasonWatched(showId: Long, season: Int) {
        firebaseAnalytics.logEvent(Event.TO_DO_MORE_MARK_SEASON_WATCHED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
            int_(Param.SEASON, season)
        })
    }

    /**
     * The aired and whole-show variants carry only the show id. The scope lies in the event name,
     * not in a parameter.
     */
    fun logToDoMoreMarkAiredWatched(showId: Long) {
        firebaseAnalytics.logEvent(Event.TO_DO_MORE_MARK_AIRED_WATCHED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Whole-show counterpart of logToDoMoreMarkAiredWatched.
     */
    fun logToDoMoreMarkShowWatched(showId: Long) {
        firebaseAnalytics.logEvent(Event.TO_DO_MORE_MARK_SHOW_WATCHED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * To do hide and unhide use Long SHOW_ID, like the schedule ones.
     */
    fun logToDoMoreHideShow(showId: Long) {
        firebaseAnalytics.logEvent(Event.TO_DO_MORE_HIDE_SHOW, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Counterpart of logToDoMoreHideShow.
     */
    fun logToDoMoreUnhideShow(showId: Long) {
        firebaseAnalytics.logEvent(Event.TO_DO_MORE_UNHIDE_SHOW, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * As in the schedule, a poster tap and a row tap are separate events.
     */
    fun logToDoPosterSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.TO_DO_POSTER_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }


    /**
     * Row taps in to do send only the show id, unlike schedule rows, which also send an episode
     * id.
     */
    fun logToDoRowSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.TO_DO_ROW_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Logs an episode opened from the to do list, by episode id.
     */
    fun logToDoEpisodeSelected(episodeId: String) {
        firebaseAnalytics.logEvent(Event.TO_DO_EPISODE_SELECTED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * The ShowToDo methods use their own events, so actions in a show's to do view are counted
     * apart from the main to do list.
     */
    fun logShowToDoEpisodeWatched(episodeId: String) {
        firebaseAnalytics.logEvent(Event.SHOW_TO_DO_EPISODE_WATCHED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * Sends the Long show id and the Int season number.
     */
    fun logShowToDoSeasonWatched(showId: Long, season: Int) {
        firebaseAnalytics.logEvent(Event.SHOW_TO_DO_SEASON_WATCHED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
            int_(Param.SEASON, season)
        })
    }

    /**
     * The show, all and aired variants each send just SHOW_ID, so the event name alone says how
     * much was marked.
     */
    fun logShowToDoShowWatched(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_TO_DO_SHOW_WATCHED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * One of the three scope variants, as logShowToDoShowWatched.
     */
    fun logShowToDoAllWatched(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_TO_DO_ALL_WATCHED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * One of the three scope variants, as logShowToDoShowWatched.
     */
    fun logShowToDoAiredWatched(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_TO_DO_AIRED_WATCHED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Episode opened from a show's to do view, by episode id.
     */
    fun logShowToDoEpisodeSelected(episodeId: String) {
        firebaseAnalytics.logEvent(Event.SHOW_TO_DO_EPISODE_SELECTED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * The today, upcoming and hidden filters for to do each log separate enable and disable
     * events, none with parameters.
     */
    fun logFilterToDoTodayEpisodesEnabled() {
        firebaseAnalytics.logEvent(Event.FILTER_TO_DO_TODAY_EPISODES_ENABLED, null)
    }

    fun logFilterToDoTodayEpisodesDisabled() {
        firebaseAnalytics.logEvent(Event.FILTER_TO_DO_TODAY_EPISODES_DISABLED, null)
    }

    /**
     * Upcoming episodes filter toggle.
     */
    fun logFilterToDoUpcomingEpisodesEnabled() {
        firebaseAnalytics.logEvent(Event.FILTER_TO_DO_UPCOMING_EPISODES_ENABLED, null)
    }

    fun logFilterToDoUpcomingEpisodesDisabled() {
        firebaseAnalytics.logEvent(Event.FILTER_TO_DO_UPCOMING_EPISODES_DISABLED, null)
    }

    /**
     * Hidden episodes filter toggle; the constant is FILTER_TO_DO_HIDDEN_EPISODES_*.
     */
    fun logFilterToDoHiddenEnabled() {
        firebaseAnalytics.logEvent(Event.FILTER_TO_DO_HIDDEN_EPISODES_ENABLED, null)
    }

    fun logFilterToDoHiddenDisabled() {
        firebaseAnalytics.logEvent(Event.FILTER_TO_DO_HIDDEN_EPISODES_DISABLED, null)
    }

    /**
     * To do tag filters send the tag name as a string.
     */
    fun logFilterToDoTagAdded(tag: String) {
        firebaseAnalytics.logEvent(Event.FILTER_TO_DO_TAG_ADDED, Bundle().apply {
            string(Param.TAG, tag)
        })
    }

    /**
     * Counterpart of logFilterToDoTagAdded.
     */
    fun logFilterToDoTagRemoved(tag: String) {
        firebaseAnalytics.logEvent(Event.FILTER_TO_DO_TAG_REMOVED, Bundle().apply {
            string(Param.TAG, tag)
        })
    }

    /*==============================================================================================
    Events :: Top Favs
    ==============================================================================================*/

    fun logTopFavsShowMoreButtonSelected(showId: Long) {
        // The top favs show events all send SHOW_ID as a Long.
        firebaseAnalytics.logEvent(Event.TOP_FAVS_MORE_BUTTON_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * The More-menu favorite actions and the direct fav buttons in the methods below are separate
     * events, so the two ways of adding a favorite can be compared.
     */
    fun logTopFavsMoreAddFavoriteSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_MORE_ADD_FAVORITE_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Remove counterpart of logTopFavsMoreAddFavoriteSelected.
     */
    fun logTopFavsMoreRemoveFavoriteSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_MORE_REMOVE_FAVORITE_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Logs the tags option in a top favs menu.
     */
    fun logTopFavsShowMoreTagsSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_MORE_TAGS_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Row tap on a top favs entry, keyed by show id.
     */
    fun logTopFavsShowRowSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_ROW_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * The add and remove fav button events, as opposed to the More-menu variants above.
     */
    fun logTopFavsAddFavSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_ADD_FAV_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    fun logTopFavsRemoveFavSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_REMOVE_FAV_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * The three dialog-shown events carry no parameters. The choices made in those dialogs are
     * logged by the events that follow.
     */
    fun logFilterTopFavsStatusDialogShown() {
        firebaseAnalytics.logEvent(Event.FILTER_TOP_FAVS_STATUS_DIALOG_SHOWN, null)
    }

    fun logFilterTopFavsGenreDialogShown() {
        firebaseAnalytics.logEvent(Event.FILTER_TOP_FAVS_GENRE_DIALOG_SHOWN, null)
    }

    fun logFilterTopFavsTimeFrameDialogShown() {
        firebaseAnalytics.logEvent(Event.FILTER_TOP_FAVS_TIME_FRAME_DIALOG_SHOWN, null)
    }

    /**
     * Done and clear for the status and genre dialogs are separate parameterless events. The
     * selected values are not sent.
     */
    fun logTopFavsStatusDialogDoneButtonSelected() {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_STATUS_DIALOG_DONE_BUTTON_SELECTED, null)
    }

    fun logTopFavsStatusDialogClearButtonSelected() {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED, null)
    }

    fun logTopFavsGenreDialogDoneButtonSelected() {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_GENRE_DIALOG_DONE_BUTTON_SELECTED, null)
    }

    fun logTopFavsGenreDialogClearButtonSelected() {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED, null)
    }

    /**
     * Logs only that the time frame changed; neither the old nor the new frame is included.
     */
    fun logTopFavsTimeFrameDialogTimeFrameChanged() {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_TIME_FRAME_DIALOG_TIME_FRAME_CHANGED, null)
    }

    /*==============================================================================================
    Events :: Tags
    ==============================================================================================*/

    fun logTagCreated(tag: Tag) {
        // Tag events send the tag text and its color value as two string parameters. No tag id is
        // sent.
        firebaseAnalytics.logEvent(Event.TAG_CREATED, Bundle().apply {
            string(Param.TAG, tag.tag)
            string(Param.COLOR, tag.color)
        })
    }

    /**
     * Sends the same two fields as logTagCreated. The values are those held by the Tag object
     * after the edit.
     */
    fun logTagEdited(tag: Tag) {
        firebaseAnalytics.logEvent(Event.TAG_EDITED, Bundle().apply {
            string(Param.TAG, tag.tag)
            string(Param.COLOR, tag.color)
        })
    }

    /**
     * Opening a show's tag sheet sends only the Long show id.
     */
    fun logShowTagsBottomSheetShown(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_TAG_BOTTOM_SHEET_SHOWN, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Adding a tag to a show sends the show id with the tag's text and color, so a single event
     * gives the full picture.
     */
    fun logShowTagAdded(showId: Long, tag: Tag) {
        firebaseAnalytics.logEvent(Event.SHOW_TAG_ADDED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
            string(Param.TAG, tag.tag)
            string(Param.COLOR, tag.color)
        })
    }

    /**
     * Counterpart of logShowTagAdded, with the same three parameters.
     */
    fun logShowTagRemoved(showId: Long, tag: Tag) {
        firebaseAnalytics.logEvent(Event.SHOW_TAG_REMOVED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
            string(Param.TAG, tag.tag)
            string(Param.COLOR, tag.color)
        })
    }

    /**
     * The episode tag events mirror the show ones but key on a string EPISODE_ID.
     */
    fun logEpisodeTagsBottomSheetShown(episodeId: String) {
        firebaseAnalytics.logEvent(Event.EPISODE_TAG_BOTTOM_SHEET_SHOWN, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * Sends the episode id with the tag text and color.
     */
    fun logEpisodeTagAdded(episodeId: String, tag: Tag) {
        firebaseAnalytics.logEvent(Event.EPISODE_TAG_ADDED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
            string(Param.TAG, tag.tag)
            string(Param.COLOR, tag.color)
        })
    }

    /**
     * Counterpart of logEpisodeTagAdded.
     */
    fun logEpisodeTagRemoved(episodeId: String, tag: Tag) {
        firebaseAnalytics.logEvent(Event.EPISODE_TAG_REMOVED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
            string(Param.TAG, tag.tag)
            string(Param.COLOR, tag.color)
        })
    }

    /*==============================================================================================
    Events :: Show Details
    ==============================================================================================*/

    fun logShowOverviewOverflowMarkAiredWatchedSelected(showId: Long) {
        // Every show overview method in this section sends SHOW_ID as a Long, plus SEASON where a
        // season is involved; the episode variants send EPISODE_ID instead. The overflow menu
        // actions are kept apart from the same actions elsewhere by their own event names.
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_OVERFLOW_MARK_AIRED_WATCHED_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Whole-show variant of the overflow mark-watched action.
     */
    fun logShowOverviewOverflowMarkShowWatchedSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_OVERFLOW_MARK_SHOW_WATCHED_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * The unwatched counterpart. There is no aired-only unwatched event.
     */
    fun logShowOverviewOverflowMarkShowUnwatchedSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_OVERFLOW_MARK_SHOW_UNWATCHED_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * An overflow-menu refresh. Swipe-to-refresh is a separate event below.
     */
    fun logShowOverviewOverflowRefreshShowSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_OVERFLOW_REFRESH_SHOW_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Swipe refresh on the show overview, keyed by show id.
     */
    fun logShowOverviewSwipedToRefresh(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_SWIPED_TO_REFRESH, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Edit and add tag are separate events, keyed by show id.
     */
    fun logShowOverviewEditTagsSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_EDIT_TAGS_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    fun logShowOverviewAddTagSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_ADD_TAG_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Add and remove favorite. The remove event's constant ends in FAB_SELECTED, while the add
     * event's does not.
     */
    fun logShowOverviewAddFavoriteSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_ADD_FAVORITE_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    fun logShowOverviewRemoveFavoriteSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_REMOVE_FAVORITE_FAB_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * The next-episode actions key on episode id only, so the show has to come from elsewhere.
     */
    fun logShowOverviewNextEpisodeMarkedWatched(episodeId: String) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_NEXT_EPISODE_MARKED_WATCHED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * Opening the next episode from the overview.
     */
    fun logShowOverviewNextEpisodeSelected(episodeId: String) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_NEXT_EPISODE_SELECTED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * Details, actors and specials taps each have their own event with the Long show id.
     */
    fun logShowOverviewDetailsSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_DETAILS_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    fun logShowOverviewActorsSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_ACTORS_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    fun logShowOverviewSpecialsSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_SPECIALS_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Sends the show id and the Int season number. Season numbering follows whatever the caller
     * passes.
     */
    fun logShowOverviewSeasonSelected(showId: Long, season: Int) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_SEASON_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
            int_(Param.SEASON, season)
        })
    }

    /**
     * Opening an episode from the show overview, by string episode id.
     */
    fun logShowOverviewEpisodeSelected(episodeId: String) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_EPISODE_SELECTED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * The episode marked watched and marked unwatched events key on episode id alone.
     */
    fun logShowOverviewEpisodeMarkedWatched(episodeId: String) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_EPISODE_MARKED_WATCHED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    fun logShowOverviewEpisodeMarkedUnwatched(episodeId: String) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_EPISODE_MARKED_UNWATCHED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * Season watched and unwatched events send show id and season, like
     * logShowOverviewSeasonSelected.
     */
    fun logShowOverviewSeasonMarkedWatched(showId: Long, season: Int) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_SEASON_MARKED_WATCHED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
            int_(Param.SEASON, season)
        })
    }

    /**
     * Counterpart of logShowOverviewSeasonMarkedWatched.
     */
    fun logShowOverviewSeasonMarkedUnwatched(showId: Long, season: Int) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_SEASON_MARKED_UNWATCHED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
            int_(Param.SEASON, season)
        })
    }

    /**
     * One event per external site link (IMDb, TVDB, Trakt, TMDB), each with just the show id.
     */
    fun logShowOverviewImdbSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_IMDB_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    fun logShowOverviewTvdbSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_TVDB_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    fun logShowOverviewTraktSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_TRAKT_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    fun logShowOverviewTmdbSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_TMDB_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Show preferences opened from the overview. The featured card has its own event for this.
     */
    fun logShowOverviewShowPreferencesSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_SHOW_PREFERENCES_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /*==============================================================================================
    Events :: Episode Overview
    ==============================================================================================*/

    fun logEpisodeOverviewEditTagsSelected(episodeId: String) {
        // The episode overview events below all send a string EPISODE_ID.
        firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_EDIT_TAGS_SELECTED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    fun logEpisodeOverviewAddTagSelected(episodeId: String) {
        firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_ADD_TAG_SELECTED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * Mark watched and mark unwatched are separate events with the same single parameter.
     */
    fun logEpisodeOverviewMarkWatchedSelected(episodeId: String) {
        firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_MARK_WATCHED_SELECTED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    fun logEpisodeOverviewMarkUnwatchedSelected(episodeId: String) {
        firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_MARK_UNWATCHED_SELECTED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * Both ids go under OLD_VALUE and NEW_VALUE rather than EPISODE_ID, so queries on EPISODE_ID
     * do not find this event.
     */
    fun logEpisodeOverviewEpisodeChanged(oldEpisodeId: String, newEpisodeId: String) {
        firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_EPISODE_CHANGED, Bundle().apply {
            string(Param.OLD_VALUE, oldEpisodeId)
            string(Param.NEW_VALUE, newEpisodeId)
        })
    }

    /**
     * The external link events for episodes send the episode id, where the show overview versions
     * send the show id.
     */
    fun logEpisodeOverviewImdbSelected(episodeId: String) {
        firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_IMDB_SELECTED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    fun logEpisodeOverviewTvdbSelected(episodeId: String) {
        firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_TVDB_SELECTED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    fun logEpisodeOverviewTraktSelected(episodeId: String) {
        firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_TRAKT_SELECTED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    fun logEpisodeOverviewTmdbSelected(episodeId: String) {
        firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_TMDB_SELECTED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /*==============================================================================================
    Events :: Tagged Shows
    ==============================================================================================*/

    fun logTaggedEditButtonSelected(tag: Tag) {
        // Tag edit and delete buttons send the tag's text and color, like the tag lifecycle
        // events.
        firebaseAnalytics.logEvent(Event.TAGGED_EDIT_BUTTON_SELECTED, Bundle().apply {
            string(Param.TAG, tag.tag)
            string(Param.COLOR, tag.color)
        })
    }

    /**
     * Logs the delete button press. The deletion itself is the separate logTagDeleted event, so
     * presses that do not lead to a deletion can be counted.
     */
    fun logTaggedDeleteButtonSelected(tag: Tag) {
        firebaseAnalytics.logEvent(Event.TAGGED_DELETE_BUTTON_SELECTED, Bundle().apply {
            string(Param.TAG, tag.tag)
            string(Param.COLOR, tag.color)
        })
    }

    /**
     * Sends the same text and color fields as logTagCreated.
     */
    fun logTagDeleted(tag: Tag) {
        firebaseAnalytics.logEvent(Event.TAG_DELETED, Bundle().apply {
            string(Param.TAG, tag.tag)
            string(Param.COLOR, tag.color)
        })
    }

    /**
     * The tagged-show events send the Long show id.
     */
    fun logTaggedShowMoreButtonSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.TAGGED_SHOW_MORE_BUTTON_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * More-menu add favorite on a tagged show.
     */
    fun logTaggedShowMoreAddFavoriteSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.TAGGED_SHOW_MORE_ADD_FAVORITE_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * More-menu remove favorite on a tagged show.
     */
    fun logTaggedShowMoreRemoveFavoriteSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.TAGGED_SHOW_MORE_REMOVE_FAVORITE_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * More-menu tags option on a tagged show.
     */
    fun logTaggedShowMoreTagsSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.TAGGED_SHOW_MORE_TAGS_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Row tap on a tagged show.
     */
    fun logTaggedShowRowSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.TAGGED_SHOW_ROW_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Swipe-to-remove and its undo are separate events. A removal that was undone shows up as
     * both.
     */
    fun logTaggedShowSwipedToRemove(showId: Long) {
        firebaseAnalytics.logEvent(Event.TAGGED_SHOW_SWIPED_TO_REMOVE, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Counterpart of logTaggedShowSwipedToRemove.
     */
    fun logTaggedShowUndoRemove(showId: Long) {
        firebaseAnalytics.logEvent(Event.TAGGED_SHOW_UNDO_REMOVE, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Direct add and remove fav buttons, kept apart from the More-menu versions.
     */
    fun logTaggedShowAddFavSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.TAGGED_SHOW_ADD_FAV_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    fun logTaggedShowRemoveFavSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.TAGGED_SHOW_REMOVE_FAV_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * The tagged-episode events use string EPISODE_ID, not the show id.
     */
    fun logTaggedEpisodeMarkedWatched(episodeId: String) {
        firebaseAnalytics.logEvent(Event.TAGGED_EPISODE_MARKED_WATCHED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    fun logTaggedEpisodeMarkedUnwatched(episodeId: String) {
        firebaseAnalytics.logEvent(Event.TAGGED_EPISODE_MARKED_UNWATCHED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * Row tap on a tagged episode.
     */
    fun logTaggedEpisodeRowSelected(episodeId: String) {
        firebaseAnalytics.logEvent(Event.TAGGED_EPISODE_ROW_SELECTED, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * Same swipe and undo pairing as the tagged-show events.
     */
    fun logTaggedEpisodeSwipedToRemove(episodeId: String) {
        firebaseAnalytics.logEvent(Event.TAGGED_EPISODE_SWIPED_TO_REMOVE, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    fun logTaggedEpisodeUndoRemove(episodeId: String) {
        firebaseAnalytics.logEvent(Event.TAGGED_EPISODE_UNDO_REMOVE, Bundle().apply {
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /*==============================================================================================
    Events :: Show Search
    ==============================================================================================*/

    fun logShowSearchMoreButtonSelected(showId: Long) {
        // The show search events send the Long show id, with More-menu and direct-button variants
        // as in top favs.
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_MORE_BUTTON_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * More-menu add favorite from search results.
     */
    fun logShowSearchMoreAddFavoriteSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_MORE_ADD_FAVORITE_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * More-menu remove favorite from search results.
     */
    fun logShowSearchMoreRemoveFavoriteSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_MORE_REMOVE_FAVORITE_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * More-menu tags option from search results.
     */
    fun logShowSearchMoreTagsSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_MORE_TAGS_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Row tap in search results.
     */
    fun logShowSearchRowSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_ROW_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Direct add fav button in search results.
     */
    fun logShowSearchAddFavSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_ADD_FAV_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Direct remove fav button in search results.
     */
    fun logShowSearchRemoveFavSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_REMOVE_FAV_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Logged under a search-specific event. logShowSuggestionSelected above logs SELECT_CONTENT
     * instead, so which events one pick produces depends on which methods the caller calls.
     */
    fun logShowSearchSuggestionSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_SUGGESTION_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /*==============================================================================================
    Events :: App Widget
    ==============================================================================================*/

    fun logAppWidgetEnabled() {
        // The widget lifecycle events carry no parameters or widget ids, so several widgets cannot
        // be told apart.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_ENABLED, null)
    }

    /**
     * Widget deleted. It is separate from the disabled event below.
     */
    fun logAppWidgetDeleted() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DELETED, null)
    }

    fun logAppWidgetDisabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DISABLED, null)
    }

    /**
     * mode is an Int code from the caller, sent under Param.MODE with the episode id. This method
     * does not say what each code means.
     */
    fun logAppWidgetEpisodeMarkedWatched(mode: Int, episodeId: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_EPISODE_MARKED_WATCHED, Bundle().apply {
            int_(Param.MODE, mode)
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * Same parameters as logAppWidgetEpisodeMarkedWatched.
     */
    fun logAppWidgetEpisodeMarkedUnwatched(mode: Int, episodeId: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_EPISODE_MARKED_UNWATCHED, Bundle().apply {
            int_(Param.MODE, mode)
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * A poster tap sends the mode code and the Long show id.
     */
    fun logAppWidgetPosterSelected(mode: Int, showId: Long) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_POSTER_SELECTED, Bundle().apply {
            int_(Param.MODE, mode)
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * A row tap sends the mode code and the string episode id.
     */
    fun logAppWidgetRowSelected(mode: Int, episodeId: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_ROW_SELECTED, Bundle().apply {
            int_(Param.MODE, mode)
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * Logs the selected mode code alone.
     */
    fun logAppWidgetModeSelected(mode: Int) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_MODE_SELECTED, Bundle().apply {
            int_(Param.MODE, mode)
        })
    }

    /**
     * Logs the mode whose scroll position was reset.
     */
    fun logAppWidgetScrollPositionReset(mode: Int) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SCROLL_POSITION_RESET, Bundle().apply {
            int_(Param.MODE, mode)
        })
    }

    /**
     * Parameterless; it records a tap on the widget's app button.
     */
    fun logAppWidgetAppButtonSelected() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_APP_BUTTON_SELECTED, null)
    }

    /*==============================================================================================
    Events :: App Widget :: Configuration
    ==============================================================================================*/

    fun logAppWidgetConfigurationViewed() {
        // The configuration events follow. Toggles come as enable and disable pairs without
        // parameters, and color changes carry the color string.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_CONFIGURATION_VIEWED, null)
    }

    /**
     * One event for resetting every color. Single-color resets have their own events further down.
     */
    fun logAppWidgetResetAllColorsSelected() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_RESET_ALL_COLORS_SELECTED, null)
    }

    /**
     * Show-menu-on-click toggle.
     */
    fun logAppWidgetShowMenuOnClickEnabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_MENU_ON_CLICK_ENABLED, null)
    }

    fun logAppWidgetShowMenuOnClickDisabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_MENU_ON_CLICK_DISABLED, null)
    }

    /**
     * The method names say AppButton, Toolbar and so on, while the constants use APP_WIDGET_SHOW_*
     * names.
     */
    fun logAppWidgetAppButtonEnabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_APP_BUTTON_ENABLED, null)
    }

    fun logAppWidgetAppButtonDisabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_APP_BUTTON_DISABLED, null)
    }

    /**
     * Toolbar visibility toggle.
     */
    fun logAppWidgetToolbarEnabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_TOOLBAR_ENABLED, null)
    }

    fun logAppWidgetToolbarDisabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_TOOLBAR_DISABLED, null)
    }

    fun logAppWidgetRecentTabEnabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_RECENT_TAB_ENABLED, null)
    }

    fun logAppWidgetRecentTabDisabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_RECENT_TAB_DISABLED, null)
    }

    /**
     * Upcoming tab toggle.
     */
    fun logAppWidgetUpcomingTabEnabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_UPCOMING_TAB_ENABLED, null)
    }

    fun logAppWidgetUpcomingTabDisabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_UPCOMING_TAB_DISABLED, null)
    }

    /**
     * Schedule tab toggle.
     */
    fun logAppWidgetScheduleTabEnabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_SCHEDULE_TAB_ENABLED, null)
    }

    fun logAppWidgetScheduleTabDisabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_SCHEDULE_TAB_DISABLED, null)
    }

    /**
     * To do tab toggle.
     */
    fun logAppWidgetTodoTabEnabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_TODO_TAB_ENABLED, null)
    }

    fun logAppWidgetTodoTabDisabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_TODO_TAB_DISABLED, null)
    }

    /**
     * Each light-theme color change sends the new color as a string under Param.COLOR. The old
     * value is not sent.
     */
    fun logAppWidgetLightBackgroundColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_BACKGROUND_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Light past-item background color.
     */
    fun logAppWidgetLightPastBackgroundColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_PAST_BACKGROUND_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Light toolbar color.
     */
    fun logAppWidgetLightToolbarColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_TOOLBAR_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Light toolbar icon color.
     */
    fun logAppWidgetLightToolbarIconColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_TOOLBAR_ICON_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Light indicator color.
     */
    fun logAppWidgetLightIndicatorColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_INDICATOR_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Light primary text color.
     */
    fun logAppWidgetLightPrimaryTextColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_PRIMARY_TEXT_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Light secondary text color.
     */
    fun logAppWidgetLightSecondaryTextColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_SECONDARY_TEXT_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Light watched icon color.
     */
    fun logAppWidgetLightWatchedIconColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_WATCHED_ICON_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Light unwatched icon color.
     */
    fun logAppWidgetLightUnwatchedIconColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_UNWATCHED_ICON_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Light progress bar color.
     */
    fun logAppWidgetLightProgressBarColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_PROGRESS_BAR_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * The dark-theme color events mirror the ten light ones, with the same single COLOR parameter.
     */
    fun logAppWidgetDarkBackgroundColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_BACKGROUND_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Dark past-item background color.
     */
    fun logAppWidgetDarkPastBackgroundColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_PAST_BACKGROUND_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Dark toolbar color.
     */
    fun logAppWidgetDarkToolbarColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_TOOLBAR_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Dark toolbar icon color.
     */
    fun logAppWidgetDarkToolbarIconColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_TOOLBAR_ICON_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Dark indicator color.
     */
    fun logAppWidgetDarkIndicatorColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_INDICATOR_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Dark primary text color.
     */
    fun logAppWidgetDarkPrimaryTextColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_PRIMARY_TEXT_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Dark secondary text color.
     */
    fun logAppWidgetDarkSecondaryTextColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_SECONDARY_TEXT_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Dark watched icon color.
     */
    fun logAppWidgetDarkWatchedIconColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_WATCHED_ICON_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Dark unwatched icon color.
     */
    fun logAppWidgetDarkUnwatchedIconColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_UNWATCHED_ICON_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * Dark progress bar color.
     */
    fun logAppWidgetDarkProgressBarColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_PROGRESS_BAR_COLOR_CHANGED, Bundle().apply {
            string(Param.COLOR, color)
        })
    }

    /**
     * The per-color reset events carry no parameters, so the color restored is not logged.
     */
    fun logAppWidgetLightBackgroundColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_BACKGROUND_COLOR_RESET, null)
    }

    fun logAppWidgetLightPastBackgroundColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_PAST_BACKGROUND_COLOR_RESET, null)
    }

    fun logAppWidgetLightToolbarColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_TOOLBAR_COLOR_RESET, null)
    }

    fun logAppWidgetLightToolbarIconColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_TOOLBAR_ICON_COLOR_RESET, null)
    }

    fun logAppWidgetLightIndicatorColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_INDICATOR_COLOR_RESET, null)
    }

    fun logAppWidgetLightPrimaryTextColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_PRIMARY_TEXT_COLOR_RESET, null)
    }

    fun logAppWidgetLightSecondaryTextColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_SECONDARY_TEXT_COLOR_RESET, null)
    }

    fun logAppWidgetLightWatchedIconColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_WATCHED_ICON_COLOR_RESET, null)
    }

    fun logAppWidgetLightUnwatchedIconColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_UNWATCHED_ICON_COLOR_RESET, null)
    }

    fun logAppWidgetLightProgressBarColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_PROGRESS_BAR_COLOR_RESET, null)
    }

    /**
     * The dark resets mirror the light ones, one parameterless event per color.
     */
    fun logAppWidgetDarkBackgroundColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_BACKGROUND_COLOR_RESET, null)
    }

    fun logAppWidgetDarkPastBackgroundColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_PAST_BACKGROUND_COLOR_RESET, null)
    }

    fun logAppWidgetDarkToolbarColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_TOOLBAR_COLOR_RESET, null)
    }

    fun logAppWidgetDarkToolbarIconColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_TOOLBAR_ICON_COLOR_RESET, null)
    }

    fun logAppWidgetDarkIndicatorColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_INDICATOR_COLOR_RESET, null)
    }

    fun logAppWidgetDarkPrimaryTextColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_PRIMARY_TEXT_COLOR_RESET, null)
    }

    fun logAppWidgetDarkSecondaryTextColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_SECONDARY_TEXT_COLOR_RESET, null)
    }

    fun logAppWidgetDarkWatchedIconColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_WATCHED_ICON_COLOR_RESET, null)
    }

    fun logAppWidgetDarkUnwatchedIconColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_UNWATCHED_ICON_COLOR_RESET, null)
    }

    fun logAppWidgetDarkProgressBarColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_PROGRESS_BAR_COLOR_RESET, null)
    }

    /**
     * Dialog shown, then mode changed, are separate events. The change sends the chosen layout
     * mode as an Int.
     */
    fun logAppWidgetLayoutModeDialogShown() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LAYOUT_MODE_DIALOG_SHOWN, null)
    }

    /**
     * Sends the new layout mode code under Param.MODE.
     */
    fun logAppWidgetLayoutModeChanged(mode: Int) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LAYOUT_MODE_CHANGED, Bundle().apply {
            int_(Param.MODE, mode)
        })
    }

    fun logAppWidgetThemeModeDialogShown() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_THEME_MODE_DIALOG_SHOWN, null)
    }

    @Suppress("UNUSED_PARAMETER")
    fun logAppWidgetThemeModeChanged(themeMode: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_THEME_MODE_CHANGED, null)
    }

    /**
     * Light and dark theme dialogs each have a shown event.
     */
    fun logAppWidgetLightThemeDialogShown() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_THEME_DIALOG_SHOWN, null)
    }

    fun logAppWidgetDarkThemeDialogShown() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_THEME_DIALOG_SHOWN, null)
    }

    /**
     * The widget theme is sent as the caller's string, not through AppTheme.key() as the app theme
     * events do.
     */
    fun logAppWidgetLightThemeChanged(theme: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LIGHT_THEME_CHANGED, Bundle().apply {
            string(Param.THEME, theme)
        })
    }

    /**
     * Dark counterpart of logAppWidgetLightThemeChanged.
     */
    fun logAppWidgetDarkThemeChanged(theme: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DARK_THEME_CHANGED, Bundle().apply {
            string(Param.THEME, theme)
        })
    }

    /*==============================================================================================
    Events :: Calendar Sync
    ==============================================================================================*/

    fun logCalendarSyncEnabled() {
        // Logs the event and sets CALENDAR_SYNC to "true", keeping the value written by
        // initializeUserProperties current.
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_ENABLED, null)
        firebaseAnalytics.setUserProperty(Properties.CALENDAR_SYNC, true.toString())
    }

    /**
     * Mirror of logCalendarSyncEnabled: it logs the disable event and sets CALENDAR_SYNC to
     * "false".
     */
    fun logCalendarSyncDisabled() {
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_DISABLED, null)
        firebaseAnalytics.setUserProperty(Properties.CALENDAR_SYNC, false.toString())
    }

    /**
     * Calendar sync tag changes send the tag name string, like the notification tag events.
     */
    fun logCalendarSyncShowTagAdded(tag: String) {
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_SHOW_TAG_ADDED, Bundle().apply {
            string(Param.TAG, tag)
        })
    }

    /**
     * Counterpart of logCalendarSyncShowTagAdded.
     */
    fun logCalendarSyncShowTagRemoved(tag: String) {
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_SHOW_TAG_REMOVED, Bundle().apply {
            string(Param.TAG, tag)
        })
    }

    /**
     * Old and new settings go in as strings.
     */
    fun logCalendarSyncShowsChanged(oldValue: String, newValue: String) {
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_SHOWS_CHANGED, Bundle().apply {
            string(Param.OLD_VALUE, oldValue)
            string(Param.NEW_VALUE, newValue)
        })
    }

    /**
     * The calendar choice is sent as old and new Int values, as the caller identifies the
     * calendar.
     */
    fun logCalendarSyncCalendarChanged(oldValue: Int, newValue: Int) {
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_CALENDAR_CHANGED, Bundle().apply {
            int_(Param.OLD_VALUE, oldValue)
            int_(Param.NEW_VALUE, newValue)
        })
    }

    /**
     * The notification time is sent as old and new Ints. The unit is whatever the caller uses.
     */
    fun logCalendarSyncNotificationTimeChanged(oldValue: Int, newValue: Int) {
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_NOTIFICATION_TIME_CHANGED, Bundle().apply {
            int_(Param.OLD_VALUE, oldValue)
            int_(Param.NEW_VALUE, newValue)
        })
    }

    /**
     * totalEvents is the count the caller reports for one sync pass. Insertions and updates are
     * logged as separate events.
     */
    fun logCalendarSyncEventsInserted(totalEvents: Int) {
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_EVENTS_INSERTED, Bundle().apply {
            int_(Param.TOTAL_EVENTS, totalEvents)
        })
    }

    /**
     * Update count for one sync pass, under its own event.
     */
    fun logCalendarSyncEventsUpdated(totalEvents: Int) {
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_EVENTS_UPDATED, Bundle().apply {
            int_(Param.TOTAL_EVENTS, totalEvents)
        })
    }

    /**
     * The permission result is logged as two events, granted and denied, with no parameters.
     */
    fun logCalendarPermissionGranted() {
        firebaseAnalytics.logEvent(Event.CALENDAR_PERMISSION_GRANTED, null)
    }

    fun logCalendarPermissionDenied() {
        firebaseAnalytics.logEvent(Event.CALENDAR_PERMISSION_DENIED, null)
    }

    /*==============================================================================================
    Events :: Trakt
    ==============================================================================================*/

    fun logTraktUserLoggedIn() {
        // Trakt login, logout and login error are parameterless. No Trakt account detail is sent.
        firebaseAnalytics.logEvent(Event.TRAKT_USER_LOGGED_IN, null)
    }

    fun logTraktUserLoggedOut() {
        firebaseAnalytics.logEvent(Event.TRAKT_USER_LOGGED_OUT, null)
    }

    fun logTraktUserLoginError() {
        firebaseAnalytics.logEvent(Event.TRAKT_USER_LOGIN_ERROR, null)
    }

    /**
     * Logs the event and sets TRAKT_WATCHED_HISTORY_SYNC to "true". The method name says
     * WatchSync, the property says watched history.
     */
    fun logTraktWatchSyncEnabled() {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCH_SYNC_ENABLED, null)
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHED_HISTORY_SYNC, true.toString())
    }

    /**
     * Mirror of logTraktWatchSyncEnabled: it sets the property to "false".
     */
    fun logTraktWatchSyncDisabled() {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCH_SYNC_DISABLED, null)
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHED_HISTORY_SYNC, false.toString())
    }

    /**
     * Dialog shown and "no" chosen are separate events, so how often the dialog is declined can be
     * counted.
     */
    fun logTraktWatchedHistorySyncDialogShown() {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHED_HISTORY_SYNC_DIALOG_SHOWN, null)
    }

    fun logTraktWatchedHistorySyncDialogNoSelected() {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHED_HISTORY_SYNC_DIALOG_NO_SELECTED, null)
    }

    /**
     * Sends the sync statistics in one event: page count, downloaded and uploaded counts as Ints,
     * duration as a Long in the caller's unit, and initialSync telling a first sync from a later
     * one.
     */
    fun logTraktWatchSyncPerformed(totalPages: Int, totalDownloaded: Int, totalUploaded: Int, duration: Long, initialSync: Boolean) {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHED_HISTORY_SYNC_PERFORMED, Bundle().apply {
            int_(Param.TOTAL_PAGES, totalPages)
            int_(Param.TOTAL_WATCHED_DOWNLOADED, totalDownloaded)
            int_(Param.TOTAL_WATCHED_UPLOADED, totalUploaded)
            long_(Param.DURATION, duration)
            bool(Param.INITIAL_SYNC, initialSync)
        })
    }

    /**
     * Logs the event and sets TRAKT_WATCHLIST_SYNC to "true". initializeUserProperties reads this
     * from watchlistFavoriteSyncEnabled.
     */
    fun logTraktSyncWatchlistEnabled() {
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_WATCHLIST_ENABLED, null)
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHLIST_SYNC, true.toString())
    }

    /**
     * Mirror of logTraktSyncWatchlistEnabled: it sets the property to "false".
     */
    fun logTraktSyncWatchlistDisabled() {
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_WATCHLIST_DISABLED, null)
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHLIST_SYNC, false.toString())
    }

    /**
     * Same dialog-shown and declined pattern as for watched history.
     */
    fun logTraktWatchlistSyncDialogShown() {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_SYNC_DIALOG_SHOWN, null)
    }

    fun logTraktWatchlistSyncDialogNoSelected() {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_SYNC_DIALOG_NO_SELECTED, null)
    }

    /**
     * One event with three Int counts, a Long duration and the initialSync flag. Callers must pass
     * the counts in the declared order, since all three are Ints and a swap would not be caught by
     * the compiler.
     */
    fun logTraktWatchlistSyncPerformed(
            totalFavoritesAdded: Int,
            totalFavoritesDeleted: Int,
            totalAddedToWatchlist: Int,
            duration: Long,
            initialSync: Boolean) {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_SYNC_PERFORMED, Bundle().apply {
            int_(Param.TOTAL_FAVORITES_ADDED, totalFavoritesAdded)
            int_(Param.TOTAL_FAVORITES_DELETED, totalFavoritesDeleted)
            int_(Param.TOTAL_ADDED_TO_WATCHLIST, totalAddedToWatchlist)
            long_(Param.DURATION, duration)
            bool(Param.INITIAL_SYNC, initialSync)
        })
    }

    /**
     * Logs the event and sets TRAKT_WATCHLIST_REMOVE_FAVORITES to "true".
     */
    fun logTraktWatchlistRemoveFavoritesEnabled() {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLED, null)
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHLIST_REMOVE_FAVORITES, true.toString())
    }

    /**
     * Logs that enabling was canceled. It leaves the user property unchanged, so the value from
     * before the attempt stays.
     */
    fun logTraktWatchlistRemoveFavoritesEnableCanceled() {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLE_CANCELED, null)
    }

    /**
     * Sets TRAKT_WATCHLIST_REMOVE_FAVORITES to "false" after logging.
     */
    fun logTraktWatchlistRemoveFavoritesDisabled() {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_REMOVE_FAVORITES_DISABLED, null)
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHLIST_REMOVE_FAVORITES, false.toString())
    }

    /**
     * Logs the event and sets TRAKT_LIST_SYNC to "true". This property follows listTagSyncEnabled
     * at initialization.
     */
    fun logTraktSyncListsEnabled() {
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_LISTS_ENABLED, null)
        firebaseAnalytics.setUserProperty(Properties.TRAKT_LIST_SYNC, true.toString())
    }

    /**
     * Mirror of logTraktSyncListsEnabled: it sets the property to "false".
     */
    fun logTraktSyncListsDisabled() {
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_LISTS_DISABLED, null)
        firebaseAnalytics.setUserProperty(Properties.TRAKT_LIST_SYNC, false.toString())
    }

    /**
     * List sync dialog shown. The declined choice is the next event.
     */
    fun logTraktListsSyncDialogShown() {
        firebaseAnalytics.logEvent(Event.TRAKT_LIST_SYNC_DIALOG_SHOWN, null)
    }

    fun logTraktListSyncDialogNoSelected() {
        firebaseAnalytics.logEvent(Event.TRAKT_LIST_SYNC_DIALOG_NO_SELECTED, null)
    }

    /**
     * The watched progress sync actions each send the Long show id, so selection, cancel and retry
     * for one show can be matched.
     */
    fun logTraktSyncWatchedProgressSelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_WATCHED_PROGRESS_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Cancel step of the watched progress sync for a show.
     */
    fun logTraktSyncWatchedProgressCanceled(showId: Long) {
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_WATCHED_PROGRESS_CANCELED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Retry step of the watched progress sync for a show.
     */
    fun logTraktSyncWatchedProgressRetrySelected(showId: Long) {
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_WATCHED_PROGRESS_RETRY_SELECTED, Bundle().apply {
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Same layout as logTraktWatchlistSyncPerformed: three Int counts in fixed order, a Long
     * duration and the initialSync flag.
     */
    fun logTraktListSyncPerformed(
            totalTagsCreated: Int,
            totalTagsDeleted: Int,
            totalListsCreated: Int,
            duration: Long,
            initialSync: Boolean) {
        firebaseAnalytics.logEvent(Event.TRAKT_LIST_SYNC_PERFORMED, Bundle().apply {
            int_(Param.TOTAL_TAGS_CREATED, totalTagsCreated)
            int_(Param.TOTAL_TAGS_DELETED, totalTagsDeleted)
            int_(Param.TOTAL_LISTS_CREATED, totalListsCreated)
            long_(Param.DURATION, duration)
            bool(Param.INITIAL_SYNC, initialSync)
        })
    }

    /**
     * The login snackbar's shown, login-selected and dismissed events are parameterless. Shown
     * minus the other two gives the snackbars that got no response.
     */
    fun logTraktLoginSnackbarShown() {
        firebaseAnalytics.logEvent(Event.TRAKT_LOGIN_SNACKBAR_SHOWN, null)
    }

    fun logTraktLoginSnackbarLoginSelected() {
        firebaseAnalytics.logEvent(Event.TRAKT_LOGIN_SNACKBAR_LOGIN_SELECTED, null)
    }

    fun logTraktLoginSnackbarDismissed() {
        firebaseAnalytics.logEvent(Event.TRAKT_LOGIN_SNACKBAR_DISMISSED, null)
    }

    /*==============================================================================================
    Events :: Admin
    ==============================================================================================*/

    fun logShowAdminAccessed(userId: Long, showId: Long) {
        // The admin events send the acting user id as a Long, along with the show id or episode id
        // that was opened.
        firebaseAnalytics.logEvent(Event.SHOW_ADMIN_ACCESSED, Bundle().apply {
            long_(Param.USER_ID, userId)
            long_(Param.SHOW_ID, showId)
        })
    }

    /**
     * Pairs the Long user id with the string episode id.
     */
    fun logEpisodeAdminAccessed(userId: Long, episodeId: String) {
        firebaseAnalytics.logEvent(Event.EPISODE_ADMIN_ACCESSED, Bundle().apply {
            long_(Param.USER_ID, userId)
            string(Param.EPISODE_ID, episodeId)
        })
    }

    /**
     * The general admin access event carries only the user id.
     */
    fun logAdminAccessed(userId: Long) {
        firebaseAnalytics.logEvent(Event.ADMIN_ACCESSED, Bundle().apply {
            long_(Param.USER_ID, userId)
        })
    }

    /*==============================================================================================
    Events :: Other
    ==============================================================================================*/

    fun logOpenSourceLicensesViewed() {
        // Parameterless record of the licenses screen being opened.
        firebaseAnalytics.logEvent(Event.OPEN_SOURCE_LICENSES_VIEWED, null)
    }

    /*==============================================================================================
    Events :: Advertising :: Interstitial
    ==============================================================================================*/

    fun logShowOverviewInterstitialAdShown() {
        // Each interstitial placement has separate shown and clicked events, so click rates can be
        // worked out per placement.
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_SHOW_OVERVIEW_SHOWN, null)
    }

    fun logShowOverviewInterstitialAdClicked() {
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_SHOW_OVERVIEW_CLICKED, null)
    }

    /**
     * Episode overview placement.
     */
    fun logEpisodeOverviewInterstitialAdShown() {
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_EPISODE_OVERVIEW_SHOWN, null)
    }

    fun logEpisodeOverviewInterstitialAdClicked() {
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_EPISODE_OVERVIEW_CLICKED, null)
    }

    /**
     * Interstitial placement tied to marking an episode watched.
     */
    fun logEpisodeWatchedInterstitialAdShown() {
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_EPISODE_WATCHED_SHOWN, null)
    }

    fun logEpisodeWatchedInterstitialAdClicked() {
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_EPISODE_WATCHED_CLICKED, null)
    }

    /*==============================================================================================
    Events :: Advertising :: Native Express
    ==============================================================================================*/

    fun logUserShowsNativeExpressAdClicked() {
        // Native express ads log only clicks, one event per screen, with no shown counterpart in
        // this class.
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_USER_SHOWS_CLICKED, null)
    }

    fun logFeaturedNativeExpressAdClicked() {
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_FEATURED_CLICKED, null)
    }

    /**
     * Schedule screen placement.
     */
    fun logScheduleNativeExpressAdClicked() {
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_SCHEDULE_CLICKED, null)
    }

    fun logToDoNativeExpressAdClicked() {
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_TO_DO_CLICKED, null)
    }

    /**
     * Top favs screen placement.
     */
    fun logTopFavsNativeExpressAdClicked() {
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_TOP_FAVS_CLICKED, null)
    }

    /**
     * The method says ShowSearch while the constant says SEARCH; this is the search screen
     * placement.
     */
    fun logShowSearchNativeExpressAdClicked() {
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_SEARCH_CLICKED, null)
    }

    /*==============================================================================================
    Events :: Privacy Policy
    ==============================================================================================*/

    fun logPrivacyPolicyUpdatedDialogShown(version: Int) {
        // Each privacy policy event sends the policy version as an Int, so consent can be tracked
        // per version.
        firebaseAnalytics.logEvent(Event.PRIVACY_POLICY_UPDATED_DIALOG_SHOWN, Bundle().apply {
            int_(Param.VERSION, version)
        })
    }

    /**
     * Consent given for the stated version.
     */
    fun logPrivacyPolicyDidConsent(version: Int) {
        firebaseAnalytics.logEvent(Event.PRIVACY_POLICY_DID_CONSENT, Bundle().apply {
            int_(Param.VERSION, version)
        })
    }

    /**
     * Consent refused when asked, kept apart from consent withdrawn later.
     */
    fun logPrivacyPolicyDidNotConsent(version: Int) {
        firebaseAnalytics.logEvent(Event.PRIVACY_POLICY_DID_NOT_CONSENT, Bundle().apply {
            int_(Param.VERSION, version)
        })
    }

    /**
     * Withdrawal of consent given earlier, with the version it applied to.
     */
    fun logPrivacyPolicyWithdrewConsent(version: Int) {
        firebaseAnalytics.logEvent(Event.PRIVACY_POLICY_WITHDREW_CONSENT, Bundle().apply {
            int_(Param.VERSION, version)
        })
    }

    /*==============================================================================================
    Events :: Terms of Service
    ==============================================================================================*/

    fun logTermsAndConditionsUpdatedDialogShown(version: Int) {
        // The terms events send the Int version, as the privacy policy events do.
        firebaseAnalytics.logEvent(Event.TERMS_AND_CONDITIONS_UPDATED_DIALOG_SHOWN, Bundle().apply {
            int_(Param.VERSION, version)
        })
    }

    /**
     * Acceptance of the stated terms version.
     */
    fun logTermsAndConditionsAccepted(version: Int) {
        firebaseAnalytics.logEvent(Event.TERMS_AND_CONDITIONS_ACCEPTED, Bundle().apply {
            int_(Param.VERSION, version)
        })
    }

    /**
     * Declining the stated terms version.
     */
    fun logTermsAndConditionsDeclined(version: Int) {
        firebaseAnalytics.logEvent(Event.TERMS_AND_CONDITIONS_DECLINED, Bundle().apply {
            int_(Param.VERSION, version)
        })
    }
}
