/*
 * Ties the Firebase Realtime Database connection to the app's visible state: ON_START calls
 * goOnline and ON_STOP calls goOffline, each with log lines. As a singleton, one instance holds
 * the database and tag, and it only receives these events once added as an observer to a
 * Lifecycle.
 */
package com.cyvivia.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.firebase.database.FirebaseDatabase
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class ApplicationLifecycleObserver @Inject constructor(private val firebaseDatabase: FirebaseDatabase) : LifecycleObserver {

    private val logTag: String

    init {
        logTag = ApplicationLifecycleObserver::class.java.simpleName
    }

    /**
     * The annotation makes the lifecycle call this method on ON_START; ON_STOP below pairs with
     * it, so online and offline alternate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        Timber.tag(logTag).i("App entered foreground.")
        Timber.tag(logTag).i("Going online with firebase.")
        firebaseDatabase.goOnline()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        Timber.tag(logTag).i("App entered background.")
        Timber.tag(logTag).i("Going offline with firebase.")
        firebaseDatabase.goOffline()
    }

}
