/*
 * Keeps an in-memory copy of one user's Trakt sync preferences and list-to-tag mappings, mirrored
 * from two Firebase Realtime Database nodes. initialize builds both references from the user ID,
 * keeps them synced and attaches prefsEventListener and listsEventListener. These listeners fill
 * the backing fields and listTags as children arrive or change. Property setters update the
 * backing field first and then write to the prefs node, so reads are served from memory and the
 * listener later reports the same value back. List-tag writes and deletes go only to the database,
 * and destroy detaches the listeners and resets every cached value.
 */
package com.cyvivia.firebase.trakt

import android.util.LongSparseArray
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.cyvivia.firebase.FirebaseConstants
import com.cyvivia.firebase.util.ChildEventListenerAdapter
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * One shared instance holds the cached state, so every caller sees the same preferences once
 * initialize has run.
 */
@Singleton
class TraktPreferences @Inject constructor(private val database: FirebaseDatabase)
    : ChildEventListenerAdapter() {

    /**
     * Routes each known child key under the prefs node to its backing field and ignores unknown
     * keys. A null boolean becomes false, and timestamps are read as epoch milliseconds, so a null
     * becomes Date(0).
     */
    val prefsEventListener = object: ChildEventListenerAdapter() {
        override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
            when(dataSnapshot.key) {
                WATCHED_HISTORY_SYNC_ENABLED ->
                    _watchedHistorySyncEnabled = dataSnapshot.getValue(Boolean::class.java) ?: false
                WATCHED_HISTORY_LAST_SYNCED ->
                    _watchedHistoryLastSynced = Date(dataSnapshot.getValue(Long::class.java) ?: 0)
                WATCHLIST_FAVORITE_SYNC_ENABLED ->
                    _watchlistFavoriteSyncEnabled = dataSnapshot.getValue(Boolean::class.java) ?: false
                WATCHLIST_FAVORITES_LAST_SYNCED ->
                    _watchlistFavoritesLastSynced = Date(dataSnapshot.getValue(Long::class.java) ?: 0)
                WATCHLIST_FAVORITE_SYNC_REMOVE_ENABLED ->
                    _watchlistFavoriteSyncRemoveEnabled = dataSnapshot.getValue(Boolean::class.java) ?: false
                LIST_TAG_SYNC_ENABLED ->
                    _listTagSyncEnabled = dataSnapshot.getValue(Boolean::class.java) ?: false
                LIST_TAGS_LAST_SYNCED ->
                    _listTagsLastSynced = Date(dataSnapshot.getValue(Long::class.java) ?: 0)
                PERFORMED_INITIAL_LIST_TAG_SYNC ->
                    _performedInitialListTagSync = dataSnapshot.getValue(Boolean::class.java) ?: false
                PERFORMED_INITIAL_WATCHLIST_FAVORITE_SYNC ->
                    _performedInitialWatchlistFavoriteSync = dataSnapshot.getValue(Boolean::class.java) ?: false
                PERFORMED_INITIAL_WATCHED_HISTORY_SYNC ->
                    _performedInitialWatchedHistorySync = dataSnapshot.getValue(Boolean::class.java) ?: false
                PERFORMED_FIRST_TIME_LOGIN_SETUP ->
                    _performedFirstTimeLoginSetup = dataSnapshot.getValue(Boolean::class.java) ?: false
            }
        }

        // A changed child is handled exactly like a new one, since each branch just overwrites its
        // field; nothing in this listener clears a field when its child is removed.
        override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
            onChildAdded(dataSnapshot, previousChildName)
        }
    }
    /**
     * Mirrors the lists node into listTags: each child key is a list ID, written by setTagForList
     * as listId.toString() and parsed back with toLong, and each value deserializes to
     * TraktListTag.
     */
    val listsEventListener = object: ChildEventListenerAdapter() {
        override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            val key = dataSnapshot.key?.toLong()
            if(key != null) {
                listTags.remove(key)
            }
        }

        // Added and changed entries both overwrite the mapping for that list ID; a child whose
        // value is null is ignored.
        override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
            val key = dataSnapshot.key?.toLong()
            val value = dataSnapshot.getValue(TraktListTag::class.java)
            if(key != null && value != null) {
                listTags.put(key, value)
            }
        }

        override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
            val key = dataSnapshot.key?.toLong()
            val value = dataSnapshot.getValue(TraktListTag::class.java)
            if(key != null && value != null) {
                listTags.put(key, value)
            }
        }
    }
    /**
     * Both stay null until initialize, and until then every setter and list write skips the
     * database so that only the cached field changes.
     */
    private var prefsRef: DatabaseReference? = null
    private var listsRef: DatabaseReference? = null

    /**
     * Each preference below pairs a private backing field, filled by prefsEventListener without
     * writing back, with a public property whose setter also persists the value.
     */
    private var _performedFirstTimeLoginSetup = false
    var performedFirstTimeLoginSetup: Boolean
        get() {
            return _performedFirstTimeLoginSetup
        }
        set(value) {
            _performedFirstTimeLoginSetup = value
            prefsRef?.child(PERFORMED_FIRST_TIME_LOGIN_SETUP)?.setValue(value)
        }

    private var _watchedHistorySyncEnabled = false
    var watchedHistorySyncEnabled: Boolean
        get() {
            return _watchedHistorySyncEnabled
        }
        set(value) {
            _watchedHistorySyncEnabled = value
            prefsRef?.child(WATCHED_HISTORY_SYNC_ENABLED)?.setValue(value)
        }

    private var _performedInitialWatchedHistorySync = false
    var performedInitialWatchedHistorySync: Boolean
        get() {
            return _performedInitialWatchedHistorySync
        }
        set(value) {
            _performedInitialWatchedHistorySync = value
            prefsRef?.child(PERFORMED_INITIAL_WATCHED_HISTORY_SYNC)?.setValue(value)
        }

    /**
     * Dates are stored as their millisecond time, so setting Date(1000) writes 1000 and the
     * listener reloads it as Date(1000); Date(0) is the default until a value is loaded or set.
     */
    private var _watchedHistoryLastSynced = Date(0)
    var watchedHistoryLastSynced: Date
        get() {
            return _watchedHistoryLastSynced
        }
        set(value) {
            _watchedHistoryLastSynced = value
            prefsRef?.child(WATCHED_HISTORY_LAST_SYNCED)?.setValue(value.time)
        }

    private var _watchlistFavoriteSyncEnabled = false
    var watchlistFavoriteSyncEnabled: Boolean
        get() {
            return _watchlistFavoriteSyncEnabled
        }
        set(value) {
            _watchlistFavoriteSyncEnabled = value
            prefsRef?.child(WATCHLIST_FAVORITE_SYNC_ENABLED)?.setValue(value)
        }

    private var _watchlistFavoritesLastSynced = Date(0)
    var watchlistFavoritesLastSynced: Date
        get() {
            return _watchlistFavoritesLastSynced
        }
        set(value) {
            _watchlistFavoritesLastSynced = value
            prefsRef?.child(WATCHLIST_FAVORITES_LAST_SYNCED)?.setValue(value.time)
        }

    private var _watchlistFavoriteSyncRemoveEnabled = false
    var watchlistFavoriteSyncRemoveEnabled: Boolean
        get() {
            return _watchlistFavoriteSyncRemoveEnabled
        }
        set(value) {
            _watchlistFavoriteSyncRemoveEnabled = value
            prefsRef?.child(WATCHLIST_FAVORITE_SYNC_REMOVE_ENABLED)?.setValue(value)
        }

    private var _performedInitialWatchlistFavoriteSync = false
    var performedInitialWatchlistFavoriteSync: Boolean
        get() {
            return _performedInitialWatchlistFavoriteSync
        }
        set(value) {
            _performedInitialWatchlistFavoriteSync = value
            prefsRef?.child(PERFORMED_INITIAL_WATCHLIST_FAVORITE_SYNC)?.setValue(value)
        }

    private var _performedInitialListTagSync = false
    var performedInitialListTagSync: Boolean
        get() {
            return _performedInitialListTagSync
        }
        set(value) {
            _performedInitialListTagSync = value
            prefsRef?.child(PERFORMED_INITIAL_LIST_TAG_SYNC)?.setValue(value)
        }

    private var _listTagSyncEnabled = false
    var listTagSyncEnabled: Boolean
        get() {
            return _listTagSyncEnabled
        }
        set(value) {
            _listTagSyncEnabled = value
            prefsRef?.child(LIST_TAG_SYNC_ENABLED)?.setValue(value)
        }

    private var _listTagsLastSynced = Date(0)
    var listTagsLastSynced: Date
        get() {
            return _listTagsLastSynced
        }
        set(value) {
            _listTagsLastSynced = value
            prefsRef?.child(LIST_TAGS_LAST_SYNCED)?.setValue(value.time)
        }

    /**
     * Maps each list ID to its TraktListTag; only listsEventListener adds or removes entries, and
     * destroy clears them.
     */
    private val listTags = LongSparseArray<TraktListTag>()

    /**
     * Must run before setters can persist anything; userId is substituted into the two reference
     * format strings.
     */
    fun initialize(userId: Long) {
        Timber.i("Setting up database references and adding event listeners.")

        prefsRef = database.getReference(String.format(FirebaseConstants.TRAKT_PREFS_REF, userId))
        // keepSynced(true) keeps this node cached locally and updated even while no listener is
        // attached.
        prefsRef?.keepSynced(true)
        // Removing before adding stops a repeated call on the same reference from registering the
        // listener twice.
        prefsRef?.removeEventListener(prefsEventListener)
        prefsRef?.addChildEventListener(prefsEventListener)

        listsRef = database.getReference(String.format(FirebaseConstants.TRAKT_LISTS_REF, userId))
        listsRef?.keepSynced(true)
        listsRef?.removeEventListener(listsEventListener)
        listsRef?.addChildEventListener(listsEventListener)
    }

    /**
     * Resets the backing fields directly rather than through the setters, so the defaults are not
     * written to the database.
     */
    fun destroy() {
        prefsRef?.removeEventListener(prefsEventListener)
        listsRef?.removeEventListener(listsEventListener)

        _watchedHistorySyncEnabled = false
        _performedInitialWatchedHistorySync = false
        _watchedHistoryLastSynced = Date(0)

        _watchlistFavoritesLastSynced = Date(0)
        _watchlistFavoriteSyncEnabled = false
        _watchlistFavoriteSyncRemoveEnabled = false
        _performedInitialWatchlistFavoriteSync = false
        _performedFirstTimeLoginSetup = false

        _performedInitialListTagSync =false
        _listTagSyncEnabled = false
        _listTagsLastSynced = Date(0)

        listTags.clear()
    }

    /**
     * Returns null when no tag is mapped for listId.
     */
    fun getTagForList(listId: Long) = listTags.get(listId)

    /**
     * Scans listTags in index order and returns the first list ID whose tag matches, or 0 when
     * none does; on an empty array the range 0..-1 has no elements, so 0 comes back.
     */
    fun getListIdForTag(tagId: Long): Long {
        for(n in 0..listTags.size()-1) {
            val listId = listTags.keyAt(n)
            val tag = listTags.valueAt(n)
            if(tag.tag_id == tagId)
                return listId
        }
        return 0
    }

    /**
     * Writes only to the database, and the mapping appears in getTagForList once
     * listsEventListener receives the child. A null lastSynced is stored as 0, the same as the
     * default Date(0).
     */
    fun setTagForList(listId: Long, tagId: Long, lastSynced: Date? = Date(0)) {
        val tag = TraktListTag()
        tag.tag_id = tagId
        tag.last_synced = lastSynced?.time ?: 0
        listsRef?.child(listId.toString())?.setValue(tag)
    }

    /**
     * The matching listTags entry is dropped only when onChildRemoved fires for this key.
     */
    fun deleteList(listId: Long) {
        listsRef?.child(listId.toString())?.removeValue()
    }

    /**
     * Removes only the first list found with this tag and then stops; nothing happens when no list
     * matches.
     */
    fun deleteListForTag(tagId: Long) {
        for(n in 0..listTags.size()-1) {
            val listId = listTags.keyAt(n)
            val tag = listTags.valueAt(n)
            if(tag.tag_id == tagId) {
                listsRef?.child(listId.toString())?.removeValue()
                return
            }
        }
    }

    /**
     * Child key names under the prefs node, shared by prefsEventListener when reading and by the
     * setters when writing, so a rename changes both sides together.
     */
    companion object {
        const val WATCHED_HISTORY_SYNC_ENABLED = "watched_history_sync_enabled"
        const val PERFORMED_INITIAL_WATCHED_HISTORY_SYNC = "performed_initial_watched_history_sync"
        const val WATCHED_HISTORY_LAST_SYNCED = "watched_history_last_synced"
        const val WATCHLIST_FAVORITE_SYNC_ENABLED = "watchlist_favorite_sync_enabled"
        const val WATCHLIST_FAVORITE_SYNC_REMOVE_ENABLED = "watchlist_favorite_sync_remove_enabled"
        const val PERFORMED_INITIAL_WATCHLIST_FAVORITE_SYNC = "performed_initial_watchlist_favorite_sync"
        const val WATCHLIST_FAVORITES_LAST_SYNCED = "watchlist_favorites_last_synced"
        const val PERFORMED_FIRST_TIME_LOGIN_SETUP = "performed_first_time_login_setup"
        const val PERFORMED_INITIAL_LIST_TAG_SYNC = "performed_initial_list_tag_sync"
        const val LIST_TAG_SYNC_ENABLED = "list_tag_sync_enabled"
        const val LIST_TAGS_LAST_SYNCED = "list_tags_last_synced"
    }
}
