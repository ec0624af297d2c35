/*
 * Builds an Episode from one JSON object: a plain snake_case Gson fills the fields, then derived
 * values are set on top. These are the converted air date-time, an integer sort time, a special
 * flag, an expanded image URL and a watched flag read from the raw object.
 */
package com.cyvivia.data.adapters

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.cyvivia.core.utils.DateTimeConversionHelper
import com.cyvivia.core.utils.ImageUtils
import com.cyvivia.core.utils.TimeConversion
import com.cyvivia.data.api.model.Episode
import java.lang.reflect.Type
import java.util.TimeZone

class EpisodeJsonAdapter : JsonDeserializer<Episode> {

    /**
     * No Episode adapter is registered here, so the fromJson call below maps fields by reflection
     * and never re-enters this deserializer.
     */
    private val gson: Gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type,
                             context: JsonDeserializationContext): Episode {

        val episode = gson.fromJson<Episode>(json, Episode::class.java)
        // Passes the Eastern zone id and whether the device's default zone uses daylight time, and
        // keeps only the converted result.
        episode.airDateTime = DateTimeConversionHelper.tryParse(episode.airDate, episode.airTime, episode.airTimezone,
            TimeConversion.TimeZones.TIME_ZONE_EASTERN.timeZone.id, TimeZone.getDefault().useDaylightTime()).convertedDateTime
        episode.sortTime = TimeConversion.convertMilitaryTimeToInt(episode.airTime)
        // isSpecial is set only for a season number of exactly 1000.
        episode.isSpecial = episode.seasonNum == 1000

        // images
        val imageUrl = episode.imageUrl
        // A null or empty image value is kept as is; only a non-empty one goes through ImageUtils.
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            episode.imageUrl = ImageUtils.getImageUrl(imageUrl)
        }

        // metadata
        val jsonObject = json as JsonObject
        // The object must carry iswatched as a number: 1 gives true, any other value false.
        episode.watched = jsonObject.getAsJsonPrimitive(WATCHED).asInt == 1

        return episode
    }

    companion object {
        private val WATCHED = "iswatched"
    }
}
