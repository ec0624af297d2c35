package com.cyvivia.trakt.model

/**
 * The id kinds search/{id_type}/{id} looks up.
 */
enum class IdType(private val value: String) : TraktEnum {
    TVDB("tvdb");

    override fun toString() = value
}
