package com.cyvivia.presentation.util

import android.net.Uri
import android.text.TextUtils

object ImageUtils {

  private val HTTP_PROTOCOL_CONNECT = "http://"
  private val HTTPS_PROTOCOL_CONNECT = "https://"

  fun getImageUrl(imageUrl: String?): String? {
    if (imageUrl == null || TextUtils.isEmpty(imageUrl)) return ""

    var imgUrl: String = imageUrl
    val uri = Uri.parse(imgUrl)
    if (!TextUtils.isEmpty(uri.getQueryParameter("url"))) {
      imgUrl = uri.getQueryParameter("url")
    }
    if (!imgUrl.startsWith(HTTP_PROTOCOL_CONNECT) && !imgUrl.startsWith(HTTPS_PROTOCOL_CONNECT)) imgUrl = HTTP_PROTOCOL_CONNECT + imgUrl
    return imgUrl
  }
}
