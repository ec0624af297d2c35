/*
 * Supplies Dagger with one shared OkHttpClient that sends each call through AuthInterceptor, and
 * with the API service objects. The services are not built here: each is read as a property of the
 * injected TVSFApiClient, so they all come from that one client.
 */
package com.cyvivia.injector.module

import com.cyvivia.data.api.client.TVSFApiClient
import com.cyvivia.data.api.interceptor.AuthInterceptor
import com.cyvivia.data.api.service.EpisodeService
import com.cyvivia.data.api.service.FavoriteService
import com.cyvivia.data.api.service.PreferenceService
import com.cyvivia.data.api.service.ShowService
import com.cyvivia.data.api.service.TagService
import com.cyvivia.data.api.service.UserService
import com.cyvivia.data.api.service.WatchService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

@Module
class ApiModule {

    @Provides
    @Singleton
    fun provideHttpClient(authInterceptor: AuthInterceptor): OkHttpClient {
        // addInterceptor registers an application-level interceptor, so AuthInterceptor runs once
        // per call made with this client. The client is immutable once built.
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(authInterceptor)
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideWatchService(client: TVSFApiClient): WatchService {
        return client.watchService
    }

    @Provides
    @Singleton
    fun provideUserService(client: TVSFApiClient): UserService {
        return client.userService
    }

    @Provides
    @Singleton
    fun provideShowService(client: TVSFApiClient): ShowService {
        return client.showService
    }

    @Provides
    @Singleton
    fun provideEpisodeService(client: TVSFApiClient): EpisodeService {
        return client.episodeService
    }

    @Provides
    @Singleton
    fun provideTagService(client: TVSFApiClient): TagService {
        return client.tagService
    }

    @Provides
    @Singleton
    fun provideFavoriteService(client: TVSFApiClient): FavoriteService {
        return client.favoriteService
    }

    @Provides
    @Singleton
    fun providePreferencesService(client: TVSFApiClient): PreferenceService {
        return client.preferencesService
    }
}
