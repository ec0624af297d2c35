package com.cyvivia.presentation.feature.analytics

// Analytics event names for the show overview, episode overview, tagged, show search
// and app widget screens.
interface Event {
    /**
     * Being in a companion object, these are read as Event.NAME without implementing the
     * interface.
     */
    companion object {
        /**
         * Every constant declared with var can be reassigned at runtime, and any later read then
         * sees the new string.
         */
        var SHOW_OVERVIEW_EDIT_TAGS_SELECTED = "ShowOverviewEditTagsSelected"
        var SHOW_OVERVIEW_ADD_TAG_SELECTED = "ShowOverviewAddTagSelected"
        var SHOW_OVERVIEW_ADD_FAVORITE_SELECTED = "ShowOverviewAddFavoriteSelected"
        var SHOW_OVERVIEW_REMOVE_FAVORITE_FAB_SELECTED = "ShowOverviewRemoveFavoriteFabSelected"
        var SHOW_OVERVIEW_NEXT_EPISODE_MARKED_WATCHED = "ShowOverviewNextEpisodeMarkedWatched"
        var SHOW_OVERVIEW_NEXT_EPISODE_SELECTED = "ShowOverviewNextEpisodeSelected"
        var SHOW_OVERVIEW_DETAILS_SELECTED = "ShowOverviewDetailsSelected"
        var SHOW_OVERVIEW_ACTORS_SELECTED = "ShowOverviewActorsSelected"
        var SHOW_OVERVIEW_SEASON_SELECTED = "ShowOverviewSeasonSelected"
        var SHOW_OVERVIEW_SPECIALS_SELECTED = "ShowOverviewSpecialsSelected"
        var SHOW_OVERVIEW_EPISODE_SELECTED = "ShowOverviewEpisodeSelected"
        /**
         * The value says "Episodes", plural, while the constant name is singular; the string is
         * what gets recorded, so the two need not match.
         */
        var SHOW_OVERVIEW_EPISODE_MARKED_WATCHED = "ShowOverviewEpisodesMarkedWatched"
        var SHOW_OVERVIEW_EPISODE_MARKED_UNWATCHED = "ShowOverviewEpisodeMarkedUnwatched"
        var SHOW_OVERVIEW_SEASON_MARKED_WATCHED = "ShowOverviewSeasonMarkedWatched"
        var SHOW_OVERVIEW_SEASON_MARKED_UNWATCHED = "ShowOverviewSeasonMarkedUnwatched"
        var SHOW_OVERVIEW_IMDB_SELECTED = "ShowOverviewImdbSelected"
        var SHOW_OVERVIEW_SHOW_PREFERENCES_SELECTED = "ShowOverviewShowPreferencesSelected"

        /**
         * The val entries (EPISODE_OVERVIEW, TAGGED, SHOW_SEARCH, APP_WIDGET) are bare screen
         * names and cannot be reassigned.
         */
        val EPISODE_OVERVIEW = "EpisodeOverview"
        var EPISODE_OVERVIEW_EDIT_TAGS_SELECTED = "EpisodeOverviewEditTagsSelected"
        var EPISODE_OVERVIEW_ADD_TAG_SELECTED = "EpisodeOverviewAddTagSelected"
        var EPISODE_OVERVIEW_MARK_WATCHED_SELECTED = "EpisodeOverviewMarkWatchedSelected"
        var EPISODE_OVERVIEW_MARK_UNWATCHED_SELECTED = "EpisodeOverviewMarkUnwatchedSelected"
        var EPISODE_OVERVIEW_EPISODE_CHANGED = "EpisodeOverviewEpisodeChanged"
        var EPISODE_OVERVIEW_IMDB_SELECTED = "EpisodeOverviewImdbSelected"

        val TAGGED = "Tagged"
        var TAGGED_EDIT_BUTTON_SELECTED = "TaggedEditButtonSelected"
        var TAGGED_DELETE_BUTTON_SELECTED = "TaggedDeleteButtonSelected"
        /**
         * This and TAGGED_EPISODE carry no action suffix, unlike the rest of the group.
         */
        var TAGGED_SHOW = "TaggedShow"
        var TAGGED_SHOW_MORE_BUTTON_SELECTED = "TaggedShowMoreButtonSelected"
        var TAGGED_SHOW_MORE_ADD_FAVORITE_SELECTED = "TaggedShowMoreAddFavoriteSelected"
        var TAGGED_SHOW_MORE_REMOVE_FAVORITE_SELECTED = "TaggedShowMoreRemoveFavoriteSelected"
        var TAGGED_SHOW_MORE_TAGS_SELECTED = "TaggedShowMoreTagsSelected"
        var TAGGED_SHOW_ROW_SELECTED = "TaggedShowRowSelected"
        var TAGGED_SHOW_SWIPED_TO_REMOVE = "TaggedShowSwipedToRemove"
        var TAGGED_SHOW_UNDO_REMOVE = "TaggedShowUndoRemove"
        var TAGGED_SHOW_ADD_FAV_SELECTED = "TaggedShowAddFavSelected"
        var TAGGED_SHOW_REMOVE_FAV_SELECTED = "TaggedShowRemoveFavSelected"
        var TAGGED_EPISODE = "TaggedEpisode"
        var TAGGED_EPISODE_MARKED_WATCHED = "TaggedEpisodeMarkedWatched"
        var TAGGED_EPISODE_MARKED_UNWATCHED = "TaggedEpisodeMarkedUnwatched"
        var TAGGED_EPISODE_ROW_SELECTED = "TaggedEpisodeRowSelected"
        var TAGGED_EPISODE_SWIPED_TO_REMOVE = "TaggedEpisodeSwipedToRemove"
        var TAGGED_EPISODE_UNDO_REMOVE = "TaggedEpisodeUndoRemove"

        val SHOW_SEARCH = "ShowSearch"
        var SHOW_SEARCH_ROW_SELECTED = "ShowSearchRowSelected"
        var SHOW_SEARCH_MORE_BUTTON_SELECTED = "ShowSearchMoreButtonSelected"
        var SHOW_SEARCH_MORE_ADD_FAVORITE_SELECTED = "ShowSearchMoreAddFavoriteSelected"
        var SHOW_SEARCH_MORE_REMOVE_FAVORITE_SELECTED = "ShowSearchMoreRemoveFavoriteSelected"
        var SHOW_SEARCH_MORE_TAGS_SELECTED = "ShowSearchMoreTagsSelected"
        var SHOW_SEARCH_ADD_FAV_SELECTED = "ShowSearchAddFavSelected"
        var SHOW_SEARCH_REMOVE_FAV_SELECTED = "ShowSearchRemoveFavSelected"
        var SHOW_SEARCH_SUGGESTION_SELECTED = "ShowSearchSuggestionSelected"

        /**
         * Unlike the other values this one contains a space and is not camel-cased.
         */
        val APP_WIDGET = "App Widget"

    }
}
