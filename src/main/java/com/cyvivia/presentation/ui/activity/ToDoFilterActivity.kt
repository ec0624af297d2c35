package com.cyvivia.presentation.ui.activity

import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.cyvivia.presentation.ui.container.ToDoFilterContainer

class ToDoFilterActivity : FilterBottomSheetActivity() {

    override fun getFilterContainer(): View {
        return ToDoFilterContainer(this)
    }

    companion object {
        fun start(activity: AppCompatActivity, fab: FloatingActionButton) {
            // Opens the sheet from the given FAB, passing 3 to startWithFab.
            BottomSheetActivity.startWithFab(ToDoFilterActivity::class.java, activity, fab, 3)
        }
    }
}
