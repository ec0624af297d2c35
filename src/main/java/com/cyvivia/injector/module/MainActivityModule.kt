/*
 * Exposes the MainActivity given at construction, cached for the life of the @MainScope component.
 */
package com.cyvivia.injector.module

import com.cyvivia.injector.annotation.MainScope
import com.cyvivia.main.MainActivity

import dagger.Module
import dagger.Provides

@Module
class MainActivityModule(private val activity: MainActivity)  {
    @Provides
    @MainScope
    fun provideMainActivity() = activity
}
