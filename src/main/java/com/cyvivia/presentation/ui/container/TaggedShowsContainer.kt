/*
 * Shows the list of shows that carry one tag, driven by a presenter that this view attaches and
 * asks to load when it joins a window, and detaches when it leaves. Loaded rows reach loadFinished
 * and go into a ShowItemAdapter. The adapter's callbacks forward clicks, favorite toggles, tag
 * editing and watched marks to the presenter and log an analytics event keyed by show id. Swiping
 * a row asks the presenter to remove the tag, and the presenter reports back through
 * onTagRemovedFromShow, which offers an undo snackbar. The scroll position is saved in SavedState
 * and held until the next non-empty load applies it.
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
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.databinding.ContainerTaggedShowsBinding
import com.cyvivia.databinding.ListItemShowBinding
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.ShowItemViewModel
import com.cyvivia.presentation.presenter.TaggedShowsPresenter
import com.cyvivia.presentation.ui.adapter.DataBoundViewHolder
import com.cyvivia.presentation.ui.adapter.ShowItemAdapter
import com.cyvivia.presentation.view.ITaggedShowsView

import javax.inject.Inject

import timber.log.Timber

@SuppressLint("ViewConstructor")
class TaggedShowsContainer(context: Context, private val tag: Tag) :
        FrameLayout(context), ITaggedShowsView, IDestroyableContainer {

    @Inject lateinit var presenter: TaggedShowsPresenter
    @Inject lateinit var analytics: AnalyticsManager

    private var adapter: ShowItemAdapter? = null
    private var snackbar: Snackbar? = null
    private var layoutManager: LinearLayoutManager? = null
    private var layoutManagerState: Parcelable? = null
    /**
     * Inflating with attachToParent true adds the layout as this FrameLayout's child while
     * properties initialise, before the init block reads binding.recycler.
     */
    private val binding: ContainerTaggedShowsBinding = ContainerTaggedShowsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Without these flags the framework skips this view's onSaveInstanceState and
        // onRestoreInstanceState, so the scroll position would not survive.
        isSaveEnabled = true
        isSaveFromParentEnabled = true

        // Fills presenter and analytics; reading either lateinit before this line throws
        // UninitializedPropertyAccessException.
        TVSFApplication.component().inject(this)

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.setHasFixedSize(true)
        (binding.recycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        // Each callback below passes this view's context to the presenter where needed, then logs
        // an analytics event for the show.
        adapter = object : ShowItemAdapter(ShowItemAdapter.Mode.LIST) {

            override fun getAdLayoutItemResId(): Int = 0

            override fun getSectionName(position: Int) = ""

            override fun showPreferencesEnabled() = true

            override fun onShowClicked(show: Show, posterView: View) {
                presenter.displayShow(context, show, posterView)
                analytics.logTaggedShowRowSelected(show.id)
            }

            override fun onToggleFavorite(show: Show, favButton: Boolean) {
                // The current favorite flag decides the action: a favorite is removed, any other
                // show is added. favButton only selects which analytics event is logged, with
                // false logging the "More" variant.
                if (show.favorite) {
                    presenter.removeFavorite(show)

                    if (favButton) {
                        analytics.logTaggedShowRemoveFavSelected(show.id)
                    } else {
                        analytics.logTaggedShowMoreRemoveFavoriteSelected(show.id)
                    }
                } else {
                    presenter.addFavorite(show)

                    if (favButton) {
                        analytics.logTaggedShowAddFavSelected(show.id)
                    } else {
                        analytics.logTaggedShowMoreAddFavoriteSelected(show.id)
                    }
                }
            }

            override fun onManageShowTags(show: Show) {
                presenter.selectTags(context, show)
                analytics.logTaggedShowMoreTagsSelected(show.id)
            }

            override fun onDisplayShowPreferences(show: Show) {
                presenter.displayShowPreferences(context, show)
            }

            override fun onMarkEpisodeWatched(episode: Episode) {
                presenter.markEpisodeWatched(episode)
            }

            override fun onMoreMenuShown(show: Show) {
                analytics.logTaggedShowMoreButtonSelected(show.id)
            }
        }

        // Swiping a row towards the end removes this tag from the show
        val callback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.END) {
            // Drag directions are 0, and returning false rejects any move.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Assumes every row holder is a DataBoundViewHolder over ListItemShowBinding. A
                // row whose model or show is null is swiped away without calling the presenter.
                val binding = (viewHolder as DataBoundViewHolder).binding as ListItemShowBinding
                binding.model?.show?.let {
                    presenter.removeTag(tag, it)
                    analytics.logTaggedShowSwipedToRemove(it.id)
                }
            }
        }
        ItemTouchHelper(callback).attachToRecyclerView(binding.recycler)

        binding.recycler.adapter = adapter

        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Only a snackbar that is currently shown is dismissed and cleared, so scrolling ends
            // the undo offer. A snackbar not yet shown stays referenced.
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                snackbar?.let {
                    if (it.isShown) {
                        it.dismiss()
                        snackbar = null
                    }
                }
            }
        })
    }

    override fun loadStarted() {

    }

    /**
     * A null list is ignored and leaves the screen unchanged. Otherwise the adapter gets a mutable
     * copy. An empty list fades to the empty view. A non-empty list with pending saved state
     * restores the scroll position and sets the alphas directly without animating, then clears the
     * pending state. Any later load therefore takes the 300 ms crossfade from empty to the list
     * instead.
     */
    override fun loadFinished(data: List<ShowItemViewModel>?) {
        if (data != null) {
            adapter?.setItems(data.toMutableList())

            if (data.isEmpty()) {
                binding.recycler.crossfadeWith(binding.empty)
            } else {
                layoutManagerState?.let {
                    layoutManager?.onRestoreInstanceState(it)

                    binding.recycler.alpha = 1.0f
                    binding.empty.alpha = 0.0f

                    layoutManagerState = null
                } ?: binding.empty.crossfadeWith(binding.recycler, 300)
            }
        }
    }

    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading tagged shows.")
    }

    override fun onTagRemovedFromShow(tag: Tag, show: Show) {
        // Replaces any earlier snackbar reference. The tag parameter shadows the field, so undo
        // re-adds exactly the tag the presenter reported.
        snackbar = Snackbar.make(this, resources.getString(R.string.snack_tag_removed), Snackbar.LENGTH_LONG)
        snackbar = snackbar!!.info()
                .setAction(R.string.btn_undo) {
                    presenter.addTag(tag, show)
                    snackbar = null

                    analytics.logTaggedShowUndoRemove(show.id)
                }
        snackbar!!.show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching before loading lets results reach this view. Each new attach to a window
        // triggers a fresh load.
        presenter.attach(this)
        presenter.loadShows(tag)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching only unhooks the view. Releasing the presenter is left to destroy().
        presenter.detach()
    }

    override fun destroy() {
        presenter.destroy()
    }

    override fun onSaveInstanceState(): Parcelable {
        val parentState = super.onSaveInstanceState()
        val state = SavedState(parentState)
        // Null when no layout manager exists, and writeParcelable then stores null.
        state.layoutManagerState = layoutManager?.onSaveInstanceState()
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // A state of another type goes to the parent unchanged, and no layout state is taken from
        // it.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        val restored = state
        super.onRestoreInstanceState(restored.superState)
        // Kept rather than applied now, because the adapter may still be empty. loadFinished
        // applies it once rows arrive.
        layoutManagerState = restored.layoutManagerState
    }

    class SavedState : View.BaseSavedState {
        var layoutManagerState: Parcelable? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(`in`: Parcel) : super(`in`) {
            // Uses the layout manager's class loader so that its nested saved state can be
            // unmarshalled.
            layoutManagerState = `in`.readParcelable(LinearLayoutManager::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // The write order must match the Parcel constructor: the parent's fields first, then
            // layoutManagerState.
            out.writeParcelable(layoutManagerState, flags)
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
