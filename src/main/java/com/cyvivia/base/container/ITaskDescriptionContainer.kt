/*
 * Hands out a non-null TaskDescriptionHelper through a single getter.
 */
package com.cyvivia.base.container

import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper

interface ITaskDescriptionContainer {
    fun getTaskDescriptionHelper(): TaskDescriptionHelper
}
