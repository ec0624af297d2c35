/*
 * Base class for watch-list sync jobs: subclasses supply onRun, and this class sets queue
 * parameters, the injected sync manager and retries.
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
 * Jobs are persisted, need a network, run at low priority and share the "trakt-watch-list" group,
 * so watch-list changes run one after another.
 */
abstract class TraktWatchListSyncJob : Job(Params(Priority.LOW)
    .requireNetwork()
    .persist()
    .groupBy("trakt-watch-list")
    .addTags("trakt")) {

  @Transient @Inject lateinit var syncManager: TraktSyncManager

  override fun shouldReRunOnThrowable(throwable: Throwable,
      runCount: Int,
      maxRunCount: Int): RetryConstraint {
    // When the sync manager handles the error, retry after two minutes; otherwise the delay grows
    // exponentially from 10 seconds with runCount.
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
   * Limits each job to three runs in total, after which it is cancelled.
   */
  override fun getRetryLimit() = 3

}
