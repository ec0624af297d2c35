/*
 * A search bar view that inflates an input field with back, voice and clear buttons, optionally
 * tints the three icons from a theme attribute, and reports user actions as RxJava observables.
 * The init block routes button clicks, text changes and editor actions into PublishSubjects. Empty
 * text emits searchCleared and swaps the clear button for the voice button; non-empty text swaps
 * them back with a short scale animation. Attaching runs an enter animation that focuses the input
 * once, and detaching hands all subscriptions to RxUtils. A submission disables the input, a tap
 * on the disabled input re-enables it, and both flags survive state save and restore.
 */
package com.cyvivia.presentation.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton

import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.cyvivia.R
import com.cyvivia.databinding.SearchInputContainerBinding
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.showKeyboard

import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class SearchInputContainer @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr)
{
    private val OVERSHOOT = OvershootInterpolator(1.2f)
    private val FAST_OUT_SLOW_IN = FastOutSlowInInterpolator()

    private val binding = SearchInputContainerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Zero means the theme gave no color, and the icons keep their own drawables.
     */
    private val iconColor: Int

    var searchInput: EditText
    private var backButton: ImageButton
    private var voiceButton: ImageButton
    private var clearButton: ImageButton

    /**
     * Set once the first enter animation ends; it is saved and restored so a re-created view skips
     * the keyboard step and animates instantly.
     */
    private var visible = false
    /**
     * Mirrors whether the input was disabled by a submission, so the state can be saved and
     * reapplied after the enter animation.
     */
    private var inputDisabled = false
    /**
     * The button swap in flight and the button it is making visible; swapTarget stays set after
     * the swap ends, which lets repeated calls for the same button return early.
     */
    private var swapAnimator: Animator? = null
    private var swapTarget: View? = null

    private var subscriptions: CompositeSubscription
    private var backBtnClicks: PublishSubject<Any>
    private var voiceBtnClicks: PublishSubject<Any>
    private var searchCleared: PublishSubject<Any?>
    private var searchSubmissions: PublishSubject<String>
    private var textChanges: PublishSubject<String>

    init
    {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.SearchInputContainer, defStyleAttr, 0)
        // Index 0 is the first attribute of the SearchInputContainer styleable.
        iconColor = a.getColor(0, 0)
        a.recycle()

        searchInput = binding.input
        backButton = binding.backBtn
        voiceButton = binding.voiceBtn
        clearButton = binding.clearBtn

        if (iconColor != 0)
        {
            // Wrapping and mutating gives this button its own drawable, so the tint does not
            // spread to other users of the same resource.
            backButton.setImageDrawable(DrawableCompat.wrap(backButton.drawable).mutate().also { DrawableCompat.setTint(it, iconColor) })
            voiceButton.setImageDrawable(DrawableCompat.wrap(voiceButton.drawable).mutate().also { DrawableCompat.setTint(it, iconColor) })
            clearButton.setImageDrawable(DrawableCompat.wrap(clearButton.drawable).mutate().also { DrawableCompat.setTint(it, iconColor) })
        }

        subscriptions = CompositeSubscription()
        val clearBtnClicks = PublishSubject.create<Any>()
        // Clear clicks go through one subject so that two subscribers below can share them.
        subscriptions.add(RxView.clicks(clearButton).subscribe(clearBtnClicks))

        backBtnClicks = PublishSubject.create<Any>()
        subscriptions.add(RxView.clicks(backButton).subscribe(backBtnClicks))

        voiceBtnClicks = PublishSubject.create<Any>()
        subscriptions.add(RxView.clicks(voiceButton).subscribe(voiceBtnClicks))

        // Clearing the text also makes textChanges emit an empty value, which drives the
        // empty-text path below.
        subscriptions.add(clearBtnClicks.subscribe { searchInput.text.clear() })

        searchCleared = PublishSubject.create<Any?>()
        subscriptions.add(clearBtnClicks.subscribe(searchCleared))
        // Any emission of searchCleared re-enables the input, whether it comes from a clear click,
        // empty text or enableSearchInput.
        subscriptions.add(searchCleared.subscribe {
            searchInput.isEnabled = true
            inputDisabled = false
        })

        // RxBinding emits the current text on subscribe, so each of the three subscriptions below
        // runs once at once with the initial text.
        val textChanges = RxTextView.textChanges(searchInput)
        subscriptions.add(textChanges.filter { it.isEmpty() }.subscribe(searchCleared))
        subscriptions.add(textChanges.filter { it.isEmpty() }.subscribe { showVoiceButton() })
        subscriptions.add(textChanges.filter { it.isNotEmpty() }.subscribe { showClearButton() })

        searchSubmissions = PublishSubject.create<String>()
        // The field is qualified with this because the local textChanges above shadows it.
        this.textChanges = PublishSubject.create()

        subscriptions.add(textChanges.map { chars -> chars.toString() }.subscribe(this.textChanges))

        // Every editor action, whatever its action id, emits the current text, including an empty
        // one; length filtering happens in searchSubmissions(minChars).
        subscriptions.add(RxTextView.editorActions(searchInput).flatMap { Observable.just(searchInput.text.toString()) }.subscribe(searchSubmissions))
    }

    override fun onAttachedToWindow()
    {
        super.onAttachedToWindow()
        runEnterAnimation()
    }

    override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()
        clearSubscriptions()
    }

    private fun showVoiceButton()
    {
        toggleButtons(voiceButton, clearButton)
    }

    private fun showClearButton()
    {
        toggleButtons(clearButton, voiceButton)
    }

    private fun toggleButtons(show: ImageButton, hide: ImageButton)
    {
        // Return if a swap toward this button is already running or done, or if no swap has run
        // yet and the button is already visible.
        if (swapTarget == show || (swapTarget == null && show.visibility == View.VISIBLE)) return
        // Cancelling stops two swaps fighting over the same buttons; the new animators start from
        // the current scale, so an interrupted swap resumes smoothly.
        swapAnimator?.cancel()
        swapTarget = show

        val hideScaleX = ObjectAnimator.ofFloat(hide, "scaleX", hide.scaleX, 0F)
        val hideScaleY = ObjectAnimator.ofFloat(hide, "scaleY", hide.scaleY, 0F)

        val hideSet = AnimatorSet()
        hideSet.interpolator = FAST_OUT_SLOW_IN
        hideSet.duration = 100
        hideSet.addListener(object : AnimatorListenerAdapter()
        {
            override fun onAnimationEnd(animation: Animator)
            {
                // The button is removed from layout only after it has shrunk to zero.
                hide.visibility = View.GONE
            }
        })
        hideSet.playTogether(hideScaleX, hideScaleY)

        val showScaleX = ObjectAnimator.ofFloat(show, "scaleX", show.scaleX, 1F)
        val showScaleY = ObjectAnimator.ofFloat(show, "scaleY", show.scaleY, 1F)

        val showSet = AnimatorSet()
        showSet.interpolator = OVERSHOOT
        showSet.duration = 100
        showSet.addListener(object : AnimatorListenerAdapter()
        {
            override fun onAnimationStart(animation: Animator)
            {
                // It becomes visible as it starts growing, so the overshoot pop is seen.
                show.visibility = View.VISIBLE
            }
        })
        showSet.playTogether(showScaleX, showScaleY)

        // The hide and show run one after the other, 100 ms each, so a swap takes 200 ms.
        swapAnimator = AnimatorSet().apply { playSequentially(hideSet,showSet) }.also { it.start() }
    }

    /**
     * The voice button pops from scale 0 to 1, and then the back button slides in from 100 px to
     * its place while fading in; the input fades in 200 ms after that second stage begins.
     */
    private fun runEnterAnimation()
    {
        val iconScaleX = ObjectAnimator.ofFloat(voiceButton, "scaleX", 0F, 1F)
        val iconScaleY = ObjectAnimator.ofFloat(voiceButton, "scaleY", 0F, 1F)

        val iconScaleSet = AnimatorSet()
        iconScaleSet.interpolator = OVERSHOOT
        iconScaleSet.playTogether(iconScaleX, iconScaleY)

        val backSlideX = ObjectAnimator.ofFloat(backButton, "translationX", 100F, 0F)
        val backAlpha = ObjectAnimator.ofFloat(backButton, "alpha", 0F, 1F)

        val backSet = AnimatorSet()
        backSet.playTogether(backSlideX, backAlpha)

        val inputAlpha = ObjectAnimator.ofFloat(searchInput, "alpha", 0F, 1F)
        inputAlpha.startDelay = 200

        val inputSet = AnimatorSet()
        inputSet.playTogether(backSet, inputAlpha)
        inputSet.interpolator = FAST_OUT_SLOW_IN

        val set = AnimatorSet()
        set.playSequentially(iconScaleSet, inputSet)
        set.addListener(object : AnimatorListenerAdapter()
        {
            override fun onAnimationEnd(animation: Animator)
            {
                // Focus and keyboard are requested only on the first showing.
                if (!visible)
                {
                    searchInput.requestFocus()
                    searchInput.showKeyboard()
                    visible = true
                }

                // Restoring state sets only the flag, so the EditText is disabled again here.
                if (inputDisabled)
                {
                    disableSearchInput()
                }
            }
        })

        // Already shown before (e.g. restored state): jump straight to the end
        if (visible)
        {
            // A set duration of zero applies to its children, but not to their start delays, so
            // the input delay is cleared as well.
            set.duration = 0
            inputAlpha.startDelay = 0
        }

        set.start()
    }

    private fun clearSubscriptions()
    {
        RxUtils.unsubscribeSafely(subscriptions)
    }

    fun setHint(hint: CharSequence)
    {
        searchInput.hint = hint
    }

    fun backButtonClicks(): Observable<Any>
    {
        return backBtnClicks
    }

    fun voiceButtonClicks(): Observable<Any>
    {
        return voiceBtnClicks
    }

    fun searchCleared(): Observable<Any?>
    {
        return searchCleared
    }

    /**
     * Each call builds its own filtered chain; with minChars 3, "ab" is dropped and "abc" passes.
     * doOnEach disables the input on every notification that passes, errors and completion
     * included.
     */
    fun searchSubmissions(minChars: Int): Observable<String>
    {
        return searchSubmissions
            .filter { q -> q.length >= minChars }
            .doOnEach { disableSearchInput() }
    }

    fun textChanges(minChars: Int): Observable<String>
    {
        return textChanges.filter { q -> q.length >= minChars }
    }

    /**
     * setText also goes through textChanges, so the button swap and the clear signal follow; a
     * forced submission still passes each subscriber's minChars filter.
     */
    fun setInput(query: String, attemptSubmit: Boolean)
    {
        searchInput.setText(query)

        if (attemptSubmit && searchSubmissions.hasObservers())
        {
            searchSubmissions.onNext(query)
        }
    }

    // A tap released on the disabled input re-enables it
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean
    {
        // The container only watches the event and returns what super returns, so the tap still
        // reaches its children.
        if (MotionEvent.ACTION_UP == ev.action && !searchInput.isEnabled
            && searchInputHit(ev.x.toInt(), ev.y.toInt()))
        {
            enableSearchInput()
        }

        return super.onInterceptTouchEvent(ev)
    }

    private fun searchInputHit(x: Int, y: Int): Boolean
    {
        val bounds = Rect()
        searchInput.getHitRect(bounds)
        return bounds.contains(x, y)
    }

    private fun enableSearchInput()
    {
        // The subscriber from init does the re-enabling; after the subscriptions are cleared, only
        // the flag is reset.
        if (searchCleared.hasObservers())
        {
            searchCleared.onNext(null)
        }

        inputDisabled = false
    }

    /**
     * This only disables the input; it stays disabled until searchCleared fires.
     */
    internal fun disableSearchInput()
    {
        searchInput.isEnabled = false
        inputDisabled = true
    }

    override fun onSaveInstanceState(): Parcelable
    {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState)

        ss.visible = this.visible
        ss.inputDisabled = this.inputDisabled

        return ss
    }

    override fun onRestoreInstanceState(state: Parcelable)
    {
        if (state !is SavedState)
        {
            super.onRestoreInstanceState(state)
            return
        }

        val ss = state
        super.onRestoreInstanceState(ss.superState)

        this.visible = ss.visible
        this.inputDisabled = ss.inputDisabled
    }

    class SavedState : BaseSavedState
    {
        var visible = false
        var inputDisabled = false

        constructor(superState: Parcelable) : super(superState)

        constructor(`in`: Parcel) : super(`in`)
        {
            // Fields are read in the same order writeToParcel writes them, each as 1 for true and
            // 0 for false.
            visible = `in`.readInt() == 1
            inputDisabled = `in`.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int)
        {
            super.writeToParcel(out, flags)

            out.writeInt(if (visible) 1 else 0)
            out.writeInt(if (inputDisabled) 1 else 0)
        }

        companion object
        {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState?> = object : Parcelable.Creator<SavedState?>
            {
                override fun createFromParcel(source: Parcel): SavedState?
                {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?>
                {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
