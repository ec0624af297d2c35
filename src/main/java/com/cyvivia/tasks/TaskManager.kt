/*
 * Implements AppTasks by turning each change to watched history, custom lists and the watch list
 * into one job object and enqueuing it on the injected JobManager with addJobInBackground. No
 * method waits for its job or returns a result, so the sync work runs later on the job queue's own
 * threads. The class is a singleton and starts the queue in its initializer, so the queue runs
 * from the moment the instance is created and before any job is added.
 */
package com.cyvivia.tasks

import com.birbit.android.jobqueue.JobManager
import com.cyvivia.domain.manager.AppTasks
import com.cyvivia.trakt.job.AddShowToListJob
import com.cyvivia.trakt.job.AddShowToWatchListJob
import com.cyvivia.trakt.job.AddWatchedEpisodesJob
import com.cyvivia.trakt.job.AddWatchedSeasonJob
import com.cyvivia.trakt.job.AddWatchedShowJob
import com.cyvivia.trakt.job.CreateListSyncJob
import com.cyvivia.trakt.job.DeleteListSyncJob
import com.cyvivia.trakt.job.RemoveShowFromListJob
import com.cyvivia.trakt.job.RemoveShowFromWatchListJob
import com.cyvivia.trakt.job.RemoveWatchedEpisodesJob
import com.cyvivia.trakt.job.RemoveWatchedSeasonJob
import com.cyvivia.trakt.job.RemoveWatchedShowJob
import com.cyvivia.trakt.job.UpdateListSyncJob

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TaskManager @Inject constructor(private val jobManager: JobManager) : AppTasks {

    init {
        // Starting here ties the queue's lifetime to this singleton, so callers never need to
        // start it themselves.
        jobManager.start()
    }

    override fun addToWatchedHistory(episodeIds: List<String>, watchedOnReleaseDate: Boolean) {
        // The ids are copied into a new ArrayList, so the queued job keeps its own list and later
        // changes to the caller's list do not reach it.
        jobManager.addJobInBackground(AddWatchedEpisodesJob(ArrayList(episodeIds), watchedOnReleaseDate))
    }

    override fun deleteFromWatchedHistory(episodeIds: List<String>) {
        jobManager.addJobInBackground(RemoveWatchedEpisodesJob(ArrayList(episodeIds)))
    }

    /**
     * This overload and the one below act on one whole season of a show, between the episode-level
     * and whole-show versions.
     */
    override fun addToWatchedHistory(showId: Long, season: Int) {
        jobManager.addJobInBackground(AddWatchedSeasonJob(showId, season))
    }

    override fun deleteFromWatchedHistory(showId: Long, season: Int) {
        jobManager.addJobInBackground(RemoveWatchedSeasonJob(showId, season))
    }

    override fun addToWatchedHistory(showId: Long) {
        jobManager.addJobInBackground(AddWatchedShowJob(showId))
    }

    override fun deleteFromWatchedHistory(showId: Long) {
        jobManager.addJobInBackground(RemoveWatchedShowJob(showId))
    }

    /**
     * A new list is identified by its tag id; updates and deletes afterwards address it by list
     * id.
     */
    override fun createList(name: String, tagId: Long) {
        jobManager.addJobInBackground(CreateListSyncJob(name, tagId))
    }

    override fun updateList(name: String, listId: Long) {
        jobManager.addJobInBackground(UpdateListSyncJob(name, listId))
    }

    override fun deleteList(listId: Long) {
        jobManager.addJobInBackground(DeleteListSyncJob(listId))
    }

    override fun addShowToList(showId: Long, listId: Long) {
        jobManager.addJobInBackground(AddShowToListJob(showId, listId))
    }

    override fun removeShowFromList(showId: Long, listId: Long) {
        jobManager.addJobInBackground(RemoveShowFromListJob(showId, listId))
    }

    override fun addToWatchList(showId: Long) {
        jobManager.addJobInBackground(AddShowToWatchListJob(showId))
    }

    override fun removeFromWatchList(showId: Long) {
        jobManager.addJobInBackground(RemoveShowFromWatchListJob(showId))
    }
}
