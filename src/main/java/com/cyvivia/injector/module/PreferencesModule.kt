/*
 * Creates one UserPreferences and one AppWidgetPreferences per component. Each is built from the
 * Context binding, which ApplicationModule supplies as the application.
 */
package com.cyvivia.injector.module

import android.content.Context

import com.cyvivia.appwidget.AppWidgetPreferences
import com.cyvivia.user.UserPreferences

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class PreferencesModule {

    @Provides
    @Singleton
    fun provideUserPreferences(applicationContext: Context): UserPreferences = UserPreferences(applicationContext)

    @Provides
    @Singleton
    fun provideAppWidgetPreferences(applicationContext: Context): AppWidgetPreferences = AppWidgetPreferences(applicationContext)
}
