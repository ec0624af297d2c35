package com.cyvivia.core.utils

import android.net.Uri
import android.text.TextUtils

object ImageUtils {
    private var HTTP_PROTOCOL_CONNECT = "http://"

    fun getImageUrl(imageUrl: String?): String {
        // Null or empty input returns an empty string before any parsing.
        if (imageUrl == null || TextUtils.isEmpty(imageUrl)) {
            return ""
        }

        val uri = Uri.parse(imageUrl)
        var url: String? = imageUrl

        if (!TextUtils.isEmpty(uri.getQueryParameter("url"))) {
            url = uri.getQueryParameter("url")
        }

        if (url == null) {
            throw NullPointerException()
        }

        if (!url.startsWith(HTTP_PROTOCOL_CONNECT) && !url.startsWith("https://")) {
            return HTTP_PROTOCOL_CONNECT + url
        }

        return url
    }
}
