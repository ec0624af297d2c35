/*
 * Shows the info settings screen through its fragment, injects dependencies after the base
 * onCreate, and closes itself when a logout event arrives.
 */
package com.cyvivia.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.event.LogoutEvent
import org.greenrobot.eventbus.Subscribe

class InfoSettingsActivity : BaseSettingsSubActivity() {

  override val titleResource = R.string.settings_category_info

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    TVSFApplication.component().inject(this)
  }

  override fun createSettingsSubFragment(): Fragment = InfoSettingsFragment()

  /**
   * Because the subscription is sticky, a logout posted earlier is still delivered when this
   * activity registers with the event bus, so the activity finishes then as well.
   */
  @Subscribe(sticky = true)
  fun onEvent(event: LogoutEvent) = finish()

  companion object {

    fun start(activity: Activity) {
      val intent = Intent(activity, InfoSettingsActivity::class.java)
      activity.startActivity(intent)
    }
  }
}
