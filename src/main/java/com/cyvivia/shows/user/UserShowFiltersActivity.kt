/*
 * Shows the user-show filter panel inside a filter bottom-sheet activity.
 */
package com.cyvivia.shows.user

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cyvivia.base.activity.BottomSheetActivity
import com.cyvivia.base.activity.FilterBottomSheetActivity
import com.cyvivia.shows.user.filter.UserShowFilterContainer

class UserShowFiltersActivity : FilterBottomSheetActivity() {

    /**
     * A new container is built on every read of this property.
     */
    override val filterContainer: View
        get() = UserShowFilterContainer(this)

    companion object {

        // Launches this activity through BottomSheetActivity.start from the given activity.
        fun start(activity: AppCompatActivity) {
            BottomSheetActivity.start(UserShowFiltersActivity::class.java, activity, 1)
        }
    }
}
