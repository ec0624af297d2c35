/*
 * Builds the ShowTodoViewModel for one show. The module is created with the Show that the activity
 * read from its intent. Dagger supplies every other argument from the app component: preferences,
 * navigator, resources, analytics and the episode use cases. The activity keeps the component
 * across a rotation, so the scoped view model inside it lives as long as that component.
 */
package com.cyvivia.presentation.feature.showtodo

import android.content.res.Resources
import com.cyvivia.data.api.model.Show
import com.cyvivia.domain.usecase.GetEpisodeCounts
import com.cyvivia.domain.usecase.GetEpisodesOfShow
import com.cyvivia.domain.usecase.MarkAiredWatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.MarkSeasonWatched
import com.cyvivia.domain.usecase.MarkShowWatched
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.injector.annotation.FeatureScope
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.prefs.UserPreferences
import dagger.Module
import dagger.Provides

@Module
class ShowTodoModule(private val show: Show) {

    @Provides @FeatureScope
    fun provideViewModel(userPreferences: UserPreferences,
                         appNavigator: AppNavigator,
                         resources: Resources,
                         analyticsManager: AnalyticsManager,
                         getEpisodesOfShow: GetEpisodesOfShow,
                         getEpisodeCounts: GetEpisodeCounts,
                         markEpisodeWatched: MarkEpisodeWatched,
                         markSeasonWatched: MarkSeasonWatched,
                         markAiredWatched: MarkAiredWatched,
                         markShowWatched: MarkShowWatched
    ) = ShowTodoViewModel(show, userPreferences, appNavigator, resources, analyticsManager,
            getEpisodesOfShow, getEpisodeCounts,
            markEpisodeWatched, markSeasonWatched, markAiredWatched, markShowWatched)
}
