/*
 * Pairs a tag id with the time it was last synced.
 */
package com.cyvivia.domain.model

class TraktListTag {
    var tag_id: Long = 0
    var last_synced: Long = 0
}
