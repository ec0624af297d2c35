/*
 * Runs the widget setup flow. It reads the widget id from the launching intent, then reuses or
 * shows a bottom-sheet fragment tagged with its class name, and registers itself as that
 * fragment's callbacks. The first time an id is configured, a tips dialog appears and the id is
 * marked configured in preferences. On every finish, the activity reports RESULT_OK with the same
 * id back to the widget host.
 */
package com.cyvivia.appwidget

import android.app.Activity
import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.base.activity.BottomSheetActivity
import javax.inject.Inject

class AppWidgetConfigurationActivity : BottomSheetActivity() {

    private var appWidgetId = 0

    @Inject lateinit var preferences: AppWidgetPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the preferences check below, or the lateinit property would
        // throw when read.
        TVSFApplication.component().inject(this)

        // When the extra is absent this falls back to INVALID_APPWIDGET_ID, which is then passed
        // unchanged to the fragment and to the result.
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID)

        // Looking up by tag first picks up a fragment the manager restored after recreation, so a
        // second sheet is not shown on top.
        val fragment =
                supportFragmentManager.findFragmentByTag(
                    AppWidgetConfigurationBottomSheetDialogFragment::class.java.simpleName)
            as? AppWidgetConfigurationBottomSheetDialogFragment
            ?: AppWidgetConfigurationBottomSheetDialogFragment.newInstance(appWidgetId).apply {
                show(supportFragmentManager, AppWidgetConfigurationBottomSheetDialogFragment::class.java.simpleName)
            }

        // The callbacks property is a plain field that is not saved, so it is reassigned on every
        // onCreate.
        fragment.callbacks = this

        // Show the tips only the first time this widget is configured
        if (!preferences.isConfigured(appWidgetId)) {
            showTipsDialogFragment()
            // Marked right after showing, so a recreated activity skips the tips branch.
            preferences.setConfigured(appWidgetId)
        }
    }

    override fun finish() {
        // Every close, including a dismissed sheet, reports RESULT_OK together with the widget id.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        })

        super.finish()
    }

    private fun showTipsDialogFragment() {
        TipsDialogFragment().show(supportFragmentManager, "tips-dialog")
    }

    class TipsDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val context = this.context!!

            return MaterialAlertDialogBuilder(context)
                .setTitle(R.string.widget_tips_dialog_title)
                .setMessage(R.string.widget_tips_dialog_message)
                .setNeutralButton(android.R.string.ok, null)
                .create()
        }
    }
}
