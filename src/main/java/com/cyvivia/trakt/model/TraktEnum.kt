/*
 * Redeclares toString as an abstract member of this interface for its implementers.
 */
package com.cyvivia.trakt.model

interface TraktEnum {
    override fun toString(): String
}
