/*
 * A full-screen search view inflates one layout (input bar, suggestion list, dim overlay and
 * content frame) and leaves loading suggestions, running searches and resetting to subclasses.
 * Input events from SearchInputContainer arrive as Rx streams that are wired on attach and dropped
 * on detach. Typing feeds the suggestion adapter and a debounced suggestion load, submitting runs
 * the search animator, which hides the suggestions and shows the content, and clearing runs the
 * reset animator back to suggestions. The visible flag marks the search state, is saved with
 * instance state, and is restored by replaying the search animator at zero duration when the view
 * is attached again. Callers start the enter and exit animators themselves to reveal or hide the
 * whole container from a point.
 */
package com.cyvivia.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.cyvivia.R
import com.cyvivia.base.container.ICoordinatorLayoutContainer
import com.cyvivia.core.extensions.atLeastLollipop
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.databinding.ContainerSearchBinding
import com.cyvivia.extensions.addElevationOnScroll
import com.cyvivia.extensions.hideKeyboard
import com.cyvivia.extensions.isVisible
import com.cyvivia.extensions.showKeyboard

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

/**
 * A full-screen search container.
 *
 *
 * Exposes [getEnterAnimator] and [getExitAnimator] which
 * can be used to create a circular reveal animation from the given point.
 */
abstract class SearchContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ICoordinatorLayoutContainer {

    /**
     * Gives access to the views that have no field of their own, such as the suggestion list and
     * the input and content frames.
     */
    private val binding: ContainerSearchBinding

    /**
     * Emits on a back-arrow click or an overlay tap; outside code reads it through
     * dismissRequests().
     */
    internal var dismissRequests = PublishSubject.create<Any>()
    /**
     * Receives the voice-button clicks; outside code reads it through voiceInputRequests().
     */
    internal var voiceInputRequests = PublishSubject.create<Any>()

    protected var searchInput: SearchInputContainer
    protected var contentView : FrameLayout
    final override var coordinatorLayout: CoordinatorLayout
    protected var overlay : View

    private val suggestionsAdapter: SuggestionAdapter
    /**
     * Holds every stream subscription, including those added by subscribeTo, so that one call on
     * detach drops them all.
     */
    protected var subscriptions = CompositeSubscription()
    /**
     * Becomes true when a search animation starts and false when a reset animation ends, so it is
     * true while results rather than suggestions are showing.
     */
    protected var visible: Boolean = false

    init {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout as a child of this FrameLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.container_search, this, true)
        searchInput = binding.searchInput
        coordinatorLayout = binding.searchCoordinatorLayout
        contentView = binding.searchContentView
        overlay = binding.overlay

        // Routes a suggestion tap to the subclass, and routes a tapped query into the same search
        // path as a keyboard submission, then disables the input.
        suggestionsAdapter = object : SuggestionAdapter() {
            override fun onItemClicked(item: SuggestionItem) {
                suggestionClicked(item)
            }

            override fun onSearchQueryClicked(query: String) {
                searchRequested(query)
                searchInput.disableSearchInput()
            }
        }

        // This runs during the base-class init, before a subclass's own property initializers run,
        // so implementations cannot rely on their own initialized fields here.
        inflateContentView(contentView)

        binding.suggestionsRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.suggestionsRecycler.adapter = suggestionsAdapter
        binding.suggestionsRecycler.addElevationOnScroll(binding.searchInput)
        // With no item animator, each replacement of the suggestion list shows at once without
        // change animations.
        binding.suggestionsRecycler.itemAnimator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Subscriptions are rebuilt on every attach because detaching drops them.
        setupSubscriptions()

        // if search was visible when the config change happened then we'll need to restore its initial state.
        if (visible) {
            // A zero duration jumps straight to the end state: overlay alpha 0, content alpha 1
            // and the suggestion list GONE.
            getSearchAnimator().setDuration(0).start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        clearSubscriptions()
    }

    /**
     * Subclasses should call this if the hint needs to be updated, for example in [performReset].
     */
    protected fun updateHint(hint: CharSequence) {
        searchInput.setHint(hint)
    }

    private fun setupSubscriptions() {
        // doOnEach runs the hook for every notification before it is forwarded into
        // dismissRequests.
        subscriptions.add(searchInput.backButtonClicks()
                .doOnEach { dismissedViaBackArrow() }
                .subscribe(dismissRequests)
        )

        // The overlay uses a plain click listener rather than a subscription, so detaching does
        // not remove it.
        overlay.setOnClickListener {
            dismissedViaOverlay()
            dismissRequests.onNext(Any())
        }

        subscriptions.add(searchInput
                .searchSubmissions(1)
                .subscribe { query -> searchRequested(query) }
        )

        // Every edit updates the adapter's query, with null read as "". If results are showing,
        // editing the text switches back to suggestions.
        subscriptions.add(searchInput
                .textChanges(0)
                .subscribe { query ->
                    suggestionsAdapter.query = query ?: ""
                    if (contentView.isVisible) {
                        resetRequested()
                    }
                }
        )

        // startWith("") causes loadSuggestions("") as soon as the view is attached. Example: "a"
        // then "ab" typed 200 ms apart loads only "ab", 500 ms after the second keystroke, because
        // a newer text cancels the pending timer.
        subscriptions.add(searchInput
                .textChanges(0)
                .startWith("")
                // empty queries pass through at once, others are debounced by 500 ms
                .debounce({ query ->
                    if (query.isNullOrEmpty()) Observable.just("")
                    else Observable.just(query).delay(500, TimeUnit.MILLISECONDS)
                })
                .subscribe { query ->
                    loadSuggestions(query ?: "")
                }
        )

        // Clearing empties the list first, then animates back to the suggestion state.
        subscriptions.add(searchInput.searchCleared()
                .doOnEach { searchCleared() }
                .subscribe {  resetRequested() }
        )

        subscriptions.add(searchInput.voiceButtonClicks()
                .doOnEach { voiceInputRequested() }
                .subscribe(voiceInputRequests)
        )
    }

    private fun clearSubscriptions() {
        RxUtils.unsubscribeSafely(subscriptions)
    }

    /**
     * Begins a search, hiding suggestions and showing the content view, then calls [performSearch].
     */
    protected fun searchRequested(query: String) {
        // A new animator is built on each call. performSearch runs when the fades start, not when
        // they end, so the subclass can begin its search while the suggestions fade out.
        val searchAnimator = getSearchAnimator()
        searchAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                visible = true
                performSearch(query)
            }
        })
        searchAnimator.start()
    }

    /**
     * Called when the query is edited while results are showing and when the search is cleared.
     */
    internal fun resetRequested() {
        getResetAnimator().start()
    }

    fun dismissRequests(): Observable<Any> {
        return dismissRequests
    }

    fun voiceInputRequests(): Observable<Any> {
        return voiceInputRequests
    }

    fun subscribeTo(voiceInput: Observable<String>) {
        // Each voice result is written into the input; the subscription joins the shared composite
        // and is dropped on detach like the others.
        subscriptions.add(voiceInput
                .doOnEach { voiceInputSubmitted() }
                .subscribe { query -> searchInput.setInput(query, true) }
        )
    }

    private fun getSearchAnimator(): Animator {
        // Fades start from the current alpha, so an animation started over an interrupted one
        // continues from where the views stand.
        val overlayFadeOut = ObjectAnimator.ofFloat(overlay, View.ALPHA, overlay.alpha, 0f)
        val resultsFadeOut = ObjectAnimator.ofFloat(binding.suggestionsRecycler, View.ALPHA, binding.suggestionsRecycler.alpha, 0f)
        resultsFadeOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.suggestionsRecycler.visibility = View.GONE
            }
        })

        // The content is made visible when the animator is built, not when it starts, so an
        // animator that is built but never started still leaves it visible at its current alpha.
        contentView.visibility = View.VISIBLE
        val contentFadeIn = ObjectAnimator.ofFloat(contentView, View.ALPHA, contentView.alpha, 1f)

        val search = AnimatorSet()
        search.playTogether(overlayFadeOut, contentFadeIn, resultsFadeOut)
        return search
    }

    private fun getResetAnimator(): Animator {
        val overlayFadeIn = ObjectAnimator.ofFloat(overlay, View.ALPHA, overlay.alpha, 1f)
        val resultsFadeIn = ObjectAnimator.ofFloat(binding.suggestionsRecycler, View.ALPHA, binding.suggestionsRecycler.alpha, 1f)
        // Unlike the other fades, this one always starts from alpha 1.
        val contentFadeOut = ObjectAnimator.ofFloat(contentView, View.ALPHA, 1f, 0f)
        contentFadeOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                contentView.visibility = View.INVISIBLE
            }
        })

        // The overlay and the list become visible when the animator is built, so they can fade in
        // from their current alpha.
        overlay.visibility = View.VISIBLE
        binding.suggestionsRecycler.visibility = View.VISIBLE

        val reset = AnimatorSet()
        reset.playTogether(overlayFadeIn, resultsFadeIn, contentFadeOut)
        // Only after all three fades finish does the subclass reset, the keyboard reopen on the
        // input and the search state end.
        reset.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                performReset()
                searchInput.searchInput.showKeyboard()
                visible = false
            }
        })
        return reset
    }

    fun getEnterAnimator(startX: Int, startY: Int): Animator {
        val revealSearchContainer: Animator
        // A circular reveal is used only on Lollipop and later, and only when both coordinates are
        // nonzero. For example, a start point at x = 0 falls back to a plain alpha fade. The
        // reveal radius grows from 0 to the width of the input frame.
        if (atLeastLollipop() && startX != 0 && startY != 0) {
            revealSearchContainer = ViewAnimationUtils.createCircularReveal(
                    binding.searchInputFrame,
                    startX,
                    startY,
                    0f,
                    binding.searchInputFrame.width.toFloat())
        } else {
            revealSearchContainer = ObjectAnimator.ofFloat(binding.searchInputFrame, View.ALPHA, 0F, 1F)
        }
        val overlayFadeIn = ObjectAnimator.ofFloat(overlay, View.ALPHA, 0F, 1F)

        searchInput.visibility = View.VISIBLE
        binding.searchContentFrame.alpha = 1F
        binding.searchContentFrame.visibility = View.VISIBLE
        // Only the overlay's visibility depends on the state; its fade-in is part of the set
        // either way.
        if (!visible) {
            // only show the overlay if we're not in the search state
            overlay.visibility = View.VISIBLE
        }

        val enter = AnimatorSet()
        enter.playTogether(revealSearchContainer, overlayFadeIn)
        return enter
    }

    fun getExitAnimator(endX: Int, endY: Int): Animator {
        val hideSearchContainer: Animator
        // Uses the same rule for choosing the animation as getEnterAnimator, with the radius
        // shrinking from the frame width to 0.
        if (atLeastLollipop() && endX != 0 && endY != 0) {
            hideSearchContainer = ViewAnimationUtils.createCircularReveal(
                    binding.searchInputFrame,
                    endX,
                    endY,
                    binding.searchInputFrame.width.toFloat(),
                    0f)
        } else {
            hideSearchContainer = ObjectAnimator.ofFloat(binding.searchInputFrame, View.ALPHA, 1F, 0F)
        }
        hideSearchContainer.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                searchInput.visibility = View.GONE
            }
        })

        val overlayFadeOut = ObjectAnimator.ofFloat(overlay, View.ALPHA, overlay.alpha, 0F)
        overlayFadeOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                overlay.visibility = View.GONE
            }
        })

        val contentFadeOut = ObjectAnimator.ofFloat(binding.searchContentFrame, View.ALPHA, 1F, 0F)
        contentFadeOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.searchContentFrame.visibility = View.GONE
            }
        })

        val exit = AnimatorSet()
        // Each part sets its view to GONE when it ends, and the keyboard is hidden as soon as the
        // set starts.
        exit.playTogether(overlayFadeOut, hideSearchContainer, contentFadeOut)
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                searchInput.searchInput.hideKeyboard()
            }
        })
        return exit
    }

    /**
     * The entry point for results that a subclass fetched in loadSuggestions; it replaces the
     * whole list.
     */
    fun suggestionsLoaded(suggestions: List<SuggestionItem>) {
        suggestionsAdapter.items = suggestions
    }

    protected fun searchCleared() {
        suggestionsAdapter.items = emptyList()
    }

    /**
     * Subclasses of SearchContainer should inflate their results view here.
     */
    protected abstract fun inflateContentView(container: ViewGroup)

    /**
     * Receives "" for an empty query and debounced text otherwise.
     */
    protected abstract fun loadSuggestions(text: String)

    protected abstract fun suggestionClicked(item: SuggestionItem)

    /**
     * Subclasses should begin a search with the provided query.
     */
    protected abstract fun performSearch(query: String)

    /**
     * Reset the search page to its pre-search state.
     */
    protected abstract fun performReset()

    /**
     * No-op hooks that run just before the matching event is forwarded or handled.
     */
    protected fun dismissedViaBackArrow() {}

    protected fun dismissedViaOverlay() {}

    protected fun voiceInputRequested() {}

    protected fun voiceInputSubmitted() {}

    /**
     * Only the visible flag is stored on top of the framework state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState!!)
        ss.visible = visible
        return ss
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // A state of another type goes to the superclass unchanged.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        visible = state.visible
    }

    /**
     * Writes the flag after the superclass data as the int 1 or 0, and reads it back in the same
     * order.
     */
    class SavedState : View.BaseSavedState {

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
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
