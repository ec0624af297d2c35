/*
 * Stand-in for the app's own REST API (the services in data/api/service, base URL in
 * TVSFApiClient): a small local server that keeps users, favourites, watches, tags and preferences
 * in memory over the shows of ShowCatalog, and answers the calls the app's Retrofit services make,
 * in the JSON the app's models and adapters read. Every call but the account ones carries userId
 * and apiKey.
 */
package com.cyvivia.stubs.server

import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class ApiServer(private val catalog: ShowCatalog) : StubHttpServer("/v2/") {

    class User(val id: Long, var email: String, var password: String) {
        val apiKey: String = UUID.randomUUID().toString().replace("-", "")
        /** Show id to the second it was favourited. */
        val favorites = linkedMapOf<Long, Long>()
        val watched = linkedSetOf<String>()
        val tags = linkedMapOf<Long, Pair<String, String>>()
        val showTags = linkedSetOf<Pair<Long, Long>>()
        val episodeTags = linkedSetOf<Pair<Long, String>>()
        val preferences = linkedMapOf<String, String>()
        var resetRequested = false
    }

    private val users = mutableListOf<User>()
    private var nextTagId = 1L
    private val signingKey = UUID.randomUUID().toString().toByteArray()

    init {
        catalog.users.forEach { data ->
            val user = addUser(data["email"].asString, data["password"].asString)
            data["favorites"].asJsonArray.forEach { user.favorites[it.asLong] = catalog.loadedAt.epochSecond }
            data["preferences"].asJsonObject.entrySet().forEach { (key, value) -> user.preferences[key] = value.asString }
        }
    }

    private fun addUser(email: String, password: String) = User(users.size + 1L, email, password).also { users += it }

    private fun byEmail(email: String) = users.find { it.email.equals(email, true) }

    /** The caller named by userId and apiKey; null without them, 401 when they don't match. */
    private fun caller(call: StubCall): User? {
        val id = call.query["userId"] ?: return null
        return users.find { it.id.toString() == id && it.apiKey == call.query["apiKey"] } ?: throw StubError(401, "bad credentials")
    }

    private fun user(call: StubCall) = caller(call) ?: throw StubError(401, "credentials required")

    private fun ids(value: String?) = value.orEmpty().split('|').filter { it.isNotBlank() }

    override fun handle(call: StubCall): StubReply {
        return when (call.path) {
            "user/login" -> {
                val user = byEmail(call.require("email"))?.takeIf { it.password == call.require("password") }
                        ?: throw StubError(401, "wrong email or password")
                ok(account(user))
            }
            "user/create" -> {
                val email = call.require("email")
                if (byEmail(email) != null) throw StubError(400, "account exists")
                ok(account(addUser(email, call.require("password"))))
            }
            "user/exists" -> ok(byEmail(call.require("email")) != null)
            "user/forgotPassword" -> {
                (byEmail(call.require("email")) ?: throw StubError(400, "unknown email")).resetRequested = true
                ok()
            }
            "user/changePassword" -> {
                val user = user(call)
                if (user.password != call.require("oldPassword")) throw StubError(400, "wrong password")
                user.password = call.require("newPassword")
                ok(account(user))
            }
            "user/changeEmail" -> {
                val user = user(call)
                val email = call.require("newEmail")
                if (user.password != call.require("password")) throw StubError(400, "wrong password")
                if (byEmail(email).let { it != null && it !== user }) throw StubError(400, "email in use")
                user.email = email
                ok(account(user))
            }
            "user/generateToken" -> {
                val user = user(call)
                val type = call.require("type")
                if (!user.email.equals(call.require("email"), true) || type != "firebase") throw StubError(400, "no token")
                ok(mapOf("type" to type, "token" to firebaseJwt(user)))
            }
            "user/exportData" -> exportData(user(call))
            "series/search" -> {
                val query = call.query["query"].orEmpty().trim()
                val found = if (query.isEmpty()) emptyList() else catalog.shows.filter { it.title.contains(query, true) }
                ok(found.map { showJson(it, caller(call)) })
            }
            "series/featured" -> ok(featured(caller(call)))
            "series/get" -> ok(listOf(showJson(show(call.require("seriesId")), caller(call))))
            "series/getByTvdbId" -> {
                val show = catalog.shows.find { it.tvdbId.toString() == call.require("tvdbId") } ?: throw StubError(404, "no show")
                ok(listOf(showJson(show, caller(call))))
            }
            "series/allTagged" -> user(call).let { user ->
                ok(user.showTags.map { it.second }.distinct().mapNotNull { catalog.show(it) }.map { showJson(it, user) })
            }
            "series/favs" -> user(call).let { user -> ok(user.favorites.keys.mapNotNull { catalog.show(it) }.map { showJson(it, user) }) }
            "series/topFavs" -> ok(topFavs(call))
            "series/suggestions" -> ok(catalog.shows.sortedByDescending { favoriteCount(it) }.map { mapOf("id" to it.id, "title" to it.title) })
            "episodes/all" -> caller(call).let { user -> ok(show(call.require("seriesId")).episodes.map { episodeJson(it, user) }) }
            "episodes/get" -> {
                val episode = catalog.episode(call.require("episodeId")) ?: throw StubError(404, "no episode")
                ok(listOf(episodeJson(episode, caller(call))))
            }
            "tag/get" -> ok(user(call).tags.map { (id, tag) -> mapOf("id" to id, "tag" to tag.first, "color" to tag.second) })
            "tag/update" -> {
                val user = user(call)
                val id = call.param("id")?.toLong() ?: nextTagId++
                if (id !in user.tags && call.param("id") != null) throw StubError(404, "no tag")
                user.tags[id] = call.require("tag") to call.require("color")
                ok(listOf(id.toString()))
            }
            "tag/delete" -> {
                val user = user(call)
                val id = call.require("id").toLong()
                if (user.tags.remove(id) == null) throw StubError(404, "no tag")
                user.showTags.removeAll { it.first == id }
                user.episodeTags.removeAll { it.first == id }
                ok()
            }
            "seriesTag/create", "seriesTag/delete" -> {
                val user = user(call)
                val create = call.path.endsWith("create")
                val pairs = pairs(user, create, call.param("tagIds"), call.param("seriesIds")) { show(it).id }
                if (create) user.showTags += pairs else user.showTags -= pairs.toSet()
                ok()
            }
            "episodeTag/create", "episodeTag/delete" -> {
                val user = user(call)
                val create = call.path.endsWith("create")
                val pairs = pairs(user, create, call.param("tagIds"), call.param("episodeIds")) { episode(it).id }
                if (create) user.episodeTags += pairs else user.episodeTags -= pairs.toSet()
                ok()
            }
            "watch/addEpisodes", "watch/deleteEpisodes" -> {
                val user = user(call)
                val episodes = ids(call.param("episodeIds")).map { episode(it).id }
                if (call.path.endsWith("addEpisodes")) user.watched += episodes else user.watched -= episodes.toSet()
                ok()
            }
            "favorite/create", "favorite/delete" -> {
                val user = user(call)
                val shows = ids(call.param("seriesIds")).map { show(it).id }
                val now = Instant.now().epochSecond
                if (call.path.endsWith("create")) shows.forEach { user.favorites.putIfAbsent(it, now) }
                else shows.forEach { user.favorites.remove(it) }
                ok()
            }
            "preferences/get" -> ok(user(call).preferences)
            else -> throw StubError(404, "no route ${call.method} ${call.path}")
        }
    }

    private fun ok(body: Any? = null) = StubReply(200, body)

    private fun show(id: String) = id.toLongOrNull()?.let { catalog.show(it) } ?: throw StubError(400, "unknown show $id")

    private fun episode(id: String) = catalog.episode(id) ?: throw StubError(400, "unknown episode $id")

    /**
     * Tag links arrive as two piped lists read side by side; a single tag id applies to every item.
     * Only new links must name the caller's own tags.
     */
    private fun <T> pairs(user: User, create: Boolean, tagIds: String?, itemIds: String?, item: (String) -> T): List<Pair<Long, T>> {
        val tags = ids(tagIds).map { it.toLong() }
        val items = ids(itemIds).map(item)
        if (create) tags.forEach { if (it !in user.tags) throw StubError(400, "unknown tag $it") }
        if (tags.size != 1 && tags.size != items.size) throw StubError(400, "tagIds and ids differ in length")
        return items.mapIndexed { index, it -> (if (tags.size == 1) tags[0] else tags[index]) to it }
    }

    private fun account(user: User) = mapOf("user_id" to user.id, "email" to user.email, "api_key" to user.apiKey,
            "is_admin" to false, "firebase_jwt" to firebaseJwt(user))

    /** A token naming the user, signed with this server's own key, for the Firebase Auth stand-in. */
    private fun firebaseJwt(user: User): String {
        // This token uses HS256 and carries only uid and iat. Firebase custom tokens are
        // RS256-signed by a service account and also carry iss, sub, aud and exp, so Firebase Auth
        // itself would not accept this one.
        val encoder = Base64.getUrlEncoder().withoutPadding()
        fun part(json: String) = encoder.encodeToString(json.toByteArray())
        val unsigned = part("""{"alg":"HS256","typ":"JWT"}""") + "." +
                part("""{"uid":"${user.id}","iat":${Instant.now().epochSecond}}""")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(signingKey, "HmacSHA256")) }
        return unsigned + "." + encoder.encodeToString(mac.doFinal(unsigned.toByteArray()))
    }

    private fun favoriteCount(show: StubShow, since: Long? = null) =
            users.count { user -> user.favorites[show.id]?.let { since == null || it >= since } == true }

    private fun showJson(show: StubShow, user: User?): JsonObject {
        val json = show.data.deepCopy()
        json.remove("seasons")
        json.addProperty("started", show.started?.format(ShowCatalog.SHOW_DATE) ?: "")
        val ended = show.episodes.maxOfOrNull { it.airDate }.takeIf { show.status == "Ended" }
        json.addProperty("ended", ended?.format(ShowCatalog.SHOW_DATE) ?: "")
        json.addProperty("last_updated", LocalDate.now(ShowCatalog.EASTERN).format(ShowCatalog.SHOW_DATE))
        json.addProperty("episodes_updated", catalog.loadedAt.epochSecond)
        json.addProperty("top_fav_count", favoriteCount(show))
        // A string: the app reads it both as Show.favorite (Gson takes "1" as a boolean without
        // failing) and as an int.
        json.addProperty("isfavorite", if (user?.favorites?.containsKey(show.id) == true) "1" else "0")
        // No tags is no value: the app parses each piped id as a number.
        json.addProperty("tags", user?.showTags?.filter { it.second == show.id }?.joinToString("|") { it.first.toString() }?.ifEmpty { null })
        return json
    }

    private fun episodeJson(episode: StubEpisode, user: User?) = mapOf(
            "id" to episode.id, "series_id" to episode.show.id, "season_num" to episode.season,
            "episode_num" to episode.number, "total_episode_num" to episode.totalNumber, "title" to episode.title,
            "overview" to "${episode.show.title}, season ${episode.season}, episode ${episode.number}.",
            "tvdb_episode_id" to episode.tvdbEpisodeId, "language" to "en", "image_url" to "",
            "air_date" to episode.airDate.toString(), "air_time" to episode.airTime,
            "air_timezone" to episode.show.data["air_timezone"].asString,
            "iswatched" to if (user?.watched?.contains(episode.id) == true) 1 else 0,
            "tags" to user?.episodeTags?.filter { it.second == episode.id }?.joinToString("|") { it.first.toString() }?.ifEmpty { null })

    /** Rows for the home screen, each made from what the server holds now; empty rows are left out. */
    private fun featured(user: User?): List<Map<String, Any>> {
        val today = LocalDate.now(ShowCatalog.EASTERN)
        val rows = listOf(
                "Most favourited" to catalog.shows.filter { favoriteCount(it) > 0 }.sortedByDescending { favoriteCount(it) },
                "New this week" to catalog.shows.filter { show ->
                    show.episodes.any { !it.airDate.isBefore(today) && it.airDate.isBefore(today.plusDays(7)) }
                },
                "Premiering soon" to catalog.shows.filter { show -> show.started?.isAfter(today) == true })
        return rows.filter { it.second.isNotEmpty() }
                .map { (title, shows) -> mapOf("featured_title" to title, "series" to shows.map { showJson(it, user) }) }
    }

    private fun topFavs(call: StubCall): List<JsonObject> {
        val since = call.query["since"]?.toLong()
        fun key(s: String) = s.lowercase().filter { it.isLetter() }
        val statuses = ids(call.query["statuses"]).map(::key)
        val genres = ids(call.query["genres"]).map(::key)
        return catalog.shows
                .filter { statuses.isEmpty() || key(it.status) in statuses }
                .filter { show -> genres.isEmpty() || show.genres.any { key(it) in genres } }
                .map { it to favoriteCount(it, since) }
                .filter { it.second > 0 }
                .sortedByDescending { it.second }
                .take(call.query["amount"]?.toInt() ?: 100)
                .map { (show, count) -> showJson(show, caller(call)).apply { addProperty("top_fav_count", count) } }
    }

    /** The account's data as a downloadable JSON file. */
    private fun exportData(user: User): StubReply {
        val data = mapOf(
                "email" to user.email,
                "favorites" to user.favorites.map { (id, since) -> mapOf("series_id" to id, "title" to catalog.show(id)?.title,
                        "added" to Instant.ofEpochSecond(since).truncatedTo(ChronoUnit.SECONDS).toString()) },
                "watched_episodes" to user.watched.toList(),
                "tags" to user.tags.map { (id, tag) -> mapOf("id" to id, "tag" to tag.first, "color" to tag.second,
                        "series_ids" to user.showTags.filter { it.first == id }.map { it.second },
                        "episode_ids" to user.episodeTags.filter { it.first == id }.map { it.second }) },
                "preferences" to user.preferences)
        return StubReply(200, data, mapOf("Content-Disposition" to "attachment; filename=\"account-data.json\""))
    }
}
