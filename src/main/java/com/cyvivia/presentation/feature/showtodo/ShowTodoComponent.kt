/*
 * Dagger subcomponent in FeatureScope that injects ShowTodoActivity's fields; its builder must get
 * a ShowTodoModule, which carries the show, before build.
 */
package com.cyvivia.presentation.feature.showtodo

import com.cyvivia.presentation.injector.annotation.FeatureScope
import dagger.MembersInjector
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = arrayOf(ShowTodoModule::class))
interface ShowTodoComponent : MembersInjector<ShowTodoActivity> {

    @Subcomponent.Builder
    interface Builder {
        fun build(): ShowTodoComponent
        fun module(module: ShowTodoModule): Builder
    }
}
