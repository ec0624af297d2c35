/*
 * Holds nullable descriptive fields shared by subclasses; every field starts null until assigned.
 */
package com.cyvivia.trakt.model

import java.util.Date

abstract class BaseEntity {
    var title: String? = null
    var overview: String? = null
    var rating: Double? = null
    var votes: Int? = null
    var updated_at: Date? = null
    var available_translations: List<String>? = null
}
