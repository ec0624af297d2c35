package com.cyvivia.trakt.tasks

interface TraktTasks {
    fun addShowToList(showId: Long, listId: Long)

    fun removeShowFromList(showId: Long, listId: Long)

    fun createList(name: String, tagId: Long)

    /**
     * Argument order is name then listId, the reverse of Users.updateList.
     */
    fun updateList(name: String, listId: Long)

    fun deleteList(listId: Long)

    fun addToWatchList(showId: Long)

    fun removeFromWatchList(showId: Long)

    /**
     * The showId-only overloads act on the whole show; the List and Int overloads narrow to
     * episodes or a season.
     */
    fun addToWatchedHistory(showId: Long)

    fun deleteFromWatchedHistory(showId: Long)

    /**
     * Uses the episode id to mark an episode watched.
     *
     * @param episodeIds The ids of the episodes to add to watched history.
     */
    fun addToWatchedHistory(episodeIds: List<String>, watchedOnReleaseDate: Boolean)

    /**
     * Takes the same episode id strings as addToWatchedHistory; removal has no watched date to
     * choose.
     */
    fun deleteFromWatchedHistory(episodeIds: List<String>)

    /**
     * Marks a season of a show watched.
     *
     * @param showId The id of the show to mark as watched, not the id for a season or
     * episode.
     * @param season The number of the season to add.
     */
    fun addToWatchedHistory(showId: Long, season: Int)

    fun deleteFromWatchedHistory(showId: Long, season: Int)
}
