/*
 * Exposes the SharedElementCallback a container provides for shared element enter transitions.
 */
package com.cyvivia.presentation.ui.container

import android.support.v4.app.SharedElementCallback

interface ISharedElementEnterContainer {

    val enterSharedElementCallback: SharedElementCallback

}
