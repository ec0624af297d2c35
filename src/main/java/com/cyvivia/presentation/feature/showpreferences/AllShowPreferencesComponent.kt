/*
 * Dagger subcomponent that injects AllShowPreferencesActivity; FeatureScope objects such as the
 * view model live as long as one built instance.
 */
package com.cyvivia.presentation.feature.showpreferences

import com.cyvivia.presentation.injector.annotation.FeatureScope

import dagger.MembersInjector
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = arrayOf(AllShowPreferencesModule::class))
interface AllShowPreferencesComponent : MembersInjector<AllShowPreferencesActivity> {
    @Subcomponent.Builder
    interface Builder {
        fun module(module: AllShowPreferencesModule): Builder
        fun build(): AllShowPreferencesComponent
    }
}
