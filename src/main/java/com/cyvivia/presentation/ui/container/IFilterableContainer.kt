/*
 * Declares the filter actions a container runs using a floating action button.
 */
package com.cyvivia.presentation.ui.container

import android.support.design.widget.FloatingActionButton

interface IFilterableContainer {

    fun filter(fab: FloatingActionButton)

    fun filtered(dragDismissed: Boolean, fab: FloatingActionButton)

}
