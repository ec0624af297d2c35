/*
 * Keeps show preferences in three places: a local DAO, an in-memory map keyed by showId, and a
 * per-user Firebase node. initialize must run first. It loads every DAO row into the cache on a
 * computation thread, then registers this object as the node's child listener. save writes through
 * the DAO, then updates the cache and pushes the value to Firebase. Incoming add and change events
 * are saved locally only when they differ from the cached copy, so an echo equal to the cache
 * causes no second write. Each completed save posts a ShowPreferencesUpdatedEvent, and destroy
 * undoes everything.
 */
package com.cyvivia.domain.manager

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.cyvivia.data.api.model.ShowPreferences
import com.cyvivia.data.database.ShowPreferencesDao
import com.cyvivia.domain.event.ShowPreferencesUpdatedEvent
import com.cyvivia.firebase.FirebaseConstants

import org.greenrobot.eventbus.EventBus

import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers

import timber.log.Timber

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Saves user preferences related to shows to the database and synchronizes updates via Firebase.
 */
@Singleton
class ShowPreferencesManager @Inject constructor(
		private val eventBus: EventBus, private val database: FirebaseDatabase,
		private val showPreferencesDao: ShowPreferencesDao) : ChildEventListener {

	/**
	 * Each access locks on the map itself, because it is read and written from Rx subscriber
	 * threads and from Firebase listener callbacks.
	 */
	private val preferencesCache: HashMap<Long, ShowPreferences> = HashMap()

	/**
	 * Stays null until initialize's load finishes. While it is null, save skips the Firebase write
	 * and initialize starts a new setup.
	 */
	private var prefsRef: DatabaseReference? = null

	/**
	 * Kept so destroy can cancel an initial load that has not finished yet.
	 */
	private var initSubscription: Subscription? = null

	init {
		Timber.tag(ShowPreferencesManager::class.java.simpleName)
	}

	/**
	 * Save the preferences.
	 */
	fun save(preferences: ShowPreferences): Observable<ShowPreferences> {
		// Nothing happens until the caller subscribes. The cache update, Firebase write and event
		// run once for each emitted saved value.
		return showPreferencesDao.save(preferences)
				.doOnNext { saved ->
					synchronized(preferencesCache) { preferencesCache.put(saved.showId, saved) } // Update cache.

					// Writes the argument rather than the DAO result, and does nothing before
					// initialize completes.
					prefsRef?.child(saved.showId.toString())?.setValue(preferences) // Update firebase.

					doPostSave()
				}
	}

	fun initialize(userId: Long) {
		// The guard depends on prefsRef, which is assigned only at the end of the asynchronous
		// load below.
		if (prefsRef == null) {
			Timber.i("Setting up database references and adding event listeners.")

			// first() takes only the initial list, so later DAO emissions do not rerun this setup.
			initSubscription = showPreferencesDao.all
					.first()
					.subscribeOn(Schedulers.computation())
					.subscribe { all ->
						// Cache all the things!
						for (preferences in all) {
							synchronized(preferencesCache) { preferencesCache.put(preferences.showId, preferences) }
						}

						// SHOW_PREFS_REF is a format pattern that is filled with userId to build
						// the per-user node path.
						val ref = database.getReference(String.format(FirebaseConstants.SHOW_PREFS_REF, userId))
						ref.keepSynced(true)

						// Removing before adding leaves at most one registration of this listener
						// on the node.
						ref.removeEventListener(this) // Avoid adding multiple times...
						// Firebase then calls onChildAdded for each existing child. Because the
						// cache was filled first, entries already stored are skipped.
						ref.addChildEventListener(this)

						// Assigned last, so save pushes to Firebase only once the cache and
						// listener are ready.
						prefsRef = ref
					}
		} else {
			Timber.d("Already initialized.")
		}
	}

	fun destroy() {
		// Cancels a load that is still pending, so it cannot register the listener after destroy.
		initSubscription?.unsubscribe()
		initSubscription = null
		prefsRef?.removeEventListener(this)
		prefsRef = null

		// Clearing the cache means a later initialize reloads everything from the DAO.
		synchronized(preferencesCache) { preferencesCache.clear() }
	}

	//--------------------------------------------------------------------------------------------------
	// Firebase event handlers
	//--------------------------------------------------------------------------------------------------

	// TODO: Should we handle this?
	override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) { }

	// TODO: Should we handle this?
	override fun onChildRemoved(snapshot: DataSnapshot) { }

	// TODO: Should we handle this?
	override fun onCancelled(error: DatabaseError) { }

	override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
		Timber.d("onChildChanged()")

		val preferences = snapshot.getValue(ShowPreferences::class.java)
		// If deserialization yields null, the lookup uses a null key and its result is ignored.
		val cached = synchronized(preferencesCache) { preferencesCache[preferences?.showId] }

		// Depends on ShowPreferences.equals to recognise unchanged data.
		if (preferences != null && preferences != cached) {
			saveToDatabase(preferences)
		}
	}

	override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
		Timber.d("onChildAdded()")

		val preferences= snapshot.getValue(ShowPreferences::class.java)
		val cached = synchronized(preferencesCache) { preferencesCache[preferences?.showId] }

		// Same rule as onChildChanged: only a non-null value that differs from the cache is saved.
		if (preferences != null && preferences != cached) {
			saveToDatabase(preferences)
		}
	}

	//--------------------------------------------------------------------------------------------------
	// Private helpers
	//--------------------------------------------------------------------------------------------------

	private fun saveToDatabase(preferences: ShowPreferences) {
		// Do nothing if cache version is same.
		if (synchronized(preferencesCache) { preferencesCache[preferences.showId] } == preferences) {
			// The cache is checked again here, since it may have changed since the caller compared
			// it.
			Timber.d("Preferences same as cached version.")
		} else {
			// Saves on a computation thread, then caches the DAO's returned value rather than the
			// Firebase copy.
			showPreferencesDao.save(preferences)
					.subscribeOn(Schedulers.computation())
					.subscribe { saved ->
						Timber.d("Saved preferences from firebase event:\n" + preferences)

						synchronized(preferencesCache) { preferencesCache.put(saved.showId, saved) } // Update cache.

						doPostSave()
					}
		}
	}

	private fun doPostSave() {
		// Subscribers receive an empty event and must re-read whatever preferences they need.
		eventBus.post(ShowPreferencesUpdatedEvent())
	}
}
