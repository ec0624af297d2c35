package com.cyvivia.presentation.ui.activity

import android.annotation.TargetApi
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.webkit.WebView
import com.cyvivia.TVSFApplication
import com.cyvivia.atLeastLollipop
import com.cyvivia.atLeastMarshmallow
import com.cyvivia.clearLightStatusBar
import com.cyvivia.setLightStatusBar

abstract class ThemedAppCompatActivity : AppCompatActivity() {
    /**
     * All steps run before super.onCreate, because the theme and local night mode have to be in
     * place before the window and views are created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        /*
         * Creates a WebView so that the WebView provider is initialised.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            WebView(this)
        }

        val appTheme = TVSFApplication.component().userPreferences().appTheme
        delegate.setLocalNightMode(appTheme.nightMode)

        // Subclasses choose the translucent theme variant by overriding isTranslucent.
        if (isTranslucent()) {
            setTheme(appTheme.translucentThemeResId)
        } else {
            setTheme(appTheme.themeResId)
        }

        atLeastLollipop {
            if (hasTransparentStatusBar()) {
                setTransparentStatusBar()
            }
        }

        atLeastMarshmallow {
            if (hasLightStatusBar()) {
                setLightStatusBar()
            }
        }

        super.onCreate(savedInstanceState)
    }

    /**
     * These hooks run before super.onCreate, so overrides must not depend on state that a subclass
     * sets up in its own onCreate.
     */
    open fun hasTransparentStatusBar() = false

    open fun hasLightStatusBar() = false

    open fun isTranslucent() = false

    override fun onDestroy() {
        super.onDestroy()

        if (hasLightStatusBar()) {
            val decorView = findViewById<View>(android.R.id.content)
            clearLightStatusBar(this, decorView)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setTransparentStatusBar() {
        window.statusBarColor = Color.TRANSPARENT
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun setLightStatusBar() {
        val decorView = findViewById<View>(android.R.id.content)
        setLightStatusBar(this, decorView)
        // A white bar keeps the dark icons of a light status bar readable.
        window.statusBarColor = Color.WHITE
    }
}
