/*
 * Child graph of ApplicationComponent, obtained through its mainComponent method. It sees every
 * parent binding and adds MainScope, so MainScope objects are shared by MainActivity and these
 * containers only while one MainComponent instance is kept.
 */
package com.cyvivia.presentation.injector.component

import com.cyvivia.presentation.injector.annotation.MainScope
import com.cyvivia.presentation.ui.activity.MainActivity
import com.cyvivia.presentation.ui.container.FeaturedContainer
import com.cyvivia.presentation.ui.container.ScheduleContainer
import com.cyvivia.presentation.ui.container.ToDoContainer
import com.cyvivia.presentation.ui.container.TopFavsContainer
import com.cyvivia.presentation.ui.container.UserShowsContainer

import dagger.Subcomponent

@MainScope
@Subcomponent
interface MainComponent {

	fun inject(activity: MainActivity)
	fun inject(adapter: ScheduleContainer)
	fun inject(container: ToDoContainer)
	fun inject(adapter: UserShowsContainer)
	fun inject(adapter: TopFavsContainer)
	fun inject(adapter: FeaturedContainer)

}
