package com.cyvivia.trakt.model

/**
 * The item types a search can be narrowed to.
 */
enum class Type(private val value: String) : TraktEnum {
    SHOW("show");

    override fun toString() = value
}
