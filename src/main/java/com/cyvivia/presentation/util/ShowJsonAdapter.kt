/*
 * Deserializes a Show with a private Gson instance that uses snake_case field names and the date
 * adapter above. It then sets the fields the plain mapping does not: a sort title taken from the
 * title, full image URLs, a favorite flag from an integer, and the episodes-updated time from
 * epoch seconds.
 */
package com.cyvivia.presentation.util

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.cyvivia.data.api.model.Show
import java.lang.reflect.Type
import java.util.Date

class ShowJsonAdapter : JsonDeserializer<Show> {

  /**
   * This private Gson registers no Show adapter, so the fromJson call below does not re-enter this
   * deserializer.
   */
  private val gson: Gson = GsonBuilder()
      .registerTypeAdapter(Date::class.java, ShowDateJsonAdapter())
      .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
      .create()

  override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Show {
    val show = gson.fromJson<Show>(json, Show::class.java)
    show.sortTitle = ShowUtils.getTitleBase(show.title)
    show.posterUrl = ImageUtils.getImageUrl(show.posterUrl)
    show.fanart = ImageUtils.getImageUrl(show.fanart)

    val jsonObject = json as JsonObject
    val getAsJsonPrimitive = jsonObject.getAsJsonPrimitive(FAVORITE)
    // The favorite flag is true only when the value is exactly 1. Values such as 0 or 2 give
    // false.
    show.favorite = getAsJsonPrimitive.asInt == 1

    val episodesUpdatedJson = jsonObject.get(EPISODES_UPDATED)
    // The value is read as seconds and multiplied by 1000 to get milliseconds. For example, 1500
    // becomes Date(1500000). A missing field or a JSON null is not a JsonPrimitive, so either one
    // gives the epoch, Date(0).
    show.episodesUpdated = if (episodesUpdatedJson is JsonPrimitive) {
      Date(episodesUpdatedJson.asLong * 1000)
    } else {
      Date(0)
    }
    return show
  }

  companion object {

    private val EPISODES_UPDATED = "episodes_updated"
    private val FAVORITE = "isfavorite"
  }
}
