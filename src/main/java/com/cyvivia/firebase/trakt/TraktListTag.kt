/*
 * Database value for one list: its tag ID and last-synced time in milliseconds.
 */
package com.cyvivia.firebase.trakt

@Suppress("MemberVisibilityCanBePrivate")
class TraktListTag {
    var tag_id: Long = 0
    var last_synced: Long = 0
}
