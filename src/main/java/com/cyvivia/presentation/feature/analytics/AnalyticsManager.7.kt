package com.cyvivia.presentation.feature.analytics

import android.os.Bundle
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyvivia.int
import com.cyvivia.long
import com.cyvivia.string
import javax.inject.Inject

/**
 * Sends named events to Firebase Analytics and Crashlytics Answers, attaching show,
 * episode and widget parameters where they apply.
 */
class AnalyticsManager @Inject constructor(private val firebaseAnalytics: FirebaseAnalytics, private val answers: Answers) {

    /**
     * Show-level events here and in the search methods below take only the show id as their
     * parameter. Changing the id type would change both the Bundle helper and the Answers overload
     * used.
     */
    fun logTaggedShowAddFavSelected(
            showId: Long) {
        // Each event goes to both backends under the same event name and parameter key, so the two
        // reports can be matched. Firebase is called first, so if that call throws, Answers never
        // receives the event.
        firebaseAnalytics.logEvent(Event.TAGGED_SHOW_ADD_FAV_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        // Answers takes the Number overload for the Long show id, so the id is recorded as a
        // number there. Firebase stores it as a long under the same key.
        answers.logCustom(CustomEvent(Event.TAGGED_SHOW_ADD_FAV_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logTaggedShowRemoveFavSelected(
            showId: Long) {
        firebaseAnalytics.logEvent(Event.TAGGED_SHOW_REMOVE_FAV_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.TAGGED_SHOW_REMOVE_FAV_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logTaggedEpisodeMarkedWatched(
            episodeId: String) {
        // Episode ids are strings, not longs like show ids. They go through the string Bundle
        // helper and the String overload of putCustomAttribute, so the two id types never share a
        // parameter type.
        firebaseAnalytics.logEvent(Event.TAGGED_EPISODE_MARKED_WATCHED, Bundle().string(Param.EPISODE_ID, episodeId))
        answers.logCustom(CustomEvent(Event.TAGGED_EPISODE_MARKED_WATCHED)
                              .putCustomAttribute(Param.EPISODE_ID, episodeId))
    }

    fun logTaggedEpisodeMarkedUnwatched(
            episodeId: String) {
        firebaseAnalytics.logEvent(Event.TAGGED_EPISODE_MARKED_UNWATCHED, Bundle().string(Param.EPISODE_ID, episodeId))
        answers.logCustom(CustomEvent(Event.TAGGED_EPISODE_MARKED_UNWATCHED)
                              .putCustomAttribute(Param.EPISODE_ID, episodeId))
    }

    fun logTaggedEpisodeRowSelected(
            episodeId: String) {
        firebaseAnalytics.logEvent(Event.TAGGED_EPISODE_ROW_SELECTED, Bundle().string(Param.EPISODE_ID, episodeId))
        answers.logCustom(CustomEvent(Event.TAGGED_EPISODE_ROW_SELECTED)
                              .putCustomAttribute(Param.EPISODE_ID, episodeId))
    }

    fun logTaggedEpisodeSwipedToRemove(
            episodeId: String) {
        firebaseAnalytics.logEvent(Event.TAGGED_EPISODE_SWIPED_TO_REMOVE, Bundle().string(Param.EPISODE_ID, episodeId))
        answers.logCustom(CustomEvent(Event.TAGGED_EPISODE_SWIPED_TO_REMOVE)
                              .putCustomAttribute(Param.EPISODE_ID, episodeId))
    }

    fun logTaggedEpisodeUndoRemove(
            episodeId: String) {
        firebaseAnalytics.logEvent(Event.TAGGED_EPISODE_UNDO_REMOVE, Bundle().string(Param.EPISODE_ID, episodeId))
        answers.logCustom(CustomEvent(Event.TAGGED_EPISODE_UNDO_REMOVE)
                              .putCustomAttribute(Param.EPISODE_ID, episodeId))
    }

    fun logShowSearchMoreButtonSelected(
            showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_MORE_BUTTON_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_SEARCH_MORE_BUTTON_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logShowSearchMoreAddFavoriteSelected(
            showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_MORE_ADD_FAVORITE_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_SEARCH_MORE_ADD_FAVORITE_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logShowSearchMoreRemoveFavoriteSelected(
            showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_MORE_REMOVE_FAVORITE_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_SEARCH_MORE_REMOVE_FAVORITE_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logShowSearchMoreTagsSelected(
            showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_MORE_TAGS_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_SEARCH_MORE_TAGS_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logShowSearchRowSelected(
            showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_ROW_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_SEARCH_ROW_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logShowSearchAddFavSelected(
            showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_ADD_FAV_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_SEARCH_ADD_FAV_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logShowSearchRemoveFavSelected(
            showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_REMOVE_FAV_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_SEARCH_REMOVE_FAV_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logShowSearchSuggestionSelected(
            showId: Long) {
        firebaseAnalytics.logEvent(Event.SHOW_SEARCH_SUGGESTION_SELECTED, Bundle().long(Param.SHOW_ID, showId))
        answers.logCustom(CustomEvent(Event.SHOW_SEARCH_SUGGESTION_SELECTED)
                              .putCustomAttribute(Param.SHOW_ID, showId))
    }

    ///////////////////////////////////////////////////////////////////////////
    // App Widget
    ///////////////////////////////////////////////////////////////////////////
    fun logAppWidgetEnabled() {
        // Firebase accepts a null Bundle for an event with no parameters. Answers gets a
        // CustomEvent with no attributes to match, so both sides record only the event name.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_ENABLED))
    }

    fun logAppWidgetDeleted() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DELETED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_DELETED))
    }

    fun logAppWidgetDisabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_DISABLED))
    }

    /**
     * Widget episode events carry the widget mode alongside the episode id. This lets the same
     * action be split by mode in both backends.
     */
    fun logAppWidgetEpisodeMarkedWatched(
            mode: Int,
            episodeId: String) {
        // The Bundle helpers return the Bundle they were called on. That is what lets the mode and
        // episode id be chained into one parameter set for a single event.
        firebaseAnalytics.logEvent(
                Event.APP_WIDGET_EPISODE_MARKED_WATCHED,
                Bundle().int(Param.MODE, mode).string(Param.EPISODE_ID, episodeId))
        // putCustomAttribute returns the same CustomEvent, so both attributes land on one event.
        // The Int mode is passed through unchanged and recorded as a number.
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

    /**
     * Unlike the other mode-bearing widget events, poster selection carries a Long show id rather
     * than an episode id. Reports on it must be keyed by SHOW_ID.
     */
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
        // Only the mode is attached here, with no show or episode id. The event can be grouped by
        // mode but not tied to any show.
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
        firebaseAnalytics.logEvent(Event.APP_WIDGET_APP_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_APP_BUTTON_SELECTED))
    }

    fun logAppWidgetConfigurationViewed() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_CONFIGURATION_VIEWED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_CONFIGURATION_VIEWED))
    }

    fun logAppWidgetResetAllColorsSelected() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_RESET_ALL_COLORS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_RESET_ALL_COLORS_SELECTED))
    }

    fun logAppWidgetShowMenuOnClickEnabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_MENU_ON_CLICK_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_MENU_ON_CLICK_ENABLED))
    }

    fun logAppWidgetShowMenuOnClickDisabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_MENU_ON_CLICK_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_MENU_ON_CLICK_DISABLED))
    }

    /**
     * Each toggle setting is logged as a separate enabled or disabled event rather than one event
     * with a boolean parameter. Each direction of change is counted on its own, and adding a new
     * setting needs a new pair of event constants.
     */
    fun logAppWidgetUseDarkThemeEnabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_USE_DARK_THEME_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_USE_DARK_THEME_ENABLED))
    }

    fun logAppWidgetUseDarkThemeDisabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_USE_DARK_THEME_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_USE_DARK_THEME_DISABLED))
    }

    fun logAppWidgetAppButtonEnabled() {
        // The method name drops the SHOW_ part of the event constant it sends. Searching reports
        // by method name will not find this event. The toolbar, recent, upcoming and schedule tab
        // toggles below follow the same pattern.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_APP_BUTTON_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_APP_BUTTON_ENABLED))
    }

    fun logAppWidgetAppButtonDisabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_APP_BUTTON_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_APP_BUTTON_DISABLED))
    }

    fun logAppWidgetToolbarEnabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_TOOLBAR_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_TOOLBAR_ENABLED))
    }

    fun logAppWidgetToolbarDisabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_TOOLBAR_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_TOOLBAR_DISABLED))
    }

    fun logAppWidgetRecentTabEnabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_RECENT_TAB_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_RECENT_TAB_ENABLED))
    }

    fun logAppWidgetRecentTabDisabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_RECENT_TAB_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_RECENT_TAB_DISABLED))
    }

    fun logAppWidgetUpcomingTabEnabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_UPCOMING_TAB_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_UPCOMING_TAB_ENABLED))
    }

    fun logAppWidgetUpcomingTabDisabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_UPCOMING_TAB_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_UPCOMING_TAB_DISABLED))
    }

    fun logAppWidgetScheduleTabEnabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_SCHEDULE_TAB_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_SCHEDULE_TAB_ENABLED))
    }

    fun logAppWidgetScheduleTabDisabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_SCHEDULE_TAB_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_SCHEDULE_TAB_DISABLED))
    }
}
