/*
 * Makes the MainActivity passed to the constructor injectable, cached for the lifetime of the
 * MainScope component.
 */
package com.cyvivia.presentation.injector.module

import com.cyvivia.presentation.injector.annotation.MainScope
import com.cyvivia.presentation.ui.activity.MainActivity

import dagger.Module
import dagger.Provides

@Module
class MainActivityModule(private val activity: MainActivity) {

    @Provides @MainScope
    fun provideMainActivity() = activity
}
