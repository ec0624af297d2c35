/*
 * Starts the local stand-ins for the app's REST API (ApiServer) and the Trakt API (TraktServer) on
 * free localhost ports and points the app at them through the system properties the app reads
 * where it builds those URLs. Used by the tests and the start command.
 */
package com.cyvivia.stubs.server

object StubServers {
    /** Read by TVSFApiClient and ExportManager (the REST API) and TraktApiClient (Trakt). */
    const val API_URL_PROPERTY = "cyvivia.api.url"
    const val EXPORT_URL_PROPERTY = "cyvivia.export.url"
    const val TRAKT_URL_PROPERTY = "cyvivia.trakt.url"

    class Urls(val api: String, val trakt: String)

    private var running: Urls? = null

    /** Starts both servers once, with the shows of the data file; later calls answer the same URLs. */
    @Synchronized
    fun start(): Urls {
        val urls = running ?: ShowCatalog().let { catalog -> Urls(ApiServer(catalog).start(), TraktServer(catalog).start()) }
        running = urls
        System.setProperty(API_URL_PROPERTY, urls.api)
        System.setProperty(EXPORT_URL_PROPERTY, urls.api)
        System.setProperty(TRAKT_URL_PROPERTY, urls.trakt)
        return urls
    }
}
