/*
 * A show that adds a year and ids to BaseEntity; both start null.
 */
package com.cyvivia.trakt.model

class Show : BaseEntity() {
    var year: Int? = null
    var ids: ShowIds? = null
}
