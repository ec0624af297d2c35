/*
 * Dagger subcomponent that injects ShowPreferencesActivity; its builder takes a module built
 * around the show being edited.
 */
package com.cyvivia.presentation.feature.showpreferences

import com.cyvivia.presentation.injector.annotation.FeatureScope

import dagger.MembersInjector
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = arrayOf(ShowPreferencesModule::class))
interface ShowPreferencesComponent : MembersInjector<ShowPreferencesActivity> {
    @Subcomponent.Builder
    interface Builder {
        fun module(module: ShowPreferencesModule): Builder
        fun build(): ShowPreferencesComponent
    }
}
