/*
 * Helpers that parse an Episode's tag string into EpisodeTag objects, one episode at a time or
 * across many as one Rx list, and that normalize image URLs.
 */
package com.cyvivia.data.utils

import android.net.Uri
import android.text.TextUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.EpisodeTag
import rx.Observable

object EpisodeUtils {
  private val NO_TAGS = emptyArray<EpisodeTag>()
  private val HTTP_PROTOCOL_CONNECT = "http://"

  fun getEpisodeTags(episode: Episode): Array<EpisodeTag> {
    // Splits on '|' or ',' and drops trailing empty parts; every other part must parse as a Long,
    // or toLong throws.
    return episode.tags?.split("[\\|,]".toRegex())?.dropLastWhile{ it.isEmpty() }
            ?.map{ EpisodeTag(it.toLong(), episode.id)}
            ?.toTypedArray() ?: NO_TAGS
  }

  fun episodeTags(episodes: Collection<Episode>): Observable<List<EpisodeTag>> {
    // Emits one combined list once the source completes.
    return Observable.from(episodes)
        .flatMap{ Observable.from(getEpisodeTags(it)) }
        .toList()
  }

  fun getImageUrl(url: String?): String {
    var imageUrl = ""
    if (url != null && !TextUtils.isEmpty(url)) {
      imageUrl = url
      // Prefer the wrapped image address passed in the "url" query parameter
      val uri = Uri.parse(url)
      if (!TextUtils.isEmpty(uri.getQueryParameter("url"))) {
        imageUrl = uri.getQueryParameter("url")
      }
      if (!imageUrl.startsWith(HTTP_PROTOCOL_CONNECT) && !imageUrl.startsWith("https://")) {
        imageUrl = HTTP_PROTOCOL_CONNECT + imageUrl
      }
    }
    return imageUrl
  }
}
