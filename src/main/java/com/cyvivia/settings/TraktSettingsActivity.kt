/*
 * Supplies the Trakt title string and a new TraktSettingsFragment to BaseSettingsSubActivity, and
 * start opens the screen from any activity with an explicit intent.
 */
package com.cyvivia.settings

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cyvivia.R

class TraktSettingsActivity : BaseSettingsSubActivity() {

    override val titleResource: Int
        get() = R.string.settings_category_trakt

    override fun createSettingsSubFragment(): Fragment = TraktSettingsFragment()

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, TraktSettingsActivity::class.java))
        }
    }
}
