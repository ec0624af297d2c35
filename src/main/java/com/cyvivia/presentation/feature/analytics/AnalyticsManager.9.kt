package com.cyvivia.presentation.feature.analytics

import android.os.Bundle
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyvivia.bool
import com.cyvivia.int
import com.cyvivia.long
import com.cyvivia.string

// Records analytics events, sending each one to both Firebase Analytics and Crashlytics Answers.
class AnalyticsManager(private val firebaseAnalytics: FirebaseAnalytics, private val answers: Answers)
{
    /**
     * Every method logs the same Event constant to both backends, Firebase first and then Answers.
     * When adding an event, add both calls so the counts in the two reports stay comparable.
     */
    fun logTraktWatchedHistorySyncDialogNoSelected()
    {
        // A null Bundle logs the event with no parameters.
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHED_HISTORY_SYNC_DIALOG_NO_SELECTED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCHED_HISTORY_SYNC_DIALOG_NO_SELECTED))
    }

    /**
     * Reports one finished watched-history sync. The counts and duration are sent as given: there
     * is no range check, so zero or negative values pass through unchanged.
     */
    fun logTraktWatchSyncPerformed(totalPages: Int, totalDownloaded: Int, totalUploaded: Int, duration: Long, initialSync: Boolean)
    {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHED_HISTORY_SYNC_PERFORMED,
            Bundle()
                .int(Param.TOTAL_PAGES, totalPages)
                .int(Param.TOTAL_WATCHED_DOWNLOADED, totalDownloaded)
                .int(Param.TOTAL_WATCHED_UPLOADED, totalUploaded)
                .long(Param.DURATION, duration)
                .bool(Param.INITIAL_SYNC, initialSync)
        )

        // Answers custom attributes accept only String or Number values, so the initial-sync flag
        // is sent as the text "true" or "false". Firebase gets it through the Bundle bool helper
        // instead. The keys mirror the Bundle above, so a parameter added to one side should be
        // added to the other.
        answers.logCustom(CustomEvent(Event.TRAKT_WATCHED_HISTORY_SYNC_PERFORMED)
            .putCustomAttribute(Param.TOTAL_PAGES, totalPages)
            .putCustomAttribute(Param.TOTAL_WATCHED_DOWNLOADED, totalDownloaded)
            .putCustomAttribute(Param.TOTAL_WATCHED_UPLOADED, totalUploaded)
            .putCustomAttribute(Param.DURATION, duration)
            .putCustomAttribute(Param.INITIAL_SYNC, initialSync.toString())
        )
    }

    /**
     * The toggle methods also record a user property, unlike the dialog and snackbar events, which
     * only log an event.
     */
    fun logTraktSyncWatchlistEnabled()
    {
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_WATCHLIST_ENABLED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_SYNC_WATCHLIST_ENABLED))
        // Firebase user property values are strings, hence toString(). This writes "true" and the
        // matching disable call writes "false" to the same property, so it always holds the last
        // toggle.
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHLIST_SYNC, true.toString())
    }

    fun logTraktSyncWatchlistDisabled()
    {
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_WATCHLIST_DISABLED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_SYNC_WATCHLIST_DISABLED))
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHLIST_SYNC, false.toString())
    }

    fun logTraktWatchlistSyncDialogShown()
    {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_SYNC_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCHLIST_SYNC_DIALOG_SHOWN))
    }

    fun logTraktWatchlistSyncDialogNoSelected()
    {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_SYNC_DIALOG_NO_SELECTED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCHLIST_SYNC_DIALOG_NO_SELECTED))
    }

    /**
     * Reports one finished watchlist sync. It uses the same layout as the watched-history report,
     * with favorites and watchlist counts in place of the page and transfer counts.
     */
    fun logTraktWatchlistSyncPerformed(totalFavoritesAdded: Int, totalFavoritesDeleted: Int, totalAddedToWatchlist: Int, duration: Long, initialSync: Boolean)
    {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_SYNC_PERFORMED,
            Bundle()
                .int(Param.TOTAL_FAVORITES_ADDED, totalFavoritesAdded)
                .int(Param.TOTAL_FAVORITES_DELETED, totalFavoritesDeleted)
                .int(Param.TOTAL_ADDED_TO_WATCHLIST, totalAddedToWatchlist)
                .long(Param.DURATION, duration)
                .bool(Param.INITIAL_SYNC, initialSync)
        )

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
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLED))
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHLIST_REMOVE_FAVORITES, true.toString())
    }

    /**
     * A canceled enable leaves the TRAKT_WATCHLIST_REMOVE_FAVORITES property untouched, so it
     * keeps whatever the last enable or disable wrote.
     */
    fun logTraktWatchlistRemoveFavoritesEnableCanceled()
    {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLE_CANCELED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLE_CANCELED))
    }

    fun logTraktWatchlistRemoveFavoritesDisabled()
    {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHLIST_REMOVE_FAVORITES_DISABLED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCHLIST_REMOVE_FAVORITES_DISABLED))
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHLIST_REMOVE_FAVORITES, false.toString())
    }

    fun logTraktSyncListsEnabled()
    {
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_LISTS_ENABLED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_SYNC_LISTS_ENABLED))
        firebaseAnalytics.setUserProperty(Properties.TRAKT_LIST_SYNC, true.toString())
    }

    fun logTraktSyncListsDisabled()
    {
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_LISTS_DISABLED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_SYNC_LISTS_DISABLED))
        firebaseAnalytics.setUserProperty(Properties.TRAKT_LIST_SYNC, false.toString())
    }

    fun logTraktListsSyncDialogShown()
    {
        firebaseAnalytics.logEvent(Event.TRAKT_LIST_SYNC_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.TRAKT_LIST_SYNC_DIALOG_SHOWN))
    }

    fun logTraktListSyncDialogNoSelected()
    {
        firebaseAnalytics.logEvent(Event.TRAKT_LIST_SYNC_DIALOG_NO_SELECTED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_LIST_SYNC_DIALOG_NO_SELECTED))
    }

    /**
     * The show id goes to Firebase as a Long and to Answers as a Number attribute, under the same
     * SHOW_ID key in both. The canceled and retry variants below follow the same pattern.
     */
    fun logTraktSyncWatchedProgressSelected(showId: Long)
    {
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_WATCHED_PROGRESS_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.TRAKT_SYNC_WATCHED_PROGRESS_SELECTED).putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logTraktSyncWatchedProgressCanceled(showId: Long)
    {
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_WATCHED_PROGRESS_CANCELED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.TRAKT_SYNC_WATCHED_PROGRESS_CANCELED).putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logTraktSyncWatchedProgressRetrySelected(showId: Long)
    {
        firebaseAnalytics.logEvent(Event.TRAKT_SYNC_WATCHED_PROGRESS_RETRY_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.TRAKT_SYNC_WATCHED_PROGRESS_RETRY_SELECTED).putCustomAttribute(Param.SHOW_ID, showId))
    }

    /**
     * Reports one finished list sync, counting tags and lists created or deleted. The initial-sync
     * flag is converted to text for Answers, as in the other sync reports.
     */
    fun logTraktListSyncPerformed(totalTagsCreated: Int, totalTagsDeleted: Int, totalListsCreated: Int, duration: Long, initialSync: Boolean)
    {
        firebaseAnalytics.logEvent(Event.TRAKT_LIST_SYNC_PERFORMED,
            Bundle()
                .int(Param.TOTAL_TAGS_CREATED, totalTagsCreated)
                .int(Param.TOTAL_TAGS_DELETED, totalTagsDeleted)
                .int(Param.TOTAL_LISTS_CREATED, totalListsCreated)
                .long(Param.DURATION, duration)
                .bool(Param.INITIAL_SYNC, initialSync)
        )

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
        firebaseAnalytics.logEvent(Event.TRAKT_LOGIN_SNACKBAR_SHOWN, null)
        answers.logCustom(CustomEvent(Event.TRAKT_LOGIN_SNACKBAR_SHOWN))
    }

    fun logTraktLoginSnackbarLoginSelected()
    {
        firebaseAnalytics.logEvent(Event.TRAKT_LOGIN_SNACKBAR_LOGIN_SELECTED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_LOGIN_SNACKBAR_LOGIN_SELECTED))
    }

    fun logTraktLoginSnackbarDismissed()
    {
        firebaseAnalytics.logEvent(Event.TRAKT_LOGIN_SNACKBAR_DISMISSED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_LOGIN_SNACKBAR_DISMISSED))
    }

    /**
     * Both ids are Longs, attached under USER_ID and SHOW_ID to each backend.
     */
    fun logShowAdminAccessed(userId: Long, showId: Long)
    {
        firebaseAnalytics.logEvent(Event.SHOW_ADMIN_ACCESSED, Bundle().long(Param.USER_ID, userId).long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_ADMIN_ACCESSED).putCustomAttribute(Param.USER_ID, userId).putCustomAttribute(Param.SHOW_ID, showId))
    }

    /**
     * Episode ids are strings, unlike user and show ids. They therefore go through the Bundle
     * string helper and the String overload of putCustomAttribute.
     */
    fun logEpisodeAdminAccessed(userId: Long, episodeId: String)
    {
        firebaseAnalytics.logEvent(Event.EPISODE_ADMIN_ACCESSED, Bundle().long(Param.USER_ID, userId).string(Param.EPISODE_ID, episodeId))
        answers.logCustom(CustomEvent(Event.EPISODE_ADMIN_ACCESSED).putCustomAttribute(Param.USER_ID, userId).putCustomAttribute(Param.EPISODE_ID, episodeId))
    }

    fun logAdminAccessed(userId: Long)
    {
        firebaseAnalytics.logEvent(Event.ADMIN_ACCESSED, Bundle().long(Param.USER_ID, userId))
        answers.logCustom(CustomEvent(Event.ADMIN_ACCESSED).putCustomAttribute(Param.USER_ID, userId))
    }

    fun logOpenSourceLicensesViewed()
    {
        firebaseAnalytics.logEvent(Event.OPEN_SOURCE_LICENSES_VIEWED, null)
        answers.logCustom(CustomEvent(Event.OPEN_SOURCE_LICENSES_VIEWED))
    }

    /**
     * Ad events carry no parameters. The placement and the action (shown or clicked) are told
     * apart only by the event name, so each placement needs its own Event constant.
     */
    fun logShowOverviewInterstitialAdShown()
    {
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_SHOW_OVERVIEW_SHOWN, null)
        answers.logCustom(CustomEvent(Event.AD_INTERSTITIAL_SHOW_OVERVIEW_SHOWN))
    }

    fun logShowOverviewInterstitialAdClicked()
    {
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_SHOW_OVERVIEW_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_INTERSTITIAL_SHOW_OVERVIEW_CLICKED))
    }

    fun logEpisodeOverviewInterstitialAdShown()
    {
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_EPISODE_OVERVIEW_SHOWN, null)
        answers.logCustom(CustomEvent(Event.AD_INTERSTITIAL_EPISODE_OVERVIEW_SHOWN))
    }

    fun logEpisodeOverviewInterstitialAdClicked()
    {
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_EPISODE_OVERVIEW_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_INTERSTITIAL_EPISODE_OVERVIEW_CLICKED))
    }

    fun logEpisodeWatchedInterstitialAdShown()
    {
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_EPISODE_WATCHED_SHOWN, null)
        answers.logCustom(CustomEvent(Event.AD_INTERSTITIAL_EPISODE_WATCHED_SHOWN))
    }

    fun logEpisodeWatchedInterstitialAdClicked()
    {
        firebaseAnalytics.logEvent(Event.AD_INTERSTITIAL_EPISODE_WATCHED_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_INTERSTITIAL_EPISODE_WATCHED_CLICKED))
    }

    fun logUserShowsNativeExpressAdClicked()
    {
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_USER_SHOWS_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_NATIVE_EXPRESS_USER_SHOWS_CLICKED))
    }

    fun logFeaturedNativeExpressAdClicked()
    {
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_FEATURED_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_NATIVE_EXPRESS_FEATURED_CLICKED))
    }

    fun logScheduleNativeExpressAdClicked()
    {
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_SCHEDULE_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_NATIVE_EXPRESS_SCHEDULE_CLICKED))
    }

    fun logToDoNativeExpressAdClicked()
    {
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_TO_DO_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_NATIVE_EXPRESS_TO_DO_CLICKED))
    }

    fun logTopFavsNativeExpressAdClicked()
    {
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_TOP_FAVS_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_NATIVE_EXPRESS_TOP_FAVS_CLICKED))
    }

    fun logShowSearchNativeExpressAdClicked()
    {
        firebaseAnalytics.logEvent(Event.AD_NATIVE_EXPRESS_SEARCH_CLICKED, null)
        answers.logCustom(CustomEvent(Event.AD_NATIVE_EXPRESS_SEARCH_CLICKED))
    }
}
