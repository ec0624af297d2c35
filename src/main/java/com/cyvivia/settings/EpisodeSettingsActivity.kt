/*
 * Opens the episode settings screen, giving the base sub-activity a title and the fragment that
 * holds the preferences.
 */
package com.cyvivia.settings

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cyvivia.R

class EpisodeSettingsActivity : BaseSettingsSubActivity() {

  override val titleResource = R.string.settings_category_episodes

  override fun createSettingsSubFragment(): Fragment = EpisodeSettingsFragment()

  companion object {

    // Launches this screen from any activity with an explicit intent that carries no extras.
    fun start(activity: Activity) {
      val intent = Intent(activity, EpisodeSettingsActivity::class.java)
      activity.startActivity(intent)
    }
  }
}
