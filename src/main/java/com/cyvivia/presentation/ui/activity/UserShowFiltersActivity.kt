/*
 * Filter bottom sheet for the user's shows, opened from a floating action button, whose content is
 * a UserShowFilterContainer built for this activity.
 */
package com.cyvivia.presentation.ui.activity

import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.cyvivia.presentation.ui.container.UserShowFilterContainer

class UserShowFiltersActivity : FilterBottomSheetActivity() {
    companion object {
        fun start(activity: AppCompatActivity, fab: FloatingActionButton) {
            BottomSheetActivity.startWithFab(UserShowFiltersActivity::class.java, activity, fab, 1)
        }
    }

    override fun getFilterContainer(): View {
        return UserShowFilterContainer(this)
    }
}
