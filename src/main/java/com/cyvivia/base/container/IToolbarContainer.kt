/*
 * Returns the implementer's Toolbar, or null when it has none.
 */
package com.cyvivia.base.container

import androidx.appcompat.widget.Toolbar

interface IToolbarContainer {
    fun getToolbar(): Toolbar?
}
