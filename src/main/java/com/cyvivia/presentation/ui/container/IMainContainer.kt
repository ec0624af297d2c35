/*
 * Sets up the toolbar, saves state and resets scrolling; FeaturedContainer's saveState calls
 * onSaveInstanceState.
 */
package com.cyvivia.presentation.ui.container

import android.os.Parcelable
import android.support.v7.widget.Toolbar

interface IMainContainer {

    fun setupToolbar(toolbar: Toolbar)

    fun saveState(): Parcelable

    fun resetScrollPosition()

}
