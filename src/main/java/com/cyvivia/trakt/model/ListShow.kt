/*
 * Pairs a nullable rank with a nullable show; both start null.
 */
package com.cyvivia.trakt.model

class ListShow {
    var rank: Int? = null
    var show: Show? = null
}
