package com.cyvivia.injector

import com.cyvivia.TVSFApplication
import com.cyvivia.injector.component.DaggerApplicationComponent
import com.cyvivia.injector.module.ApiModule
import com.cyvivia.injector.module.ApplicationModule
import com.cyvivia.injector.module.DatabaseModule
import com.cyvivia.main.MainActivity
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The application graph, built from the program's own modules as TVSFApplication builds it, hands
 * the application and MainActivity their managers, one shared instance of each singleton.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationComponentTest {

    @Test
    fun applicationAndMainActivityGetTheirManagersFromOneGraph() {
        val app = RuntimeEnvironment.getApplication() as TVSFApplication
        val component = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(app))
            .apiModule(ApiModule())
            .databaseModule(DatabaseModule(app))
            .build()

        val target = TVSFApplication()
        component.inject(target)
        assertSame(component.eventBus(), target.eventBus)
        assertSame(component.userPreferences(), target.userPreferences)
        assertSame(app, component.applicationContext())

        val main = component.mainComponent()
        val first = Robolectric.buildActivity(MainActivity::class.java).get()
        val second = Robolectric.buildActivity(MainActivity::class.java).get()
        main.inject(first)
        main.inject(second)

        // Singletons are shared between the application and the screen.
        assertSame(target.userManager, first.userManager)
        assertSame(target.eventBus, first.eventBus)
        assertSame(target.userPreferences, first.userPreferences)
        assertSame(component.adManager(), first.adManager)
        assertSame(first.purchaseManager, second.purchaseManager)
        assertSame(first.mainPresenter, second.mainPresenter)
        // AnalyticsManager is unscoped: each injection builds its own.
        assertNotSame(first.analytics, second.analytics)
        assertNotSame(target.analyticsManager, first.analytics)
    }
}
