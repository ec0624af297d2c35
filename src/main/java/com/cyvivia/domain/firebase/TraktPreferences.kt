package com.cyvivia.domain.firebase

import android.util.LongSparseArray
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.cyvivia.domain.firebase.util.ChildEventListenerAdapter
import com.cyvivia.domain.model.TraktListTag
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class TraktPreferences @Inject constructor(private val database: FirebaseDatabase) : ChildEventListenerAdapter() {
    companion object {
        const val WATCHED_HISTORY_SYNC_ENABLED = "watched_history_sync_enabled"
        const val PERFORMED_INITIAL_WATCHED_HISTORY_SYNC = "performed_initial_watched_history_sync"
        const val WATCHED_HISTORY_LAST_SYNCED = "watched_history_last_synced"
        const val WATCHLIST_FAVORITE_SYNC_ENABLED = "watchlist_favorite_sync_enabled"
        const val WATCHLIST_FAVORITES_LAST_SYNCED = "watchlist_favorites_last_synced"
        const val WATCHLIST_FAVORITE_SYNC_REMOVE_ENABLED = "watchlist_favorite_sync_remove_enabled"
        const val PERFORMED_INITIAL_WATCHLIST_FAVORITE_SYNC = "performed_initial_watchlist_favorite_sync"
        const val PERFORMED_FIRST_TIME_LOGIN_SETUP = "performed_first_time_login_setup"
        const val PERFORMED_INITIAL_LIST_TAG_SYNC = "performed_initial_list_tag_sync"
        const val LIST_TAG_SYNC_ENABLED = "list_tag_sync_enabled"
        const val LIST_TAGS_LAST_SYNCED = "list_tags_last_synced"
    }

    private var _watchedHistorySyncEnabled = false
    private var _performedInitialWatchedHistorySync = false
    private var _watchedHistoryLastSynced = Date(0)
    private var _watchlistFavoritesLastSynced = Date(0)
    private var _watchlistFavoriteSyncEnabled = false
    private var _watchlistFavoriteSyncRemoveEnabled = false
    private var _performedInitialWatchlistFavoriteSync = false
    private var _performedFirstTimeLoginSetup = false
    private var _performedInitialListTagSync = false
    private var _listTagSyncEnabled = false
    private var _listTagsLastSynced = Date(0)

    /**
     * This cache is filled only by listsEventListener. It is keyed by list ID and kept in
     * ascending key order.
     */
    private val listTags = LongSparseArray<TraktListTag>()
    private var prefsRef: DatabaseReference? = null
    private var listsRef: DatabaseReference? = null

    /**
     * When true, the user will have their watched history synced.
     */
    var watchedHistorySyncEnabled: Boolean
        set(value) {
            // The cached value changes at once. It is pushed to the database only after initialize
            // has set prefsRef; before that, only the in-memory value changes.
            this._watchedHistorySyncEnabled = value
            prefsRef?.child(WATCHED_HISTORY_SYNC_ENABLED)?.setValue(value)
        }
        get() = this._watchedHistorySyncEnabled

    /**
     * When true, signals they user has performed an initial sync of their watched
     * history.
     */
    var performedInitialWatchedHistorySync: Boolean
        set(value) {
            this._performedInitialWatchedHistorySync = value
            prefsRef?.child(PERFORMED_INITIAL_WATCHED_HISTORY_SYNC)?.setValue(value)
        }
        get() = this._performedInitialWatchedHistorySync

    /**
     * Holds the last date that the users watched list was successfully synced.
     */
    var watchedHistoryLastSynced: Date
        set(value) {
            this._watchedHistoryLastSynced = value
            // Dates are stored as epoch milliseconds and read back as a Long in
            // prefsEventListener, so both sides must keep this format.
            prefsRef?.child(WATCHED_HISTORY_LAST_SYNCED)?.setValue(value.time)
        }
        get() = this._watchedHistoryLastSynced

    /**
     * When true, signals that the user has opted to have their watchlist and favorites
     * added to their dashboard.
     */
    var watchlistFavoriteSyncEnabled: Boolean
        set(value) {
            this._watchlistFavoriteSyncEnabled = value
            prefsRef?.child(WATCHLIST_FAVORITE_SYNC_ENABLED)?.setValue(value)
        }
        get() = this._watchlistFavoriteSyncEnabled

    /**
     * Holds the last date that the users watchlist and favorites were successfully synced.
     */
    var watchlistFavoritesLastSynced: Date
        set(value) {
            this._watchlistFavoritesLastSynced = value
            prefsRef?.child(WATCHLIST_FAVORITES_LAST_SYNCED)?.setValue(value.time)
        }
        get() = this._watchlistFavoritesLastSynced

    /**
     * Holds a flag that, when true, will remove shows that are not in the watchlist or favorites.
     */
    var watchlistFavoriteSyncRemoveEnabled: Boolean
        set(value) {
            this._watchlistFavoriteSyncRemoveEnabled = value
            prefsRef?.child(WATCHLIST_FAVORITE_SYNC_REMOVE_ENABLED)?.setValue(value)
        }
        get() = this._watchlistFavoriteSyncRemoveEnabled

    /**
     * When true, signals they user has performed an initial sync of their watchlist
     * and favorites.
     */
    var performedInitialWatchlistFavoriteSync: Boolean
        set(value) {
            this._performedInitialWatchlistFavoriteSync = value
            prefsRef?.child(PERFORMED_INITIAL_WATCHLIST_FAVORITE_SYNC)?.setValue(value)
        }
        get() = this._performedInitialWatchlistFavoriteSync

    /**
     * When true, the user has performed the first-time login setup.
     */
    var performedFirstTimeLoginSetup: Boolean
        set(value) {
            this._performedFirstTimeLoginSetup = value
            prefsRef?.child(PERFORMED_FIRST_TIME_LOGIN_SETUP)?.setValue(value)
        }
        get() = this._performedFirstTimeLoginSetup

    /**
     * When true, the user has performed the initial tag-based list sync.
     */
    var performedInitialListTagSync: Boolean
        set(value) {
            this._performedInitialListTagSync = value
            prefsRef?.child(PERFORMED_INITIAL_LIST_TAG_SYNC)?.setValue(value)
        }
        get() = this._performedInitialListTagSync

    /**
     * When true, the sync feature of tag-based lists is enabled.
     */
    var listTagSyncEnabled: Boolean
        set(value) {
            this._listTagSyncEnabled = value
            prefsRef?.child(LIST_TAG_SYNC_ENABLED)?.setValue(value)
        }
        get() = this._listTagSyncEnabled

    /**
     * Holds the last date the tag-based lists were successfully synced.
     */
    var listTagsLastSynced: Date
        set(value) {
            this._listTagsLastSynced = value
            prefsRef?.child(LIST_TAGS_LAST_SYNCED)?.setValue(value.time)
        }
        get() = this._listTagsLastSynced

    val prefsEventListener: ChildEventListenerAdapter = object : ChildEventListenerAdapter() {
        // Additions and changes are both read through onChildAdded. Later removals of a preference
        // leave the cached field as it is.
        override fun onChildChanged(dataSnapshot: DataSnapshot?, previousChildName: String?) {
            onChildAdded(dataSnapshot, previousChildName)
        }

        override fun onChildAdded(dataSnapshot: DataSnapshot?, previousChildName: String?) {
            // Unrecognised keys fall through the when and are ignored. A missing or unreadable
            // value falls back to the same default as the field initializer: false, or Date(0).
            val key = dataSnapshot?.key ?: return
            when (key) {
                WATCHED_HISTORY_SYNC_ENABLED -> _watchedHistorySyncEnabled = dataSnapshot.getValue(Boolean::class.java) ?: false
                PERFORMED_INITIAL_WATCHED_HISTORY_SYNC -> _performedInitialWatchedHistorySync = dataSnapshot.getValue(Boolean::class.java) ?: false
                WATCHED_HISTORY_LAST_SYNCED -> _watchedHistoryLastSynced = Date(dataSnapshot.getValue(Long::class.java) ?: 0)
                WATCHLIST_FAVORITE_SYNC_ENABLED -> _watchlistFavoriteSyncEnabled = dataSnapshot.getValue(Boolean::class.java) ?: false
                WATCHLIST_FAVORITES_LAST_SYNCED -> _watchlistFavoritesLastSynced = Date(dataSnapshot.getValue(Long::class.java) ?: 0)
                WATCHLIST_FAVORITE_SYNC_REMOVE_ENABLED -> _watchlistFavoriteSyncRemoveEnabled = dataSnapshot.getValue(Boolean::class.java) ?: false
                PERFORMED_INITIAL_WATCHLIST_FAVORITE_SYNC -> _performedInitialWatchlistFavoriteSync = dataSnapshot.getValue(Boolean::class.java) ?: false
                PERFORMED_FIRST_TIME_LOGIN_SETUP -> _performedFirstTimeLoginSetup = dataSnapshot.getValue(Boolean::class.java) ?: false
                PERFORMED_INITIAL_LIST_TAG_SYNC -> _performedInitialListTagSync = dataSnapshot.getValue(Boolean::class.java) ?: false
                LIST_TAG_SYNC_ENABLED -> _listTagSyncEnabled = dataSnapshot.getValue(Boolean::class.java) ?: false
                LIST_TAGS_LAST_SYNCED -> _listTagsLastSynced = Date(dataSnapshot.getValue(Long::class.java) ?: 0)
            }
        }
    }

    /**
     * Child keys must be numeric list IDs, because toLong() throws on any other key. Children
     * whose value does not read as a TraktListTag are skipped.
     */
    val listsEventListener: ChildEventListenerAdapter = object : ChildEventListenerAdapter() {
        override fun onChildAdded(dataSnapshot: DataSnapshot?, previousChildName: String?) {
            val listId = dataSnapshot?.key?.toLong() ?: return
            val traktListTag = dataSnapshot.getValue(TraktListTag::class.java) ?: return
            listTags.put(listId, traktListTag)
        }

        override fun onChildRemoved(dataSnapshot: DataSnapshot?) {
            val listId = dataSnapshot?.key?.toLong() ?: return
            listTags.remove(listId)
        }

        override fun onChildChanged(dataSnapshot: DataSnapshot?, previousChildName: String?) {
            val listId = dataSnapshot?.key?.toLong() ?: return
            val tag = dataSnapshot.getValue(TraktListTag::class.java) ?: return
            listTags.put(listId, tag)
        }
    }

    /**
     * Sets the database references as specified by the user ID, and adds the listeners
     * for the Trakt preference and list updates.
     *
     * @param userId An authenticated user's Trakt ID.
     */
    fun initialize(userId: Long) {
        Timber.i("Setting up database references and adding event listeners.")

        // The user ID is formatted into the path template, so each user's preferences and lists
        // live under their own node.
        val prefsRefId = String.format(FirebaseConstants.TRAKT_PREFS_REF, userId)
        prefsRef = database.getReference(prefsRefId)
        // keepSynced keeps a local copy of this node, so the listener is fed from cache even when
        // the device is offline.
        prefsRef?.keepSynced(true)
        // Removing before adding means that a repeat call for the same user does not register the
        // listener twice and deliver every child twice.
        prefsRef?.removeEventListener(prefsEventListener)
        prefsRef?.addChildEventListener(prefsEventListener)

        val listsRefId = String.format(FirebaseConstants.TRAKT_LISTS_REF, userId)
        listsRef = database.getReference(listsRefId)
        listsRef?.keepSynced(true)
        listsRef?.removeEventListener(listsEventListener)
        listsRef?.addChildEventListener(listsEventListener)
    }

    /**
     * Clears the cached Trakt preferences and list tags and removes the event listeners.
     */
    fun destroy() {
        // Listeners are detached before the fields are reset, so that a late event cannot write
        // the old user's values back.
        prefsRef?.removeEventListener(prefsEventListener)
        listsRef?.removeEventListener(listsEventListener)

        // These resets match the field initializers, so a later initialize starts from the same
        // state as a fresh instance.
        _watchedHistorySyncEnabled = false
        _performedInitialWatchedHistorySync = false
        _watchedHistoryLastSynced = Date(0)
        _watchlistFavoritesLastSynced = Date(0)
        _watchlistFavoriteSyncEnabled = false
        _watchlistFavoriteSyncRemoveEnabled = false
        _performedInitialWatchlistFavoriteSync = false
        _performedFirstTimeLoginSetup = false
        _performedInitialListTagSync = false
        _listTagSyncEnabled = false
        _listTagsLastSynced = Date(0)

        listTags.clear()
    }

    /**
     * Returns the list tag for a given list ID (e.g., 12345).
     */
    fun getTagForList(listId: Long): TraktListTag? {
        return listTags.get(listId)
    }

    /**
     * Returns the list ID for a given tag ID (e.g., 12345). If the list tag cannot
     * be found, 0 will be returned.
     */
    fun getListIdForTag(tagId: Long): Long {
        // A little hacky, but we have to iterate through to find the right list.
        for (index in (0..listTags.size() - 1)) {
            val listId = listTags.keyAt(index)
            // The scan is linear and returns the first match in ascending list ID order. An empty
            // cache, or no match, falls through to 0.
            if (listTags.valueAt(index).tag_id == tagId) {
                return listId
            }
        }

        // 0 doubles as "not found", so callers cannot tell it apart from a list whose ID is 0.
        return 0
    }

    /**
     * Updates the list tag for the given list ID with the specified tag ID and
     * last synced date. If no last synced date has been specified, it is defaulted
     * to 1970 (i.e., no history).
     */
    fun setTagForList(listId: Long, tagId: Long, lastSynced: Date? = Date(0)) {
        val listTagTag = TraktListTag()
        listTagTag.tag_id = tagId
        // A null lastSynced is stored as 0, the same as the default Date(0).
        listTagTag.last_synced = lastSynced?.time ?: 0
        // Only the database is written here. listTags picks up the new value when the listener
        // reports the change, so getTagForList may return the old tag until then.
        listsRef?.child(listId.toString())?.setValue(listTagTag)
    }

    /**
     * Removes the list tag corresponding to a given list ID.
     */
    fun deleteList(listId: Long) {
        // The cached entry is removed only when onChildRemoved fires.
        listsRef?.child(listId.toString())?.removeValue()
    }

    /**
     * Removes the list corresponding to a given tag ID.
     */
    fun deleteListForTag(tagId: Long) {
        for (index in (0..listTags.size() - 1)) {
            val listId = listTags.keyAt(index)

            if (listTags.valueAt(index).tag_id == tagId) {
                // Only the first list carrying this tag is removed. Returning at once also keeps
                // the loop from seeing the cache change, since that change arrives later through
                // the listener.
                listsRef?.child(listId.toString())?.removeValue()
                return
            }
        }
    }
}
