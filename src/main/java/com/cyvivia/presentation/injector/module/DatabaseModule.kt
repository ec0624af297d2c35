/*
 * Exposes one TVSFDatabase and the DAOs obtained from it. The providers are unscoped, so Dagger
 * calls them again for each injection. Because they all read the same lazy property, every DAO
 * still comes from the same database object. The database is created on the first request for it
 * or for any DAO, not when the module is constructed.
 */
package com.cyvivia.presentation.injector.module

import android.content.Context

import com.cyvivia.data.database.EpisodeDao
import com.cyvivia.data.database.EpisodeNotificationDao
import com.cyvivia.data.database.EpisodeTagDao
import com.cyvivia.data.database.EventDao
import com.cyvivia.data.database.PurchaseDao
import com.cyvivia.data.database.ShowDao
import com.cyvivia.data.database.ShowPreferencesDao
import com.cyvivia.data.database.ShowTagDao
import com.cyvivia.data.database.SuggestionDao
import com.cyvivia.data.database.TVSFDatabase
import com.cyvivia.data.database.TagDao

import dagger.Module
import dagger.Provides

@Module class DatabaseModule(applicationContext: Context) {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first requests still create only one
     * TVSFDatabase.
     */
    private val database by lazy {
        TVSFDatabase(applicationContext)
    }

    /**
     * Even without a scope annotation, this always returns the single instance held by the lazy
     * property.
     */
    @Provides fun provideDatabase(): TVSFDatabase = database
    @Provides fun provideShowDAO(): ShowDao = database.getShowDao()
    @Provides fun provideEpisodeDAO(): EpisodeDao = database.getEpisodeDao()
    @Provides fun provideTagDAO(): TagDao = database.getTagDao()
    @Provides fun provideShowTagDAO(): ShowTagDao = database.getShowTagDao()
    @Provides fun provideEpisodeTagDAO(): EpisodeTagDao = database.getEpisodeTagDao()
    @Provides fun provideNotificationDao(): EpisodeNotificationDao = database.getEpisodeNotificationDao()
    @Provides fun provideEventDao(): EventDao = database.getEventDao()
    @Provides fun providePurchaseDao(): PurchaseDao = database.getPurchaseDao()
    @Provides fun provideSuggestionDao(): SuggestionDao = database.getSuggestionDao()
    @Provides fun provideShowPreferencesDao(): ShowPreferencesDao = database.getShowPreferencesDao()
}
