/*
 * A FrameLayout base class that inflates a search screen with an input, a suggestion list, a
 * dimming overlay and a content area filled by subclasses, and moves between these with fade and
 * reveal animations. While attached, it routes input events to abstract hooks: debounced text goes
 * to loadSuggestions, a submission runs the search animation and then performSearch, and clearing
 * the input runs the reset animation and then performReset. Back-arrow and overlay clicks feed
 * dismissRequests, and voice-button clicks feed voiceInputRequests, for an owner to observe. The
 * visible flag is saved with the view state, and on reattach a true flag replays the search
 * animation instantly.
 */
package com.cyvivia.presentation.ui.container

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.VisibleForTesting
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.FrameLayout

import com.jakewharton.rxbinding.view.RxView
import com.cyvivia.R
import com.cyvivia.atLeastLollipop
import com.cyvivia.data.api.model.Suggestion
import com.cyvivia.databinding.ContainerSearchBinding
import com.cyvivia.hideKeyboard
import com.cyvivia.presentation.extensions.addElevationOnScroll
import com.cyvivia.presentation.ui.adapter.SuggestionAdapter
import com.cyvivia.presentation.ui.widget.SearchInputContainer
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.showKeyboard

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

abstract class SearchContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), ICoordinatorLayoutContainer {

    /**
     * Set to true when a search animation starts and to false when a reset animation ends; it
     * decides the instant replay on attach and whether getEnterAnimator shows the overlay.
     */
    internal var visible: Boolean = false

    /**
     * Must stay declared above the properties that read views from it, because Kotlin runs
     * property initializers in declaration order.
     */
    private val binding: ContainerSearchBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.container_search, this, true)

    protected var subscriptions = CompositeSubscription()

    override var coordinatorLayout: CoordinatorLayout = binding.searchCoordinatorLayout

    /**
     * These are PublishSubjects, so a subscriber only sees events emitted after it subscribes;
     * they are passed as observers in setupSubscriptions, so a terminal event from a source would
     * also end the subject.
     */
    internal var dismissRequests = PublishSubject.create<Any>()
    internal var voiceInputRequests = PublishSubject.create<Any>()

    internal var searchInput: SearchInputContainer = binding.searchInput
    internal var contentView: FrameLayout = binding.searchContentView

    internal var overlay: View = binding.overlay
    /**
     * Forwards each clicked row to the abstract suggestionClicked.
     */
    private val suggestionsAdapter = object : SuggestionAdapter() {
        override fun onSuggestionClicked(suggestion: Suggestion) {
            this@SearchContainer.suggestionClicked(suggestion)
        }
    }

    /**
     * This runs during construction, so a subclass's inflateContentView executes before that
     * subclass's own property initializers.
     */
    init {
        inflateContentView(contentView)

        with (binding.suggestionsRecycler) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = suggestionsAdapter
        }

        binding.suggestionsRecycler.addElevationOnScroll(binding.searchInput)
    }

    /**
     * Called from doOnEach, which fires on every notification of the stream, including completion
     * or error, not only on clicks.
     */
    protected fun dismissedViaBackArrow() {}

    protected fun dismissedViaOverlay() {}

    protected fun voiceInputRequested() {}

    protected fun voiceInputSubmitted() {}

    protected abstract fun inflateContentView(container: ViewGroup)

    protected abstract fun suggestionClicked(suggestion: Suggestion)

    /**
     * Receives the debounced input text; filling the list is done through suggestionsLoaded.
     */
    protected abstract fun loadSuggestions(text: String)

    protected abstract fun performSearch(query: String)

    protected abstract fun performReset()

    protected fun updateHint(hint: CharSequence) {
        searchInput.hint = hint
    }

    /**
     * Subscriptions are rebuilt on every attach; a zero-duration search animation snaps the
     * overlay and suggestions to hidden and the content to shown, for example after state
     * restoration.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setupSubscriptions()

        if (visible) {
            getSearchAnimator().setDuration(0).start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        clearSubscriptions()
    }

    private fun setupSubscriptions() {
        subscriptions.add(searchInput.backButtonClicks()
                .doOnEach { dismissedViaBackArrow() }
                .subscribe(dismissRequests))
        subscriptions.add(RxView.clicks(overlay)
                .doOnEach { dismissedViaOverlay() }
                .subscribe(dismissRequests))
        subscriptions.add(searchInput.searchSubmissions()
                .subscribe({
                    searchRequested(it)
                }))
        // Cleared text is passed on at once; other text waits 500 ms
        subscriptions.add(searchInput.textChanges()
                .debounce {
                    if (it.isEmpty()) {
                        Observable.just("")
                    } else {
                        Observable.just(it).delay(500, TimeUnit.MILLISECONDS)
                    }
                }
                .subscribe { loadSuggestions(it) })
        // Clearing first empties the suggestion list and then starts the reset animation.
        subscriptions.add(searchInput.searchCleared()
                .doOnEach { searchCleared() }
                .subscribe { resetRequested() })
        subscriptions.add(searchInput.voiceButtonClicks()
                .doOnEach { voiceInputRequested() }
                .subscribe(voiceInputRequests))
    }

    private fun clearSubscriptions() {
        RxUtils.unsubscribeSafely(subscriptions)
    }

    /**
     * A fresh animator is built for each request; visible and performSearch run when the fade
     * starts, not when it ends.
     */
    @VisibleForTesting
    internal fun searchRequested(query: String) {
        val searchAnimator = getSearchAnimator()
        searchAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                visible = true
                performSearch(query)
            }
        })

        searchAnimator.start()
    }

    @VisibleForTesting
    internal fun resetRequested() {
        getResetAnimator().start()
    }

    fun dismissRequests(): Observable<Any> {
        return dismissRequests
    }

    fun voiceInputRequests(): Observable<Any> {
        return voiceInputRequests
    }

    /**
     * Each voice result is written into the input field; the subscription joins the same composite
     * that is released on detach.
     */
    fun subscribeTo(voiceInput: Observable<String>) {
        subscriptions.add(voiceInput
                .doOnEach { voiceInputSubmitted() }
                .subscribe { searchInput.setInput(it, true) })
    }

    /**
     * Each fade starts from the view's current alpha, so an interrupted fade continues without a
     * jump; the content is set to VISIBLE before fading in because a reset leaves it INVISIBLE.
     */
    private fun getSearchAnimator(): Animator {
        val hideOverlay = ObjectAnimator.ofFloat(overlay, View.ALPHA, overlay.alpha, 0f)
        hideOverlay.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                overlay.visibility = View.GONE
            }
        })

        val hideSuggestions = ObjectAnimator.ofFloat(binding.suggestionsRecycler, View.ALPHA,
                binding.suggestionsRecycler.alpha, 0f)
        hideSuggestions.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.suggestionsRecycler.visibility = View.GONE
            }
        })

        contentView.visibility = View.VISIBLE
        val showContent = ObjectAnimator.ofFloat(contentView, View.ALPHA, contentView.alpha, 1f)

        val searchAnim = AnimatorSet()
        searchAnim.playTogether(hideOverlay, showContent, hideSuggestions)

        return searchAnim
    }

    /**
     * The overlay and the suggestions are set to VISIBLE before fading in, because the search
     * animation leaves them GONE; the content always fades from 1, whatever its current alpha.
     */
    private fun getResetAnimator(): Animator {
        val showOverlay = ObjectAnimator.ofFloat(overlay, View.ALPHA, overlay.alpha, 1f)
        val showSuggestions = ObjectAnimator.ofFloat(binding.suggestionsRecycler, View.ALPHA,
                binding.suggestionsRecycler.alpha, 1f)
        val hideContent = ObjectAnimator.ofFloat(contentView, View.ALPHA, 1f, 0f)
        hideContent.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                contentView.visibility = View.INVISIBLE
            }
        })

        overlay.visibility = View.VISIBLE
        binding.suggestionsRecycler.visibility = View.VISIBLE

        val resetAnim = AnimatorSet()
        resetAnim.playTogether(showOverlay, showSuggestions, hideContent)
        resetAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                performReset()

                searchInput.searchInput.showKeyboard()

                visible = false
            }
        })

        return resetAnim
    }

    /**
     * A circular reveal is used only on Lollipop or later and only when both coordinates are
     * non-zero; for example, (120, 0) falls back to fading the input frame in; the reveal radius
     * grows from 0 to the input's width.
     */
    fun getEnterAnimator(startX: Int, startY: Int): Animator {
        val inputAnim: Animator
        if (atLeastLollipop() && startX != 0 && startY != 0) {
            inputAnim = ViewAnimationUtils.createCircularReveal(
                    searchInput, startX, startY,
                    0f, searchInput.width.toFloat())
        } else {
            inputAnim = ObjectAnimator.ofFloat(binding.searchInputFrame, View.ALPHA, 0f, 1f)
        }

        val overlayAnim: Animator = ObjectAnimator.ofFloat(overlay, View.ALPHA, 0f, 1f)
        searchInput.visibility = View.VISIBLE
        // The content frame is reset to opaque and visible because the exit animator fades it to 0
        // and sets it GONE.
        binding.searchContentFrame.alpha = 1f
        binding.searchContentFrame.visibility = View.VISIBLE
        // When results are showing, the overlay keeps its visibility, but its alpha is still
        // animated from 0 to 1.
        if (!visible) {
            overlay.visibility = View.VISIBLE
        }

        val enter = AnimatorSet()
        enter.playTogether(inputAnim, overlayAnim)

        return enter
    }

    /**
     * This mirrors the enter animation with the same fallback rule for zero coordinates; the
     * reveal radius shrinks from the frame's width to 0, and each animated view is set GONE when
     * its part ends.
     */
    fun getExitAnimator(endX: Int, endY: Int): Animator {
        val inputAnim: Animator
        if (atLeastLollipop() && endX != 0 && endY != 0) {
            // Exit animates the input frame, while the enter reveal animates the input itself.
            inputAnim = ViewAnimationUtils.createCircularReveal(
                    binding.searchInputFrame, endX, endY,
                    binding.searchInputFrame.width.toFloat(), 0f)
        } else {
            inputAnim = ObjectAnimator.ofFloat(binding.searchInputFrame, View.ALPHA, 1f, 0f)
        }
        inputAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                searchInput.visibility = View.GONE
            }
        })

        // The overlay starts from its current alpha, since a search may already have faded it out.
        val overlayAnim: Animator = ObjectAnimator.ofFloat(overlay, View.ALPHA, overlay.alpha, 0.0f)
        overlayAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                overlay.visibility = View.GONE
            }
        })

        val contentAnim: Animator = ObjectAnimator.ofFloat(binding.searchContentFrame, View.ALPHA, 1f, 0f)
        contentAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.searchContentFrame.visibility = View.GONE
            }
        })

        val exit = AnimatorSet()
        exit.playTogether(overlayAnim, inputAnim, contentAnim)
        // The keyboard is hidden as soon as the set starts, not after the views are gone.
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                searchInput.searchInput.hideKeyboard()
            }
        })

        return exit
    }

    /**
     * Replaces all adapter items; searchCleared does the same with an empty list.
     */
    fun suggestionsLoaded(suggestions: List<Suggestion>) {
        suggestionsAdapter.items = suggestions
    }

    protected fun searchCleared() {
        suggestionsAdapter.items = emptyList()
    }

    /**
     * Only visible is added to the framework's own saved state.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState).apply {
            visible = this@SearchContainer.visible
        }
    }

    /**
     * A state of another type is passed to super unchanged; restoring visible before attach lets
     * onAttachedToWindow replay the search layout.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        visible = state.visible
    }

    /**
     * The parcel holds the super state first, followed by visible as an int (1 for true, 0 for
     * false); the parcel constructor reads them in the same order.
     */
    class SavedState : BaseSavedState {
        var visible: Boolean = false

        constructor(superState: Parcelable) : super(superState)

        constructor(parcel: Parcel) : super(parcel, SavedState::class.java.classLoader) {
            visible = parcel.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (visible) 1 else 0)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState? {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
