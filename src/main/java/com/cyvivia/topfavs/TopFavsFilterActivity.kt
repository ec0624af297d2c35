/*
 * Bottom-sheet filter screen for top favs. Its content is a TopFavsFilterContainer, and start
 * opens it through BottomSheetActivity.start with this class and the value 4.
 */
package com.cyvivia.topfavs

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.cyvivia.base.activity.BottomSheetActivity
import com.cyvivia.base.activity.FilterBottomSheetActivity
import com.cyvivia.topfavs.filter.TopFavsFilterContainer

class TopFavsFilterActivity : FilterBottomSheetActivity() {

    /**
     * A getter rather than a stored value, so each read builds a new container.
     */
    override val filterContainer: View
        get() = TopFavsFilterContainer(this)

    companion object {
        fun start(activity: AppCompatActivity) {
            BottomSheetActivity.start(TopFavsFilterActivity::class.java, activity, 4)
        }
    }
}
