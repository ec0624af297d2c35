/*
 * Gives event kinds fixed string names, kept as compile-time constants. Most kinds come in pairs
 * such as added and removed or watched and unwatched. Each value is the lower-case, underscore
 * form of its constant name.
 */
package com.cyvivia.domain.firebase.event

object FirebaseEvents {

    const val FAVORITE_ADDED = "favorite_added"
    const val FAVORITE_REMOVED = "favorite_removed"

    const val SHOW_TAG_ADDED = "show_tag_added"
    const val SHOW_TAG_REMOVED = "show_tag_removed"

    const val EPISODE_TAG_ADDED = "episode_tag_added"
    const val EPISODE_TAG_REMOVED = "episode_tag_removed"

    const val TAG_CREATED = "tag_created"
    const val TAG_UPDATED = "tag_updated"
    const val TAG_DELETED = "tag_deleted"

    /**
     * The watched kinds differ by scope: one episode, several episodes, a season, a show, or the
     * aired episodes.
     */
    const val EPISODE_WATCHED = "episode_watched"
    const val EPISODES_WATCHED = "episodes_watched"
    const val SEASON_WATCHED = "season_watched"
    const val SHOW_WATCHED = "show_watched"
    const val AIRED_WATCHED = "aired_watched"

    /**
     * These match the watched kinds except for aired, which has no unwatched form.
     */
    const val EPISODE_UNWATCHED = "episode_unwatched"
    const val EPISODES_UNWATCHED = "episodes_unwatched"
    const val SEASON_UNWATCHED = "season_unwatched"
    const val SHOW_UNWATCHED = "show_unwatched"

}
