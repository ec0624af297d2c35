/*
 * Builds one shared OkHttp client with the auth interceptor added, and exposes each API service
 * interface by reading it from an injected TVSFApiClient. TVSFApiClient is not built here, so
 * Dagger must be able to supply it from elsewhere in the graph. Every provider is @Singleton, so
 * each injection site of a given type within the component receives the same cached instance.
 */
package com.cyvivia.presentation.injector.module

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

    /**
     * The interceptor sees every request sent through this client. It has to be added on the
     * builder because the built OkHttpClient cannot take further interceptors.
     */
    @Provides @Singleton fun provideHttpClient(authInterceptor: AuthInterceptor): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(authInterceptor)

        return builder.build()
    }

    /**
     * Each service comes from the same TVSFApiClient instance, so all services share whatever
     * configuration that client holds.
     */
    @Provides @Singleton fun provideWatchService(client: TVSFApiClient): WatchService = client.watchService
    @Provides @Singleton fun provideUserService(client: TVSFApiClient): UserService = client.userService
    @Provides @Singleton fun provideShowService(client: TVSFApiClient): ShowService = client.showService
    @Provides @Singleton fun provideEpisodeService(client: TVSFApiClient): EpisodeService = client.episodeService
    @Provides @Singleton fun provideTagService(client: TVSFApiClient): TagService = client.tagService
    @Provides @Singleton fun provideFavoriteService(client: TVSFApiClient): FavoriteService = client.favoriteService
    @Provides @Singleton fun providePreferencesService(client: TVSFApiClient): PreferenceService = client.preferencesService
}
