/*
 * Empty module that exists only to satisfy the subcomponent builder.
 */
package com.cyvivia.presentation.feature.showpreferences

import com.cyvivia.presentation.injector.annotation.FeatureScope

import dagger.Module

@FeatureScope
@Module
class AllShowPreferencesModule
