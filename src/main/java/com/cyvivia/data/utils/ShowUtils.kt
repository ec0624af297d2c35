/*
 * Show helpers that build a sort key from a title, parse tag strings into ShowTag objects, and
 * merge two Rx show lists without repeats.
 */
package com.cyvivia.data.utils

import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowTag
import rx.Observable

object ShowUtils {
    private val NO_TAGS = emptyArray<ShowTag>()

    fun getTitleBase(mayContainIgnorableLeadingValue: String): String {
        if (mayContainIgnorableLeadingValue.isEmpty()) return mayContainIgnorableLeadingValue

        // Uppercases the title and strips one leading article, e.g. "The Wire" gives "WIRE" and
        // "Anchor" stays "ANCHOR".
        val csWithoutLeadingArticle = mayContainIgnorableLeadingValue.toUpperCase()
        if (csWithoutLeadingArticle.startsWith("A ")) return csWithoutLeadingArticle.substring(2)
        if (csWithoutLeadingArticle.startsWith("AN ")) return csWithoutLeadingArticle.substring(3)
        return if (csWithoutLeadingArticle.startsWith("THE ")) csWithoutLeadingArticle.substring(4) else csWithoutLeadingArticle
    }

    fun getShowTags(show: Show): Array<ShowTag> {
        // Splits on '|' or ','; each kept part must parse as a Long.
        return show.tags?.let{
            it.split("[\\|,]".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .map { ShowTag(it.toLong(), show.id) }
                    .toTypedArray()
        } ?: NO_TAGS
    }

    fun unique(shows1: Observable<List<Show>>, shows2: Observable<List<Show>>): Observable<List<Show>> {
        // Pairs the emissions of both sources. Each result keeps all of the first list in order,
        // then adds second-list shows that are not equal to any in the first list.
        return Observable.zip(shows1, shows2) { tvShows1, dvrShows ->
            val shows = ArrayList<Show>()
            shows.addAll(tvShows1)

            val uniqueShows = ArrayList<Show>()
            for (show in dvrShows) {
                // The check only looks at the first list, so a show repeated within the second
                // list is added again.
                if (!shows.contains(show)) {
                    uniqueShows.add(show)
                }
            }
            for (show in uniqueShows) {
                shows.add(show)
            }
            shows
        }
    }

    fun showTags(shows: Collection<Show>): Observable<List<ShowTag>> {
        // Each show's tags become one list, and reduce concatenates them. An empty collection
        // still emits an empty list.
        return Observable.from(shows)
            .flatMap { show: Show ->
                Observable.from(getShowTags(show))
                    .toList()
            }
            .reduce(emptyList<ShowTag>()) { tags1, tags2 ->
                tags1 + tags2
            }
    }
}
