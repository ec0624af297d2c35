package com.cyvivia.presentation.feature.analytics

import android.os.Bundle
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.crashlytics.android.answers.CustomEvent
import com.crashlytics.android.answers.SearchEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyvivia.data.api.model.Tag
import com.cyvivia.int
import com.cyvivia.long
import com.cyvivia.string

// Sends screen and user-action events to Firebase Analytics and Crashlytics Answers.
class AnalyticsManager constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val answers: Answers
) {

    /**
     * Records an actor pick as a standard content selection. The actor's name is the only
     * identifier available, so it fills both the id and the name fields.
     */
    fun logActorSelected(actor: String) {
        // Each bundle helper's return value is reassigned, so the bundle passed to logEvent is the
        // one returned by the last helper call.
        var bundle = Bundle()
        bundle = bundle.string(FirebaseAnalytics.Param.CONTENT_TYPE, Value.CONTENT_TYPE_ACTOR)
        bundle = bundle.string(FirebaseAnalytics.Param.ITEM_ID, actor)
        bundle = bundle.string(FirebaseAnalytics.Param.ITEM_NAME, actor)

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        answers.logContentView(ContentViewEvent()
                .putContentId(actor)
                .putContentName(actor)
                .putContentType(Value.CONTENT_TYPE_ACTOR))
    }

    /**
     * Records a tag pick with the same event shape as an actor pick. The content type constant is
     * what separates the two in reports.
     */
    fun logTagSelected(tag: Tag) {
        var bundle = Bundle()
        bundle = bundle.string(FirebaseAnalytics.Param.CONTENT_TYPE, Value.CONTENT_TYPE_TAG)
        // The numeric tag id is sent as text, and the same string is used as the Answers content
        // id, so both backends share one key per tag.
        bundle = bundle.string(FirebaseAnalytics.Param.ITEM_ID, tag.id.toString())
        bundle = bundle.string(FirebaseAnalytics.Param.ITEM_NAME, tag.tag)

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        answers.logContentView(ContentViewEvent()
                .putContentId(tag.id.toString())
                .putContentName(tag.tag)
                .putContentType(Value.CONTENT_TYPE_TAG))
    }

    fun logFilterShowsSelected() {
        // A null bundle logs the event with no parameters. Each parameterless event also goes to
        // Answers under the same name so the two backends can be compared.
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_SELECTED))
    }

    fun logFilterScheduleSelected() {
        firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_SELECTED, null)
        answers.logCustom(CustomEvent(Event.FILTER_SCHEDULE_SELECTED))
    }

    fun logFilterToDoSelected() {
        firebaseAnalytics.logEvent(Event.FILTER_TO_DO_SELECTED, null)
        answers.logCustom(CustomEvent(Event.FILTER_TO_DO_SELECTED))
    }

    fun logFilterTopFavsSelected() {
        firebaseAnalytics.logEvent(Event.FILTER_TOP_FAVS_SELECTED, null)
        answers.logCustom(CustomEvent(Event.FILTER_TOP_FAVS_SELECTED))
    }

    /**
     * Uses the standard search event and parameter on both backends instead of a custom one. The
     * query is forwarded unchanged, including when it is empty.
     */
    fun logSearchPerformed(query: String) {
        var bundle = Bundle()
        bundle = bundle.string(FirebaseAnalytics.Param.SEARCH_TERM, query)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
        answers.logSearch(SearchEvent().putQuery(query))
    }

    /**
     * The show id goes to Firebase as a long and the episode id as a string. Answers receives the
     * Long as a numeric attribute.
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
     * Position is the card's index as passed by the caller. With the title, it ties each selection
     * to a particular card in the featured list.
     */
    fun logFeaturedCardSelected(showId: Long, position: Int, featuredTitle: String) {
        var bundle = Bundle()
        bundle = bundle.long(Param.SHOW_ID, showId)
        // If the same card is selected at different positions, the events differ only in this
        // value.
        bundle = bundle.int(Param.POSITION, position)
        bundle = bundle.string(Param.FEATURED_TITLE, featuredTitle)
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.FEATURED_CARD_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
                .putCustomAttribute(Param.POSITION, position)
                .putCustomAttribute(Param.FEATURED_TITLE, featuredTitle))
    }

    fun logFeaturedCardMoreButtonSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.long(Param.SHOW_ID, showId)
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_MORE_BUTTON_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.FEATURED_CARD_MORE_BUTTON_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logFeaturedCardMoreAddFavoriteSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.long(Param.SHOW_ID, showId)
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_MORE_ADD_FAVORITE_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.FEATURED_CARD_MORE_ADD_FAVORITE_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logFeaturedCardMoreRemoveFavoriteSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.long(Param.SHOW_ID, showId)
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_MORE_REMOVE_FAVORITE_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.FEATURED_CARD_MORE_REMOVE_FAVORITE_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logFeaturedCardMoreTagsSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.long(Param.SHOW_ID, showId)
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_MORE_TAGS_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.FEATURED_CARD_MORE_TAGS_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }
    fun logFeaturedCardShowPreferencesSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.long(Param.SHOW_ID, showId)
        firebaseAnalytics.logEvent(Event.FEATURED_CARD_SHOW_PREFERENCES_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.FEATURED_CARD_SHOW_PREFERENCES_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    /**
     * Events from the user's shows screen send the show id to Firebase as text, while the
     * featured-card and schedule events send it as a long. Answers gets the Long in both cases.
     */
    fun logUserShowsMoreButtonSelected(showId: Long) {
        var bundle = Bundle()
        // The decimal string of the id is stored, so a value like 1234 arrives as "1234" under the
        // same key that other events fill with a number.
        bundle = bundle.string(Param.SHOW_ID, showId.toString())
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_BUTTON_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_MORE_BUTTON_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logUserShowsMoreAddFavoriteSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.string(Param.SHOW_ID, showId.toString())
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_ADD_FAVORITE_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_MORE_ADD_FAVORITE_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logUserShowsMoreRemoveFavoriteSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.string(Param.SHOW_ID, showId.toString())
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_REMOVE_FAVORITE_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_MORE_REMOVE_FAVORITE_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logUserShowsMoreTagsSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.string(Param.SHOW_ID, showId.toString())
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_TAGS_SELECTED, bundle)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_MORE_TAGS_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logUserShowsMoreHideShowSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.string(Param.SHOW_ID, showId.toString())
        // This event name has no "selected" suffix even though the method does. Reports must use
        // the constant, not the method name.
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_HIDE_SHOW, bundle)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_MORE_HIDE_SHOW)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logUserShowsMoreUnhideShowSelected(showId: Long) {
        var bundle = Bundle()
        bundle = bundle.string(Param.SHOW_ID, showId.toString())
        firebaseAnalytics.logEvent(Event.USER_SHOWS_MORE_UNHIDE_SHOW, bundle)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_MORE_UNHIDE_SHOW)
                .putCustomAttribute(Param.SHOW_ID, showId))
    }

    fun logUserShowsSwipedToRefresh() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_SWIPED_TO_REFRESH, null)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_SWIPED_TO_REFRESH))
    }

    fun logUserShowsViewAsListSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_VIEW_AS_LIST_SELECTED, null)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_VIEW_AS_LIST_SELECTED))
    }

    fun logUserShowsViewAsGridSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_VIEW_AS_GRID_SELECTED, null)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_VIEW_AS_GRID_SELECTED))
    }

    /**
     * Both sort values are sent as ints even when they are equal. Only the caller decides whether
     * anything changed.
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

    fun logUserShowsStatusDialogDoneButtonSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_STATUS_DIALOG_DONE_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_STATUS_DIALOG_DONE_BUTTON_SELECTED))
    }

    fun logUserShowsStatusDialogClearButtonSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED))
    }

    fun logUserShowsGenreDialogDoneButtonSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_GENRE_DIALOG_DONE_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_GENRE_DIALOG_DONE_BUTTON_SELECTED))
    }

    fun logUserShowsGenreDialogClearButtonSelected() {
        firebaseAnalytics.logEvent(Event.USER_SHOWS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.USER_SHOWS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED))
    }

    fun logFilterShowsWatchedEnabled() {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_WATCHED_ENABLED, null)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_WATCHED_ENABLED))
    }

    fun logFilterShowsWatchedDisabled() {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_WATCHED_DISABLED, null)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_WATCHED_DISABLED))
    }

    fun logFilterShowsHiddenEnabled() {
        // The "hidden" filter toggle is logged under the hidden-episodes event names.
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_HIDDEN_EPISODES_ENABLED, null)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_HIDDEN_EPISODES_ENABLED))
    }

    fun logFilterShowsHiddenDisabled() {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_HIDDEN_EPISODES_DISABLED, null)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_HIDDEN_EPISODES_DISABLED))
    }

    /**
     * The tag is sent as free text here, not as an id, unlike the tag selection event.
     */
    fun logFilterShowsTagAdded(tag: String) {
        var bundle = Bundle()
        bundle = bundle.string(Param.TAG, tag)
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_TAG_ADDED, bundle)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_TAG_ADDED)
                .putCustomAttribute(Param.TAG, tag))
    }

    fun logFilterShowsTagRemoved(tag: String) {
        var bundle = Bundle()
        bundle = bundle.string(Param.TAG, tag)
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_TAG_REMOVED, bundle)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_TAG_REMOVED)
                .putCustomAttribute(Param.TAG, tag))
    }

    fun logFilterShowsStatusDialogShown() {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_STATUS_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_STATUS_DIALOG_SHOWN))
    }

    fun logFilterShowsGenreDialogShown() {
        firebaseAnalytics.logEvent(Event.FILTER_SHOWS_GENRE_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.FILTER_SHOWS_GENRE_DIALOG_SHOWN))
    }

    fun logScheduleScrollToDaySelected() {
        // Logs the scroll-to-today event. The method name says "day" but the constant is what
        // reaches both backends.
        firebaseAnalytics.logEvent(Event.SCHEDULE_SCROLL_TO_TODAY_SELECTED, null)
        answers.logCustom(CustomEvent(Event.SCHEDULE_SCROLL_TO_TODAY_SELECTED))
    }

    /**
     * Watched and unwatched use separate event names with identical parameters. Toggling twice in
     * a row produces one of each.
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

    fun logScheduleEpisodeUnwatched(showId: Long, episodeId: String) {
        var bundle = Bundle()
        bundle = bundle.long(Param.SHOW_ID, showId)
        bundle = bundle.string(Param.EPISODE_ID, episodeId)
        firebaseAnalytics.logEvent(Event.SCHEDULE_EPISODE_UNWATCHED, bundle)
        answers.logCustom(CustomEvent(Event.SCHEDULE_EPISODE_UNWATCHED)
                .putCustomAttribute(Param.SHOW_ID, showId)
                .putCustomAttribute(Param.EPISODE_ID, episodeId))
    }
}
