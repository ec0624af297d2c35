/*
 * Bound service through which the system reaches the authenticator. Its injected field is filled
 * in onCreate, which Android runs before onBind returns the authenticator's binder.
 */
package com.cyvivia.auth

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.cyvivia.TVSFApplication

import javax.inject.Inject

class TVSFAuthenticatorService : Service() {

    @Inject lateinit var authenticator: TVSFAccountAuthenticator

    override fun onCreate() {
        super.onCreate()
        TVSFApplication.component().inject(this)
    }

    override fun onBind(intent: Intent): IBinder? = authenticator.iBinder

}
