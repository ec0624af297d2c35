package com.cyvivia.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** The activity a view or context belongs to, unwrapping context wrappers; null if none. */
fun getActivity(context: Context?): Activity? {
    var current = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

fun getActivity(view: View): Activity? = getActivity(view.context)

/** The fragment manager of the activity that hosts the view. */
fun getSupportFragmentManager(view: View): FragmentManager =
    (getActivity(view) as FragmentActivity).supportFragmentManager

@JvmName("supportFragmentManagerOf")
fun View.getSupportFragmentManager(): FragmentManager = getSupportFragmentManager(this)
