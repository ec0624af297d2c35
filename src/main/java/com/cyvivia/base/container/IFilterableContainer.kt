/*
 * Supplies a FilterContainer for a given Context through one method.
 */
package com.cyvivia.base.container

import android.content.Context
import com.cyvivia.base.view.FilterContainer

interface IFilterableContainer {
    fun getContainer(context: Context): FilterContainer
}
