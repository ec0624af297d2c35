/*
 * Shows the to-do list of shows and episodes in a fast-scrolling list, with an episode-counts
 * header, a progress indicator and an empty view. The injected presenter drives loading. Attaching
 * to the window starts a load, and the presenter reports back through loadStarted, loadFinished,
 * loadError and episodeCountsLoaded, which switch between the progress, empty and list views.
 * Adapter clicks, toolbar menu items, the sort dialog and filter callbacks all lead back into
 * presenter calls. Scroll position survives recreation: SavedState parcels the layout manager
 * state, which is held until the first non-empty load applies it.
 */
package com.cyvivia.presentation.ui.container

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Outline
import android.os.Parcel
import android.os.Parcelable
import android.support.design.widget.FloatingActionButton
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import com.simplecityapps.recyclerview_fastscroll.interfaces.OnFastScrollStateChangeListener
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.atLeastLollipop
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ContainerToDoBinding
import com.cyvivia.fadeIn
import com.cyvivia.fadeOut
import com.cyvivia.getCenterOfViewOnScreen
import com.cyvivia.presentation.extensions.addElevationOnScroll
import com.cyvivia.presentation.extensions.disableScrolling
import com.cyvivia.presentation.extensions.enableScrolling
import com.cyvivia.presentation.extensions.pixels
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.ToDoEpisodeCountsViewModel
import com.cyvivia.presentation.model.ToDoItemViewModel
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.presenter.ToDoPresenter
import com.cyvivia.presentation.ui.adapter.ToDoItemAdapter
import com.cyvivia.presentation.ui.fragment.dialog.ToDoSortDialogFragment
import com.cyvivia.presentation.ui.helper.DefaultTaskDescriptionHelper
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.presentation.view.IToDoView

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

class ToDoContainer(context: Context, savedState: Parcelable?) : FrameLayout(context), IToDoView, ToDoSortDialogFragment.ToDoSortListener, ITaskDescriptionContainer, IDestroyableContainer, IFilterableContainer, IMainContainer, IRefreshShowsContainer, IReloadContainer {

    /**
     * Filled by the inject call in init and needed before onAttachedToWindow first uses the
     * presenter.
     */
    @Inject lateinit var presenter: ToDoPresenter
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var analytics: AnalyticsManager

    private val binding: ContainerToDoBinding
    private var adapter: ToDoItemAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var toolbar: Toolbar? = null
    private var sortItem: MenuItem? = null
    /**
     * Time in milliseconds set by loadStarted; it is used only to log how long the load took in
     * loadFinished.
     */
    private var loadStart = 0L

    /**
     * Set by a sort change so the next loadFinished scrolls to the top; cleared once applied.
     */
    private var resetPosition = false
    /**
     * Pending scroll state from a restore. It is applied once, on the first non-empty load, then
     * nulled so later reloads don't jump back to it.
     */
    private var layoutManagerState: Parcelable? = null

    companion object {
        private val TAG_TODO_SORT = ToDoSortDialogFragment::class.java.canonicalName
    }

    init {
        // Inflated with attachToRoot true. Binding must exist before setupRecyclerView, which
        // reads binding.recycler.
        binding = DataBindingUtil.inflate<ContainerToDoBinding>(LayoutInflater.from(context), R.layout.container_to_do, this, true)
        TVSFApplication.mainComponent()?.inject(this)
        setupRecyclerView()

        // Only stores the layout manager state; it takes effect later, in loadFinished.
        savedState?.let { onRestoreInstanceState(it) }
    }

    override fun getTaskDescriptionHelper(): TaskDescriptionHelper = DefaultTaskDescriptionHelper(context, resources.getString(R.string.drawer_item_to_do))

    override fun filter(fab: FloatingActionButton) = presenter.displayFilters(context, fab)

    /**
     * A drag-dismissed FAB is set to GONE and then shown again. The reload runs in both cases so
     * the chosen filters apply.
     */
    override fun filtered(dragDismissed: Boolean, fab: FloatingActionButton) {
        if (dragDismissed) {
            fab.visibility = View.GONE
            fab.show()
        }
        presenter.reloadShows()
    }

    override fun bindSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
        // Swipe-to-refresh is turned off while the fast-scroll thumb is dragged, so a downward
        // drag is not taken as a refresh.
        binding.recycler.setStateChangeListener(object : OnFastScrollStateChangeListener {
            override fun onFastScrollStop() {
                swipeRefreshLayout.isEnabled = true
            }

            override fun onFastScrollStart() {
                swipeRefreshLayout.isEnabled = false
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching must come before loadShows so the presenter has a view to report to. Each
        // reattach starts a new load.
        presenter.attach(this)
        presenter.loadShows()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.setHasFixedSize(true)
        (binding.recycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        adapter = object : ToDoItemAdapter() {
            override fun onShowClicked(show: Show, posterView: View) {
                Timber.i("${show.title} clicked")
                presenter.displayShow(context, show, posterView)
                analytics.logToDoPosterSelected(show.id)
            }

            override fun onItemClicked(show: Show) {
                presenter.displayShowTodo(context, show)
                analytics.logToDoRowSelected(show.id)
            }

            override fun onEpisodeClicked(episode: Episode) {
                presenter.displayEpisode(context, episode)
                analytics.logToDoEpisodeSelected(episode.id)
            }

            // Hiding or unhiding a show reloads the whole list instead of editing the adapter
            // locally.
            override fun onShowHidden() = presenter.reloadShows()
            override fun onShowUnhidden() = presenter.reloadShows()
        }
        binding.recycler.adapter = adapter
        // The counts header gains elevation as the list scrolls beneath it.
        binding.recycler.addElevationOnScroll(binding.toDoCountsContainer)

        if (atLeastLollipop()) {
            // Outline reaches past the left, top and right edges so the elevation shadow only shows along the bottom
            binding.toDoCountsContainer.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) = outline.setRect(
                    binding.toDoCountsContainer.left - 50,
                    binding.toDoCountsContainer.top - 50,
                    binding.toDoCountsContainer.right + 50,
                    binding.toDoCountsContainer.bottom - pixels(1f))
            }
        }
    }

    /**
     * sortItem is null until setupToolbar runs, so calls made before then do nothing. An unmatched
     * option passes resource id 0 to setIcon.
     */
    private fun updateSortIcon() {
        // Sort options: 0 alphabetical, 1 and 3 ascending, 2 and 4 descending
        sortItem?.setIcon(when (userPreferences.toDoSortOption) {
            UserPreferences.TO_DO_SORT_BY_TITLE -> R.drawable.ic_sort_alphabetical

            UserPreferences.TO_DO_SORT_BY_PROGRESS_ASC, UserPreferences.TO_DO_SORT_BY_TOTAL_UNWATCHED_ASC -> R.drawable.ic_sort_ascending

            UserPreferences.TO_DO_SORT_BY_PROGRESS_DESC, UserPreferences.TO_DO_SORT_BY_TOTAL_UNWATCHED_DESC -> R.drawable.ic_sort_descending

            else -> 0
        })
    }

    /**
     * Context must be an AppCompatActivity or the cast throws. The listener is set on the fragment
     * that also returns, after show.
     */
    private fun showToDoSortDialogFragment() = ToDoSortDialogFragment().also { it.show((context as AppCompatActivity).supportFragmentManager, TAG_TODO_SORT) }.setListener(this)

    override fun onToDoSortChanged() {
        // The flag is set before the reload so that reload's loadFinished scrolls to the top.
        resetPosition = true
        presenter.reloadShows()
        updateSortIcon()
    }

    override fun loadStarted() {
        loadStart = System.currentTimeMillis()
        Timber.d("Load started.")

        // Progress appears through alpha; loadFinished and loadError fade it out again.
        binding.progress.animate().alpha(1f).start()
    }

    override fun loadFinished(data: List<ToDoItemViewModel>?) {
        // A null result is ignored entirely, so the progress indicator stays as it was.
        data ?: return
        Timber.d("Load finished. Took ${System.currentTimeMillis() - loadStart}ms.")

        if (resetPosition) {
            binding.recycler.layoutManager.scrollToPosition(0)
            resetPosition = false
        }

        // The adapter receives its own mutable copy rather than the presenter's list.
        adapter?.setItems(data.toMutableList())

        if (data.isEmpty()) {
            binding.empty.fadeIn()
            binding.progress.fadeOut()
        } else {
            // The saved scroll state is applied only when items exist; an empty result leaves it
            // pending for a later load.
            layoutManagerState?.let {
                layoutManager?.onRestoreInstanceState(it)
                layoutManagerState = null
            }

            binding.recycler.fadeIn()
            binding.empty.fadeOut()
            binding.progress.fadeOut()
        }

        // Checked after the next layout pass so the visible positions reflect the new items.
        binding.recycler.post {
            toolbar?.let { toolbar ->
                when {
                    // Toolbar scrolling is on only when the list overflows. With 10 items, a last
                    // fully visible index of 9 equals size-1, so scrolling is disabled; an index
                    // of 6 enables it.
                    data.isNotEmpty() && (layoutManager == null || layoutManager!!.findLastCompletelyVisibleItemPosition() != data.size - 1) -> toolbar.enableScrolling()
                    else -> toolbar.disableScrolling()
                }
            }
        }
    }

    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading to do.")
        binding.progress.fadeOut()
        // Rows already shown stay visible after an error; the empty view appears only when the
        // adapter has no items.
        if ((adapter?.itemCount ?: 0) == 0) {
            binding.empty.fadeIn()
        }
    }

    override fun episodeCountsLoaded(countsViewModel: ToDoEpisodeCountsViewModel) {
        Timber.d("Episode counts loaded.")

        // The header shows only when totalEpisodes is above zero, but the binding gets the new
        // counts in both cases.
        if (countsViewModel.totalEpisodes > 0) {
            binding.toDoCountsContainer.fadeIn()
        } else {
            binding.toDoCountsContainer.fadeOut(false)
        }
        binding.countsViewModel = countsViewModel
    }

    override fun reload() = presenter.reloadShows()

    override fun destroy() = presenter.destroy()

    override fun setupToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
        toolbar.setTitle(R.string.nav_item_to_do)
        toolbar.inflateMenu(R.menu.menu_to_do)
        // Returns true for sort and search, and false for any other item so it isn't treated as
        // handled.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.sort -> showToDoSortDialogFragment()

                R.id.search -> {
                    // The on-screen centre of the search icon is passed to the presenter as x and
                    // y.
                    val (x, y) = toolbar.findViewById<View>(R.id.search).getCenterOfViewOnScreen()
                    presenter.displayShowSearch(context, x, y)
                }
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        // Looked up after inflateMenu so the sort item exists. The icon is then synced with the
        // stored preference.
        sortItem = toolbar.menu?.findItem(R.id.sort)
        updateSortIcon()
    }

    override fun onSaveInstanceState(): Parcelable {
        // Wraps the view's own state and adds the layout manager's scroll state.
        val bundle = ToDoContainer.SavedState(super.onSaveInstanceState())
        bundle.layoutManagerState = layoutManager?.onSaveInstanceState()
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // States of any other type pass straight to the superclass unchanged.
        if (state !is ToDoContainer.SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        // Only kept here; loadFinished restores it on the next non-empty load.
        this.layoutManagerState = state.layoutManagerState
    }

    /**
     * Smooth-scrolls to the top. It yields Unit when there is no layout manager, so the expression
     * still fits the override's return type.
     */
    override fun resetScrollPosition() = layoutManager?.smoothScrollToPosition(binding.recycler, null, 0) ?: Unit

    class SavedState : View.BaseSavedState {
        var layoutManagerState: Parcelable? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            // Read with LinearLayoutManager's class loader, in the same order writeToParcel
            // writes: superclass fields first, then this parcelable.
            layoutManagerState = parcel.readParcelable<LinearLayoutManager.SavedState>(LinearLayoutManager::class.java.classLoader)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeParcelable(layoutManagerState, flags)
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState = SavedState(source)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Gives the host the same parcel as the framework's save path.
     */
    override fun saveState(): Parcelable = onSaveInstanceState()
}
