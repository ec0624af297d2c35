package com.cyvivia.trakt.model

/**
 * The path segment of sync/history/{type}.
 */
enum class HistoryType(private val value: String) : TraktEnum {
    EPISODES("episodes");

    override fun toString() = value
}
