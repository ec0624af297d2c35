/*
 * Base class for list sync jobs: each subclass supplies onRun, and this class fixes the queue
 * parameters, the injected sync manager and the retry policy.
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
 * Jobs are written to disk, wait for a network, run at low priority and share the "trakt-list"
 * group, so list edits run one at a time.
 */
abstract class TraktListSyncJob : Job(Params(Priority.LOW)
    .requireNetwork()
    .persist()
    .groupBy("trakt-list")
    .addTags("trakt")) {

  /**
   * Transient, so it is not serialized with the persisted job; it must be injected again before
   * onRun, or reading it throws.
   */
  @Transient @Inject lateinit var syncManager: TraktSyncManager

  override fun shouldReRunOnThrowable(throwable: Throwable,
      runCount: Int,
      maxRunCount: Int): RetryConstraint {
    // Errors the sync manager reports as handled get a fixed two-minute wait; any other error
    // backs off exponentially from 10 seconds by run count.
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
   * A job runs at most three times in total before the queue gives up and cancels it.
   */
  override fun getRetryLimit() = 3

}
