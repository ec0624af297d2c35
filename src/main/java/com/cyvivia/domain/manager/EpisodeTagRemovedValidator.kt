/*
 * Accepts only a two-entry list whose first entry passes isValidEpisodeId and whose second is
 * digits only; the size check runs first, so indexing cannot go out of range.
 */
package com.cyvivia.domain.manager

import com.cyvivia.core.extensions.string.isDigitsOnly
import com.cyvivia.core.extensions.string.isValidEpisodeId

import rx.functions.Func1

object EpisodeTagRemovedValidator : Func1<List<String>, Boolean> {

    override fun call(list: List<String>): Boolean {
        return list.size == 2 && list[0].isValidEpisodeId() && list[1].isDigitsOnly()
    }
}
