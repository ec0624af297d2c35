/*
 * Dagger subcomponent scoped to the list screen; its builder takes the module, and the result
 * injects AllShowPreferencesActivity's fields.
 */
package com.cyvivia.showpreferences

import com.cyvivia.injector.annotation.FeatureScope
import dagger.MembersInjector
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [AllShowPreferencesModule::class])
interface AllShowPreferencesComponent : MembersInjector<AllShowPreferencesActivity> {

    @Subcomponent.Builder
    interface Builder {
        fun module(module: AllShowPreferencesModule): Builder
        fun build(): AllShowPreferencesComponent
    }
}
