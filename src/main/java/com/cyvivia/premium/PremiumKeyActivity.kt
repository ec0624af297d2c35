/*
 * Themed activity that shows the activity_premium_key layout; callers open it through start, which
 * needs an existing Activity to launch from.
 */
package com.cyvivia.premium

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.cyvivia.R
import com.cyvivia.base.activity.ThemedAppCompatActivity

class PremiumKeyActivity : ThemedAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_key)
    }

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, PremiumKeyActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
