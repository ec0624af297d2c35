/*
 * Lets callers reach the CoordinatorLayout an implementer hosts, through one read-only property.
 */
package com.cyvivia.base.container

import androidx.coordinatorlayout.widget.CoordinatorLayout

interface ICoordinatorLayoutContainer {
    val coordinatorLayout: CoordinatorLayout
}
