/*
 * Builds a Show from a JSON object. A snake_case Gson, with ShowDateJsonAdapter handling Date
 * fields, fills the fields. The title is then reduced to a sort key, poster and fanart go through
 * ImageUtils, and the favorite flag and episodes-updated time are read from the raw object.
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
import com.google.gson.JsonPrimitive
import com.cyvivia.core.utils.ImageUtils
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.utils.ShowUtils
import java.lang.reflect.Type
import java.util.Date

class ShowJsonAdapter : JsonDeserializer<Show> {

    /**
     * No Show adapter is registered on this Gson, so the fromJson call in deserialize maps by
     * reflection and does not recurse into this class.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, ShowDateJsonAdapter())
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Show {
        val show = gson.fromJson<Show>(json, Show::class.java)

        show.sortTitle = ShowUtils.getTitleBase(show.title)
        show.posterUrl = ImageUtils.getImageUrl(show.posterUrl)
        show.fanart = ImageUtils.getImageUrl(show.fanart)

        // The object must carry isfavorite as a number; only 1 marks the show as a favorite.
        val jsonObject = json as JsonObject
        // metadata
        show.favorite = jsonObject.getAsJsonPrimitive(FAVORITE).asInt == 1

        val updatedJson = jsonObject.get(EPISODES_UPDATED)
        // The value is in seconds and is scaled to milliseconds, so 90 becomes Date(90000). A
        // missing key or JSON null is not a JsonPrimitive and gives Date(0).
        show.episodesUpdated = if (updatedJson is JsonPrimitive) Date(updatedJson.asLong * 1000) else Date(0L)

        return show
    }

    companion object {
        private val FAVORITE = "isfavorite"
        private val EPISODES_UPDATED = "episodes_updated"
    }

}
