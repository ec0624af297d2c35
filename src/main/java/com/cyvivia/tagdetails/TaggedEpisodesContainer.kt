/*
 * Shows the episodes that carry one tag in a vertical list, driven by an injected presenter that
 * reports back through the ITaggedEpisodesView callbacks. Attaching to the window binds the
 * presenter and asks it to load the tag's episodes, and loadFinished fills the adapter and
 * crossfades between the list and the empty view. Row taps, watched toggles and start-direction
 * swipes go to the presenter and are logged to analytics. A swipe removes the tag and offers an
 * undo snackbar, which is dropped as soon as the list scrolls. Scroll position survives a state
 * save through SavedState and is applied on the next non-empty load.
 */
package com.cyvivia.tagdetails

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.adapter.DataBoundViewHolder
import com.cyvivia.base.container.IDestroyableContainer
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Tag
import com.cyvivia.databinding.ContainerTaggedEpisodesBinding
import com.cyvivia.databinding.ListItemTaggedEpisodeBinding
import com.cyvivia.extensions.crossfadeWith
import timber.log.Timber
import javax.inject.Inject

class TaggedEpisodesContainer : FrameLayout, ITaggedEpisodesView, IDestroyableContainer {

    @Inject lateinit var presenter: TaggedEpisodesPresenter
    @Inject lateinit var analytics: AnalyticsManager

    /**
     * Restored layout manager state waiting for data; loadFinished applies it to the first
     * non-empty list, then clears it so later loads crossfade normally.
     */
    private var layoutManagerState: Parcelable? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Snackbar currently offering undo; set back to null when undo is pressed or a scroll
     * dismisses it.
     */
    private var snackbar: Snackbar? = null
    private var adapter: TaggedEpisodeItemAdapter? = null

    private lateinit var binding: ContainerTaggedEpisodesBinding

    private val tag: Tag

    constructor(context: Context, tag: Tag) : super(context) {
        this.tag = tag
        // Passing this with attachToParent true makes the inflated layout a child of this
        // FrameLayout.
        binding = ContainerTaggedEpisodesBinding.inflate(LayoutInflater.from(context), this, true)
        isSaveEnabled = true
        isSaveFromParentEnabled = true
        // Fills presenter and analytics, which onAttachedToWindow and every adapter callback
        // depend on.
        TVSFApplication.component().inject(this)
        setupRecyclerView()
    }

    override fun loadStarted() {
    }

    /**
     * Null data leaves the adapter and both views untouched.
     */
    override fun loadFinished(data: List<TaggedEpisodeItemViewModel>?) {
        if (data != null) {
            adapter?.items = data.toMutableList()

            if (data.isEmpty()) {
                binding.recycler.crossfadeWith(binding.empty)
            } else {
                // With pending restored state, the position is applied and alphas are set at once
                // with no animation; otherwise the list fades in. For example, after a rotation
                // the first load jumps straight to the old position, while a later reload finds no
                // state and crossfades.
                layoutManagerState?.let {
                    layoutManager?.onRestoreInstanceState(it)
                    binding.recycler.alpha = 1f
                    binding.empty.alpha = 0f
                    layoutManagerState = null
                } ?: run {
                    binding.empty.crossfadeWith(binding.recycler)
                }
            }
        }
    }

    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading tagged episodes.")
    }

    override fun onTagRemovedFromEpisode(tag: Tag, episode: Episode) {
        snackbar = Snackbar.make(
            this, resources.getString(R.string.snack_tag_removed), Snackbar.LENGTH_LONG
        ).setAction(R.string.btn_undo) {
            // Re-adds the same tag to the same episode captured when the snackbar was built.
            presenter.addTag(tag, episode)
            snackbar = null
            analytics.logTaggedEpisodeUndoRemove(episode.id)
        }
        snackbar?.show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
        // Runs on every attach, so a view that returns to the window reloads its list.
        presenter.loadEpisodes(tag)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun destroy() {
        // Separate from detach: detach only unbinds this view, while destroy ends the presenter
        // for good.
        presenter.destroy()
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()!!).also {
            it.layoutManagerState = layoutManager?.onSaveInstanceState()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // State not built by this class goes to the superclass unchanged.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        // Only stored here; loadFinished applies it once items exist.
        layoutManagerState = state.layoutManagerState
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.setHasFixedSize(true)
        (binding.recycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        adapter = object : TaggedEpisodeItemAdapter() {
            override fun onEpisodeClicked(episode: Episode) {
                presenter.displayEpisode(context, episode)
                analytics.logTaggedEpisodeRowSelected(episode.id)
            }

            // Picks the action from the current flag: a watched episode is marked unwatched and an
            // unwatched one is marked watched.
            override fun onToggleWatched(episode: Episode) {
                if (episode.watched) {
                    presenter.markEpisodeUnwatched(episode)
                    analytics.logTaggedEpisodeMarkedUnwatched(episode.id)
                } else {
                    presenter.markEpisodeWatched(episode)
                    analytics.logTaggedEpisodeMarkedWatched(episode.id)
                }
            }
        }

        // Swiping a row removes the tag from its episode
        val touchHelper = object : ItemTouchHelper.SimpleCallback(
            0,
            ItemTouchHelper.START
        ) {
            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
                (holder as DataBoundViewHolder<ListItemTaggedEpisodeBinding>).binding.model?.episode?.let {
                    presenter.removeTag(tag, it)
                    analytics.logTaggedEpisodeSwipedToRemove(it.id)
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Drag flags are 0, so moves are never accepted.
                return false
            }
        }
        ItemTouchHelper(touchHelper).attachToRecyclerView(binding.recycler)
        binding.recycler.adapter = adapter
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                snackbar?.let {
                    // Only real vertical movement dismisses; callbacks with dy of 0 leave the
                    // snackbar showing.
                    if (dy != 0 && it.isShown) {
                        it.dismiss()
                        snackbar = null
                    }
                }
            }
        })
    }

    /**
     * Carries the layout manager's state next to the view's base state.
     */
    class SavedState : View.BaseSavedState {

        var layoutManagerState: Parcelable? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(`in`: Parcel) : super(`in`) {
            // Uses LinearLayoutManager's class loader so its saved state can be read back from the
            // parcel.
            layoutManagerState = `in`.readParcelable<Parcelable>(LinearLayoutManager::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // Written after the base fields, matching the read order in the Parcel constructor.
            out.writeParcelable(layoutManagerState, flags)
        }

        companion object {

            /**
             * Lets the Parcelable machinery rebuild SavedState from a parcel through the Parcel
             * constructor.
             */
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
