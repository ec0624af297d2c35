/*
 * Themed screen that only inflates the premium key layout. start is the way to open it from
 * another activity.
 */
package com.cyvivia.presentation.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.cyvivia.R

/**
 * Activity to display the premium key screen.
 */
class PremiumKeyActivity : ThemedAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_key)
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, PremiumKeyActivity::class.java))
        }
    }
}
