/*
 * Acts as an entry activity. It runs any pending migration off the main thread, then passes
 * TVSFUserManager.authenticate an intent for MainActivity. Migration success and failure both lead
 * to authenticate. The activity then closes itself one second later. A launch carrying the
 * fromWidget extra also logs an analytics event.
 */
package com.cyvivia.presentation.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity

import com.cyvivia.TVSFApplication
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.manager.MigrationManager

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AuthProxyActivity : AppCompatActivity() {

  @Inject lateinit var userManager: TVSFUserManager
  @Inject lateinit var migrationManager: MigrationManager
  @Inject lateinit var analyticsManager: AnalyticsManager

  private var migrationSubscription: Subscription? = null

  //region Lifecycle

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    TVSFApplication.component().inject(this)

    // The extra defaults to false, so only launches that set it log the widget event.
    if (intent.getBooleanExtra("fromWidget", false)) {
      analyticsManager.logAppWidgetAppButtonSelected()
    }

    if (migrationManager.isMigrationRequired()) {
      // The work runs on the io scheduler and results arrive on the main thread. The error
      // callback also calls authenticate, so a failed migration still goes on to sign-in.
      migrationSubscription = migrationManager.runMigration().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
    // Unsubscribing drops any migration result that would arrive after the activity is destroyed.
    migrationSubscription?.unsubscribe()
    super.onDestroy()
  }

  //endregion Lifecycle

  private fun authenticate() {
    userManager.authenticate(this, Intent(this, MainActivity::class.java))
    // The finish is posted 1000 ms later on the main looper instead of running right after
    // authenticate returns.
    Handler(Looper.getMainLooper()).postDelayed({
      finish()
    }, 1000)
  }
}
