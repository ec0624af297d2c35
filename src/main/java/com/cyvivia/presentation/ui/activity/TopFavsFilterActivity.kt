/*
 * Bottom sheet activity for the top favourites filter. It supplies a TopFavsFilterContainer as the
 * sheet's filter view, and start opens it from a floating action button through
 * BottomSheetActivity.startWithFab.
 */
package com.cyvivia.presentation.ui.activity

import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.cyvivia.presentation.ui.container.TopFavsFilterContainer

class TopFavsFilterActivity : FilterBottomSheetActivity() {

    override fun getFilterContainer(): View {
        return TopFavsFilterContainer(this)
    }

    companion object {
        fun start(activity: AppCompatActivity, fab: FloatingActionButton) {
            BottomSheetActivity.startWithFab(TopFavsFilterActivity::class.java, activity, fab, 4)
        }
    }
}
