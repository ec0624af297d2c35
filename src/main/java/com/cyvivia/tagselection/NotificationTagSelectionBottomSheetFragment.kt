/*
 * Bottom sheet for choosing notification tags. It builds and keeps a notification container, then
 * starts that container's tag load once it is attached.
 */
package com.cyvivia.tagselection

import android.content.Context

class NotificationTagSelectionBottomSheetFragment : TagSelectionBottomSheetFragment() {

  private var container: NotificationTagSelectionContainer? = null

  override fun createContainer(context: Context): TagSelectionContainer {
    return NotificationTagSelectionContainer(context).apply {
      container = this
    }
  }

  override fun onContainerAttached() {
    container?.load()
  }
}
