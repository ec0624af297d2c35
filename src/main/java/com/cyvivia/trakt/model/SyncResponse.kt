/*
 * Groups nullable added, existing and deleted stats with a nullable not-found error holder.
 */
package com.cyvivia.trakt.model

class SyncResponse {
    var added: SyncStats? = null
    var existing: SyncStats? = null
    var deleted: SyncStats? = null
    var not_found: SyncErrors? = null
}
