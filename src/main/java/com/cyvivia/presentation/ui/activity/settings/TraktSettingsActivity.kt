/*
 * Trakt settings screen that gives the base settings shell its Trakt category title and a
 * TraktSettingsFragment; start opens it from any activity.
 */
package com.cyvivia.presentation.ui.activity.settings

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import com.cyvivia.R
import com.cyvivia.presentation.ui.fragment.settings.TraktSettingsFragment

class TraktSettingsActivity : BaseSettingsSubActivity() {

    override fun getTitleResource(): Int = R.string.settings_category_trakt

    override fun createSettingsSubFragment(): Fragment {
        return TraktSettingsFragment()
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, TraktSettingsActivity::class.java))
        }
    }
}
