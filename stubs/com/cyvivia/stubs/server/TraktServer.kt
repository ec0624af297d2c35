/*
 * Stand-in for the Trakt API (the services in trakt/service, the client in trakt/client): a small
 * local server with one Trakt account. It hands out OAuth tokens for any authorization code (the
 * sign-in itself is not rebuilt), and keeps that account's lists, watchlist and watched history in
 * memory over the shows of ShowCatalog, answering in Trakt's JSON. Account calls need the bearer
 * token it handed out.
 */
package com.cyvivia.stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID

class TraktServer(private val catalog: ShowCatalog) : StubHttpServer("/") {

    class TraktList(val id: Long, var name: String, var description: String?, var privacy: String) {
        val items = linkedMapOf<Long, Instant>()
        var updated: Instant = Instant.now()
        val slug: String get() = name.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')
    }

    class Watch(val id: Long, val episode: StubEpisode, val at: Instant)

    private val accessTokens = mutableSetOf<String>()
    private val refreshTokens = mutableSetOf<String>()
    private val lists = mutableListOf<TraktList>()
    private val watchlist = linkedMapOf<Long, Instant>()
    private val history = mutableListOf<Watch>()
    private var nextId = 1L
    private var watchedAt: Instant? = null
    private var watchlistedAt: Instant? = null
    private var listsAt: Instant? = null

    override fun handle(call: StubCall): StubReply {
        val s = call.segments
        if (s.firstOrNull() == "oauth") return oauth(call)
        if (s.firstOrNull() == "search") return search(call)
        // The trakt-api-key and trakt-api-version headers are never checked here. Trakt requires
        // both on every request.
        val bearer = call.headers.getFirst("Authorization")?.removePrefix("Bearer ")
        if (bearer == null || bearer !in accessTokens) throw StubError(401, "invalid token")
        return when {
            // The reply has only the user object. Trakt's settings reply also has account,
            // connections and sharing_text.
            call.path == "users/settings" -> ok(mapOf("user" to mapOf("username" to USERNAME, "name" to "Stand-in Viewer",
                    "private" to false, "vip" to false, "ids" to mapOf("slug" to USERNAME))))
            s.take(3) == listOf("users", "me", "lists") -> lists(call, s.drop(3))
            // Only these four times are kept. Trakt's reply also holds movie, season, comment and
            // other activity groups, and more times within episodes and shows.
            call.path == "sync/last_activities" -> ok(mapOf("all" to date(listOfNotNull(watchedAt, watchlistedAt, listsAt).maxOrNull()),
                    "episodes" to mapOf("watched_at" to date(watchedAt)), "shows" to mapOf("watchlisted_at" to date(watchlistedAt)),
                    "lists" to mapOf("updated_at" to date(listsAt))))
            call.path == "sync/watchlist/shows" -> ok(listItems(watchlist))
            call.path == "sync/watchlist" -> ok(addShows(call, watchlist).also { watchlistedAt = Instant.now() })
            call.path == "sync/watchlist/remove" -> ok(removeShows(call, watchlist).also { watchlistedAt = Instant.now() })
            call.path == "sync/history" -> ok(addHistory(call))
            call.path == "sync/history/remove" -> ok(removeHistory(call))
            s.size == 3 && s[0] == "sync" && s[1] == "history" -> historyPage(call, s[2])
            s.size == 4 && s[0] == "shows" && s[2] == "progress" && s[3] == "watched" -> ok(progress(call, s[1]))
            else -> throw StubError(404, "no route ${call.method} ${call.path}")
        }
    }

    private fun ok(body: Any?) = StubReply(200, body)

    private fun date(instant: Instant?) = instant?.let { ISO.format(it) }

    private fun oauth(call: StubCall): StubReply = when (call.path) {
        // The browser step: grants at once and sends the code back to the app's redirect URI.
        "oauth/authorize" -> StubReply(302, null, mapOf("Location" to call.require("redirect_uri") +
                "?code=" + UUID.randomUUID() + (call.param("state")?.let { "&state=$it" } ?: "")))
        "oauth/token" -> {
            // The client_id, client_secret and redirect_uri are never read. Trakt rejects a token
            // request whose client credentials do not match.
            when (call.require("grant_type")) {
                "authorization_code" -> call.require("code")
                "refresh_token" -> if (!refreshTokens.remove(call.require("refresh_token"))) throw StubError(400, "invalid_grant")
                else -> throw StubError(400, "unsupported grant type")
            }
            val access = UUID.randomUUID().toString().replace("-", "")
            val refresh = UUID.randomUUID().toString().replace("-", "")
            accessTokens += access
            refreshTokens += refresh
            ok(mapOf("access_token" to access, "token_type" to "bearer", "expires_in" to 7776000,
                    "refresh_token" to refresh, "scope" to "public", "created_at" to Instant.now().epochSecond))
        }
        else -> throw StubError(404, "no route ${call.path}")
    }

    private fun showJson(show: StubShow) = mapOf("title" to show.title, "year" to show.year, "ids" to mapOf(
            "trakt" to show.traktId, "slug" to show.slug, "tvdb" to show.tvdbId, "imdb" to show.imdbId, "tmdb" to show.tmdbId))

    /** search/{id_type}/{id} looks a show up by an outside id; search/show?query= by title. */
    private fun search(call: StubCall): StubReply {
        val s = call.segments
        val found = when {
            s.size == 3 -> catalog.shows.filter { show ->
                when (s[1]) {
                    "tvdb" -> show.tvdbId.toString() == s[2]
                    "tmdb" -> show.tmdbId.toString() == s[2]
                    "imdb" -> show.imdbId == s[2]
                    "trakt" -> show.traktId.toString() == s[2]
                    else -> throw StubError(400, "unknown id type ${s[1]}")
                }
            }
            // Search here is a plain case-insensitive substring test on the title, and every hit
            // is given a score of 1000. Trakt's text search ranks its matches and gives each hit a
            // score of its own.
            s.size == 2 -> catalog.shows.filter { it.title.contains(call.require("query"), true) }
            else -> throw StubError(404, "no route ${call.path}")
        }
        val type = call.query["type"] ?: s.getOrNull(1)?.takeIf { s.size == 2 }
        if (type != null && "show" !in type.split(',')) return ok(emptyList<Any>())
        return ok(found.map { mapOf("type" to "show", "score" to 1000.0, "show" to showJson(it)) })
    }

    /**
     * Trakt's list objects also carry created_at, likes, comment_count and the owning user. This
     * stub leaves all of them out.
     */
    private fun listJson(list: TraktList) = mapOf("name" to list.name, "description" to list.description,
            "privacy" to list.privacy, "display_numbers" to false, "allow_comments" to true, "item_count" to list.items.size,
            "updated_at" to date(list.updated), "ids" to mapOf("trakt" to list.id, "slug" to list.slug))

    private fun lists(call: StubCall, rest: List<String>): StubReply {
        if (rest.isEmpty()) return when (call.method) {
            "GET" -> ok(lists.map { listJson(it) })
            "POST" -> {
                val name = call.require("name")
                if (lists.any { it.name.equals(name, true) }) throw StubError(409, "list exists")
                val list = TraktList(nextId++, name, call.param("description"), call.param("privacy") ?: "private")
                lists += list
                listsAt = Instant.now()
                StubReply(201, listJson(list))
            }
            else -> throw StubError(405, call.method)
        }
        val list = lists.find { it.id.toString() == rest[0] || it.slug == rest[0] }
                ?: throw StubError(404, "no list ${rest[0]}")
        val changed = when (rest.drop(1).joinToString("/") to call.method) {
            "" to "GET" -> return ok(listJson(list))
            "" to "PUT" -> {
                call.param("name")?.let { list.name = it }
                call.param("description")?.let { list.description = it }
                call.param("privacy")?.let { list.privacy = it }
                listJson(list)
            }
            "" to "DELETE" -> {
                lists -= list
                null
            }
            "items/shows" to "GET" -> return ok(listItems(list.items))
            "items" to "POST" -> addShows(call, list.items)
            "items/remove" to "POST" -> removeShows(call, list.items)
            else -> throw StubError(404, "no route ${call.method} ${call.path}")
        }
        list.updated = Instant.now()
        listsAt = list.updated
        return if (changed == null) StubReply(204) else ok(changed)
    }

    private fun listItems(items: Map<Long, Instant>) = items.entries.mapIndexedNotNull { index, (id, at) ->
        catalog.show(id)?.let { mapOf("rank" to index + 1, "listed_at" to date(at), "type" to "show", "show" to showJson(it)) }
    }

    /** The show an item's ids name, by Trakt, TVDB, TMDB or IMDb id, or its slug. */
    private fun find(item: JsonObject): StubShow? {
        val ids = item["ids"]?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        fun id(name: String) = ids[name]?.takeIf { it.isJsonPrimitive }?.asString
        return catalog.shows.find { show ->
            id("trakt") == show.traktId.toString() || id("tvdb") == show.tvdbId.toString() ||
                    id("tmdb") == show.tmdbId.toString() || id("imdb") == show.imdbId || id("slug") == show.slug
        }
    }

    private fun items(call: StubCall, name: String): List<JsonObject> =
            call.json?.asJsonObject?.get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: emptyList()

    private fun addShows(call: StubCall, into: MutableMap<Long, Instant>): Map<String, Any> {
        // Only the shows array is read. Trakt also takes movies, seasons, episodes and people
        // here; this stub ignores those arrays and does not report them under not_found.
        val (found, missing) = items(call, "shows").partition { find(it) != null }
        val ids = found.map { find(it)!!.id }.distinct()
        val added = ids.count { into.putIfAbsent(it, Instant.now()) == null }
        // The counts cover shows only. Trakt's reply also has movies, seasons and episodes keys in
        // added, existing and not_found.
        return mapOf("added" to mapOf("shows" to added), "existing" to mapOf("shows" to ids.size - added),
                "not_found" to mapOf("shows" to missing))
    }

    private fun removeShows(call: StubCall, from: MutableMap<Long, Instant>): Map<String, Any> {
        val (found, missing) = items(call, "shows").partition { find(it) != null }
        val deleted = found.map { find(it)!!.id }.distinct().count { from.remove(it) != null }
        return mapOf("deleted" to mapOf("shows" to deleted), "not_found" to mapOf("shows" to missing))
    }

    /**
     * The episodes the items name: a show alone means all its aired episodes, a season alone all
     * of that season's aired ones. Each comes with the time it was watched; "released" means its
     * air time.
     */
    private fun episodes(call: StubCall, notFound: MutableList<JsonElement>): List<Pair<StubEpisode, Instant>> {
        val now = Instant.now()
        // The innermost watched_at given wins; none means now.
        fun at(episode: StubEpisode, vararg stamps: JsonElement?): Instant {
            val text = stamps.firstOrNull { it != null && !it.isJsonNull }?.asString ?: return now
            return if (text == "released") episode.airsAt else Instant.parse(text)
        }
        // Only the shows array is read. Trakt's history calls also take top-level movies, seasons
        // and episodes arrays; here those are neither recorded nor reported as not found.
        return items(call, "shows").flatMap { item ->
            val show = find(item) ?: return@flatMap emptyList<Pair<StubEpisode, Instant>>().also { notFound += item }
            val seasons = item["seasons"]?.asJsonArray?.map { it.asJsonObject }
                    ?: return@flatMap show.episodes.filter { it.hasAired(now) }.map { it to at(it, item["watched_at"]) }
            seasons.flatMap { season ->
                val inSeason = show.episodes.filter { it.traktSeason == season["number"].asInt }
                season["episodes"]?.asJsonArray?.map { it.asJsonObject }?.mapNotNull { e ->
                    val episode = inSeason.find { it.number == e["number"].asInt }
                    if (episode == null) notFound += e
                    episode?.let { it to at(it, e["watched_at"], season["watched_at"], item["watched_at"]) }
                } ?: inSeason.filter { it.hasAired(now) }.map { it to at(it, season["watched_at"], item["watched_at"]) }
            }
        }
    }

    private fun addHistory(call: StubCall): Map<String, Any> {
        val notFound = mutableListOf<JsonElement>()
        val watches = episodes(call, notFound).map { (episode, at) -> Watch(nextId++, episode, at) }
        history += watches
        if (watches.isNotEmpty()) watchedAt = Instant.now()
        return mapOf("added" to mapOf("movies" to 0, "episodes" to watches.size), "not_found" to mapOf("episodes" to notFound))
    }

    private fun removeHistory(call: StubCall): Map<String, Any> {
        val notFound = mutableListOf<JsonElement>()
        val episodes = episodes(call, notFound).map { it.first.id }.toSet()
        val ids = call.json?.asJsonObject?.get("ids")?.asJsonArray?.map { it.asLong }.orEmpty()
        val removed = history.filter { it.episode.id in episodes || it.id in ids }
        history -= removed.toSet()
        if (removed.isNotEmpty()) watchedAt = Instant.now()
        return mapOf("deleted" to mapOf("movies" to 0, "episodes" to removed.size), "not_found" to mapOf("episodes" to notFound))
    }

    /** sync/history/{type}, newest first, paged like Trakt with the X-Pagination headers. */
    private fun historyPage(call: StubCall, type: String): StubReply {
        if (type != "episodes" && type != "shows") return ok(emptyList<Any>())
        val start = call.query["start_at"]?.let { Instant.parse(it) }
        val end = call.query["end_at"]?.let { Instant.parse(it) }
        val entries = history.filter { (start == null || !it.at.isBefore(start)) && (end == null || !it.at.isAfter(end)) }
                .sortedByDescending { it.at }
        val page = call.query["page"]?.toInt() ?: 1
        val limit = call.query["limit"]?.toInt() ?: 10
        val pageCount = maxOf(1, (entries.size + limit - 1) / limit)
        // Each episode's trakt id is the same number as its tvdb id. Trakt gives episodes ids of
        // their own.
        val body = entries.drop((page - 1) * limit).take(limit).map { watch ->
            mapOf("id" to watch.id, "watched_at" to date(watch.at), "action" to "watch", "type" to "episode",
                    "episode" to mapOf("season" to watch.episode.traktSeason, "number" to watch.episode.number,
                            "title" to watch.episode.title, "ids" to mapOf("trakt" to watch.episode.tvdbEpisodeId, "tvdb" to watch.episode.tvdbEpisodeId)),
                    "show" to showJson(watch.episode.show))
        }
        return StubReply(200, body, mapOf("X-Pagination-Page" to "$page", "X-Pagination-Limit" to "$limit",
                "X-Pagination-Page-Count" to "$pageCount", "X-Pagination-Item-Count" to "${entries.size}"))
    }

    /** shows/{id}/progress/watched: aired and watched counts per season, from the history. */
    private fun progress(call: StubCall, id: String): Map<String, Any?> {
        // The show can be named only by Trakt id or slug. Trakt also accepts an IMDb id here.
        val show = catalog.shows.find { it.traktId.toString() == id || it.slug == id } ?: throw StubError(404, "no show $id")
        val now = Instant.now()
        // When the specials parameter is absent, specials are counted here. Trakt leaves them out
        // unless specials=true is sent.
        val specials = call.query["specials"] != "false"
        val aired = show.episodes.filter { it.hasAired(now) && (specials || it.traktSeason != 0) }
        fun last(episode: StubEpisode) = history.filter { it.episode === episode }.maxOfOrNull { it.at }
        val seasons = aired.groupBy { it.traktSeason }.toSortedMap().map { (number, episodes) ->
            mapOf("number" to number, "aired" to episodes.size, "completed" to episodes.count { last(it) != null },
                    "episodes" to episodes.map { mapOf("number" to it.number, "completed" to (last(it) != null), "last_watched_at" to date(last(it))) })
        }
        // Trakt's watched progress also carries next_episode, last_episode, reset_at and
        // hidden_seasons. This reply has none of them.
        return mapOf("aired" to aired.size, "completed" to aired.count { last(it) != null },
                "last_watched_at" to date(aired.mapNotNull { last(it) }.maxOrNull()), "seasons" to seasons)
    }

    companion object {
        const val USERNAME = "standin-viewer"
        private val ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
    }
}
