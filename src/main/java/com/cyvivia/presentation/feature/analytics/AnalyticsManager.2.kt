package com.cyvivia.presentation.feature.analytics

import android.os.Bundle
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.crashlytics.android.answers.CustomEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyvivia.bool
import com.cyvivia.string
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.presentation.model.NavigationMode
import com.cyvivia.presentation.ui.container.NavigationViewContainer
import com.cyvivia.presentation.ui.theme.AppTheme

// Sends screen, navigation, account, theme and content selection events
// to Firebase Analytics and Crashlytics Answers.
class AnalyticsManager(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val answers: Answers
) {

    /**
     * Each event goes to Firebase and Answers under the same Event name. A null bundle sends the
     * Firebase event with no parameters.
     */
    fun logEpisodeNotificationOpened() {
        firebaseAnalytics.logEvent(Event.EP_NOTIF_OPENED, null)
        answers.logCustom(CustomEvent(Event.EP_NOTIF_OPENED))
    }

    /**
     * Logs the new theme key to both backends, then updates three user properties so later events
     * can be split by theme.
     */
    fun logThemeChanged(theme: AppTheme) {
        firebaseAnalytics.logEvent(
            Event.THEME_CHANGED,
            Bundle().string(Param.THEME, theme.key())
        )
        answers.logCustom(
            CustomEvent(Event.THEME_CHANGED)
                .putCustomAttribute(Param.THEME, theme.key())
        )

        // Exactly one of these three properties is "true" when the theme is one of the three
        // defaults. Any other theme sets all three to "false", so a new theme needs its own
        // property to be told apart. The values are the strings "true"/"false", not booleans.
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

    fun logDayNightLocationDialogShown() {
        firebaseAnalytics.logEvent(Event.DAY_NIGHT_LOCATION_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.DAY_NIGHT_LOCATION_DIALOG_SHOWN))
    }

    fun logDayNightLocationDialogYesButtonClicked() {
        firebaseAnalytics.logEvent(
            Event.DAY_NIGHT_LOCATION_DIALOG_YES_BUTTON_CLICKED, null
        )
        answers.logCustom(
            CustomEvent(Event.DAY_NIGHT_LOCATION_DIALOG_YES_BUTTON_CLICKED)
        )
    }

    fun logDayNightLocationDialogNoButtonClicked() {
        firebaseAnalytics.logEvent(
            Event.DAY_NIGHT_LOCATION_DIALOG_NO_BUTTON_CLICKED, null
        )
        answers.logCustom(
            CustomEvent(Event.DAY_NIGHT_LOCATION_DIALOG_NO_BUTTON_CLICKED)
        )
    }

    fun logDayNightLocationPermissionGranted() {
        firebaseAnalytics.logEvent(
            Event.DAY_NIGHT_LOCATION_PERMISSION_GRANTED, null
        )
        answers.logCustom(
            CustomEvent(Event.DAY_NIGHT_LOCATION_PERMISSION_GRANTED)
        )
    }

    fun logDayNightLocationPermissionDenied() {
        firebaseAnalytics.logEvent(
            Event.DAY_NIGHT_LOCATION_PERMISSION_DENIED, null
        )
        answers.logCustom(
            CustomEvent(Event.DAY_NIGHT_LOCATION_PERMISSION_DENIED)
        )
    }

    fun logEpisodeSpecialsEnabled() {
        firebaseAnalytics.logEvent(Event.EP_SPECIALS_ENABLED, null)
        answers.logCustom(CustomEvent(Event.EP_SPECIALS_ENABLED))

        // The SPECIALS user property tracks the latest choice, set to "true" here and "false" when
        // disabled. The event records each toggle, and the property records the current state.
        firebaseAnalytics.setUserProperty(Properties.SPECIALS, true.toString())
    }

    fun logEpisodeSpecialsDisabled() {
        firebaseAnalytics.logEvent(Event.EP_SPECIALS_DISABLED, null)
        answers.logCustom(CustomEvent(Event.EP_SPECIALS_DISABLED))

        firebaseAnalytics.setUserProperty(Properties.SPECIALS, false.toString())
    }

    fun logEpisodeNumberFormatChanged(
        oldFormat: String,
        newFormat: String
    ) {
        // Both the old and new format go under fixed parameter names, so each change can be read
        // as a transition, e.g. OLD_VALUE "a" and NEW_VALUE "b".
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

    fun logAccountChangeEmailSelected() {
        firebaseAnalytics.logEvent(Event.ACCOUNT_CHANGE_EMAIL_SELECTED, null)
        answers.logCustom(CustomEvent(Event.ACCOUNT_CHANGE_EMAIL_SELECTED))
    }

    fun logAccountChangePasswordSelected() {
        firebaseAnalytics.logEvent(Event.ACCOUNT_CHANGE_PASSWORD_SELECTED, null)
        answers.logCustom(CustomEvent(Event.ACCOUNT_CHANGE_PASSWORD_SELECTED))
    }

    fun logAccountLogoutSelected() {
        firebaseAnalytics.logEvent(Event.ACCOUNT_LOGOUT_SELECTED, null)
        answers.logCustom(CustomEvent(Event.ACCOUNT_LOGOUT_SELECTED))
    }

    fun logAccountLoggedOut() {
        firebaseAnalytics.logEvent(Event.ACCOUNT_LOGGED_OUT, null)
        answers.logCustom(CustomEvent(Event.ACCOUNT_LOGGED_OUT))
    }

    fun logAccountEmailChanged() {
        firebaseAnalytics.logEvent(Event.ACCOUNT_EMAIL_CHANGED, null)
        answers.logCustom(CustomEvent(Event.ACCOUNT_EMAIL_CHANGED))
    }

    fun logAccountPasswordChanged() {
        firebaseAnalytics.logEvent(Event.ACCOUNT_PASSWORD_CHANGED, null)
        answers.logCustom(CustomEvent(Event.ACCOUNT_PASSWORD_CHANGED))
    }

    /**
     * The screen passed here is the one the app opens on by default, not a navigation tap. Taps
     * are logged by the logNav*Selected methods.
     */
    fun logDefaultScreenChanged(item: NavigationViewContainer.NavigationItem) {
        // Turns the item into a fixed Value constant so both backends get the same screen name.
        // Items not listed here, such as any added later, are all reported as "unknown" rather
        // than failing.
        val screen = when (item) {
            NavigationViewContainer.NavigationItem.HOME -> Value.SCREEN_HOME
            NavigationViewContainer.NavigationItem.SHOWS -> Value.SCREEN_SHOWS
            NavigationViewContainer.NavigationItem.SCHEDULE -> Value.SCREEN_SCHEDULE
            NavigationViewContainer.NavigationItem.TODO -> Value.SCREEN_TODO
            NavigationViewContainer.NavigationItem.TOP_FAVS -> Value.SCREEN_TOP_FAVS
            else -> "unknown"
        }
        firebaseAnalytics.logEvent(
            Event.NAV_DEFAULT_SCREEN_CHANGED,
            Bundle().string(Param.SCREEN, screen)
        )
        answers.logCustom(
            CustomEvent(Event.NAV_DEFAULT_SCREEN_CHANGED)
                .putCustomAttribute(Param.SCREEN, screen)
        )
    }

    fun logNavModeChanged(navMode: NavigationMode) {
        // There is no else branch. Because this when gives a value, a new NavigationMode constant
        // must get a mapping here or the code will not compile.
        val mode = when (navMode) {
            NavigationMode.BOTTOM_BAR -> Value.NAV_MODE_BOTTOM_BAR
            NavigationMode.NAVIGATION_MENU -> Value.NAV_MODE_NAV_MENU
            NavigationMode.BOTH -> Value.NAV_MODE_BOTH
        }
        firebaseAnalytics.logEvent(
            Event.NAV_MODE_CHANGED,
            Bundle().string(Param.MODE, mode)
        )
        answers.logCustom(
            CustomEvent(Event.NAV_MODE_CHANGED)
                .putCustomAttribute(Param.MODE, mode)
        )
    }

    fun logExitOnBackEnabled() {
        firebaseAnalytics.logEvent(Event.EXIT_ON_BACK_ENABLED, null)
        answers.logCustom(CustomEvent(Event.EXIT_ON_BACK_ENABLED))
    }

    fun logExitOnBackDisabled() {
        firebaseAnalytics.logEvent(Event.EXIT_ON_BACK_DISABLED, null)
        answers.logCustom(CustomEvent(Event.EXIT_ON_BACK_DISABLED))
    }

    fun logNavMenuButtonSelected() {
        firebaseAnalytics.logEvent(Event.NAV_MENU_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_MENU_BUTTON_SELECTED))
    }

    fun logNavMenuOpened() {
        firebaseAnalytics.logEvent(Event.NAV_MENU_OPENED, null)
        answers.logCustom(CustomEvent(Event.NAV_MENU_OPENED))
    }

    fun logNavMenuClosed() {
        firebaseAnalytics.logEvent(Event.NAV_MENU_CLOSED, null)
        answers.logCustom(CustomEvent(Event.NAV_MENU_CLOSED))
    }

    fun logNavBackButtonSelected() {
        firebaseAnalytics.logEvent(Event.NAV_BACK_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_BACK_BUTTON_SELECTED))
    }

    /**
     * Records whether the tap came from the bottom bar or from the navigation menu.
     */
    fun logNavHomeSelected(bottomBar: Boolean) {
        firebaseAnalytics.logEvent(
            Event.NAV_HOME_SELECTED,
            Bundle().bool(Param.BOTTOM_BAR, bottomBar)
        )
        // Answers custom attributes here take text, so the flag is sent as "true" or "false".
        // Firebase gets the Boolean through the bool helper instead.
        answers.logCustom(
            CustomEvent(Event.NAV_HOME_SELECTED)
                .putCustomAttribute(Param.BOTTOM_BAR, bottomBar.toString())
        )
    }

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
     * Reselect events have no bottom-bar flag, unlike the matching select events.
     */
    fun logNavHomeReselected() {
        firebaseAnalytics.logEvent(Event.NAV_HOME_RESELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_HOME_RESELECTED))
    }

    fun logNavShowsReselected() {
        firebaseAnalytics.logEvent(Event.NAV_SHOWS_RESELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_SHOWS_RESELECTED))
    }

    fun logNavScheduleReselected() {
        firebaseAnalytics.logEvent(Event.NAV_SCHEDULE_RESELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_SCHEDULE_RESELECTED))
    }

    fun logNavToDoReselected() {
        firebaseAnalytics.logEvent(Event.NAV_TO_DO_RESELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_TO_DO_RESELECTED))
    }

    fun logNavTopFavsReselected() {
        firebaseAnalytics.logEvent(Event.NAV_TOP_FAVS_RESELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_TOP_FAVS_RESELECTED))
    }

    fun logNavTagsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_TAGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_TAGS_SELECTED))
    }

    fun logNavSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_SETTINGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_SETTINGS_SELECTED))
    }

    fun logNavSendFeedbackSelected() {
        firebaseAnalytics.logEvent(Event.NAV_SEND_FEEDBACK_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_SEND_FEEDBACK_SELECTED))
    }

    fun logNavPersonalizationSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_PERSONALIZATION_SETTINGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_PERSONALIZATION_SETTINGS_SELECTED))
    }

    fun logNavEpisodeSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_EPISODE_SETTINGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_EPISODE_SETTINGS_SELECTED))
    }

    fun logNavNotificationSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_NOTIFICATION_SETTINGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_NOTIFICATION_SETTINGS_SELECTED))
    }

    fun logNavCalendarSyncSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_CALENDAR_SYNC_SETTINGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_CALENDAR_SYNC_SETTINGS_SELECTED))
    }

    fun logNavTraktSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_TRAKT_SETTINGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_TRAKT_SETTINGS_SELECTED))
    }

    fun logNavAccountSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_ACCOUNT_SETTINGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_ACCOUNT_SETTINGS_SELECTED))
    }

    fun logNavInfoSettingsSelected() {
        firebaseAnalytics.logEvent(Event.NAV_INFO_SETTINGS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.NAV_INFO_SETTINGS_SELECTED))
    }

    fun logShowSelected(show: Show) {
        // Uses Firebase's standard SELECT_CONTENT event and parameter names rather than a custom
        // event. The id is sent as text, e.g. id 42 becomes "42". The same CONTENT_TYPE_SHOW value
        // is used in logShowSuggestionSelected, so both paths count as show selections.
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

        // Answers gets the same id, title and type as a content view, not a custom event.
        answers.logContentView(
            ContentViewEvent()
                .putContentId("${show.id}")
                .putContentName(show.title)
                .putContentType(Value.CONTENT_TYPE_SHOW)
        )
    }

    /**
     * Only the id is known here, so ITEM_NAME and the content name are left out. The event is the
     * same SELECT_CONTENT with CONTENT_TYPE_SHOW that logShowSelected sends.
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
     * Reports with CONTENT_TYPE_EPISODE so episode selections can be told apart from shows under
     * the same SELECT_CONTENT event. Unlike show ids, episode.id is passed through as it is, with
     * no string template.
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

        answers.logContentView(
            ContentViewEvent()
                .putContentId(episode.id)
                .putContentName(episode.title)
                .putContentType(Value.CONTENT_TYPE_EPISODE)
        )
    }

}
