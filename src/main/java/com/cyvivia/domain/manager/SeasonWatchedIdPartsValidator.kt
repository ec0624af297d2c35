/*
 * Accepts exactly two digits-only parts, such as ["12", "3"]; the size test short-circuits first,
 * so indexing stays in bounds.
 */
package com.cyvivia.domain.manager

import com.cyvivia.core.extensions.string.isDigitsOnly
import rx.functions.Func1

internal object SeasonWatchedIdPartsValidator : Func1<List<String>, Boolean> {
    override fun call(list: List<String>): Boolean =
            list.size == 2 &&
            list[0].isDigitsOnly() &&
            list[1].isDigitsOnly()
}
