package com.cyvivia.todo

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.cyvivia.base.activity.BottomSheetActivity
import com.cyvivia.base.activity.FilterBottomSheetActivity
import com.cyvivia.todo.filter.ToDoFilterContainer

class ToDoFilterActivity : FilterBottomSheetActivity() {

    companion object {

        fun start(activity: AppCompatActivity) {
            BottomSheetActivity.start(ToDoFilterActivity::class.java, activity, 3)
        }
    }

    /**
     * Builds a new container on every read of the property.
     */
    override val filterContainer: View
        get() = ToDoFilterContainer(this)
}
