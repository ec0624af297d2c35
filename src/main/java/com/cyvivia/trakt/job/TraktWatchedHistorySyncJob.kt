/*
 * Base class for watched-history sync jobs: subclasses provide onRun, and this class supplies
 * queue parameters, the injected sync manager and the retry rules.
 */
package com.cyvivia.trakt.job

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.cyvivia.domain.manager.TraktSyncManager

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * Jobs are saved to disk, wait for a network, run at low priority and share the
 * "trakt-watched-history" group, so history changes run one at a time.
 */
abstract class TraktWatchedHistorySyncJob : Job(Params(Priority.LOW)
    .requireNetwork()
    .persist()
    .groupBy("trakt-watched-history")
    .addTags("trakt")) {

  /**
   * Marked transient, so it is left out when the job is persisted; it must be injected again
   * before onRun runs, or reading it throws.
   */
  @Transient @Inject lateinit var syncManager: TraktSyncManager

  override fun shouldReRunOnThrowable(throwable: Throwable,
      runCount: Int,
      maxRunCount: Int): RetryConstraint {
    // Errors the sync manager says it handled are retried after a flat two minutes; all others use
    // exponential backoff from a 10-second base.
    if (syncManager.handleException(throwable)) {
      val retryConstraint = RetryConstraint(true)
      retryConstraint.newDelayInMs = TimeUnit.MINUTES.toMillis(2)
      return retryConstraint
    }

    return RetryConstraint.createExponentialBackoff(runCount, TimeUnit.SECONDS.toMillis(10))
  }

  override fun onAdded() {
    Timber.d("Job added.")
  }

  override fun onCancel(cancelReason: Int, throwable: Throwable?) {
    Timber.d("Canceling job.")
  }

  /**
   * Three runs in total at most; after that the queue cancels the job.
   */
  override fun getRetryLimit() = 3

}
