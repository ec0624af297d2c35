package com.cyvivia.presentation.feature.analytics

import android.os.Bundle
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyvivia.int
import com.cyvivia.long
import com.cyvivia.string

// Logs analytics events to Firebase and to Answers.
class AnalyticsManager(
  private val firebaseAnalytics: FirebaseAnalytics,
  private val answers: Answers
) {

  // Upcoming episodes
  fun logSchedulePosterSelected(showId: Long) {
    // Each event goes to both backends under the same Event name and Param keys, so the two
    // reports line up key for key. Renaming an event or key means changing both calls.
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.SCHEDULE_POSTER_SELECTED, params)

    // The show id goes to Answers as a numeric attribute, the same Long written into the Bundle
    // above, not as a string.
    answers.logCustom(
      CustomEvent(Event.SCHEDULE_POSTER_SELECTED)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  fun logScheduleRowSelected(showId: Long, episodeId: String) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    // The show id is a Long and the episode id is a String, so each uses its own Bundle helper and
    // keeps its type on the Firebase side.
    params.string(Param.EPISODE_ID, episodeId)
    // The Firebase call and the Answers call are independent, and neither reads anything from the
    // other.
    firebaseAnalytics.logEvent(Event.SCHEDULE_ROW_SELECTED, params)

    answers.logCustom(
      CustomEvent(Event.SCHEDULE_ROW_SELECTED)
          .putCustomAttribute(Param.SHOW_ID, showId)
          .putCustomAttribute(Param.EPISODE_ID, episodeId)
    )
  }

  fun logScheduleMoreHideShow(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.SCHEDULE_MORE_HIDE_SHOW, params)

    answers.logCustom(
      CustomEvent(Event.SCHEDULE_MORE_HIDE_SHOW)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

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
    val params = Bundle()
    params.string(Param.TAG, tag)
    firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_TAG_ADDED, params)

    answers.logCustom(
      CustomEvent(Event.FILTER_SCHEDULE_TAG_ADDED)
          .putCustomAttribute(Param.TAG, tag)
    )
  }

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
    // Events with no parameters pass null to Firebase rather than an empty Bundle. The Answers
    // event below carries no attributes, to match.
    firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_WATCHED_EPISODES_ENABLED, null)
    answers.logCustom(CustomEvent(Event.FILTER_SCHEDULE_WATCHED_EPISODES_ENABLED))
  }

  fun logFilterScheduleWatchedEpisodesDisabled() {
    firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_WATCHED_EPISODES_DISABLED, null)
    answers.logCustom(CustomEvent(Event.FILTER_SCHEDULE_WATCHED_EPISODES_DISABLED))
  }

  fun logFilterSchedulePastDaysChanged(oldDays: Int, newDays: Int) {
    // Both day counts use the generic OLD_VALUE and NEW_VALUE keys, which the sort and future-days
    // events also use, so only the event name tells them apart. Both values are logged even when
    // oldDays equals newDays, so an unchanged setting still produces an event.
    val params = Bundle()
    params.int(Param.OLD_VALUE, oldDays)
    params.int(Param.NEW_VALUE, newDays)
    firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_PAST_DAYS_CHANGED, params)

    answers.logCustom(
      CustomEvent(Event.FILTER_SCHEDULE_PAST_DAYS_CHANGED)
          .putCustomAttribute(Param.OLD_VALUE, oldDays)
          .putCustomAttribute(Param.NEW_VALUE, newDays)
    )
  }

  /**
   * This reuses the OLD_VALUE and NEW_VALUE keys from the past-days event. Only the event name
   * marks these as future-day counts.
   */
  fun logFilterScheduleFutureDaysChanged(oldDays: Int, newDays: Int) {
    val params = Bundle()
    params.int(Param.OLD_VALUE, oldDays)
    params.int(Param.NEW_VALUE, newDays)
    firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_FUTURE_DAYS_CHANGED, params)

    answers.logCustom(
      CustomEvent(Event.FILTER_SCHEDULE_FUTURE_DAYS_CHANGED)
          .putCustomAttribute(Param.OLD_VALUE, oldDays)
          .putCustomAttribute(Param.NEW_VALUE, newDays)
    )
  }

  /**
   * Enabling and disabling are logged as two separate events rather than one event with a flag, so
   * each direction is counted on its own.
   */
  fun logFilterScheduleHiddenEnabled() {
    firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_HIDDEN_EPISODES_ENABLED, null)
    answers.logCustom(CustomEvent(Event.FILTER_SCHEDULE_HIDDEN_EPISODES_ENABLED))
  }

  fun logFilterScheduleHiddenDisabled() {
    firebaseAnalytics.logEvent(Event.FILTER_SCHEDULE_HIDDEN_EPISODES_DISABLED, null)
    answers.logCustom(CustomEvent(Event.FILTER_SCHEDULE_HIDDEN_EPISODES_DISABLED))
  }

  // To do all
  fun logToDoSortChanged(oldSort: Int, newSort: Int) {
    // The sort values are logged as plain Ints, and their meaning comes from the caller. If the
    // caller's numbering changes, the meaning of past events changes with it.
    val params = Bundle()
    params.int(Param.OLD_VALUE, oldSort)
    params.int(Param.NEW_VALUE, newSort)
    firebaseAnalytics.logEvent(Event.TO_DO_SORT_CHANGED, params)

    answers.logCustom(
      CustomEvent(Event.TO_DO_SORT_CHANGED)
          .putCustomAttribute(Param.OLD_VALUE, oldSort)
          .putCustomAttribute(Param.NEW_VALUE, newSort)
    )
  }

  fun logToDoEpisodeWatched(episodeId: String) {
    val params = Bundle()
    // Only the episode id is sent here, with no show id.
    params.string(Param.EPISODE_ID, episodeId)
    firebaseAnalytics.logEvent(Event.TO_DO_EPISODE_WATCHED, params)

    answers.logCustom(
      CustomEvent(Event.TO_DO_EPISODE_WATCHED)
          .putCustomAttribute(Param.EPISODE_ID, episodeId)
    )
  }

  // To do All for row
  fun logToDoMoreButtonSeleted(showId: Long) {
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
    // A season number only identifies a season together with its show, so the show id is always
    // sent alongside it.
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    params.int(Param.SEASON, season)
    firebaseAnalytics.logEvent(Event.TO_DO_MORE_MARK_SEASON_WATCHED, params)

    answers.logCustom(
      CustomEvent(Event.TO_DO_MORE_MARK_SEASON_WATCHED)
          .putCustomAttribute(Param.SHOW_ID, showId)
          .putCustomAttribute(Param.SEASON, season)
    )
  }

  fun logToDoMoreMarkAiredWatched(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.TO_DO_MORE_MARK_AIRED_WATCHED, params)

    answers.logCustom(
      CustomEvent(Event.TO_DO_MORE_MARK_AIRED_WATCHED)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  fun logToDoMoreMarkShowWatched(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.TO_DO_MORE_MARK_SHOW_WATCHED, params)

    answers.logCustom(
      CustomEvent(Event.TO_DO_MORE_MARK_SHOW_WATCHED)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  fun logToDoMoreHideShow(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.TO_DO_MORE_HIDE_SHOW, params)

    answers.logCustom(
      CustomEvent(Event.TO_DO_MORE_HIDE_SHOW)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  fun logToDoMoreUnhideShow(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.TO_DO_MORE_UNHIDE_SHOW, params)

    answers.logCustom(
      CustomEvent(Event.TO_DO_MORE_UNHIDE_SHOW)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  // To do all row events
  fun logToDoPosterSelected(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.TO_DO_POSTER_SELECTED, params)

    answers.logCustom(
      CustomEvent(Event.TO_DO_POSTER_SELECTED)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  fun logToDoRowSelected(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.TO_DO_ROW_SELECTED, params)

    answers.logCustom(
      CustomEvent(Event.TO_DO_ROW_SELECTED)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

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
    val params = Bundle()
    params.string(Param.EPISODE_ID, episodeId)
    firebaseAnalytics.logEvent(Event.SHOW_TO_DO_EPISODE_WATCHED, params)

    answers.logCustom(
      CustomEvent(Event.SHOW_TO_DO_EPISODE_WATCHED)
          .putCustomAttribute(Param.EPISODE_ID, episodeId)
    )
  }

  /**
   * As with the to-do row menu, the season is paired with its show id, because a season number
   * alone is ambiguous.
   */
  fun logShowToDoSeasonWatched(showId: Long, season: Int) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    params.int(Param.SEASON, season)
    firebaseAnalytics.logEvent(Event.SHOW_TO_DO_SEASON_WATCHED, params)

    answers.logCustom(
      CustomEvent(Event.SHOW_TO_DO_SEASON_WATCHED)
          .putCustomAttribute(Param.SHOW_ID, showId)
          .putCustomAttribute(Param.SEASON, season)
    )
  }

  fun logShowToDoShowWatched(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.SHOW_TO_DO_SHOW_WATCHED, params)

    answers.logCustom(
      CustomEvent(Event.SHOW_TO_DO_SHOW_WATCHED)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  fun logShowToDoAllWatched(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.SHOW_TO_DO_ALL_WATCHED, params)

    answers.logCustom(
      CustomEvent(Event.SHOW_TO_DO_ALL_WATCHED)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

  fun logShowToDoAiredWatched(showId: Long) {
    val params = Bundle()
    params.long(Param.SHOW_ID, showId)
    firebaseAnalytics.logEvent(Event.SHOW_TO_DO_AIRED_WATCHED, params)

    answers.logCustom(
      CustomEvent(Event.SHOW_TO_DO_AIRED_WATCHED)
          .putCustomAttribute(Param.SHOW_ID, showId)
    )
  }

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
    // The upcoming and hidden filters on the to-do list get their own events, separate from the
    // schedule filter events, even where the settings mirror each other.
    firebaseAnalytics.logEvent(Event.FILTER_TO_DO_UPCOMING_EPISODES_ENABLED, null)
    answers.logCustom(CustomEvent(Event.FILTER_TO_DO_UPCOMING_EPISODES_ENABLED))
  }

  fun logFilterToDoUpcomingEpisodesDisabled() {
    firebaseAnalytics.logEvent(Event.FILTER_TO_DO_UPCOMING_EPISODES_DISABLED, null)
    answers.logCustom(CustomEvent(Event.FILTER_TO_DO_UPCOMING_EPISODES_DISABLED))
  }

  fun logFilterToDoHiddenEnabled() {
    firebaseAnalytics.logEvent(Event.FILTER_TO_DO_HIDDEN_EPISODES_ENABLED, null)
    answers.logCustom(CustomEvent(Event.FILTER_TO_DO_HIDDEN_EPISODES_ENABLED))
  }

  fun logFilterToDoHiddenDisabled() {
    firebaseAnalytics.logEvent(Event.FILTER_TO_DO_HIDDEN_EPISODES_DISABLED, null)
    answers.logCustom(CustomEvent(Event.FILTER_TO_DO_HIDDEN_EPISODES_DISABLED))
  }

  fun logFilterToDoTagAdded(tag: String) {
    // Tag events on the to-do filter use the same TAG key as the schedule filter, and the event
    // name tells the two screens apart.
    val params = Bundle()
    params.string(Param.TAG, tag)
    firebaseAnalytics.logEvent(Event.FILTER_TO_DO_TAG_ADDED, params)

    answers.logCustom(
      CustomEvent(Event.FILTER_TO_DO_TAG_ADDED)
          .putCustomAttribute(Param.TAG, tag)
    )
  }

  fun logFilterToDoTagRemoved(tag: String) {
    val params = Bundle()
    params.string(Param.TAG, tag)
    firebaseAnalytics.logEvent(Event.FILTER_TO_DO_TAG_REMOVED, params)

    answers.logCustom(
      CustomEvent(Event.FILTER_TO_DO_TAG_REMOVED)
          .putCustomAttribute(Param.TAG, tag)
    )
  }

}
