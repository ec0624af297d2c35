/*
 * Holds the event name strings used for analytics as compile-time constants, grouped into episode
 * watch state, favorite and tag events. Their internal visibility keeps them usable only inside
 * this module.
 */
package com.cyvivia.firebase.event

object FirebaseEvents {

    // Episodes events (watched, unwatched)

    internal const val EPISODE_WATCHED = "episode_watched"
    internal const val SEASON_WATCHED = "season_watched"
    internal const val SHOW_WATCHED = "show_watched"
    internal const val AIRED_WATCHED = "aired_watched"

    internal const val EPISODE_UNWATCHED = "episode_unwatched"
    internal const val SEASON_UNWATCHED = "season_unwatched"
    internal const val SHOW_UNWATCHED = "show_unwatched"

    internal const val EPISODES_WATCHED = "episodes_watched"
    internal const val EPISODES_UNWATCHED = "episodes_unwatched"


    // Show events (favorites)

    internal const val FAVORITE_ADDED = "favorite_added"
    internal const val FAVORITE_REMOVED = "favorite_removed"


    // Tags events

    internal const val TAG_CREATED = "tag_created"
    internal const val TAG_UPDATED = "tag_updated"
    internal const val TAG_DELETED = "tag_deleted"
    internal const val SHOW_TAG_ADDED = "show_tag_added"
    internal const val SHOW_TAG_REMOVED = "show_tag_removed"
    internal const val EPISODE_TAG_ADDED = "episode_tag_added"
    internal const val EPISODE_TAG_REMOVED = "episode_tag_removed"

}
