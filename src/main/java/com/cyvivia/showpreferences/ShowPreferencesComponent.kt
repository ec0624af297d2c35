/*
 * Dagger subcomponent for the single-show screen; its builder needs a ShowPreferencesModule that
 * carries the show, then injects ShowPreferencesActivity.
 */
package com.cyvivia.showpreferences

import com.cyvivia.injector.annotation.FeatureScope
import dagger.MembersInjector
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [ShowPreferencesModule::class])
interface ShowPreferencesComponent : MembersInjector<ShowPreferencesActivity> {

    @Subcomponent.Builder
    interface Builder {
        fun module(module: ShowPreferencesModule): Builder
        fun build(): ShowPreferencesComponent
    }
}
