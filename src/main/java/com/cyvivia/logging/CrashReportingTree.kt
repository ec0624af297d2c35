package com.cyvivia.logging

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Sends warnings and errors to crash reporting: the message as a log line, the throwable as a
 * non-fatal report. Quieter priorities are dropped.
 */
@Singleton
class CrashReportingTree @Inject constructor() : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(message)
        t?.let { crashlytics.recordException(it) }
    }
}
