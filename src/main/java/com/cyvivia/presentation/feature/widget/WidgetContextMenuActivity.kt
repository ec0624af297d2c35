/*
 * Shows a bottom-sheet menu for one episode passed in the launching intent, offering to mark it
 * watched, open the episode or open its show. onCreate injects dependencies, paints the window as
 * a scrim, binds the layout and slides the sheet up once it has been measured. Each action calls
 * finish() when done. Tapping the sheet and pressing back slide it down before finishing, while
 * the sheet's own dismiss callback finishes at once. intent() builds the launching Intent under
 * the same private extra key that onCreate reads back.
 */
package com.cyvivia.presentation.feature.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.ViewTreeObserver
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.atLeastLollipop
import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.ActivityWidgetContextMenuBinding
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.ui.activity.ThemedAppCompatActivity
import com.cyvivia.presentation.ui.widget.BottomSheet
import com.cyvivia.presentation.util.EpisodeUtils
import com.cyvivia.presentation.util.Interpolators
import javax.inject.Inject

class WidgetContextMenuActivity : ThemedAppCompatActivity() {

    private lateinit var binding: ActivityWidgetContextMenuBinding

    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var markEpisodeWatched: MarkEpisodeWatched
    @Inject lateinit var appNavigator: AppNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields; it has to run before userPreferences is read for the subtitle
        // and before any click handler uses the use case or navigator.
        TVSFApplication.component().inject(this)
        overridePendingTransition(R.anim.fade_in_rapidly, R.anim.fade_out_rapidly)
        atLeastLollipop {
            window.statusBarColor = Color.TRANSPARENT
        }
        // The scrim colour becomes the window background, so the area around the sheet is tinted
        // rather than showing the screen behind.
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.scrim)))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_widget_context_menu)

        binding.bottomSheet.setOnClickListener { dismiss() }

        // Once laid out, place the sheet below the screen and slide it up
        binding.bottomSheetContainer.viewTreeObserver?.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Removing the listener makes this run only for the first frame; returning
                        // false skips that frame's draw, so the sheet is never drawn at its
                        // resting place before the offset applies.
                        binding.bottomSheetContainer.viewTreeObserver?.removeOnPreDrawListener(this)
                        // Offset is twice the measured height: a 300 px container starts 600 px
                        // lower, waits 120 ms, then rises to 0 over 240 ms.
                        binding.bottomSheetContainer.translationY = (binding.bottomSheetContainer.height * 2).toFloat()
                        binding.bottomSheetContainer.animate()
                                .translationY(0f)
                                .setStartDelay(120)
                                .setDuration(240)
                                .setInterpolator(Interpolators.FAST_OUT_SLOW_IN_INTERPOLATOR)
                        return false
                    }
                }
        )

        // A dismissal reported by the sheet itself finishes straight away, without the slide-down
        // in dismiss().
        binding.bottomSheet.registerCallback(object : BottomSheet.Callbacks() {
            override fun onSheetDismissed() {
                finish()
            }
        })

        // The cast throws if the extra is missing or not an Episode, so callers should launch
        // through intent().
        val episode = intent.getSerializableExtra(EXTRA_EPISODE) as Episode

        binding.toolbar.title = episode.showTitle
        binding.toolbar.subtitle = EpisodeUtils.getFormattedEpisodeTitle(episode, userPreferences.episodeNumberFormat)

        binding.markEpisodeWatched.setOnClickListener {
            // The menu closes only after the use case succeeds; the empty error handler leaves it
            // open on failure.
            markEpisodeWatched.execute(episode.id).subscribe({
                finish()
            }, { })
        }
        binding.viewEpisode.setOnClickListener { 
            appNavigator.navigateToEpisode(this, episode, false)
            finish()
        }
        binding.viewShow.setOnClickListener { 
            appNavigator.navigateToShow(this, episode.seriesId)
            finish()
        }
    }

    override fun onPause() {
        // Runs on every pause: no enter animation for the incoming screen and a fade-out for this
        // one.
        overridePendingTransition(0, R.anim.fade_out_rapidly)
        super.onPause()
    }

    override fun onBackPressed() {
        dismiss()
    }

    private fun dismiss() {
        // Slides down by one height (300 px for a 300 px container) over 160 ms, and finish()
        // waits for the animation's end.
        binding.bottomSheetContainer.animate()
                .translationY(binding.bottomSheetContainer.height.toFloat())
                .setDuration(160)
                .setInterpolator(Interpolators.FAST_OUT_SLOW_IN_INTERPOLATOR)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        finish()
                    }
                })
    }

    companion object {

        private const val EXTRA_EPISODE = "episode"

        fun intent(context: Context, episode: Episode): Intent {
            val intent = Intent(context, WidgetContextMenuActivity::class.java)
            intent.putExtra(EXTRA_EPISODE, episode)
            return intent
        }
    }

}
