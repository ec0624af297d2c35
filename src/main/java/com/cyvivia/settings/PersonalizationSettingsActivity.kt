/*
 * Hosts the personalization settings screen: it hands the base sub-activity a
 * PersonalizationSettingsFragment as content and a title resource, and start launches it from any
 * activity.
 */
package com.cyvivia.settings

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cyvivia.R

class PersonalizationSettingsActivity : BaseSettingsSubActivity() {

    override fun createSettingsSubFragment(): Fragment = PersonalizationSettingsFragment()

    override val titleResource = R.string.settings_category_personalization

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, PersonalizationSettingsActivity::class.java))
        }
    }
}
