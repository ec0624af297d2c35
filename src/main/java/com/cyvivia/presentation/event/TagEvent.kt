/*
 * Pairs one of four actions with an optional tag and view; all three fields are nullable and
 * mutable.
 */
package com.cyvivia.presentation.event

import android.view.View

import com.cyvivia.data.api.model.Tag

class TagEvent  {

  var action: Action? = null
  var tag: Tag? = null
  var view: View? = null

  constructor(action: Action, tag: Tag, view: View) {
    this.action = action
    this.tag = tag
    this.view = view
  }

  /**
   * Only the action is set here, so the tag and view stay null.
   */
  constructor(action: Action) {
    this.action = action
  }

  enum class Action {
    CREATE,
    OPEN,
    OPEN_SHOWS,
    OPEN_EPISODES
  }
}
