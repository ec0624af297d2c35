/*
 * Shows one episode, passed in as a serialized extra, as a bottom-sheet menu over a scrim, with
 * actions to mark it watched, open the episode or open its show. Callers build the launch intent
 * through the companion intent(). Dependencies are injected at the start of onCreate, before the
 * click handlers that use them are wired. Tapping the sheet or pressing back goes through
 * dismiss(), which slides the sheet down and then finishes. A sheet-dismissed callback, the
 * navigation actions and a successful mark-watched call also end the activity.
 */
package com.cyvivia.appwidget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewTreeObserver

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.core.extensions.atLeastLollipop
import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.ActivityWidgetContextMenuBinding
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.presentation.ui.widget.BottomSheet
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import com.cyvivia.presentation.util.Interpolators
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

class WidgetContextMenuActivity : AppCompatActivity() {

  @Inject lateinit var markEpisodeWatched: MarkEpisodeWatched
  @Inject lateinit var appNavigator: AppNavigator
  @Inject lateinit var userPreferences: UserPreferences

  private lateinit var binding: ActivityWidgetContextMenuBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    TVSFApplication.component().inject(this)

    overridePendingTransition(R.anim.fade_in_rapidly, R.anim.fade_out_rapidly)
    atLeastLollipop {
      window.statusBarColor = Color.TRANSPARENT
    }
    window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.scrim)))

    binding = DataBindingUtil.setContentView(this,
        R.layout.activity_widget_context_menu)
    binding.bottomSheet.setOnClickListener { dismiss() }
    // Start the sheet off-screen once it is measured, then slide it up
    binding.bottomSheetContainer.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
      override fun onPreDraw(): Boolean {
        binding.bottomSheetContainer.viewTreeObserver?.removeOnPreDrawListener(this)
        // Example: a 300px-tall container starts 600px below its resting place, then returns to 0
        // after a 120ms delay over 240ms.
        binding.bottomSheetContainer.translationY = (binding.bottomSheetContainer.height * 2).toFloat()
        binding.bottomSheetContainer.animate()?.translationY(0f)?.setStartDelay(120)
            ?.setDuration(240)
            ?.setInterpolator(Interpolators.FAST_OUT_SLOW_IN_INTERPOLATOR)
        // Returning false skips this frame, so the sheet never flashes at its resting position
        // before the offset applies.
        return false
      }
    })
    binding.bottomSheet.registerCallback(object : BottomSheet.Callbacks {
      override fun onSheetDismissed() {
        finish()
      }
    })

    // The cast throws if the extra is missing, so launch only through intent().
    val episode = intent.getSerializableExtra(EXTRA_EPISODE) as Episode

    binding.toolbar.title = episode.showTitle
    binding.toolbar.subtitle = EpisodeDisplayUtils.getFormattedEpisodeTitle(episode, userPreferences.episodeNumberFormat)

    binding.markEpisodeWatched.setOnClickListener {
      // Finishes only on success; the error handler does nothing, so on failure the menu stays
      // open.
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
    @Suppress("DEPRECATION")
    overridePendingTransition(0, R.anim.fade_out_rapidly)
    super.onPause()
  }

  override fun onBackPressed() {
    dismiss()
  }

  private fun dismiss() {
    // Slides down by one height, not the two used on entry, and finish() waits for the animation
    // to end.
    binding.bottomSheetContainer.animate()
        ?.translationY(binding.bottomSheetContainer.height.toFloat())
        ?.setDuration(160)?.setInterpolator(Interpolators.FAST_OUT_SLOW_IN_INTERPOLATOR)
        ?.setListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            finish()
          }
        })
  }

  companion object {

    private const val EXTRA_EPISODE = "episode"

    fun intent(context: Context, episode: Episode): Intent {
      return Intent(context, WidgetContextMenuActivity::class.java).apply {
        putExtra(EXTRA_EPISODE, episode)
      }
    }
  }
}
