/*
 * Combines a settable snackbar view with toolbar setup, nullable state saving and scroll reset.
 */
package com.cyvivia.base.container

import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.Toolbar

interface IMainContainer {
    var snackbarView: View?

    fun setupToolbar(toolbar: Toolbar)
    fun saveState(): Parcelable?
    fun resetScrollPosition()
}
