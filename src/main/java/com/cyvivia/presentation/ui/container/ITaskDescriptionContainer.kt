/*
 * Declares a contract for containers that supply a TaskDescriptionHelper.
 */
package com.cyvivia.presentation.ui.container

import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper

interface ITaskDescriptionContainer {

    fun getTaskDescriptionHelper(): TaskDescriptionHelper
}
