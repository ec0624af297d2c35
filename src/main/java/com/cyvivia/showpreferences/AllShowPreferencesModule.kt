/*
 * Empty Dagger module passed to the list screen's subcomponent builder.
 */
package com.cyvivia.showpreferences

import dagger.Module

@Module
class AllShowPreferencesModule
