package com.cyvivia.presentation.feature.analytics

import android.os.Bundle
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyvivia.data.api.model.Tag
import com.cyvivia.int
import com.cyvivia.long
import com.cyvivia.string

/**
 * Sends every event twice: once to Firebase Analytics as a Bundle and once to Answers as a
 * CustomEvent. Each method uses the same Event name and the same Param keys for both. Adding a
 * method or renaming a key means changing both halves together, or the two reports stop lining up.
 */
class AnalyticsManager(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val answers: Answers
) {

  /**
   * Show Overview
   */
  fun logShowOverviewNextEpisodeMarkedWatched(episodeId: String) {
    // A fresh Bundle is built on each call and handed to Firebase inside also, so no Bundle is
    // shared between events.
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_NEXT_EPISODE_MARKED_WATCHED, it) }
    // Answers is called after Firebase; if the Firebase call throws, the event never reaches
    // Answers.
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_NEXT_EPISODE_MARKED_WATCHED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  fun logShowOverviewNextEpisodeSelected(episodeId: String) {
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_NEXT_EPISODE_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_NEXT_EPISODE_SELECTED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  fun logShowOverviewDetailsSelected(showId: Long) {
    Bundle().apply {
      // Show ids are Long and go through the long helper, while episode ids are String and go
      // through string. Changing an id's type means switching the helper here and the
      // putCustomAttribute overload in the Answers half.
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_DETAILS_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_DETAILS_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

  fun logShowOverviewActorsSelected(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_ACTORS_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_ACTORS_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

  fun logShowOverviewSpecialsSelected(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_SPECIALS_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_SPECIALS_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

  fun logShowOverviewSeasonSelected(
      showId: Long,
      season: Int
  ) {
    // A season is identified by show id plus season number, under the same SHOW_ID and SEASON keys
    // used by the season marked watched and unwatched events.
    Bundle().apply {
      long(Param.SHOW_ID, showId)
      int(Param.SEASON, season)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_SEASON_SELECTED, it) }
    // Answers takes the Number overload of putCustomAttribute for showId and season, and the
    // String overload for episode ids and tag fields.
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_SEASON_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId)
            .putCustomAttribute(Param.SEASON, season))
  }

  fun logShowOverviewEpisodeSelected(episodeId: String) {
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_EPISODE_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_EPISODE_SELECTED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  fun logShowOverviewEpisodeMarkedWatched(episodeId: String) {
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_EPISODE_MARKED_WATCHED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_EPISODE_MARKED_WATCHED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  fun logShowOverviewEpisodeMarkedUnwatched(episodeId: String) {
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_EPISODE_MARKED_UNWATCHED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_EPISODE_MARKED_UNWATCHED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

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

  fun logShowOverviewImdbSelected(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.SHOW_OVERVIEW_IMDB_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.SHOW_OVERVIEW_IMDB_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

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
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_EDIT_TAGS_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.EPISODE_OVERVIEW_EDIT_TAGS_SELECTED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  fun logEpisodeOverviewAddTagSelected(episodeId: String) {
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_ADD_TAG_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.EPISODE_OVERVIEW_ADD_TAG_SELECTED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  fun logEpisodeOverviewMarkWatchedSelected(episodeId: String) {
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_MARK_WATCHED_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.EPISODE_OVERVIEW_MARK_WATCHED_SELECTED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  fun logEpisodeOverviewMarkUnwatchedSelected(episodeId: String) {
    Bundle().apply {
      string(Param.EPISODE_ID, episodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_MARK_UNWATCHED_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.EPISODE_OVERVIEW_MARK_UNWATCHED_SELECTED)
            .putCustomAttribute(Param.EPISODE_ID, episodeId))
  }

  fun logEpisodeOverviewEpisodeChanged(
      oldEpisodeId: String,
      newEpisodeId: String
  ) {
    // The ids go under OLD_VALUE and NEW_VALUE, not EPISODE_ID, so a report filtered on EPISODE_ID
    // leaves this event out. Moving from episode "a" to episode "b" logs OLD_VALUE=a and
    // NEW_VALUE=b.
    Bundle().apply {
      string(Param.OLD_VALUE, oldEpisodeId)
      string(Param.NEW_VALUE, newEpisodeId)
    }
        .also { firebaseAnalytics.logEvent(Event.EPISODE_OVERVIEW_EPISODE_CHANGED, it) }
    answers.logCustom(
        CustomEvent(Event.EPISODE_OVERVIEW_EPISODE_CHANGED)
            .putCustomAttribute(Param.OLD_VALUE, oldEpisodeId)
            .putCustomAttribute(Param.NEW_VALUE, newEpisodeId))
  }

  /**
   * Sends EPISODE_OVERVIEW_IMDB_SELECTED, keyed by episode id; the show overview has its own IMDb
   * event keyed by show id.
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
    // Tag events carry the tag text and its color rather than an id. The same pair is sent to both
    // services.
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
   * The button event and this one share the TAG and COLOR keys but use different event names, so a
   * press of the delete button and a deletion are counted apart.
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

  fun logTaggedShowMoreButtonSelected(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.TAGGED_SHOW_MORE_BUTTON_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.TAGGED_SHOW_MORE_BUTTON_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

  fun logTaggedShowMoreAddFavoriteSelected(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.TAGGED_SHOW_MORE_ADD_FAVORITE_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.TAGGED_SHOW_MORE_ADD_FAVORITE_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

  fun logTaggedShowMoreRemoveFavoriteSelected(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.TAGGED_SHOW_MORE_REMOVE_FAVORITE_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.TAGGED_SHOW_MORE_REMOVE_FAVORITE_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

  fun logTaggedShowMoreTagsSelected(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.TAGGED_SHOW_MORE_TAGS_SELECTED, it) }
    answers.logCustom(
        CustomEvent(Event.TAGGED_SHOW_MORE_TAGS_SELECTED)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }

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
   * A swipe-to-remove and its undo are two separate events with the same SHOW_ID, so an undone
   * removal shows up as a pair rather than as no event.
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

  fun logTaggedShowUndoRemove(showId: Long) {
    Bundle().apply {
      long(Param.SHOW_ID, showId)
    }
        .also { firebaseAnalytics.logEvent(Event.TAGGED_SHOW_UNDO_REMOVE, it) }
    answers.logCustom(
        CustomEvent(Event.TAGGED_SHOW_UNDO_REMOVE)
            .putCustomAttribute(Param.SHOW_ID, showId))
  }
}
