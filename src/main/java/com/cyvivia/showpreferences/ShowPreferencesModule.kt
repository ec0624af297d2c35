/*
 * Supplies the show chosen for the single-show screen to its Dagger graph.
 */
package com.cyvivia.showpreferences

import com.cyvivia.data.api.model.Show
import dagger.Module
import dagger.Provides

@Module
class ShowPreferencesModule(private val show: Show) {

    @Provides
    fun getShow(): Show {
        return show
    }
}
