/*
 * A FrameLayout screen that lists the user's shows in a fast-scroll RecyclerView, switching
 * between a grid and a one-column list. Its logic lives in an injected presenter. Attaching to the
 * window attaches the presenter and starts a load. The presenter then calls back through
 * loadStarted, loadFinished or loadError, which fill the adapter, swap the empty and progress
 * views and enable or disable toolbar scrolling. Toolbar actions and the sort dialog update
 * preferences and trigger reloads. A sort change sets a flag that the next finished load uses to
 * jump to the top. Saved scroll state is kept until the first non-empty load can apply it.
 */
package com.cyvivia.presentation.ui.container

import android.annotation.SuppressLint
import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.Snackbar
import android.support.v4.view.ViewCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import com.simplecityapps.recyclerview_fastscroll.interfaces.OnFastScrollStateChangeListener
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.centerOfViewOnScreen
import com.cyvivia.crossfadeWith
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ContainerUserShowsBinding
import com.cyvivia.fadeOut
import com.cyvivia.info
import com.cyvivia.presentation.extensions.disableScrolling
import com.cyvivia.presentation.extensions.enableScrolling
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.ShowItemViewModel
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.presenter.UserShowsPresenter
import com.cyvivia.presentation.ui.adapter.ShowItemAdapter
import com.cyvivia.presentation.ui.decoration.GridSpacingItemDecoration
import com.cyvivia.presentation.ui.fragment.dialog.UserShowsSortDialogFragment
import com.cyvivia.presentation.ui.helper.DefaultTaskDescriptionHelper
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.presentation.view.IShowsView

import javax.inject.Inject

import timber.log.Timber

/**
 * The only constructor takes a saved state rather than an AttributeSet, so this view can only be
 * built from code and cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class UserShowsContainer(context: Context, savedState: Parcelable?) :
    FrameLayout(context), IShowsView, ITaskDescriptionContainer, IReloadContainer, IFilterableContainer,
    IMainContainer,
    IRefreshShowsContainer,
    UserShowsSortDialogFragment.UserShowsSortListener {

    /**
     * These three fields are filled by the inject call in init; reading any of them before that
     * call throws because they are lateinit.
     */
    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var presenter: UserShowsPresenter
    @Inject lateinit var userPreferences: UserPreferences

    /**
     * This stays null until setupRecyclerView builds it, and that method does nothing once it
     * exists.
     */
    private var adapter: ShowItemAdapter? = null
    private lateinit var binding: ContainerUserShowsBinding
    /**
     * The column count in grid mode, read from resources in init; list mode always uses one
     * column.
     */
    private var gridSpan: Int = 0
    private lateinit var gridItemDecoration: GridSpacingItemDecoration
    private var layoutManager: GridLayoutManager? = null
    /**
     * Layout manager state waiting to be applied; loadFinished restores it on the first non-empty
     * result and then clears it.
     */
    private var layoutManagerState: Parcelable? = null
    private var toolbar: Toolbar? = null
    /**
     * The toolbar shows at most one of these two items: the one that switches to the mode not
     * currently in use.
     */
    private var viewAsGrid: MenuItem? = null
    private var viewAsList: MenuItem? = null
    /**
     * Set by a sort change and cleared by the next loadFinished that receives data, so the list
     * returns to the top only once.
     */
    private var resetPosition: Boolean = false

    /**
     * Timestamp from loadStarted, used only to log how long a load took.
     */
    private var loadStart: Long = 0L

    init {
        binding = DataBindingUtil.inflate<ContainerUserShowsBinding>(
                LayoutInflater.from(context), R.layout.container_user_shows,
                this, true)
        // Injection must happen before setupRecyclerView, because that method reads
        // userPreferences. If mainComponent() returns null, the safe call skips injection and the
        // later access throws.
        TVSFApplication.mainComponent()?.inject(this)

        isSaveEnabled = true
        isSaveFromParentEnabled = true

        gridSpan = resources.getInteger(R.integer.grid_show_span)
        gridItemDecoration =
                GridSpacingItemDecoration(gridSpan, resources.getDimensionPixelSize(R.dimen.grid_spacing), false)

        setupRecyclerView()

        // The saved state is only stored here; the adapter is still empty, so the scroll position
        // is applied later in loadFinished.
        if (savedState != null) onRestoreInstanceState(savedState)
    }

    /**
     * Sets one column, removes the grid spacing and clears the black background. The caller saves
     * the preference first, because the span-size lookup reads the preference, not the adapter
     * mode.
     */
    public fun viewAsList() {
        adapter?.mode = ShowItemAdapter.Mode.LIST
        layoutManager?.spanCount = 1
        binding.recycler.removeItemDecoration(gridItemDecoration)
        binding.recycler.background = null
    }

    /**
     * This mirrors viewAsList: the grid span, the spacing decoration and a black background behind
     * the cells.
     */
    public fun viewAsGrid() {
        adapter?.mode = ShowItemAdapter.Mode.GRID
        layoutManager?.spanCount = gridSpan
        binding.recycler.addItemDecoration(gridItemDecoration)
        binding.recycler.setBackgroundColor(Color.BLACK)
    }

    /**
     * Turns off the swipe refresh while the fast-scroll thumb is dragged, so pulling the thumb
     * downward does not start a refresh.
     */
    override fun bindSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
        binding.recycler.setStateChangeListener(object : OnFastScrollStateChangeListener {
            override fun onFastScrollStart() {
                swipeRefreshLayout.isEnabled = false
            }

            override fun onFastScrollStop() {
                swipeRefreshLayout.isEnabled = true
            }
        })
    }

    /**
     * Each attach loads the shows again, so a container that is re-added refreshes itself; detach
     * releases the presenter.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
        presenter.loadShows()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun getTaskDescriptionHelper(): TaskDescriptionHelper =
            DefaultTaskDescriptionHelper(context, context.getString(R.string.drawer_item_home))

    override fun filter(fab: FloatingActionButton) {
        presenter.displayFilters(context, fab)
    }

    /**
     * Both arguments are ignored; every time the filter UI closes, the shows are reloaded.
     */
    override fun filtered(dragDismissed: Boolean, fab: FloatingActionButton) {
        presenter.reloadShows()
    }

    /**
     * The progress indicator fades in here; loadFinished and loadError fade it out again.
     */
    override fun loadStarted() {
        loadStart = System.currentTimeMillis()
        Timber.d("Load started.")
        binding.progress.animate().alpha(1.0f).start()
    }

    /**
     * A null result is ignored: the items, the views and the progress indicator stay as they are.
     */
    override fun loadFinished(data: List<ShowItemViewModel>?) {
        Timber.d("Load finished. Took ${System.currentTimeMillis() - loadStart} ms to load shows.")
        if (data != null) {
            // This scrolls to the top before the new items are set, so a re-sorted list starts at
            // its first entry.
            if (resetPosition) {
                binding.recycler.layoutManager.scrollToPosition(0)
                resetPosition = false
            }
            adapter?.setItems(data.toMutableList())

            if (data.isEmpty()) {
                binding.recycler.crossfadeWith(binding.empty)
                binding.progress.fadeOut()
            } else {
                // Pending state is only applied to a non-empty list, so an empty result keeps it
                // for a later load.
                if (this@UserShowsContainer.layoutManagerState != null) {
                    this@UserShowsContainer.layoutManager?.onRestoreInstanceState(layoutManagerState)
                    this@UserShowsContainer.layoutManagerState = null
                }
                binding.empty.crossfadeWith(binding.recycler)
                binding.progress.fadeOut()
            }

            // The toolbar may scroll away only if the list looks longer than the screen. For
            // example, with 10 items and item 9 fully visible, 9 equals size-1 and scrolling is
            // disabled.
            toolbar?.let {
                if (data.isNotEmpty()
                        && layoutManager?.findLastCompletelyVisibleItemPosition() != data.size - 1) {
                    it.enableScrolling()
                } else {
                    it.disableScrolling()
                }
            }
        }
    }

    /**
     * Only the progress indicator is hidden; the items already shown stay on screen.
     */
    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading tags.")
        binding.progress.fadeOut()
    }

    /**
     * The undo action hands the same Show back to the presenter to add it as a favorite again.
     */
    override fun onFavoriteRemoved(show: Show) {
        Snackbar.make(this,
                resources.getString(R.string.snack_show_removed_from_favorites, show.title), Snackbar.LENGTH_LONG)
                .info()
                .setAction(R.string.btn_undo, OnClickListener { presenter.addFavorite(show) })
                .show()
    }

    /**
     * A detached container is skipped, because onAttachedToWindow loads the shows anyway when it
     * is attached again.
     */
    override fun reload() {
        if (ViewCompat.isAttachedToWindow(this)) {
            presenter.reloadShows()
        }
    }

    //region Toolbar
    override fun setupToolbar(toolbar: Toolbar) {
        // Kept so that loadFinished can enable or disable scrolling of this toolbar.
        this.toolbar = toolbar

        toolbar.setTitle(R.string.nav_item_shows)
        toolbar.inflateMenu(R.menu.menu_user_shows)
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.search -> {
                    // The on-screen center of the search icon is passed to the presenter as x and
                    // y coordinates.
                    val actionView = toolbar.findViewById<View>(R.id.search)
                    val viewCenter = actionView.centerOfViewOnScreen
                    presenter.displayShowSearch(context, viewCenter[0], viewCenter[1])
                    true
                }

                R.id.sort -> {
                    showSortDialog()
                    true
                }

                R.id.view_grid -> {
                    // The preference is written before viewAsGrid runs, so the span-size lookup
                    // already sees grid mode during the relayout.
                    userPreferences.setViewShowsAsList(false)
                    viewAsGrid()
                    viewAsGrid?.isVisible = false
                    viewAsList?.isVisible = true
                    analytics.logUserShowsViewAsGridSelected()
                    true
                }

                R.id.view_list -> {
                    // The order matches the grid case: the preference first, then the layout, then
                    // the menu items.
                    userPreferences.setViewShowsAsList(true)
                    viewAsList()
                    viewAsGrid?.isVisible = true
                    viewAsList?.isVisible = false
                    analytics.logUserShowsViewAsListSelected()
                    true
                }

                else -> false
            }
        }

        // Initial menu state: in list mode the grid item is shown, and in grid mode the list item
        // is shown.
        toolbar.menu?.let {
            viewAsGrid = it.findItem(R.id.view_grid)
            viewAsList = it.findItem(R.id.view_list)
            val viewShowsAsList = userPreferences.viewShowsAsList()
            viewAsGrid?.isVisible = viewShowsAsList
            viewAsList?.isVisible = !viewShowsAsList
        }
    }

    private fun showSortDialog() {
        val userShowsSortDialogFragment = UserShowsSortDialogFragment()
        // This assumes the context is an AppCompatActivity; any other context makes the cast
        // throw.
        userShowsSortDialogFragment.show((context as AppCompatActivity).supportFragmentManager, TAG_USER_SHOW_SORT)
        // The container receives onUserShowsSortChanged when the user picks a new sort order.
        userShowsSortDialogFragment.setListener(this)
    }

    override fun onUserShowsSortChanged() {
        // The flag is set before the reload so the resulting loadFinished scrolls back to position
        // 0.
        resetPosition = true
        presenter.reloadShows()
    }
    // endregion

    //region Save/restore view state
    override fun onSaveInstanceState(): Parcelable {
        // Only the layout manager state is added to the base view state; the items themselves are
        // reloaded by the presenter.
        val superState = super.onSaveInstanceState()
        val state = SavedState(superState)
        state.layoutManagerState = layoutManager?.onSaveInstanceState()
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // State not created by this class goes straight to the superclass so its own restore still
        // works.
        if (state !is UserShowsContainer.SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        // This is only stored; loadFinished applies it once items exist.
        layoutManagerState = state.layoutManagerState
    }

    /**
     * A parcel holding the base view state followed by one nested Parcelable for the layout
     * manager.
     */
    class SavedState : View.BaseSavedState {
        var layoutManagerState: Parcelable? = null

        constructor(superState: Parcelable) : super(superState)
        constructor(src: Parcel) : super(src) {
            // GridLayoutManager extends LinearLayoutManager and saves through that class's state
            // type, so its class loader can read it back. The read order must match writeToParcel.
            layoutManagerState = src.readParcelable(LinearLayoutManager::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeParcelable(layoutManagerState, flags)
        }

        companion object {
            /**
             * JvmField makes CREATOR a static Java field, which the Parcelable mechanism looks up
             * by reflection.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
    // endregion

    //region RecyclerView
    private fun setupRecyclerView() {
        // This guard means the adapter, layout manager, decoration and span-size lookup are only
        // set up once per container.
        if (adapter == null) {
            val viewShowsAsList = userPreferences.viewShowsAsList()
            adapter = object : ShowItemAdapter(if (viewShowsAsList) ShowItemAdapter.Mode.LIST else ShowItemAdapter.Mode.GRID) {
                override fun onManageShowTags(show: Show) {
                    presenter.selectTags(context, show)
                    analytics.logUserShowsMoreTagsSelected(show.id)
                }

                override fun onShowClicked(show: Show, posterView: View) {
                    presenter.displayShow(context, show, posterView)
                }

                override fun onToggleFavorite(show: Show, favButton: Boolean) {
                    if (show.favorite) {
                        presenter.removeFavorite(show)
                        analytics.logUserShowsMoreRemoveFavoriteSelected(show.id)
                    } else {
                        presenter.addFavorite(show)
                        analytics.logUserShowsMoreAddFavoriteSelected(show.id)
                    }
                }

                override fun onDisplayShowPreferences(show: Show) {
                    presenter.displayShowPreferences(context, show)
                }

                override fun onMarkEpisodeWatched(episode: Episode) {
                    presenter.markEpisodeWatched(episode)
                }

                override fun onHideShow(show: Show) {
                    presenter.hideShow(show)
                    analytics.logUserShowsMoreHideShowSelected(show.id)
                }

                override fun onUnhideShow(show: Show) {
                    presenter.unhideShow(show)
                    analytics.logUserShowsMoreUnhideShowSelected(show.id)
                }

                // Gives the fast-scroll section label for a position, based on the current sort
                // option; a null result becomes an empty string.
                override fun getSectionName(position: Int): String {
                    val userShowsSortOption = userPreferences.userShowsSortOption
                    return when (userShowsSortOption) {
                        UserPreferences.USER_SHOWS_SORT_BY_TITLE -> {
                            getItem(position)?.show?.let {
                                // Depending on the preference, either the display title or the
                                // sort title gives the first letter.
                                val nameValue = if (userPreferences.sortByFirstLetter()) it.title else it
                                        .sortTitle
                                nameValue?.substring(0, 1)?.let {
                                    // Any title that starts with a digit is grouped under "#", so
                                    // "24" becomes "#".
                                    return if (Character.isDigit(it[0])) {
                                        "#"
                                    } else {
                                        it
                                    }
                                }
                            }
                            null
                        }

                        UserPreferences.USER_SHOWS_SORT_BY_STATUS -> getItem(position)?.show?.status?.substring(0, 1)

                        UserPreferences.USER_SHOWS_SORT_BY_NETWORK -> getItem(position)?.show?.network?.substring(0, 1)

                        // Both progress orders group shows by watched percentage, rounded to the
                        // nearest ten.
                        UserPreferences.USER_SHOWS_SORT_BY_PROGRESS_ASC, UserPreferences.USER_SHOWS_SORT_BY_PROGRESS_DESC -> {
                            getItem(position)?.show?.let {
                                it.counts?.let {
                                    // For example, 47 becomes 4.7, rounds to 5 and shows "50%",
                                    // while 44 shows "40%".
                                    return "${Math.round(it.watchedPercentage / 10.0) * 10}%"
                                }
                            }
                            null
                        }

                        else -> null
                    } ?: ""
                }

                override fun getAdLayoutItemResId(): Int = R.layout.list_item_user_show_ad

                override fun showPreferencesEnabled(): Boolean = true

                override fun hideUnhideEnabled(): Boolean = true
            }

            binding.recycler.adapter = adapter
            // The starting span follows the saved preference: one column for the list, gridSpan
            // columns for the grid.
            layoutManager = GridLayoutManager(context, if (viewShowsAsList) 1 else gridSpan)
            binding.recycler.layoutManager = layoutManager

            (binding.recycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

            // The same visual setup as viewAsList or viewAsGrid, applied once for the starting
            // mode.
            if (viewShowsAsList) {
                binding.recycler.background = null
            } else {
                binding.recycler.addItemDecoration(gridItemDecoration)
                binding.recycler.setBackgroundColor(Color.BLACK)
            }
            // Ad items take the whole row. In grid mode that is gridSpan cells and every show
            // takes one cell; in list mode every item takes one. Positions with no item also count
            // as one cell.
            layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewShowsAsList = userPreferences.viewShowsAsList()
                    val span = if (viewShowsAsList) 1 else gridSpan
                    return adapter?.getItem(position)?.let {
                        if (it.isAd) {
                            span
                        } else {
                            1
                        }
                    } ?: 1
                }
            }
        }
    }

    override fun resetScrollPosition() {
        // A smooth scroll to position 0, unlike the instant jump used after a sort change.
        layoutManager?.smoothScrollToPosition(binding.recycler, null, 0)
    }

    override fun saveState(): Parcelable {
        // This returns the same state a framework save would, so a host can save and later rebuild
        // this container.
        return onSaveInstanceState()
    }
    // endregion

    companion object {
        /**
         * This tag identifies the sort dialog in the activity's support fragment manager.
         */
        private val TAG_USER_SHOW_SORT = UserShowsSortDialogFragment::class.java.canonicalName
    }
}
