/*
 * Stand-in plumbing: the small HTTP layer the local stand-ins for the app's REST API and the Trakt
 * API share. Built on the JDK's com.sun.net.httpserver; it only parses requests and writes JSON.
 */
package com.cyvivia.stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** A request as the handlers see it: path segments below the server's root, query and form fields. */
class StubCall(exchange: HttpExchange, root: String) {
    val method: String = exchange.requestMethod.uppercase()
    val segments: List<String> = exchange.requestURI.rawPath.removePrefix(root).split('/')
            .filter { it.isNotEmpty() }.map { decode(it) }
    val path: String = segments.joinToString("/")
    val query: Map<String, String> = parseForm(exchange.requestURI.rawQuery)
    val headers = exchange.requestHeaders
    private val body: String = exchange.requestBody.readBytes().toString(Charsets.UTF_8).trim()
    // Told apart by the body itself: the app's Trakt client labels its form posts as JSON too.
    private val isJson = body.startsWith("{") || body.startsWith("[")
    val form: Map<String, String> = if (isJson) emptyMap() else parseForm(body)
    val json: JsonElement? = if (isJson) JsonParser.parseString(body) else null

    /** A field from the form body, a JSON body or the query string, in that order. */
    fun param(name: String): String? = form[name] ?: json?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)
            ?.takeIf { it.isJsonPrimitive }?.asString ?: query[name]

    fun require(name: String): String = param(name)?.takeIf { it.isNotBlank() } ?: throw StubError(400, "missing $name")

    companion object {
        fun decode(s: String): String = URLDecoder.decode(s, "UTF-8")

        fun parseForm(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
                .associate { pair -> pair.substringBefore('=').let(::decode) to decode(pair.substringAfter('=', "")) }
    }
}

/** What a handler answers: a status, a body turned into JSON (none when null) and extra headers. */
class StubReply(val code: Int, val body: Any? = null, val headers: Map<String, String> = emptyMap())

class StubError(val code: Int, message: String) : RuntimeException(message)

/**
 * Serves one handler on localhost, on a free port. Requests are handled one at a time, so the
 * handlers' state needs no locks.
 */
abstract class StubHttpServer(private val root: String) {
    protected val gson: Gson = GsonBuilder().create()
    private var server: HttpServer? = null

    abstract fun handle(call: StubCall): StubReply

    /** Starts the server and answers its base URL, which ends in "/". */
    fun start(): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext(root) { exchange -> exchange.use { serve(it) } }
        http.start()
        server = http
        return "http://localhost:${http.address.port}$root"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            handle(StubCall(exchange, root))
        } catch (e: StubError) {
            StubReply(e.code, mapOf("error" to e.message))
        } catch (e: RuntimeException) {
            StubReply(500, mapOf("error" to e.toString()))
        }
        val bytes = if (reply.body == null) ByteArray(0) else gson.toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        val noBody = bytes.isEmpty() || exchange.requestMethod.equals("HEAD", true) || reply.code == 204
        exchange.sendResponseHeaders(reply.code, if (noBody) -1 else bytes.size.toLong())
        if (!noBody) exchange.responseBody.write(bytes)
    }
}
