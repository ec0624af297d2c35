/*
 * Child graph for MainActivity, opened from ApplicationComponent's mainComponent(). Objects
 * injected here get every parent binding plus @MainScope ones, cached once per MainComponent
 * instance.
 */
package com.cyvivia.injector.component

import com.cyvivia.featured.FeaturedContainer
import com.cyvivia.injector.annotation.MainScope
import com.cyvivia.main.MainActivity
import com.cyvivia.schedule.ScheduleContainer
import com.cyvivia.shows.user.UserShowsContainer
import com.cyvivia.todo.ToDoContainer
import com.cyvivia.topfavs.TopFavsContainer

import dagger.Subcomponent

/**
 * Component subclass used with the [MainActivity] object graph
 */
@MainScope
@Subcomponent
interface MainComponent {

    fun inject(container: FeaturedContainer)

    fun inject(activity: MainActivity)

    fun inject(container: ScheduleContainer)

    fun inject(container: UserShowsContainer)

    fun inject(container: ToDoContainer)

    fun inject(container: TopFavsContainer)

}
