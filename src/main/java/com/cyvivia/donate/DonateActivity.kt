/*
 * Hosts the donate screen: the activity only sets the donate layout, and the companion start
 * helper launches it with an explicit intent from a calling activity.
 */
package com.cyvivia.donate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cyvivia.R
import com.cyvivia.base.activity.ThemedAppCompatActivity

class DonateActivity : ThemedAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donate)
    }

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, DonateActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
