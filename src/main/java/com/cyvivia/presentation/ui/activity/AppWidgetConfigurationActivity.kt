/*
 * Shows a widget configuration panel as a bottom sheet over a scrim. It is launched with the
 * widget id in its intent. onCreate injects preferences and adds an
 * AppWidgetConfigurationContainer to the sheet, then slides the sheet up once it is measured. Back
 * presses and clicks on the sheet run an animated dismiss. The sheet's own dismissal callback
 * finishes at once. Every exit goes through finish(), which returns RESULT_OK with the widget id.
 * The first time a widget id is opened, a tips dialog appears and the id is marked as configured.
 */
package com.cyvivia.presentation.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.ViewTreeObserver

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.atLeastLollipop
import com.cyvivia.databinding.ActivityAppWidgetConfigurationBinding
import com.cyvivia.presentation.prefs.AppWidgetPreferences
import com.cyvivia.presentation.ui.container.AppWidgetConfigurationContainer
import com.cyvivia.presentation.util.Interpolators

import javax.inject.Inject

class AppWidgetConfigurationActivity : ThemedAppCompatActivity() {

  /**
   * Filled by the inject call in onCreate, which must run before isConfigured is read.
   */
  @Inject lateinit var preferences: AppWidgetPreferences

  private var binding: ActivityAppWidgetConfigurationBinding? = null
  /**
   * Holds EXTRA_APPWIDGET_ID from the launch intent, or AppWidgetManager.INVALID_APPWIDGET_ID when
   * the extra is absent; finish() hands it back to the caller.
   */
  private var appWidgetId: Int? = null

  //region Lifecycle

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    TVSFApplication.component().inject(this)

    appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    atLeastLollipop {
      window.statusBarColor = Color.TRANSPARENT
    }
    // The scrim color fills the window behind the sheet, and the transparent status bar set just
    // above lets it show there too.
    window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.scrim)))
    binding = DataBindingUtil.setContentView(this, R.layout.activity_app_widget_configuration)

    binding?.bottomSheetContainer?.addView(AppWidgetConfigurationContainer(this, appWidgetId!!))

    // A click on the bottom sheet view runs the same slide-out as the Back key.
    binding?.bottomSheet?.setOnClickListener({ dismiss() })
    overridePendingTransition(R.anim.fade_in_rapidly, R.anim.fade_out_rapidly)

    // Start the sheet off-screen and slide it up once its height is known
    binding?.bottomSheetContainer?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
      override fun onPreDraw(): Boolean {
        // Removing the listener first makes the set-up run once, on the first pre-draw, when the
        // container's height is known.
        binding?.bottomSheetContainer?.viewTreeObserver?.removeOnPreDrawListener(this)
        // For a 400 px container, it starts 800 px down and then animates to 0 after 120 ms, over
        // 240 ms.
        binding?.bottomSheetContainer?.translationY = binding?.bottomSheetContainer?.height?.times(2)!!.toFloat()

        binding?.bottomSheetContainer?.animate()
            ?.translationY(0f)
            ?.setStartDelay(120)
            ?.setDuration(240)
            ?.setInterpolator(Interpolators.FAST_OUT_SLOW_IN_INTERPOLATOR)
        // Returning false skips this frame, so the sheet is never drawn at its laid-out position
        // before the offset applies.
        return false
      }
    })

    // When the sheet reports itself dismissed, the activity finishes directly, without the
    // slide-out in dismiss().
    binding?.bottomSheet?.registerCallback(object : com.cyvivia.presentation.ui.widget.BottomSheet.Callbacks {
      override fun onSheetDismissed() {
        finish()
      }
    })

    if (appWidgetId != null) {
      val appWidgetId = appWidgetId!!
      // The flag is kept per widget id and set right after showing, so each widget shows the tip
      // once.
      if (!preferences.isConfigured(appWidgetId)) {
        showTipsDialogFragment()
        preferences.setConfigured(appWidgetId)
      }
    }
  }

  override fun onPause() {
    // Setting the exit transition in onPause applies a fade-out when the activity leaves, with no
    // enter animation for what comes next.
    overridePendingTransition(0, R.anim.fade_out_rapidly)
    super.onPause()
  }

  override fun onBackPressed() {
    dismiss()
  }

  /**
   * Every exit path ends here, so the widget host always gets RESULT_OK with the widget id, which
   * AppWidgetManager needs before it keeps a newly added widget.
   */
  override fun finish() {
    setResult(Activity.RESULT_OK, Intent().apply {
      putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    })
    super.finish()
  }

  //endregion Lifecycle


  //region Widget Config View

  private fun dismiss() {
    // Slides the sheet down by its own height, for example 400 px over 160 ms, and calls finish()
    // when the animation ends.
    binding?.bottomSheetContainer?.animate()
        ?.translationY(binding?.bottomSheetContainer?.height!!.toFloat())
        ?.setDuration(160)
        ?.setInterpolator(Interpolators.FAST_OUT_SLOW_IN_INTERPOLATOR)
        ?.setListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            finish()
          }
        })
  }

  //endregion Widget Config View


  //region Dialog Fragment

  private fun showTipsDialogFragment() {
    TipsDialogFragment().show(supportFragmentManager, "tips-dialog")
  }

  class TipsDialogFragment : DialogFragment() {

    /**
     * The fragment is attached while onCreateDialog runs, so the context is present; the OK button
     * has no listener and only closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(context!!)
        .setTitle(R.string.widget_tips_dialog_title)
        .setMessage(R.string.widget_tips_dialog_message)
        .setNeutralButton(android.R.string.ok, null)
        .create()
  }

  //endregion Dialog Fragment
}
