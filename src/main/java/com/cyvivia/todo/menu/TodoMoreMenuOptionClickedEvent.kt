/*
 * Event posted when a menu action is picked; season defaults to 0.
 */
package com.cyvivia.todo.menu

import android.content.Context
import com.cyvivia.data.api.model.Show

class TodoMoreMenuOptionClickedEvent(val context: Context, val show: Show, val option: TodoMoreMenuOption, val currentSeason: Int = 0)
