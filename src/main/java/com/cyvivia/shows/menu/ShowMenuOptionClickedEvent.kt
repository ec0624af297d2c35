package com.cyvivia.shows.menu

import android.content.Context

import com.cyvivia.data.api.model.Show

/**
 * @param requestCode Request code taken from the [ShowMenuParameters] of the menu
 * @param context Context of the caller
 */
class ShowMenuOptionClickedEvent(
    val requestCode: Int,
    val context: Context,
    val show: Show,
    val option: ShowMenuOption
)
