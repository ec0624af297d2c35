/*
 * Sets up the app's SQLite database by registering every DAO with DaoManager under one file name
 * and schema version. Each DAO can be passed in through the constructor; otherwise a fresh default
 * instance is used. Registration runs in init, so the DAOs are bound to the database before the
 * instance is returned.
 */
package com.cyvivia.data.database

import android.content.Context

import com.hannesdorfmann.sqlbrite.dao.DaoManager

import javax.inject.Singleton

@Singleton
class TVSFDatabase(
        applicationContext: Context,
        val showDao: ShowDao = ShowDao(),
        val showTagDao: ShowTagDao = ShowTagDao(),
        val tagDao: TagDao = TagDao(),
        val episodeDao: EpisodeDao = EpisodeDao(),
        val episodeTagDao: EpisodeTagDao = EpisodeTagDao(),
        val episodeNotificationDao: EpisodeNotificationDao = EpisodeNotificationDao(),
        val eventDao: EventDao = EventDao(),
        val purchaseDao: PurchaseDao = PurchaseDao(),
        val suggestionDao: SuggestionDao = SuggestionDao(),
        val showPreferencesDao: ShowPreferencesDao = ShowPreferencesDao(),
        val recentSearchDao: RecentSearchDao = RecentSearchDao()) {

    companion object {

        /**
         * This is an internal var, so code in the same module can point to another database file,
         * but only before the first instance is built.
         */
        internal var DATABASE: String = "cyvivia.db"
        const val VERSION_1 = 1
        const val VERSION_2 = 2
        const val VERSION_3 = 3
        const val VERSION_4 = 4
        const val VERSION_5 = 5
        const val VERSION_6 = 6
        const val VERSION_7 = 7
        const val VERSION_8 = 8
        const val VERSION_9 = 9
        const val VERSION_10 = 10
        const val VERSION_11 = 11
        const val VERSION_12 = 12

        /**
         * Only this constant is passed to DaoManager. The numbered constants above are ordered
         * schema versions for comparisons in the DAOs' onUpgrade.
         */
        private var CURRENT_VERSION = VERSION_12
    }

    init {
        // A DAO that is not added here gets no createTable or onUpgrade call and has no database
        // to query.
        DaoManager.with(applicationContext)
                .databaseName(DATABASE)
                .version(CURRENT_VERSION)
                .add(showDao)
                .add(showTagDao)
                .add(tagDao)
                .add(episodeDao)
                .add(episodeTagDao)
                .add(episodeNotificationDao)
                .add(eventDao)
                .add(purchaseDao)
                .add(suggestionDao)
                .add(showPreferencesDao)
                .add(recentSearchDao)
                .build()
    }
}
