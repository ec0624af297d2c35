/*
 * Supplies the Show passed to this module's constructor to Dagger, scoped to the feature.
 */
package com.cyvivia.presentation.feature.showpreferences

import com.cyvivia.data.api.model.Show
import com.cyvivia.presentation.injector.annotation.FeatureScope
import dagger.Provides

@FeatureScope
@dagger.Module
class ShowPreferencesModule(private val show: Show) {

    @Provides
    fun getShow(): Show {
        return show
    }

}
