/*
 * Applies the user's light or dark theme and optional status bar tweaks before the activity's own
 * creation runs. onCreate reads the night bits of the current configuration, picks darkTheme or
 * lightTheme from the user preferences, then sets either the translucent or the normal theme
 * resource. Subclasses opt in through three open hooks, each false by default. onDestroy clears
 * the light status bar again for subclasses that asked for it.
 */
package com.cyvivia.base.activity

import android.annotation.TargetApi
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.cyvivia.TVSFApplication
import com.cyvivia.core.extensions.atLeastLollipop
import com.cyvivia.core.extensions.atLeastMarshmallow
import com.cyvivia.extensions.clearLightStatusBar
import com.cyvivia.extensions.setLightStatusBar

abstract class ThemedAppCompatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        /*
         * Creates a WebView so that the WebView provider is initialised.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            WebView(this)
        }

        // The night mode comes from the theme mode set in TVSFApplication; it picks the dark or
        // the light theme.
        val userPreferences = TVSFApplication.component().userPreferences()
        // Only UI_MODE_NIGHT_YES counts as night, so a night mode of "no" or "undefined" both
        // select the light theme.
        val night = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val appTheme = if (night) userPreferences.darkTheme else userPreferences.lightTheme

        if (isTranslucent()) {
            setTheme(appTheme.translucentThemeResId)
        } else {
            setTheme(appTheme.themeResId)
        }

        if (atLeastLollipop() && hasTransparentStatusBar()) {
            setTransparentStatusBar()
        }

        if (atLeastMarshmallow() && hasLightStatusBar()) {
            applyLightStatusBar()
        }

        // setTheme must run before super.onCreate so that the views created afterwards pick up the
        // chosen theme.
        super.onCreate(savedInstanceState)
    }

    open fun hasTransparentStatusBar() = false

    open fun hasLightStatusBar() = false

    open fun isTranslucent() = false

    override fun onDestroy() {
        super.onDestroy()

        // Only subclasses whose hook returns true had the light status bar applied, so only they
        // clear it.
        if (hasLightStatusBar()) {
            val decorView = findViewById<View>(android.R.id.content)
            clearLightStatusBar(decorView)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setTransparentStatusBar() {
        window.statusBarColor = Color.TRANSPARENT
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun applyLightStatusBar() {
        val decorView = findViewById<View>(android.R.id.content)
        setLightStatusBar(decorView)
        // The status bar is painted white to match the light status bar setting made just above.
        window.statusBarColor = Color.WHITE
    }
}
