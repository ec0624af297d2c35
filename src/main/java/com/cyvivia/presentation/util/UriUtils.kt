package com.cyvivia.presentation.util

import android.net.Uri

/**
 * Utility to build [android.net.Uri]s.
 */
object UriUtils {
    private const val SCHEME = "content"
    private const val AUTHORITY = "com.cyvivia"

    private const val NOTIFICATIONS = "notifications"

    private const val EPISODES = "episodes"

    private const val GROUP = "group"

    /**
     * Builds a URI in the format: *content://com.cyvivia/notifications/group/[groupId]*
     *
     * @param groupId The integer ID of the notification group.
     */
    fun buildNotificationGroupUri(groupId: Int): Uri {
        // path() sets the first segment and appendPath() adds the rest. The ID is encoded as a
        // single segment.
        return Uri.Builder()
                .scheme(SCHEME)
                .authority(AUTHORITY)
                .path(NOTIFICATIONS)
                .appendPath(GROUP)
                .appendPath(groupId.toString())
                .build()
    }

    /**
     * Builds a URI in the format: *content://com.cyvivia/episodes/[episodeId]*
     *
     * @param episodeId The ID of the episode.
     */
    fun buildEpisodeUri(episodeId: String): Uri {
        // appendPath encodes episodeId, so a '/' in it does not split the path.
        return Uri.Builder()
                .scheme(SCHEME)
                .authority(AUTHORITY)
                .path(EPISODES)
                .appendPath(episodeId)
                .build()
    }

    /**
     * Builds a URI in the format: *content://com.cyvivia/episodes*
     */
    fun buildAllEpisodesUri(): Uri {
        // The base path shared by every single-episode URI.
        return Uri.Builder()
                .scheme(SCHEME)
                .authority(AUTHORITY)
                .path(EPISODES)
                .build()
    }
}
