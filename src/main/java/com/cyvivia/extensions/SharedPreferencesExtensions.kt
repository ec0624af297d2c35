/*
 * Runs func on a single editor, then saves with commit (synchronous, result ignored) or apply
 * (asynchronous).
 */
package com.cyvivia.extensions

import android.content.SharedPreferences

fun SharedPreferences.edit(commit: Boolean = false, func: SharedPreferences.Editor.() -> Unit) {
    // With no arguments this resolves to the member edit(), not this extension.
    val editor = this.edit()
    func(editor)

    if (commit) {
        editor.commit()
    } else {
        editor.apply()
    }
}
