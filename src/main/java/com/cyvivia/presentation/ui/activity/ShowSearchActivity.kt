/*
 * Shows a translucent search screen that opens and closes with animations centred on the touch
 * point that launched it. The enter animation starts after the first layout of the search
 * container, and the exit animation finishes the activity when it ends. The container sends
 * dismiss and voice-input requests, which this activity subscribes to. Speech recognition results
 * go back to the container through a subject it subscribed to. The restored and light-status-bar
 * flags are kept in saved state, so a recreated screen keeps its status bar style and skips the
 * enter animation.
 */
package com.cyvivia.presentation.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.speech.RecognizerIntent
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.atLeastLollipop
import com.cyvivia.databinding.ActivityShowSearchBinding
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.ui.container.ShowSearchContainer

import javax.inject.Inject

import rx.functions.Action1
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class ShowSearchActivity : ThemedAppCompatActivity() {
    @Inject lateinit var analytics: AnalyticsManager

    private var searchContainer: ShowSearchContainer? = null
    private var restored: Boolean = false
    private var binding: ActivityShowSearchBinding? = null
    /**
     * Holds null until onCreate assigns it, and hasLightStatusBar and onSaveInstanceState both
     * unwrap it with !!, so neither may run before onCreate.
     */
    private var lightStatusBar: Boolean? = null
    /**
     * Origin for both the enter and exit animators, read from the launch intent; a missing extra
     * gives 0.
     */
    private var touchX: Int = 0
    private var touchY: Int = 0
    private var subscriptions: CompositeSubscription? = null
    /**
     * Replaced with a new subject in setupSubscriptions, and onActivityResult emits into it only
     * while it has observers.
     */
    private var voiceInputs = PublishSubject.create<String>()

    companion object {
        private val EXTRA_TOUCH_X = "touchX"
        private val EXTRA_TOUCH_Y  = "touchY"

        private val RESTORED = "restored"
        private val LIGHT_STATUS_BAR = "lightStatusBar"

        // FLAG_ACTIVITY_NO_ANIMATION suppresses the system transition, so the only visible
        // transition is the container's own enter animation from (startX, startY).
        fun start(activity: AppCompatActivity, startX: Int, startY: Int) {
            val launchIntent = Intent(activity, ShowSearchActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .putExtra(EXTRA_TOUCH_X, startX)
                .putExtra(EXTRA_TOUCH_Y, startY)

            activity.startActivity(launchIntent)
        }
    }

    override fun hasLightStatusBar(): Boolean = lightStatusBar!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both flags are set before super.onCreate, so hasLightStatusBar already has a value by
        // the time anything in the superclass could call it.
        if (savedInstanceState != null) {
            restored = savedInstanceState.getBoolean(RESTORED, false)
            lightStatusBar = savedInstanceState.getBoolean(LIGHT_STATUS_BAR)

        } else {
            // On a fresh start the flag comes from the theme's searchLightStatusBar attribute,
            // which defaults to true when it is absent; the TypedArray is recycled right after it
            // is read.
            val typedArray = theme.obtainStyledAttributes(intArrayOf(R.attr.searchLightStatusBar))
            lightStatusBar = typedArray.getBoolean(0, true)
            typedArray.recycle()
        }

        super.onCreate(savedInstanceState)

        TVSFApplication.component().inject(this)

        touchX = intent.getIntExtra(EXTRA_TOUCH_X, 0)
        touchY = intent.getIntExtra(EXTRA_TOUCH_Y, 0)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_search)

        searchContainer = binding?.showSearchContainer
        searchContainer?.callbacks = object : ShowSearchContainer.Callbacks {
            override fun onTaskDescriptionReady() {
                updateTaskDescription()
            }
        }

        init()

        updateTaskDescription()
    }

    /**
     * Runs only on Lollipop and later; it clears the task description (null) when there is no
     * container or helper.
     */
    @SuppressLint("NewApi")
    private fun updateTaskDescription() = atLeastLollipop {
        val taskDescriptionHelper = searchContainer?.taskDescriptionHelper

        setTaskDescription(
            if (searchContainer != null && taskDescriptionHelper != null)
                taskDescriptionHelper.taskDescription
            else
                null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Marks the next onCreate as a recreation, which makes the enter animation run with zero
        // duration.
        outState.putBoolean(RESTORED, true)
        outState.putBoolean(LIGHT_STATUS_BAR, lightStatusBar!!)
    }

    override fun onRestart() {
        super.onRestart()

        searchContainer!!.reload()
    }

    private fun init() {
        setupSubscriptions()

        // The enter animator is built only after the container has been laid out. The listener
        // removes itself, so the animation runs once and not on every later layout pass.
        searchContainer!!.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                val enterAnimator = searchContainer?.getEnterAnimator(touchX, touchY)
                // After recreation the animator still runs, but with duration 0, so the view jumps
                // to its end state instead of replaying the reveal.
                if (restored && enterAnimator != null) enterAnimator.duration = 0L

                enterAnimator?.start()

                searchContainer?.removeOnLayoutChangeListener(this)
            }
        })
    }

    /**
     * Needs searchContainer to be assigned already, which is why init runs only after the binding
     * is set up in onCreate.
     */
    private fun setupSubscriptions() {
        subscriptions = CompositeSubscription()
        subscriptions?.add(
            searchContainer?.dismissRequests()?.subscribe(object : Action1<Any> {
                override fun call(o: Any) {
                    runFinishAnimator()
                }
            }))

        subscriptions?.add(
            searchContainer?.voiceInputRequests()?.subscribe(object : Action1<Any> {
                override fun call(o: Any) {
                    handleVoiceInputRequest()
                }
            }))

        voiceInputs = PublishSubject.create()
        searchContainer?.subscribeTo(voiceInputs)
    }

    private fun handleVoiceInputRequest() {
        // Uses request code 0, which onActivityResult matches. If no app can handle the speech
        // intent, the request is only logged and nothing else happens.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        try {
            startActivityForResult(intent, 0)
        } catch (e: ActivityNotFoundException) {
            Timber.d("No activity found to handle voice search.")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the first entry of EXTRA_RESULTS is forwarded; cancelled results, empty lists or a
        // subject without observers are dropped.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            val matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (matches != null && matches.size > 0 && voiceInputs.hasObservers()) {
                voiceInputs.onNext(matches[0])
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back does not finish at once; it starts the exit animation, whose end listener calls finish.
     */
    override fun onBackPressed() {
        dismiss()
        analytics.logNavBackButtonSelected()
    }

    override fun finish() {
        super.finish()
        // Both back and the container's dismiss requests reach here through runFinishAnimator, so
        // the container is destroyed after the activity is told to finish.
        searchContainer?.destroy()
    }

    private fun dismiss() = runFinishAnimator()

    /**
     * If the container returns no exit animator, no listener is attached and the activity stays
     * open.
     */
    private fun runFinishAnimator() {
        val exitAnimator = searchContainer?.getExitAnimator(touchX, touchY)
        exitAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                finish()

                // Passing 0, 0 removes the system close transition, so the exit animation is the
                // only visible one.
                overridePendingTransition(0, 0)
            }
        })
        exitAnimator?.start()
    }

    override fun isTranslucent(): Boolean = true
}
