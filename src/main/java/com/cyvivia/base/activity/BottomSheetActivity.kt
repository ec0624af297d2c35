/*
 * Hosts a sheet that opens and closes with one of two animations: a shared-element transform from
 * a floating action button when the launching intent's fromFab flag is set and the device is
 * Lollipop or newer, otherwise a slide up from below. onCreate reads the flag once, inflates the
 * layout, lets subclasses fill the sheet frame, then starts the matching entry animation.
 * onBackPressed and dismiss branch on the same condition, so entry and exit stay paired. The
 * sheet's own dismiss callback and the slide-out path set RESULT_FIRST_USER before finishing. The
 * companion's startWithFab and start build the launching intent with or without the flag.
 */
package com.cyvivia.base.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton

import com.cyvivia.R
import com.cyvivia.core.extensions.atLeastLollipop
import com.cyvivia.databinding.ActivityBottomSheetBinding
import com.cyvivia.presentation.ui.widget.BottomSheet
import com.cyvivia.presentation.util.FabTransform
import com.cyvivia.presentation.util.Interpolators

abstract class BottomSheetActivity : ThemedAppCompatActivity(), BottomSheetCallbacks {

    private lateinit var binding: ActivityBottomSheetBinding

    /**
     * True only when the intent carried EXTRA_FROM_FAB as true; every branch also checks
     * atLeastLollipop, so older devices take the slide path even if it is set.
     */
    private var fromFab: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fromFab = intent.getBooleanExtra(EXTRA_FROM_FAB, false)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bottom_sheet)

        // Subclasses fill the frame before the pre-draw listener below measures it, so the
        // measured height includes their content.
        inflateContentView(binding.bottomSheetFrame)

        if (fromFab && atLeastLollipop()) {
            FabTransform.setup(this, binding.bottomSheetFrame)
        } else {
            overridePendingTransition(R.anim.fade_in_rapidly, R.anim.fade_out_rapidly)

            // Once measured, slide the sheet up from below its own height
            binding.bottomSheetFrame.viewTreeObserver.addOnPreDrawListener(object: ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removing the listener first makes this setup run for the first frame only;
                    // left attached, every later draw would reset the offset and restart the
                    // slide.
                    binding.bottomSheetFrame.viewTreeObserver.removeOnPreDrawListener(this)

                    // Starts twice its measured height below its resting place: a 400 px sheet
                    // starts 800 px down and moves up to 0.
                    binding.bottomSheetFrame.translationY = 2f * binding.bottomSheetFrame.height

                    // Runs after a 120 ms delay for 240 ms; onAnimationFinished is reached only
                    // through this end action.
                    binding.bottomSheetFrame.animate()
                            .translationY(0f)
                            .withEndAction { onAnimationFinished() }
                            .setStartDelay(100 + 20L)
                            .setDuration(240L)
                            .setInterpolator(Interpolators.FAST_OUT_SLOW_IN_INTERPOLATOR)

                    // Returning false cancels this draw pass, so the sheet is not drawn once at
                    // its resting position before the offset takes effect.
                    return false
                }
            })
        }

        binding.bottomSheet.registerCallback(object: BottomSheet.Callbacks {
            override fun onSheetDismissed() {
                // The caller gets RESULT_FIRST_USER with no data intent.
                setResult(Activity.RESULT_FIRST_USER)
                finish()
            }
        })

        // A click on the sheet view runs the same dismissal as Back.
        binding.bottomSheet.setOnClickListener { dismiss() }
    }

    /**
     * Fills the sheet. Screens that show a bottom sheet dialog fragment instead leave it empty.
     */
    open fun inflateContentView(viewGroup: ViewGroup) {}

    /**
     * A bottom sheet dialog fragment shown by the screen was dismissed: the screen closes too.
     */
    override fun onDismissed() {
        // Unlike the other dismissal paths, this sets no result before finishing.
        finish()
    }

    override fun onBackPressed() {
        // The FAB path keeps default Back handling so the shared-element return transition runs;
        // otherwise the sheet slides out first.
        if (fromFab && atLeastLollipop()) {
            super.onBackPressed()
        } else {
            dismiss()
        }
    }

    override fun hasTransparentStatusBar(): Boolean = true

    override fun isTranslucent(): Boolean = true

    override fun onPause() {
        // Applied on every pause, before super, so the given fade resource replaces the default
        // exit animation.
        overridePendingTransition(0, R.anim.fade_out_rapidly)

        super.onPause()
    }

    private fun dismiss() {
        if (fromFab && atLeastLollipop()) {
            supportFinishAfterTransition()
        } else {
            // Slides down by exactly its height in 160 ms, then sets the result and finishes.
            binding.bottomSheetFrame.animate()
                    .translationY(binding.bottomSheetFrame.height.toFloat())
                    .setDuration(160)
                    .setInterpolator(Interpolators.FAST_OUT_SLOW_IN_INTERPOLATOR)
                    .setListener(object: AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            setResult(Activity.RESULT_FIRST_USER)
                            supportFinishAfterTransition()
                        }
                    })
        }
    }

    /**
     * Called only after the slide-in completes, never on the FAB transform path.
     */
    open fun onAnimationFinished() {}

    companion object {

        const val EXTRA_FROM_FAB: String = "fromFab"

        /**
         * backgroundTintList!! throws if the FAB has no tint list; below Lollipop the FAB is
         * hidden and the intent carries no flag, so the new screen slides in.
         */
        fun startWithFab(activitySubClass: Class<*>, activity: AppCompatActivity, fab: FloatingActionButton, requestCode: Int, extras: Bundle? = null) {
            val intent = Intent(activity, activitySubClass)

            // Extras go in before the flag is set, so on Lollipop and newer the flag overrides any
            // fromFab value inside them.
            extras?.let { intent.putExtras(extras) }

            var options: Bundle? = null

            if (atLeastLollipop()) {
                intent.putExtra(EXTRA_FROM_FAB, true)

                FabTransform.addExtras(intent, fab.backgroundTintList!!.defaultColor, R.drawable.ic_filter)

                val activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        fab, activity.getString(R.string.transition_fab_to_bottom_sheet))
                options = activityOptionsCompat.toBundle()
            } else {
                fab.hide()
            }


            ActivityCompat.startActivityForResult(activity, intent, requestCode, options)
        }

        fun start(activitySubClass: Class<*>, activity: AppCompatActivity, requestCode: Int, extras: Bundle? = null) {
            val intent = Intent(activity, activitySubClass)

            intent.putExtra(EXTRA_FROM_FAB, false)

            // Extras are added after the flag here, so a fromFab entry in them replaces false.
            extras?.let { intent.putExtras(extras) }

            activity.startActivityForResult(intent, requestCode)
        }
    }
}
