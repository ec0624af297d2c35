/*
 * Declares a nullable task description that subclasses supply, with its getter marked for Lollipop
 * and above.
 */
package com.cyvivia.presentation.ui.helper

import android.annotation.TargetApi
import android.app.ActivityManager
import android.os.Build

abstract class TaskDescriptionHelper {

    @get:TargetApi(Build.VERSION_CODES.LOLLIPOP)
    abstract val taskDescription: ActivityManager.TaskDescription?
}
