/*
 * Entry screen. It injects dependencies and logs a widget launch when the intent flags one. For a
 * logged-in user who needs it, it runs a data migration off the main thread before authenticating.
 * Authentication is handed MainActivity as its target, and the splash closes itself one second
 * later with a fade.
 */
package com.cyvivia.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.activity.ThemedAppCompatActivity
import com.cyvivia.main.MainActivity
import com.cyvivia.migration.MigrationManager
import com.cyvivia.user.UserManager
import javax.inject.Inject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SplashActivity : ThemedAppCompatActivity() {

    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var migrationManager: MigrationManager
    @Inject lateinit var userManager: UserManager

    private var migrationSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of the lateinit managers below.
        TVSFApplication.component().inject(this)

        if (intent.getBooleanExtra("fromWidget", false)) {
            analyticsManager.logAppWidgetAppButtonSelected()
        }

        if (userManager.isLoggedIn() && migrationManager.isMigrationRequired()) {
            migrationSubscription = migrationManager
                .runMigration()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ authenticate() }, { authenticate() })
        } else {
            authenticate()
        }
    }

    override fun finish() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        super.finish()
    }

    override fun onDestroy() {
        // If the activity is destroyed while the migration is still running, this cancels it so
        // its callback never calls authenticate.
        migrationSubscription?.unsubscribe()
        super.onDestroy()
    }

    private fun authenticate() {
        userManager.authenticate(this, Intent(this, MainActivity::class.java))
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 1000)
    }
}
