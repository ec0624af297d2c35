package com.cyvivia.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import javax.inject.Inject

/**
 * Sends info and louder log lines to Crashlytics, and records the throwable of warnings and
 * errors as a non-fatal.
 */
class CrashReportingTree @Inject constructor() : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority < Log.INFO) return
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(message)
        if (t != null && priority >= Log.WARN) crashlytics.recordException(t)
    }
}
