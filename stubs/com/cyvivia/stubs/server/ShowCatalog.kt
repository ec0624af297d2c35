/*
 * Stand-in data: the shows and episodes both local stand-in servers (the app's REST API and the
 * Trakt API) hold. Loaded from shows.json beside this class; episode air dates are counted in days
 * from the day it is loaded, so there are always aired and upcoming episodes.
 */
package com.cyvivia.stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class StubEpisode(val show: StubShow, val season: Int, val number: Int, val totalNumber: Int, val title: String,
                  val airDate: LocalDate) {
    val id: String get() = "${show.id}.$season.$number"
    val airTime: String get() = show.airTime
    val airsAt: Instant get() = airDate.atTime(LocalTime.parse(airTime)).atZone(ShowCatalog.EASTERN).toInstant()
    fun hasAired(now: Instant = Instant.now()) = !airsAt.isAfter(now)
    /** Trakt numbers the specials season 0, this API 1000. */
    val traktSeason: Int get() = if (season == ShowCatalog.SPECIALS) 0 else season
    val tvdbEpisodeId: Long get() = show.tvdbId * 1000 + season * 100L + number
}

class StubShow(val data: JsonObject) {
    val id: Long = data["id"].asLong
    val tvdbId: Long = data["tvdb_id"].asLong
    val traktId: Long = data["trakt_id"].asLong
    val tmdbId: Long = data["tmdb_id"].asLong
    val imdbId: String = data["imdb_id"].asString
    val title: String = data["title"].asString
    val airTime: String = data["air_time"].asString
    val status: String = data["status"].asString
    val genres: List<String> = data["genre"].asString.split('|')
    val slug: String = title.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')
    val episodes = mutableListOf<StubEpisode>()
    val started: LocalDate? get() = episodes.filter { it.season != ShowCatalog.SPECIALS }.minOfOrNull { it.airDate }
    val year: Int? get() = started?.year
}

class ShowCatalog(today: LocalDate = LocalDate.now(EASTERN)) {
    val shows: List<StubShow>
    /** Accounts the data file opens with: email, MD5 password, favourites and preferences. */
    val users: List<JsonObject>
    val loadedAt: Instant = Instant.now()

    init {
        val root = javaClass.getResourceAsStream("shows.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
        users = root["users"].asJsonArray.map { it.asJsonObject }
        shows = root["shows"].asJsonArray.map { element ->
            val data = element.asJsonObject
            val show = StubShow(data)
            var total = 0
            // Each season gives its first air day (relative to today), the days between episodes
            // and either the episode titles or just a count.
            data["seasons"].asJsonArray.map { it.asJsonObject }.forEach { season ->
                val number = season["number"].asInt
                val titles = season["titles"]?.asJsonArray?.map { it.asString }
                        ?: (1..season["count"].asInt).map { "Episode $it" }
                titles.forEachIndexed { index, title ->
                    if (number != SPECIALS) total++
                    val day = today.plusDays(season["first"].asLong + index * season["every"].asLong)
                    show.episodes += StubEpisode(show, number, index + 1, if (number == SPECIALS) 0 else total, title, day)
                }
            }
            show
        }
    }

    fun show(id: Long): StubShow? = shows.find { it.id == id }

    fun episode(id: String): StubEpisode? = shows.asSequence().flatMap { it.episodes }.find { it.id == id }

    companion object {
        const val SPECIALS = 1000
        val EASTERN: ZoneId = ZoneId.of("America/New_York")
        /** The show date form the app reads, e.g. Jan/05/2015. */
        val SHOW_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM/dd/yyyy", Locale.US)
    }
}
