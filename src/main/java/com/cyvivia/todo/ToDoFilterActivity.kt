package com.cyvivia.todo

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.cyvivia.base.activity.BottomSheetActivity
import com.cyvivia.base.activity.FilterBottomSheetActivity

class ToDoFilterActivity : FilterBottomSheetActivity() {

    companion object {

        fun start(activity: AppCompatActivity) {
            BottomSheetActivity.start(ToDoFilterActivity::class.java, activity, 3)
        }
    }

    override fun getFilterContainer(): View {
        return ToDoFilterContainer(this)
    }
}
