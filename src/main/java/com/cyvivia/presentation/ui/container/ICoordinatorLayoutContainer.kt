/*
 * Parents that implement this provide the coordinator layout where FeaturedContainer shows its
 * load error snackbars.
 */
package com.cyvivia.presentation.ui.container

import android.support.design.widget.CoordinatorLayout

interface ICoordinatorLayoutContainer {

    val coordinatorLayout: CoordinatorLayout

}
