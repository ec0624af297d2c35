/*
 * Event naming which of the three kinds in the nested Sync enum applies.
 */
package com.cyvivia.domain.event

class SyncTraktEvent(val sync: Sync) {
    enum class Sync {
        WATCHLIST,
        WATCHED_HISTORY,
        LISTS
    }
}
