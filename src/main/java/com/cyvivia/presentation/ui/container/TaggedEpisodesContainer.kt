/*
 * Shows the episodes that carry one tag as a vertical list, with an empty view faded in when there
 * are none. It is driven by an injected presenter that calls back through the ITaggedEpisodesView
 * methods. On window attach the presenter is attached and asked to load; on detach it is detached;
 * destroy() releases it. Row clicks, watched toggles and start-direction swipes (which remove the
 * tag) go to the presenter and are logged through analytics. A tag removal offers an undo snackbar
 * that any scroll dismisses, and the list's scroll state survives save/restore through SavedState
 * and is applied on the next load.
 */
package com.cyvivia.presentation.ui.container

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.support.design.widget.Snackbar
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cyvivia.crossfadeWith
import com.cyvivia.info
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Tag
import com.cyvivia.databinding.ContainerTaggedEpisodesBinding
import com.cyvivia.databinding.ListItemTaggedEpisodeBinding
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.TaggedEpisodeItemViewModel
import com.cyvivia.presentation.presenter.TaggedEpisodesPresenter
import com.cyvivia.presentation.ui.adapter.DataBoundViewHolder
import com.cyvivia.presentation.ui.adapter.TaggedEpisodeItemAdapter
import com.cyvivia.presentation.view.ITaggedEpisodesView
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * A view container for the tagged episodes UI.
 */
@SuppressLint("ViewConstructor")
class TaggedEpisodesContainer(context: Context, private val tag: Tag) : FrameLayout(context), ITaggedEpisodesView, IDestroyableContainer {

    /* Dependencies */

    @Inject lateinit var presenter: TaggedEpisodesPresenter
    @Inject lateinit var analytics: AnalyticsManager

    /* UI */

    private lateinit var binding: ContainerTaggedEpisodesBinding
    /**
     * Created once in setupRecyclerView; nullable, so loadFinished uses a safe call on it.
     */
    private var adapter: TaggedEpisodeItemAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Holds the undo snackbar only while it is on offer; undoing or scrolling clears it, so the
     * scroll listener acts only on a live one.
     */
    private var snackbar: Snackbar? = null

    /* State */

    private var layoutManagerState: Parcelable? = null

    /* Constructor */

    init {
        // Inflates and attaches the layout to this FrameLayout; binding must be set before
        // setupRecyclerView reads binding.recycler.
        binding = ContainerTaggedEpisodesBinding.inflate(LayoutInflater.from(context), this, true)
        // Lets the framework call this view's onSaveInstanceState and onRestoreInstanceState;
        // Android stores view state only for views that have an id.
        saveEnabled = true
        saveFromParentEnabled = true

        // Inject
        TVSFApplication.component().inject(this@TaggedEpisodesContainer)

        // Setup the recycler view
        setupRecyclerView()
    }

    /* Implementation */

    override fun loadStarted() {
    }

    /**
     * Null data is ignored, leaving the list and views as they were. Empty data fades the recycler
     * out and the empty view in. Otherwise a pending restored scroll state takes priority over the
     * crossfade.
     */
    override fun loadFinished(data: MutableList<TaggedEpisodeItemViewModel>?) {
        if (data != null) {
            // Set items on the recycler view
            adapter?.setItems(data.toMutableList())

            // Show or hide the empty view
            if (data.isEmpty()) {
                // Make the recycler view alpha 0 and then crossfade in the empty
                binding.recycler.crossfadeWith(binding.empty)
            } else if (layoutManagerState != null) {
                // Restore layout manager state (if present)
                layoutManager?.onRestoreInstanceState(layoutManagerState)
                // Alphas are set directly, with no fade, so the restored position shows at once.
                binding.recycler.alpha = 1f
                binding.empty.alpha = 0f
                // Cleared so the restore applies only to the first load after restoring; later
                // loads crossfade.
                layoutManagerState = null
            } else {
                // Crossfade recycler to on
                binding.empty.crossfadeWith(binding.recycler)
            }
        }
    }

    override fun loadError(error: Throwable) {
        // Errors are only logged; the list and empty view keep what they last showed.
        Timber.e(error, "An error occurred while loading tagged episodes.")
    }

    override fun onTagRemovedFromEpisode(tag: Tag, episode: Episode) {
        val bar = Snackbar.make(this, resources.getString(R.string.snack_tag_removed), Snackbar.LENGTH_LONG)
        // Keeps the Snackbar returned by info(), with the undo action attached, so the scroll
        // listener can dismiss it.
        snackbar = bar.info().setAction(R.string.btn_undo) {
            // Undo re-adds the same tag to the same episode through the presenter.
            presenter.addTag(tag, episode)
            snackbar = null
            analytics.logTaggedEpisodeUndoRemove(episode.id)
        }
        snackbar?.show()
    }

    /* Lifecycle */

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attach comes before loading so the presenter has a view to deliver loadFinished to.
        presenter.attach(this@TaggedEpisodesContainer)
        presenter.loadEpisodes(tag)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching does not destroy the presenter; the next attach reattaches it and reloads, and
        // only destroy() releases it.
        presenter.detach()
    }

    override fun destroy() {
        presenter.destroy()
    }

    /* Save/Restore State */

    override fun onSaveInstanceState(): Parcelable {
        // Inside apply, layoutManagerState resolves to the SavedState property, so the layout
        // manager's current state is written into it (null if there is no layout manager).
        return SavedState(super.onSaveInstanceState()!!).apply {
            layoutManagerState = layoutManager?.onSaveInstanceState()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // State of another type goes straight to FrameLayout.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        // The layout manager state is only stored here; loadFinished applies it after setItems,
        // once the list has its items.
        super.onRestoreInstanceState(state.superState)

        // Store state
        layoutManagerState = state.layoutManagerState
    }

    /**
     * Parcels the base View state plus the layout manager's nullable state.
     */
    class SavedState : BaseSavedState {

        // Store nullable state
        var layoutManagerState: Parcelable? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(input: Parcel) : super(input) {
            // Read order matches writeToParcel: super state first, then the layout manager state,
            // loaded with LinearLayoutManager's class loader.
            layoutManagerState = input.readParcelable(LinearLayoutManager::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeParcelable(layoutManagerState, flags)
        }

        companion object {
            @JvmField val CREATOR : Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /* Utility */

    private fun setupRecyclerView() {
        // Configure the layout manager
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recycler.apply {
            layoutManager = this@TaggedEpisodesContainer.layoutManager
        }
        binding.recycler.setHasFixedSize(true)

        // Remove item change animations
        (binding.recycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        // Configure the adapter
        adapter = object : TaggedEpisodeItemAdapter() {
            override fun onEpisodeClicked(episode: Episode) {
                presenter.displayEpisode(context, episode)
                analytics.logTaggedEpisodeRowSelected(episode.id)
            }

            override fun onToggleWatched(episode: Episode) {
                // Branches on the episode's current watched flag, so a toggle on a watched episode
                // marks it unwatched, and the reverse.
                if (episode.watched) {
                    presenter.markEpisodeUnwatched(episode)
                    analytics.logTaggedEpisodeMarkedUnwatched(episode.id)
                } else {
                    presenter.markEpisodeWatched(episode)
                    analytics.logTaggedEpisodeMarkedWatched(episode.id)
                }
            }
        }

        // Swipe to delete functionality
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {
            // Drag directions are 0 and every move is refused, so rows can't be reordered.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }

            // Swipe flags allow only START, so this runs only for a start-direction swipe.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Assumes every holder is a DataBoundViewHolder wrapping a
                // ListItemTaggedEpisodeBinding.
                val binding = (viewHolder as DataBoundViewHolder).binding as ListItemTaggedEpisodeBinding
                // A row with no model or no episode is ignored: no tag is removed and nothing is
                // logged.
                binding.model?.episode?.let { episode ->
                    presenter.removeTag(tag, episode)
                    analytics.logTaggedEpisodeSwipedToRemove(episode.id)
                }
            }
        }).attachToRecyclerView(binding.recycler)

        // Set the adapter on the recycler
        binding.recycler.adapter = this@TaggedEpisodesContainer.adapter

        // Dismiss snackbar on scroll
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any scroll, with any delta, dismisses a visible undo snackbar and so ends the undo
            // offer.
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                snackbar?.apply {
                    if (isShown) {
                        dismiss()
                        snackbar = null
                    }
                }
            }
        })
    }
}
