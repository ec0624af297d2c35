/*
 * Bus event that carries the chosen option, its show and the caller's request code.
 */
package com.cyvivia.presentation.feature.showmenu

import android.content.Context

import com.cyvivia.data.api.model.Show

class ShowMenuOptionClickedEvent(val requestCode: Int, val context: Context, val show: Show, val option: ShowMenuOption)
