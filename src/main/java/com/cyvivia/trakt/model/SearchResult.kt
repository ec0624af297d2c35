/*
 * One search hit, with its item type, score and matching show, each possibly null.
 */
package com.cyvivia.trakt.model

class SearchResult {
    var type: String? = null
    var score: Double? = null
    var show: Show? = null
}
