/*
 * Sets up one shared Retrofit for the API. A Gson with the show and episode deserializers is its
 * converter, and the injected OkHttpClient carries the calls. Each service interface is created
 * from that Retrofit on first use. All properties are lazy, so nothing is built at construction,
 * and the first service access builds retrofit, which builds gson.
 */
package com.cyvivia.data.api.client

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.cyvivia.data.adapters.EpisodeJsonAdapter
import com.cyvivia.data.adapters.ShowJsonAdapter
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.service.EpisodeService
import com.cyvivia.data.api.service.FavoriteService
import com.cyvivia.data.api.service.PreferenceService
import com.cyvivia.data.api.service.ShowService
import com.cyvivia.data.api.service.TagService
import com.cyvivia.data.api.service.UserService
import com.cyvivia.data.api.service.WatchService
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * API client used to perform calls against the TVSF REST API
 */
@Singleton
class TVSFApiClient @Inject constructor(val httpClient: OkHttpClient) {

    companion object {
        /**
         * REST API base URL
         */
        const val BASE_URL = "https://api.showtracker.example/v2/"

        /**
         * System property that points the client at another server, such as the local stand-in.
         */
        const val BASE_URL_PROPERTY = "cyvivia.api.url"
    }

    /**
     * Gson instance with the custom show and episode deserializers registered
     */
    private fun buildGson(): Gson {
        // With these adapters registered, every Show or Episode in a response passes through them,
        // including ones nested in lists or other objects.
        return GsonBuilder()
            .registerTypeAdapter(Show::class.java, ShowJsonAdapter())
            .registerTypeAdapter(Episode::class.java, EpisodeJsonAdapter())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    private fun buildRetrofit(): Retrofit {
        // The system property is read only once, when retrofit is first accessed; later changes
        // have no effect. Retrofit requires the base URL to end in a slash.
        return Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(httpClient)
            .build()
    }

    /**
     * Kotlin's default lazy synchronizes first access, so each of these values is built once per
     * client.
     */
    val gson: Gson by lazy { buildGson() }

    val retrofit: Retrofit by lazy { buildRetrofit() }

    val showService: ShowService by lazy { retrofit.create(ShowService::class.java) }

    val episodeService: EpisodeService by lazy { retrofit.create(EpisodeService::class.java) }

    val tagService: TagService by lazy { retrofit.create(TagService::class.java) }

    val watchService: WatchService by lazy { retrofit.create(WatchService::class.java) }

    val userService: UserService by lazy { retrofit.create(UserService::class.java) }

    val favoriteService: FavoriteService by lazy { retrofit.create(FavoriteService::class.java) }

    val preferencesService: PreferenceService by lazy { retrofit.create(PreferenceService::class.java) }
}
