/*
 * Declares a contract for containers that expose their Toolbar.
 */
package com.cyvivia.presentation.ui.container

import android.support.v7.widget.Toolbar

interface IToolbarContainer {

    fun getToolbar(): Toolbar
}
