/*
 * Dagger subcomponent for one show's to-do screen; its builder takes the ShowTodoModule holding
 * the show, and it injects ShowTodoActivity's fields.
 */
package com.cyvivia.showtodo

import com.cyvivia.injector.annotation.FeatureScope
import dagger.MembersInjector
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [(ShowTodoModule::class)])
interface ShowTodoComponent : MembersInjector<ShowTodoActivity> {

    @Subcomponent.Builder
    interface Builder {
        fun module(module: ShowTodoModule): Builder
        fun build(): ShowTodoComponent
    }
}
