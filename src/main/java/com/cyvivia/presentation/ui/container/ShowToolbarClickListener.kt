package com.cyvivia.presentation.ui.container

import android.view.View

// Consumes clicks without doing anything.
internal object ShowToolbarClickListener : View.OnClickListener {

  /**
   * Returns Unit to match onClick's void result; it holds no state, so one instance serves every
   * view.
   */
  override fun onClick(view: View) = Unit
}
