/*
 * A FrameLayout search bar with back, voice and clear buttons that publishes button clicks, text
 * edits, clears and editor-action submissions through RxJava PublishSubjects. Text edits drive an
 * animated swap between the voice and clear buttons. A submission disables the input, and tapping
 * the disabled input enables it again and re-emits its text. Each attach runs an enter animation
 * that focuses the input and opens the keyboard the first time. The visible and inputDisabled
 * flags are saved with the view state, so a restored bar skips the animation and disables the
 * input again. The subjects do not replay, so callers must subscribe before events occur.
 */
package com.cyvivia.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.core.graphics.drawable.DrawableCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.cyvivia.R
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.databinding.SearchInputContainerBinding
import com.cyvivia.extensions.post
import com.cyvivia.extensions.showKeyboard

import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class SearchInputContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set true when the first enter animation ends; while true, later enter animations run at zero
     * duration and do not refocus the input.
     */
    private var visible = false
    /**
     * Tracks whether a submission disabled the input; restore brings back only this flag, and the
     * enter animation's end listener applies it to the EditText again.
     */
    private var inputDisabled = false
    /**
     * The running button swap and the button it brings in; toggleButtons compares against
     * swapTarget to ignore repeated requests.
     */
    private var swapAnimator: Animator? = null
    private var swapTarget: View? = null
    /**
     * Tension 1.2 makes incoming buttons scale slightly past full size before settling.
     */
    private val OVERSHOOT = OvershootInterpolator(1.2f)
    private val FAST_OUT_SLOW_IN = FastOutSlowInInterpolator()

    /**
     * Inflated with attachToParent true, so the layout's views become children of this container.
     */
    private val binding: SearchInputContainerBinding = SearchInputContainerBinding.inflate(LayoutInflater.from(context), this, true)

    private val iconColor: Int

    var searchInput: EditText
    private lateinit var backButton: ImageButton
    private lateinit var voiceButton: ImageButton
    private lateinit var clearButton: ImageButton

    private lateinit var subscriptions: CompositeSubscription
    private lateinit var searchCleared: PublishSubject<Any?>

    private lateinit var backBtnClicks: PublishSubject<Any>
    private lateinit var voiceBtnClicks: PublishSubject<Any>
    private lateinit var textChanges: PublishSubject<String?>
    private lateinit var searchSubmissions: PublishSubject<String>

    init {
        // Reads the first attribute of the SearchInputContainer styleable as the icon color;
        // TRANSPARENT is the default and means no tint is applied.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.SearchInputContainer, defStyleAttr, 0)
        iconColor = array.getColor(0, Color.TRANSPARENT)
        array.recycle()
        searchInput = binding.input
        backButton = binding.backBtn
        voiceButton = binding.voiceBtn
        clearButton = binding.clearBtn

        if (iconColor != Color.TRANSPARENT) {
            // mutate() gives each button its own drawable state, so the tint does not reach other
            // users of the same drawable.
            backButton.setImageDrawable(DrawableCompat.wrap(backButton.drawable).mutate().also { DrawableCompat.setTint(it, iconColor) })
            voiceButton.setImageDrawable(DrawableCompat.wrap(voiceButton.drawable).mutate().also { DrawableCompat.setTint(it, iconColor) })
            clearButton.setImageDrawable(DrawableCompat.wrap(clearButton.drawable).mutate().also { DrawableCompat.setTint(it, iconColor) })
        }

        subscriptions = CompositeSubscription()

        searchCleared = PublishSubject.create()
        // Clearing the text also triggers onTextChanged with empty text; the refocus is deferred
        // through the post extension with 200.
        clearButton.setOnClickListener({
            searchInput.text.clear()
            searchCleared.onNext(Any())
            post(200) {
                searchInput.requestFocus()
            }
        })


        backBtnClicks = PublishSubject.create()
        backButton.setOnClickListener({
            backBtnClicks.onNext(Any())
        })

        voiceBtnClicks = PublishSubject.create()
        voiceButton.setOnClickListener({
            voiceBtnClicks.onNext(Any())
        })

        // Any searchCleared emission, including the null sent by enableSearchInput, enables the
        // input again.
        subscriptions.add(searchCleared.subscribe({
            searchInput.isEnabled = true
            inputDisabled = false
        }))

        textChanges = PublishSubject.create()

        searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text counts as a clear, which enables the input, and brings back the voice
                // button; any other text shows the clear button.
                if (s.isNullOrEmpty()) {
                    searchCleared.onNext(Any())
                    showVoiceButton()
                } else {
                    showClearButton()
                }
                textChanges.onNext(s?.toString())
            }

        })

        searchSubmissions = PublishSubject.create()
        // Every editor action, whatever its action id or key event, submits the full text and
        // returns true to consume the event.
        searchInput.setOnEditorActionListener({ _, _, _ ->
            searchSubmissions.onNext(searchInput.text.toString())
            true
        })

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A CompositeSubscription cannot take new subscriptions after it has been unsubscribed on
        // detach, so a new one is built to keep the clear-enables-input link working after
        // reattach.
        if (!subscriptions.hasSubscriptions()) {
            subscriptions = CompositeSubscription()
            subscriptions.add(searchCleared.subscribe({
                searchInput.isEnabled = true
                inputDisabled = false
            }))
        }
        // Runs on every attach; after the first run it finishes at once because visible is true.
        runEnterAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearSubscriptions()
    }

    private fun showVoiceButton() {
        toggleButtons(voiceButton, clearButton)
    }

    private fun showClearButton() {
        toggleButtons(clearButton, voiceButton)
    }

    /**
     * @param show the ImageButton that should be animated in
     * @param hide the ImageButton that should be animated out
     */
    private fun toggleButtons(show: ImageButton, hide: ImageButton) {
        // This does nothing when the target is already shown or being swapped in, so typing more
        // characters doesn't restart the swap. A swap the other way cancels the running one. The
        // swap is 100 ms out, then 100 ms in.
        if (swapTarget != show && (swapTarget != null || show.visibility != View.VISIBLE)) {
            // The new hide and show animations start from the buttons' current scales, so a swap
            // interrupted at scale 0.4 continues from 0.4 instead of jumping.
            swapAnimator?.cancel()
            swapTarget = show
            //First, hide the outgoing button
            val hideScaleX = ObjectAnimator.ofFloat(hide, "scaleX", hide.scaleX, 0f)
            val hideScaleY = ObjectAnimator.ofFloat(hide, "scaleY", hide.scaleY, 0f)
            val hideSet = AnimatorSet()
            hideSet.interpolator = FAST_OUT_SLOW_IN
            hideSet.duration = 100
            hideSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The outgoing button becomes GONE only after it has shrunk to 0.
                    hide.visibility = View.GONE
                }
            })
            hideSet.playTogether(hideScaleX, hideScaleY)

            //Then, show the incoming button
            val showScaleX = ObjectAnimator.ofFloat(show, "scaleX", show.scaleX, 1f)
            val showScaleY = ObjectAnimator.ofFloat(show, "scaleY", show.scaleY, 1f)
            val showSet = AnimatorSet()
            showSet.interpolator = OVERSHOOT
            showSet.duration = 100
            showSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The incoming button becomes visible when its half starts, which is 100 ms
                    // in, after the other button has shrunk.
                    show.visibility = View.VISIBLE
                }
            })
            showSet.playTogether(showScaleX, showScaleY)

            //Now play the animations
            val sequence = AnimatorSet()
            // Hide then show, 200 ms in total.
            sequence.playSequentially(hideSet, showSet);
            swapAnimator = sequence
            sequence.start()
        }
    }

    /**
     * Scales the voice button from 0 to 1, then slides the back button in from 100 px to the right
     * while fading it in; the input fades in after a 200 ms delay.
     */
    private fun runEnterAnimation() {
        val voiceAlphaX = ObjectAnimator.ofFloat(voiceButton, "scaleX", 0f, 1f)
        val voiceAlphaY = ObjectAnimator.ofFloat(voiceButton, "scaleY", 0f, 1f)
        val voiceAlphaSet = AnimatorSet()
        voiceAlphaSet.interpolator = OVERSHOOT
        voiceAlphaSet.playTogether(voiceAlphaX, voiceAlphaY)

        val backTranslateX = ObjectAnimator.ofFloat(backButton, "translationX", 100f, 0f)
        val backAlpha = ObjectAnimator.ofFloat(backButton, "alpha", 0f, 1f)
        val backSet = AnimatorSet()
        backSet.playTogether(backTranslateX, backAlpha)

        val alphaAnim = ObjectAnimator.ofFloat(searchInput, "alpha", 0f, 1f)
        alphaAnim.startDelay = 200
        val slideAndFade = AnimatorSet()
        slideAndFade.playTogether(backSet, alphaAnim)
        slideAndFade.interpolator = FAST_OUT_SLOW_IN
        val sequence = AnimatorSet()
        sequence.playSequentially(voiceAlphaSet, slideAndFade)
        sequence.addListener(object : AnimatorListenerAdapter() {
            // On the first finish, focuses the input, opens the keyboard and marks the bar
            // visible; on every finish, disables the input again if it was disabled.
            override fun onAnimationEnd(animation: Animator) {
                if (!visible) {
                    searchInput.requestFocus()
                    searchInput.showKeyboard()
                    visible = true
                }
                if (inputDisabled) {
                    disableSearchInput()
                }
            }
        })
        // Setting the duration on an AnimatorSet applies it to every child animation, so together
        // with the zeroed delay the whole sequence jumps to its end state.
        if (visible) {
            sequence.duration = 0
            alphaAnim.startDelay = 0
        }
        sequence.start()
    }

    private fun clearSubscriptions() {
        RxUtils.unsubscribeSafely(subscriptions)
    }

    fun setHint(hint: CharSequence) {
        searchInput.hint = hint
    }

    fun backButtonClicks(): Observable<Any> {
        return backBtnClicks
    }

    fun voiceButtonClicks(): Observable<Any> {
        return voiceBtnClicks
    }

    fun searchCleared(): Observable<Any?> {
        return searchCleared
    }

    /**
     * Shorter submissions are dropped and leave the input enabled. With minChars 3, "ab" is
     * dropped and "abc" passes and disables the input; doOnEach also runs on error or completion,
     * once for each subscriber.
     */
    fun searchSubmissions(minChars: Int): Observable<String> {
        return searchSubmissions.filter { it.length >= minChars }.doOnEach { disableSearchInput() }
    }

    /**
     * The length check runs in each subscriber's chain, so callers with different minChars see
     * different streams.
     */
    fun textChanges(minChars: Int): Observable<String?> {
        return textChanges.filter { it!!.length >= minChars }
    }

    /**
     * setText fires onTextChanged, which swaps the buttons and emits on textChanges. A submitted
     * query goes into the raw subject, so subscribers still apply their minChars filter and
     * disable the input.
     */
    fun setInput(query: String, attemptSubmit: Boolean) {
        searchInput.setText(query)
        if (attemptSubmit && searchSubmissions.hasObservers()) searchSubmissions.onNext(query)
    }

    /**
     * A disabled EditText does not take focus, so the parent watches for a finger lift over it. It
     * enables the input and then puts the caret at the end of the text, while returning super's
     * result so the touch is not consumed here.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == ev.action) {
            if (!searchInput.isEnabled  && searchInputHit(ev.x.toInt(), ev.y.toInt())) {
                enableSearchInput()
                post(200) {
                    searchInput.requestFocus()
                    searchInput.setSelection(searchInput.text.length)
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * getHitRect gives bounds in the coordinates of the input's parent, while ev.x and ev.y are
     * relative to this container.
     */
    private fun searchInputHit(x: Int, y: Int): Boolean {
        val inputBounds = Rect()
        searchInput.getHitRect(inputBounds)
        return inputBounds.contains(x, y)
    }

    /**
     * The internal subscription is an observer while attached, so emitting null turns isEnabled
     * back on. The current text is then re-emitted, so a disabled "abc" comes back as a text
     * change when tapped.
     */
    private fun enableSearchInput() {
        if (searchCleared.hasObservers()) searchCleared.onNext(null)
        val text = searchInput.text
        if (text.length > 0) textChanges.onNext(searchInput.text.toString())
        inputDisabled = false
    }

    /**
     * Called after each submission that passes the length filter, and from the enter animation's
     * end listener when the flag was set.
     */
    internal fun disableSearchInput() {
        searchInput.isEnabled = false
        inputDisabled = true
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Requires the superclass to return a non-null state.
        val state = SavedState(superState!!)
        state.visible = visible
        state.inputDisabled = inputDisabled
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // A state of another type goes straight to the superclass and leaves the flags unchanged.
        if (state !is SearchInputContainer.SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        visible = state.visible
        inputDisabled = state.inputDisabled
    }

    /**
     * Stores each flag as an int, 1 or 0; the Parcel constructor must read them in the order
     * writeToParcel writes them.
     */
    class SavedState : View.BaseSavedState {
        var visible = false
        var inputDisabled = false
        constructor(superState: Parcelable) : super(superState) {}
        constructor(input: Parcel) : super(input) {
            visible = input.readInt() == 1
            inputDisabled = input.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt (if(visible) 1 else 0)
            out.writeInt (if(inputDisabled) 1 else 0)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SavedState?> = object : Parcelable.Creator<SavedState?> {
                override fun createFromParcel(input: Parcel): SavedState? {
                    return SavedState(input)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls<SavedState>(size)
                }
            }
        }

    }

}
