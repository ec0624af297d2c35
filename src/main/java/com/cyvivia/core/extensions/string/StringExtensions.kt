/*
 * String helpers for pipe-separated lists, URL-ready text and episode ids made of three digit
 * groups.
 */
package com.cyvivia.core.extensions.string

fun String.fromPipedString() = this.split("|")
fun String.prepForUrl() = this.replace(" ", "%20").replace("&", "and").replace(":", "-")

/**
 * Walks by code point, so any Unicode digit counts; empty text gives true.
 */
fun CharSequence.isDigitsOnly(): Boolean {
    var index = 0
    while (index < length) {
        val codePoint = Character.codePointAt(this, index)
        if (!Character.isDigit(codePoint)) return false
        index += Character.charCount(codePoint)
    }
    return true
}

fun String.isValidEpisodeId(): Boolean {
    if (isEmpty()) return false
    val numbers = split(".")
    // For example "1.2.3" passes, while "1..3" and "1.2" fail.
    if (numbers.size != 3 || numbers.any { it.isEmpty() } || !numbers[0].isDigitsOnly() || !numbers[1].isDigitsOnly() || !numbers[2].isDigitsOnly()) return false

    return true
}
