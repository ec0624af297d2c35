/*
 * Supplies the to-do view model for the subcomponent by combining the show passed in at
 * construction with preferences, navigation, resources, analytics and the episode use cases that
 * Dagger resolves.
 */
package com.cyvivia.showtodo

import android.content.res.Resources
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.data.api.model.Show
import com.cyvivia.domain.usecase.GetEpisodeCounts
import com.cyvivia.domain.usecase.GetEpisodesOfShow
import com.cyvivia.domain.usecase.MarkAiredWatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.MarkSeasonWatched
import com.cyvivia.domain.usecase.MarkShowWatched
import com.cyvivia.injector.annotation.FeatureScope
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.user.UserPreferences
import dagger.Module
import dagger.Provides

/**
 * The module instance holds the show, so each component built with a new module serves exactly
 * that show.
 */
@Module
class ShowTodoModule(private val show: Show) {

    /**
     * FeatureScope makes a component hand out one view model for its lifetime, so the component
     * retained across configuration changes keeps returning the same instance.
     */
    @FeatureScope
    @Provides
    fun provideViewModel(
        userPreferences: UserPreferences,
        appNavigator: AppNavigator,
        resources: Resources,
        analyticsManager: AnalyticsManager,
        getEpisodesOfShow: GetEpisodesOfShow,
        getEpisodeCounts: GetEpisodeCounts,
        markEpisodeWatched: MarkEpisodeWatched,
        markSeasonWatched: MarkSeasonWatched,
        markAiredWatched: MarkAiredWatched,
        markShowWatched: MarkShowWatched
    ): ShowTodoViewModel =
        ShowTodoViewModel(
            show,
            userPreferences,
            appNavigator,
            resources,
            analyticsManager,
            getEpisodesOfShow,
            getEpisodeCounts,
            markEpisodeWatched,
            markSeasonWatched,
            markAiredWatched,
            markShowWatched
        )
}
