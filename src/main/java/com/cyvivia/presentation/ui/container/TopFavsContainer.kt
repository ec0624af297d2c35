/*
 * Shows a ranked list of top favorite shows in a RecyclerView and passes list, toolbar and filter
 * actions to TopFavsPresenter, logging most of them to analytics. Construction injects
 * dependencies, builds the list, watches the time-frame preference and keeps any saved scroll
 * position. Attaching to a window attaches the presenter and starts a load; detaching detaches it.
 * loadStarted, loadFinished and loadError drive the progress, list and empty views, and
 * loadFinished applies a held scroll position only when non-empty data arrives. destroy() releases
 * the presenter and the preference subscriptions.
 */
package com.cyvivia.presentation.ui.container

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.Snackbar
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.crossfadeWith
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ContainerTopFavsBinding
import com.cyvivia.fadeGone
import com.cyvivia.fadeVisible
import com.cyvivia.fragmentManager
import com.cyvivia.getCenterOfViewOnScreen
import com.cyvivia.getString
import com.cyvivia.info
import com.cyvivia.presentation.extensions.disableScrolling
import com.cyvivia.presentation.extensions.enableScrolling
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.ShowItemViewModel
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.presenter.TopFavsPresenter
import com.cyvivia.presentation.ui.adapter.ShowItemAdapter
import com.cyvivia.presentation.ui.fragment.dialog.TopFavsTimeFrameDialogFragment
import com.cyvivia.presentation.ui.helper.DefaultTaskDescriptionHelper
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.presentation.view.ITopFavsView

import java.io.IOException

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class TopFavsContainer(context: Context, savedState: Parcelable?) : FrameLayout(context), ITopFavsView,
        IFilterableContainer, IDestroyableContainer, ITaskDescriptionContainer, IMainContainer {

    @Inject lateinit var presenter: TopFavsPresenter
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var analytics: AnalyticsManager

    /**
     * Scroll position from saved state, kept until loadFinished gets non-empty data, then applied
     * once and cleared, since the list has no items to position before that.
     */
    private var layoutManagerState: Parcelable? = null
    /**
     * Inflated with attachToParent true, so the layout's views become children of this container.
     */
    private val binding: ContainerTopFavsBinding = ContainerTopFavsBinding.inflate(LayoutInflater.from(context), this, true)
    private var adapter: ShowItemAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set only by setupToolbar; while null, loadFinished leaves toolbar scrolling alone.
     */
    private var toolbar: Toolbar? = null
    // The preference subscriptions, released in destroy().
    private val subscriptions = CompositeSubscription()

    override fun getTaskDescriptionHelper(): TaskDescriptionHelper = DefaultTaskDescriptionHelper(context, getString(R.string.drawer_item_top_favs))

    init {
        // Injection must come before the userPreferences subscription below; if mainComponent()
        // returns null, nothing is injected and reading any lateinit property throws
        // UninitializedPropertyAccessException.
        TVSFApplication.mainComponent()?.inject(this)
        setupRecyclerView()
        // skip(1) ignores the first emitted time frame, so only later values trigger reload; the
        // first load comes from onAttachedToWindow instead.
        subscriptions.add(userPreferences
                .topFavsTimeFrameObservable
                .skip(1)
                .subscribe({
                    reload()
                }))
        // Only stores layoutManagerState here; it takes effect at the next non-empty loadFinished.
        if (savedState != null) onRestoreInstanceState(savedState)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
        // Every attach starts a new load, so reattaching refreshes the list.
        presenter.loadShows()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun destroy() {
        presenter.destroy()
        subscriptions.unsubscribe()
    }

    override fun loadStarted() {
        Timber.d("Load started.")
        binding.progress.fadeVisible()
    }

    override fun loadFinished(data: List<ShowItemViewModel>?) {
        // Null data changes nothing, so the progress view stays as it was.
        if (data != null) {
            adapter?.setItems(data.toMutableList())
            binding.progress.fadeGone()
            if (data.isEmpty()) {
                binding.recycler.crossfadeWith(binding.empty)
            } else {
                if (layoutManagerState != null) {
                    layoutManager?.onRestoreInstanceState(layoutManagerState)
                    layoutManagerState = null
                }
                binding.empty.crossfadeWith(binding.recycler, 300L)
            }

            if (toolbar != null) {
                // Toolbar scrolling is enabled only when the list overflows the screen: with 10
                // items and position 6 as the last fully visible one, 6 != 9 enables it; with 3
                // items all visible, 2 == 2 disables it.
                if (!data.isEmpty() && (layoutManager?.findLastCompletelyVisibleItemPosition() != data.size - 1)) {
                    toolbar?.enableScrolling()
                } else {
                    toolbar?.disableScrolling()
                }
            }
        }
    }

    override fun resetScrollPosition() {
        layoutManager?.smoothScrollToPosition(binding.recycler, null, 0)
    }

    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading top favs.")
        // Only IOExceptions produce a snackbar; any other error is only logged.
        if (error is IOException) {
            // The snackbar is anchored to the parent's coordinator layout when the parent provides
            // one, otherwise to this container.
            val view: View = if (parent is ICoordinatorLayoutContainer) {
                (parent as ICoordinatorLayoutContainer).coordinatorLayout
            } else {
                this
            }
            // Indefinite, so it stays until dismissed or retried; retry calls reloadShows
            // directly, without the fade and adapter clear that reload() does.
            Snackbar.make(view, R.string.snack_search_check_internet_connection,
                    Snackbar.LENGTH_INDEFINITE).info()
                    .setAction(R.string.btn_retry, { presenter.reloadShows() } )
                    .show()
        }
    }

    override fun filter(fab: FloatingActionButton) {
        presenter.displayFilters(context, fab)
    }

    override fun filtered(dragDismissed: Boolean, fab: FloatingActionButton) {
        // After a drag dismissal the fab is set GONE first so that show() brings it back.
        if (dragDismissed) {
            fab.visibility = View.GONE
            fab.show()
        }
        // Reloads whether or not the filter sheet was dragged away.
        reload()
    }

    override fun saveState(): Parcelable = onSaveInstanceState()

    override fun setupToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
        toolbar.setTitle(R.string.nav_item_top_favs)
        toolbar.inflateMenu(R.menu.menu_top_favs)
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.search -> {
                    // The first and second array elements are passed as the on-screen centre of
                    // the search menu item.
                    val centerPoint = toolbar.findViewById(R.id.search).getCenterOfViewOnScreen()
                    presenter.displayShowSearch(context, centerPoint[0], centerPoint[1])
                    true
                }
                R.id.time_frame -> {
                    showTimeFrameDialogFragment()
                    true
                }
                else -> false
            }
        }
        // Unlike the init subscription there is no skip, so the subtitle follows every emitted
        // time frame, including the first; each call adds another subscription, released only in
        // destroy().
        subscriptions.add(userPreferences
                .topFavsTimeFrameObservable
                .subscribe({
                    toolbar.subtitle = getString(it.labelResId)
                }))
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val state = SavedState(superState)
        // Only the layout manager's state is saved; the list items come back from the presenter's
        // next load.
        state.layoutManagerState = layoutManager?.onSaveInstanceState()
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // State of any other type goes to the superclass unchanged.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        layoutManagerState = state.layoutManagerState
    }

    private fun showTimeFrameDialogFragment() {
        TopFavsTimeFrameDialogFragment().show(fragmentManager(),
                TopFavsTimeFrameDialogFragment::class.java.canonicalName)
        analytics.logFilterTopFavsTimeFrameDialogShown()
    }

    /* Animates UI state reset before reloading. */
    private fun reload() {
        // Fades the list and empty views to alpha 0 together; only when both animations end is the
        // adapter cleared and a reload requested, so old items stay on screen during the fade.
        val recyclerAnim = ObjectAnimator.ofFloat(binding.recycler, View.ALPHA, 0f)
        val emptyAnim = ObjectAnimator.ofFloat(binding.empty, View.ALPHA, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(recyclerAnim, emptyAnim)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                adapter?.clear()
                presenter.reloadShows()
            }
        })
        animatorSet.start()
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.setHasFixedSize(true)
        (binding.recycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        adapter = object : ShowItemAdapter(ShowItemAdapter.Mode.LIST) {

            override fun onShowClicked(show: Show, posterView: View) {
                presenter.displayShow(context, show, posterView)
                analytics.logTopFavsShowRowSelected(show.id)
            }

            override fun onMoreMenuShown(show: Show) =
                    analytics.logTopFavsShowMoreButtonSelected(show.id)

            override fun onManageShowTags(show: Show) {
                presenter.selectTags(context, show)
                analytics.logTopFavsShowMoreTagsSelected(show.id)
            }

            // show.favorite decides between add and remove, while favButton only selects which
            // analytics event is logged (direct button versus the more menu).
            override fun onToggleFavorite(show: Show, favButton: Boolean) {
                if (show.favorite) {
                    presenter.removeFavorite(show)
                    if (favButton) {
                        analytics.logTopFavsRemoveFavSelected(show.id)
                    } else {
                        analytics.logTopFavsMoreRemoveFavoriteSelected(show.id)
                    }
                } else {
                    presenter.addFavorite(show)
                    if (favButton) {
                        analytics.logTopFavsAddFavSelected(show.id)
                    } else {
                        analytics.logTopFavsMoreAddFavoriteSelected(show.id)
                    }
                }
            }

            override fun onDisplayShowPreferences(show: Show) =
                    presenter.displayShowPreferences(context, show)

            override fun onMarkEpisodeWatched(episode: Episode) =
                    presenter.markEpisodeWatched(episode)

            // Section names are 1-based ranks: position 0 gives "1", position 9 gives "10".
            override fun getSectionName(position: Int) = Integer.toString(position + 1)

            override fun getAdLayoutItemResId() = R.layout.list_item_top_favs_ad

        }
        binding.recycler.adapter = adapter
    }

    /**
     * Adds the layout manager's state to the view's base saved state.
     */
    class SavedState : View.BaseSavedState {

        var layoutManagerState: Parcelable? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(inState: Parcel) : super(inState) {
            // Reads must follow the write order in writeToParcel: superclass fields first, then
            // layoutManagerState, loaded with LinearLayoutManager's class loader.
            this.layoutManagerState = inState.readParcelable(LinearLayoutManager::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeParcelable(layoutManagerState, flags)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel) = SavedState(source)

                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }

    }

}
