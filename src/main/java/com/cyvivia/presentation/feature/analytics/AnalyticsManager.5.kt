package com.cyvivia.presentation.feature.analytics

import android.os.Bundle
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyvivia.data.api.model.Tag
import com.cyvivia.long
import com.cyvivia.string

// Logs screen and tag events to Firebase and Answers, with their parameters.
class AnalyticsManager(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val answers: Answers
) {

    /**
     * Each method sends the same event name and the same parameter keys to both Firebase and
     * Answers, so the two services stay comparable. A new event should keep both calls in step.
     */
    fun logTopFavsShowMoreButtonSelected(showId: Long) {
        // A new Bundle is built on every call, so parameters from one event never carry into
        // another.
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        // Firebase is called before Answers. If this call throws, the Answers event for the action
        // is never sent.
        firebaseAnalytics.logEvent(Event.TOP_FAVS_MORE_BUTTON_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.TOP_FAVS_MORE_BUTTON_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    fun logTopFavsMoreAddFavoriteSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.TOP_FAVS_MORE_ADD_FAVORITE_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.TOP_FAVS_MORE_ADD_FAVORITE_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    fun logTopFavsMoreRemoveFavoriteSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.TOP_FAVS_MORE_REMOVE_FAVORITE_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.TOP_FAVS_MORE_REMOVE_FAVORITE_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    fun logTopFavsShowMoreTagsSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.TOP_FAVS_MORE_TAGS_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.TOP_FAVS_MORE_TAGS_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    fun logTopFavsShowRowSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.TOP_FAVS_ROW_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.TOP_FAVS_ROW_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    fun logTopFavsAddFavSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.TOP_FAVS_ADD_FAV_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.TOP_FAVS_ADD_FAV_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    fun logTopFavsRemoveFavSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.TOP_FAVS_REMOVE_FAV_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.TOP_FAVS_REMOVE_FAV_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    fun logFilterTopFavsStatusDialogShown() {
        // A null Bundle sends the event with no parameters, and the Answers call below likewise
        // carries no attributes.
        firebaseAnalytics.logEvent(Event.FILTER_TOP_FAVS_STATUS_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.FILTER_TOP_FAVS_STATUS_DIALOG_SHOWN))
    }

    fun logFilterTopFavsGenreDialogShown() {
        firebaseAnalytics.logEvent(Event.FILTER_TOP_FAVS_GENRE_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.FILTER_TOP_FAVS_GENRE_DIALOG_SHOWN))
    }

    fun logFilterTopFavsTimeFrameDialogShown() {
        firebaseAnalytics.logEvent(Event.FILTER_TOP_FAVS_TIME_FRAME_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.FILTER_TOP_FAVS_TIME_FRAME_DIALOG_SHOWN))
    }

    /**
     * This carries no parameters, so the statuses chosen in the dialog are not part of the event.
     */
    fun logTopFavsStatusDialogDoneButtonSelected() {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_STATUS_DIALOG_DONE_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.TOP_FAVS_STATUS_DIALOG_DONE_BUTTON_SELECTED))
    }

    fun logTopFavsStatusDialogClearButtonSelected() {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.TOP_FAVS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED))
    }

    fun logTopFavsGenreDialogDoneButtonSelected() {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_GENRE_DIALOG_DONE_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.TOP_FAVS_GENRE_DIALOG_DONE_BUTTON_SELECTED))
    }

    fun logTopFavsGenreDialogClearButtonSelected() {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED, null)
        answers.logCustom(CustomEvent(Event.TOP_FAVS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED))
    }

    /**
     * No parameters are sent, so the time frame that was picked is not recorded, only that it
     * changed.
     */
    fun logTopFavsTimeFrameDialogTimeFrameChanged() {
        firebaseAnalytics.logEvent(Event.TOP_FAVS_TIME_FRAME_DIALOG_TIME_FRAME_CHANGED, null)
        answers.logCustom(CustomEvent(Event.TOP_FAVS_TIME_FRAME_DIALOG_TIME_FRAME_CHANGED))
    }

    /**
     * Both the tag text and its color are sent, under the same keys for Firebase and Answers.
     */
    fun logTagCreated(tag: Tag) {
        val param = Bundle().apply {
            string(Param.TAG, tag.tag)
            string(Param.COLOR, tag.color)
        }
        firebaseAnalytics.logEvent(Event.TAG_CREATED, param)
        answers.logCustom(
            CustomEvent(Event.TAG_CREATED)
                .putCustomAttribute(Param.TAG, tag.tag)
                .putCustomAttribute(Param.COLOR, tag.color)
        )
    }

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

    fun logShowTagsBottomSheetShown(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.SHOW_TAG_BOTTOM_SHEET_SHOWN, param)
        answers.logCustom(
            CustomEvent(Event.SHOW_TAG_BOTTOM_SHEET_SHOWN)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * The show id travels with the tag text and color, so each tag event can be tied to the show
     * it was attached to.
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
     * This sends the same three parameters as logShowTagAdded, so adds and removes can be matched
     * by show and tag.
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
     * Answers receives only the event name here, while the episode id goes to Firebase alone. The
     * episode tag added and removed events below send the id to both services.
     */
    fun logEpisodeTagsBottomSheetShown(episodeId: String) {
        val param = Bundle().apply { string(Param.EPISODE_ID, episodeId) }
        firebaseAnalytics.logEvent(Event.EPISODE_TAG_BOTTOM_SHEET_SHOWN, param)
        answers.logCustom(CustomEvent(Event.EPISODE_TAG_BOTTOM_SHEET_SHOWN))
    }

    /**
     * Episode ids are strings, unlike show ids, so they go through string rather than long in the
     * Bundle.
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

    fun logShowOverviewOverflowRefreshShowSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_OVERFLOW_REFRESH_SHOW_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.SHOW_OVERVIEW_OVERFLOW_REFRESH_SHOW_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * This is a separate event from the overflow refresh above, so the two refresh paths are
     * counted apart.
     */
    fun logShowOverviewSwipedToRefresh(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_SWIPED_TO_REFRESH, param)
        answers.logCustom(
            CustomEvent(Event.SHOW_OVERVIEW_SWIPED_TO_REFRESH)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    fun logShowOverviewEditTagsSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_EDIT_TAGS_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.SHOW_OVERVIEW_EDIT_TAGS_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    fun logShowOverviewAddTagSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_ADD_TAG_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.SHOW_OVERVIEW_ADD_TAG_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    fun logShowOverviewAddFavoriteSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_ADD_FAVORITE_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.SHOW_OVERVIEW_ADD_FAVORITE_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

    /**
     * This is logged under the REMOVE_FAVORITE_FAB_SELECTED event, whose name differs from this
     * method's and from its add counterpart, so reports for this action are filed under that event
     * name.
     */
    fun logShowOverviewRemoveFavoriteSelected(showId: Long) {
        val param = Bundle().apply { long(Param.SHOW_ID, showId) }
        firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_REMOVE_FAVORITE_FAB_SELECTED, param)
        answers.logCustom(
            CustomEvent(Event.SHOW_OVERVIEW_REMOVE_FAVORITE_FAB_SELECTED)
                .putCustomAttribute(Param.SHOW_ID, showId)
        )
    }

}
