package com.cyvivia.trakt.model

/**
 * A user's list. ids is null until Trakt has created the list.
 */
class TraktList {
    var name: String? = null
    var description: String? = null
    var ids: BaseIds? = null
}
