/*
 * Supplies a non-null SharedElementCallback for shared elements on enter.
 */
package com.cyvivia.base.container

import androidx.core.app.SharedElementCallback

interface ISharedElementEnterContainer {
    fun getEnterSharedElementCallback(): SharedElementCallback
}
