/*
 * Builds the task description for the recents screen from a given label, the launcher icon and the
 * theme's colorPrimaryDark.
 */
package com.cyvivia.presentation.ui.helper

import android.app.ActivityManager
import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import com.cyvivia.R

class DefaultTaskDescriptionHelper(context: Context, private val label: String): TaskDescriptionHelper() {
    private val resources = context.resources
    private val primaryColorDark: Int

    /**
     * Reads the color once at construction and falls back to md_cyan_700 when the theme has no
     * colorPrimaryDark; recycle releases the TypedArray.
     */
    init {
        val attrs = context.theme.obtainStyledAttributes(intArrayOf(R.attr.colorPrimaryDark))
        primaryColorDark = attrs.getColor(0, ContextCompat.getColor(context, R.color.md_cyan_700))
        attrs.recycle()
    }

    /**
     * Each get creates a new TaskDescription and decodes the icon bitmap again.
     */
    override val taskDescription: ActivityManager.TaskDescription
        get() = ActivityManager.TaskDescription(label,
            BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher), primaryColorDark)
}
