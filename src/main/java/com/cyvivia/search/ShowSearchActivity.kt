/*
 * Shows a search screen that opens with an enter animation starting from a touch point and closes
 * with a matching exit animation. start() passes the touch coordinates as extras, and onCreate
 * reads them, binds the layout and calls init. init subscribes to the container's dismiss and
 * voice-input streams, then waits for the first layout before running the enter animator. Speech
 * results come back through onActivityResult and reach the container through a PublishSubject.
 * Back presses and dismiss requests both run the exit animator, and the activity finishes only
 * when that animator ends.
 */
package com.cyvivia.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION
import android.graphics.Color
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.activity.ThemedAppCompatActivity
import com.cyvivia.core.extensions.atLeastLollipop
import com.cyvivia.databinding.ActivityShowSearchBinding
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import javax.inject.Inject

class ShowSearchActivity : ThemedAppCompatActivity() {

  companion object {
    private const val EXTRA_TOUCH_X = "touchX"
    private const val EXTRA_TOUCH_Y = "touchY"
    /**
     * Every save writes this as true, so a recreated activity can tell it is restoring.
     */
    private const val RESTORED = "restored"

    fun start(activity: AppCompatActivity, startX: Int, startY: Int) {
      val intent = Intent(activity, ShowSearchActivity::class.java)
          .setFlags(FLAG_ACTIVITY_NO_ANIMATION)
          .putExtra(EXTRA_TOUCH_X, startX)
          .putExtra(EXTRA_TOUCH_Y, startY)
      activity.startActivity(intent)
    }
  }

  private var restored: Boolean = false
  private var touchX: Int = 0
  private var touchY: Int = 0
  private var subscriptions: CompositeSubscription? = null
  /**
   * setupSubscriptions replaces this subject and subscribes the container to the new one.
   */
  private var voiceInputs = PublishSubject.create<String>()

  private var binding: ActivityShowSearchBinding? = null
  private var searchContainer: ShowSearchContainer? = null

  @Inject lateinit var analytics: AnalyticsManager

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    TVSFApplication.component().inject(this)

    if (savedInstanceState != null) {
      restored = savedInstanceState.getBoolean(RESTORED, false)
    }
    // Without the extras from start(), both coordinates fall back to 0.
    touchX = intent.getIntExtra(EXTRA_TOUCH_X, 0)
    touchY = intent.getIntExtra(EXTRA_TOUCH_Y, 0)

    binding = DataBindingUtil.setContentView(this, R.layout.activity_show_search)
    searchContainer = binding?.showSearchContainer
    searchContainer?.callbacks = object : ShowSearchContainer.Callbacks {
      override fun onTaskDescriptionReady() {
        updateTaskDescription()
      }
    }

    // Status bar takes the theme's colorPrimaryDark
    val array = theme.obtainStyledAttributes((intArrayOf(R.attr.colorPrimaryDark)))
    // Falls back to Color.BLACK when the theme does not resolve colorPrimaryDark.
    val statusColor = array.getColor(0, Color.BLACK)
    window.statusBarColor = statusColor
    array.recycle()

    init()
    // The callback above calls this again whenever the container reports that its task description
    // is ready.
    updateTaskDescription()
  }

  private fun updateTaskDescription() {
    atLeastLollipop {
      // If the container or its helper is null, null is passed to setTaskDescription.
      setTaskDescription(searchContainer?.getTaskDescriptionHelper()?.taskDescription)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean(RESTORED, true)
  }

  override fun onRestart() {
    super.onRestart()
    // The !! throws if the layout binding did not supply the container.
    searchContainer!!.reload()
  }

  override fun isTranslucent(): Boolean = true

  private fun init() {
    setupSubscriptions()
    // Creating the animator after layout lets the container use its laid-out size, and the
    // listener removes itself so later layout passes do not replay the animation.
    searchContainer!!.addOnLayoutChangeListener(
        object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
              v: View,
              left: Int,
              top: Int,
              right: Int,
              bottom: Int,
              oldLeft: Int,
              oldTop: Int,
              oldRight: Int,
              oldBottom: Int
          ) {
            val animator = searchContainer?.getEnterAnimator(touchX, touchY)
            if (restored && animator != null) {
              // On a restore, a zero duration makes the view jump straight to the animator's end
              // state instead of animating again.
              animator.duration = 0
            }
            animator?.start()
            searchContainer?.removeOnLayoutChangeListener(this)
          }
        })
  }

  private fun setupSubscriptions() {
    subscriptions = CompositeSubscription()
    subscriptions?.add(
        searchContainer?.dismissRequests()?.subscribe { runFinishAnimator() }
    )

    subscriptions?.add(
        searchContainer?.voiceInputRequests()?.subscribe { handleVoiceInputRequest() }
    )

    voiceInputs = PublishSubject.create()
    searchContainer?.subscribeTo(voiceInputs)
  }

  private fun handleVoiceInputRequest() {
    val voiceSearchIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
    voiceSearchIntent.putExtra(
        RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
    )
    try {
      // Request code 0 is the value onActivityResult checks for.
      startActivityForResult(voiceSearchIntent, 0)
    } catch (e: ActivityNotFoundException) {
      // If no speech recognizer is installed, the request is only logged.
      Timber.d("No activity found to handle voice search.")
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == 0) {
      if (resultCode == RESULT_OK && data != null) {
        val voiceResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
        // The container sees nothing unless it is still subscribed to voiceInputs and at least one
        // result came back.
        if (voiceResults != null && voiceResults.isNotEmpty() && voiceInputs.hasObservers()) {
          voiceInputs.onNext(voiceResults[0])
        }
      }
    }
    // Every result is still passed to the superclass, whatever its request code.
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onBackPressed() {
    // super.onBackPressed is never called, so the screen closes only when the exit animator ends.
    dismiss()
    analytics.logNavBackButtonSelected()
  }

  override fun finish() {
    super.finish()
    // The container is destroyed after the superclass has started finishing the activity.
    searchContainer?.destroy()
  }

  private fun dismiss() = runFinishAnimator()

  private fun runFinishAnimator() {
    // If there is no container or no exit animator, no listener is added and the activity never
    // finishes.
    val animator = searchContainer?.getExitAnimator(touchX, touchY)
    animator?.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        finish()
        // No window transition after the exit animation
        overridePendingTransition(0, 0)
      }
    })
    animator?.start()
  }
}
