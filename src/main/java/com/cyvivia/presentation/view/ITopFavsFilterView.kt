/*
 * A load lifecycle view with no data payload that exposes a FragmentManager.
 */
package com.cyvivia.presentation.view

import android.support.v4.app.FragmentManager

/**
 * With D set to Void, loadFinished can only ever be passed null.
 */
interface ITopFavsFilterView : IView<Void> {
    val fragmentManager: FragmentManager
}
