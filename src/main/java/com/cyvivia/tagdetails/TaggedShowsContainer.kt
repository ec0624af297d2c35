/*
 * Shows the list of shows that carry one tag, lets the user swipe a row away to remove that tag
 * with an undo snackbar, and keeps the scroll position across view state saves. Each time the view
 * is attached to a window, it attaches itself to the presenter and asks for the shows with this
 * tag; results come back through loadFinished, loadError and onTagRemovedFromShow. Row taps,
 * favorite toggles and menu requests from the adapter go to the presenter and are logged to
 * analytics. Restored scroll state waits in layoutManagerState until the next non-empty list
 * arrives, and is applied once.
 */
package com.cyvivia.tagdetails

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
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
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.databinding.ContainerTaggedShowsBinding
import com.cyvivia.databinding.ListItemShowBinding
import com.cyvivia.extensions.crossfadeWith
import com.cyvivia.presentation.util.Constants
import com.cyvivia.shows.IShowItem
import com.cyvivia.shows.ShowItemAdapter
import com.cyvivia.shows.menu.ShowMenuBottomSheetDialogFragment
import com.cyvivia.shows.menu.ShowMenuParameters
import javax.inject.Inject
import timber.log.Timber

class TaggedShowsContainer(
    context: Context,
    private val tag: Tag
) : FrameLayout(context), ITaggedShowsView, IDestroyableContainer, ShowItemAdapter.Callbacks {

    /**
     * Inflated with attachToParent set to true, so the layout becomes a child of this FrameLayout
     * right away.
     */
    private val binding = ContainerTaggedShowsBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = ShowItemAdapter(this, ShowItemAdapter.Mode.LIST)

    /**
     * Kept as a field so its scroll state can be saved and restored; it is created in
     * setupRecyclerView.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * The undo snackbar now on screen, kept so a list scroll can dismiss it; cleared after undo or
     * dismissal.
     */
    private var snackbar: Snackbar? = null

    @Inject lateinit var presenter: TaggedShowsPresenter
    @Inject lateinit var analytics: AnalyticsManager

    init {
        // Both flags are needed for the framework to call onSaveInstanceState and
        // onRestoreInstanceState, which also needs the view to have an id.
        isSaveEnabled = true
        isSaveFromParentEnabled = true

        // Fills presenter and analytics; the swipe, scroll and adapter callbacks set up next rely
        // on them.
        TVSFApplication.component().inject(this)

        setupRecyclerView()
    }

    override fun loadStarted() {}

    /**
     * A null list is ignored, so the current rows and visible view stay as they are.
     */
    override fun loadFinished(data: List<IShowItem>?) {
        if (data != null) {
            adapter.items = data.toMutableList()

            if (data.isEmpty()) {
                // No shows, fade in empty text
                binding.recycler.crossfadeWith(binding.empty)
            } else {
                // Fade in list, taking care to restore it to the previous scroll position
                val state = layoutManagerState
                // A state restored by onRestoreInstanceState is applied once and then cleared, so
                // later reloads crossfade instead of jumping back to the old position.
                if (state != null) {
                    // Restore scroll position
                    layoutManager?.onRestoreInstanceState(state)
                    // Alphas are set directly rather than faded, so the restored list appears at
                    // once.
                    binding.recycler.alpha = 1f
                    binding.empty.alpha = 0f
                    layoutManagerState = null
                } else {
                    // Just crossfade
                    binding.empty.crossfadeWith(binding.recycler, 300L)
                }
            }
        }
    }

    /**
     * Errors are only logged; the list and empty text are left unchanged.
     */
    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading tagged shows.")
    }

    override fun onTagRemovedFromShow(tag: Tag, show: Show) {
        // The undo action re-adds the same tag to the same show captured here.
        snackbar = Snackbar.make(this, resources.getString(R.string.snack_tag_removed), Snackbar.LENGTH_LONG)
                .setAction(R.string.btn_undo) {
                    presenter.addTag(tag, show)
                    snackbar = null

                    analytics.logTaggedShowUndoRemove(show.id)
                }

        snackbar?.show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs on every attach, so reattaching always reloads the list for this tag.
        presenter.attach(this)
        presenter.loadShows(tag)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Only detaches; the presenter is released separately through destroy().
        presenter.detach()
    }

    override fun destroy() {
        presenter.destroy()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Wraps the parent's state and adds the layout manager's scroll state.
        val myState = SavedState(superState!!)
        myState.layoutManagerState = layoutManager?.onSaveInstanceState()

        return myState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Foreign state types go to the parent unchanged.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        // Not applied yet because the adapter may still be empty; loadFinished applies it to the
        // first non-empty list.
        layoutManagerState = state.layoutManagerState
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        binding.recycler.apply {
            layoutManager = this@TaggedShowsContainer.layoutManager
            // Tells RecyclerView that adapter changes don't change its own size.
            setHasFixedSize(true)

            (itemAnimator as DefaultItemAnimator)
                    .supportsChangeAnimations = false

            // No drag directions and only END swipes, so rows can be swiped to the end but never
            // reordered.
            val callback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.END) {
                override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                                    target: RecyclerView.ViewHolder): Boolean {
                    return false
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // Expects every row to be a DataBoundViewHolder with a ListItemShowBinding; a
                    // row whose model has no show does nothing.
                    val binding = (viewHolder as DataBoundViewHolder<*>).binding
                    val show = (binding as ListItemShowBinding).model?.show

                    if (show != null) {
                        presenter.removeTag(this@TaggedShowsContainer.tag, show)

                        analytics.logTaggedShowSwipedToRemove(show.id)
                    }
                }
            }

            ItemTouchHelper(callback).attachToRecyclerView(this)

            adapter = this@TaggedShowsContainer.adapter
            // Any vertical scroll (dy != 0) dismisses the undo snackbar, and undo is then no
            // longer offered.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Dismiss any showing snackbar if the list is scrolled
                    if (dy != 0 && (snackbar?.isShown) == true) {
                        snackbar!!.dismiss()
                        snackbar = null
                    }
                }
            })
        }
    }

    override fun onShowClicked(show: Show, posterView: View) {
        presenter.displayShow(getContext(), show, posterView)

        analytics.logTaggedShowRowSelected(show.id)
    }

    override fun onToggleFavorite(show: Show) {
        // favorite is nullable; null counts as not a favorite, so the toggle adds it.
        if (show.favorite == true) {
            presenter.removeFavorite(show)

            analytics.logTaggedShowRemoveFavSelected(show.id)
        } else {
            presenter.addFavorite(show)

            analytics.logTaggedShowAddFavSelected(show.id)
        }
    }

    override fun onShowMoreMenu(show: Show) {
        // Marking the next episode watched is offered only when the show has a next episode.
        val params = ShowMenuParameters(Constants.REQUEST_TAGGED_SHOW_CONTEXT_MENU, show,
                manageTagsEnabled = true, toggleFavoriteEnabled = true,
                markNextWatchedEnabled = show.nextEpisode != null)

        val dialogFragment = ShowMenuBottomSheetDialogFragment.newInstance(params)
        // Casts the context to AppCompatActivity to get its fragment manager.
        dialogFragment.show((getContext() as AppCompatActivity).supportFragmentManager,
                ShowMenuBottomSheetDialogFragment::class.java.simpleName)

        analytics.logTaggedShowMoreButtonSelected(show.id)
    }

    /**
     * Returns an empty string for every position.
     */
    override fun getSectionName(position: Int): String {
        // No section support in this list
        return ""
    }

    /**
     * Scroll state waiting between onRestoreInstanceState and the next non-empty loadFinished.
     */
    private var layoutManagerState: Parcelable? = null

    /**
     * Carries the parent view state together with the layout manager's scroll state through a
     * Parcel.
     */
    class SavedState : BaseSavedState {
        var layoutManagerState: Parcelable? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            // Uses LinearLayoutManager's class loader to read back its saved state.
            layoutManagerState = parcel.readParcelable(LinearLayoutManager::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // Written after the parent's fields, in the same order the Parcel constructor reads
            // them.
            out.writeParcelable(layoutManagerState, flags)
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel) = SavedState(source)

                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }
}
