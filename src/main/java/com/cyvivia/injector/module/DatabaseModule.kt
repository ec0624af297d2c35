/*
 * Builds one TVSFDatabase lazily per module instance and hands out that database and its DAOs.
 * None of the providers is scoped, so Dagger calls them on every injection. Each call still reads
 * from the same cached database.
 */
package com.cyvivia.injector.module

import android.content.Context

import com.cyvivia.data.database.EpisodeDao
import com.cyvivia.data.database.EpisodeNotificationDao
import com.cyvivia.data.database.EpisodeTagDao
import com.cyvivia.data.database.EventDao
import com.cyvivia.data.database.PurchaseDao
import com.cyvivia.data.database.RecentSearchDao
import com.cyvivia.data.database.ShowDao
import com.cyvivia.data.database.ShowPreferencesDao
import com.cyvivia.data.database.ShowTagDao
import com.cyvivia.data.database.SuggestionDao
import com.cyvivia.data.database.TVSFDatabase
import com.cyvivia.data.database.TagDao

import dagger.Module
import dagger.Provides

@Module
class DatabaseModule(applicationContext: Context) {

    /**
     * lazy is synchronized by default, so concurrent first calls construct the database only once.
     * Nothing is opened until a provider is first called. The constructor's context is captured by
     * this lambda rather than stored as a property.
     */
    private val database:TVSFDatabase by lazy {
        TVSFDatabase(applicationContext)
    }

    /**
     * Sharing depends on the component keeping this one module instance. A new DatabaseModule
     * would create a second TVSFDatabase.
     */
    @Provides
    fun provideDatabase(): TVSFDatabase {
        return database
    }

    @Provides
    fun provideShowDAO(): ShowDao {
        return database.showDao
    }

    @Provides
    fun provideEpisodeDAO(): EpisodeDao {
        return database.episodeDao
    }

    @Provides
    fun provideTagDAO(): TagDao {
        return database.tagDao
    }

    @Provides
    fun provideShowTagDAO(): ShowTagDao {
        return database.showTagDao
    }

    @Provides
    fun provideEpisodeTagDAO(): EpisodeTagDao {
        return database.episodeTagDao
    }

    @Provides
    fun provideNotificationDao(): EpisodeNotificationDao {
        return database.episodeNotificationDao
    }

    @Provides
    fun provideEventDao(): EventDao {
        return database.eventDao
    }

    @Provides
    fun providePurchaseDao(): PurchaseDao {
        return database.purchaseDao
    }

    @Provides
    fun provideSuggestionDao(): SuggestionDao {
        return database.suggestionDao
    }

    @Provides
    fun provideShowPreferencesDao(): ShowPreferencesDao {
        return database.showPreferencesDao
    }

    @Provides
    fun provideRecentSearchesDao(): RecentSearchDao {
        return database.recentSearchDao
    }
}
