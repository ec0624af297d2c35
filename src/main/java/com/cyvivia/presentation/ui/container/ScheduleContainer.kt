/*
 * Shows the episode schedule in a RecyclerView, hands loading and user actions to an injected
 * SchedulePresenter, and logs each action through AnalyticsManager. The constructor inflates the
 * layout, injects dependencies, builds the list and stores any saved scroll state. Attaching to a
 * window attaches the presenter and starts a load, and results come back through loadStarted,
 * loadFinished and loadError. The first non-empty result applies any saved scroll position, then
 * jumps to a requested episode or else to the first item airing after the start of today. Only the
 * layout manager's state goes into the saved state; the list items are reloaded every time.
 */
package com.cyvivia.presentation.ui.container

import android.annotation.SuppressLint
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Parcel
import android.os.Parcelable
import android.support.design.widget.FloatingActionButton
import android.support.v4.view.ViewCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.ContainerScheduleBinding
import com.cyvivia.fadeIn
import com.cyvivia.fadeOut
import com.cyvivia.getCenterOfViewOnScreen
import com.cyvivia.presentation.extensions.disableScrolling
import com.cyvivia.presentation.extensions.enableScrolling
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.ScheduleItemViewModel
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.presenter.SchedulePresenter
import com.cyvivia.presentation.ui.adapter.ScheduleItemAdapter
import com.cyvivia.presentation.ui.helper.DefaultTaskDescriptionHelper
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.presentation.util.CalendarUtils
import com.cyvivia.presentation.util.SnapToStartLinearLayoutManager
import com.cyvivia.presentation.view.IScheduleView

import javax.inject.Inject

import timber.log.Timber

/**
 * The only constructors take extra arguments, so this view is built in code and cannot be inflated
 * from XML; the annotation silences the lint check about that.
 */
@SuppressLint("ViewConstructor")
class ScheduleContainer : FrameLayout,
    IScheduleView,
    IReloadContainer,
    ITaskDescriptionContainer,
    IDestroyableContainer,
    IFilterableContainer,
    IMainContainer,
    IRefreshShowsContainer {

    /**
     * Set by the inject call in the constructor; if mainComponent() returns null, these lateinit
     * fields stay unset and any later access throws.
     */
    @Inject lateinit var presenter: SchedulePresenter

    @Inject lateinit var userPreferences: UserPreferences

    @Inject lateinit var analytics: AnalyticsManager

    private lateinit var binding: ContainerScheduleBinding

    private var layoutManager: SnapToStartLinearLayoutManager? = null

    /**
     * Scroll state waiting to be applied; it is held until data arrives, because a layout manager
     * with no items cannot restore a position.
     */
    private var layoutManagerState: Parcelable? = null

    private var toolbar: Toolbar? = null

    private var adapter: ScheduleItemAdapter? = null

    /**
     * Requested episode to scroll to; it is used once, on the first non-empty load, and then
     * cleared.
     */
    private var scrollToEpisodeId: String? = null

    /**
     * Set in the constructor and cleared after the first automatic scroll, or when a restored
     * position is applied instead.
     */
    private var shouldScrollToUpcoming = false

    constructor(context: Context,
                scrollToEpisodeId: String?,
                savedState: Parcelable?): super(context) {

        this.scrollToEpisodeId = scrollToEpisodeId
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                                          R.layout.container_schedule,
                                          this,
                                          true)
        shouldScrollToUpcoming = true
        TVSFApplication.mainComponent()?.inject(this)
        // The list is set up before restoring, but restoring only stores the state; loadFinished
        // applies it later.
        setupRecyclerView()
        if (savedState != null) {
            onRestoreInstanceState(savedState)
        }
    }

    override fun bindSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
        super<IRefreshShowsContainer>.bindSwipeRefreshLayout(swipeRefreshLayout)
    }

    override fun getTaskDescriptionHelper(): TaskDescriptionHelper {
        return DefaultTaskDescriptionHelper(context, resources.getString(R.string.drawer_item_schedule))
    }

    private fun setupRecyclerView() {
        layoutManager = SnapToStartLinearLayoutManager(context)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.setHasFixedSize(true)
        (binding.recycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // Each callback forwards to the presenter and then logs the matching analytics event.
        adapter = object : ScheduleItemAdapter() {
            override fun onShowClicked(showId: Long, posterView: View) {
                presenter.displayShow(context, showId, posterView)
                analytics.logSchedulePosterSelected(showId)
            }

            override fun onEpisodeClicked(episode: Episode) {
                presenter.displayEpisode(context, episode)
                analytics.logScheduleRowSelected(episode.seriesId, episode.id)
            }

            override fun onToggleWatched(episode: Episode) {
                // Toggles based on the current flag: a watched episode is marked unwatched, and
                // the other way round.
                if (episode.watched) {
                    presenter.markEpisodeUnwatched(episode)
                    analytics.logScheduleEpisodeUnwatched(episode.seriesId, episode.id)
                } else {
                    presenter.markEpisodeWatched(episode)
                    analytics.logScheduleEpisodeWatched(episode.seriesId, episode.id)
                }
            }

            override fun onHideShow(showId: Long) {
                presenter.hideShow(showId)
                analytics.logScheduleMoreHideShow(showId)
            }

            override fun onUnhideShow(showId: Long) {
                presenter.unhideShow(showId)
                analytics.logScheduleMoreUnhideShow(showId)
            }
        }
        // RecyclerView rejects changes to stable ids once the adapter has observers, so this has
        // to happen before the adapter is attached on the next line.
        adapter!!.setHasStableIds(true)
        binding.recycler.adapter = adapter
    }

    override fun filter(
        fab: FloatingActionButton
    ) {
        presenter.displayFilters(context, fab)
    }

    override fun filtered(
        dragDismissed: Boolean,
        fab: FloatingActionButton
    ) {
        // Sets the button to GONE first so that show() brings back a FAB that was dragged away
        // along with the filter sheet.
        if (dragDismissed) {
            fab.visibility = View.GONE
            fab.show()
        }
        presenter.reloadEpisodes()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attach comes before load so the presenter has a view to report results to.
        presenter.attach(this)
        presenter.loadEpisodes()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun destroy() {
        presenter.destroy()
    }

    override fun loadStarted() {
        Timber.d("Load started.")
        binding.progress.animate().alpha(1.0f).start()
    }

    override fun loadFinished(data: List<ScheduleItemViewModel>?) {
        Timber.d("Load finished.")
        // A null result leaves the current items, progress indicator and empty view unchanged.
        if (data == null) {
            return
        }
        adapter?.items = data.toMutableList()
        if (data.isEmpty()) {
            binding.empty.fadeIn()
            binding.progress.fadeOut()
        } else {
            // A restored position takes priority over the automatic scroll to today, but a
            // requested episode below still overrides it.
            if (layoutManagerState != null) {
                layoutManager?.onRestoreInstanceState(layoutManagerState)
                layoutManagerState = null
                shouldScrollToUpcoming = false
            }
            binding.empty.fadeOut()
            binding.progress.fadeOut()
            binding.recycler.fadeIn()
            if (scrollToEpisodeId != null && scrollToEpisodeId!!.isNotEmpty()) {
                scrollToEpisodeId(scrollToEpisodeId!!)
                scrollToEpisodeId = null
            } else if (shouldScrollToUpcoming) {
                scrollToToday(false)
                shouldScrollToUpcoming = false
            }
        }
        // The toolbar is null until setupToolbar runs, so toolbar scrolling is not adjusted before
        // then.
        if (toolbar == null) {
            return
        }
        // Toolbar scrolling stays on only while the last item is not fully visible. For example,
        // with 10 items and index 9 fully on screen, it is turned off.
        if (data.isNotEmpty()
                && (layoutManager == null || layoutManager?.findLastCompletelyVisibleItemPosition() != data.size - 1)) {
            toolbar?.enableScrolling()
        } else {
            toolbar?.disableScrolling()
        }
    }

    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading upcoming episodes.")
        binding.progress.fadeOut()
        // If items are already shown, an error keeps them on screen; the empty view only appears
        // when nothing is loaded.
        if ((adapter?.itemCount ?: 0) == 0) {
            binding.empty.fadeIn()
        }
    }

    override fun reload() {
        // The presenter is attached only while this view is in a window, so reloads while detached
        // are skipped.
        if (ViewCompat.isAttachedToWindow(this)) {
            presenter.reloadEpisodes()
        }
    }

    /**
     * Scans from the top for the first item with an air time strictly after the start of today.
     * Items with no air time are skipped, and if nothing matches, the list does not move. An empty
     * adapter gives the empty range 0..-1.
     */
    private fun scrollToToday(smooth: Boolean) {
        adapter?.let { adapter ->
            val size = adapter.itemCount
            val dayBegin = CalendarUtils.dayBegin()
            for (i in 0..size - 1) {
                val item = adapter.getItem(i)
                if (item.airDateTime != null && dayBegin.time.before(item.airDateTime)) {
                    if (smooth) {
                        layoutManager?.smoothScrollToPosition(binding.recycler, null, i)
                    } else {
                        // Places the match 50 pixels below the top edge instead of flush with it.
                        layoutManager?.scrollToPositionWithOffset(i, 50)
                    }
                    break
                }
            }
        }
    }

    /**
     * Scrolls to the first row whose episode id matches; rows without an episode are skipped, and
     * if there is no match, nothing moves.
     */
    private fun scrollToEpisodeId(episodeId: String) {
        adapter?.let { adapter ->
            val size = adapter.itemCount
            for (i in 0..size - 1) {
                val item = adapter.getItem(i)
                if (item.episode != null && TextUtils.equals(episodeId, item.episode.id)) {
                    layoutManager?.scrollToPositionWithOffset(i, 50)
                    break
                }
            }
        }
    }

    override fun setupToolbar(toolbar: Toolbar) {
        // Kept so loadFinished can turn toolbar scrolling on or off.
        this.toolbar = toolbar
        toolbar.setTitle(R.string.nav_item_schedule)
        toolbar.inflateMenu(R.menu.menu_schedule)
        toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.today -> {
                        scrollToToday(true)
                        analytics.logScheduleScrollToDaySelected()
                    }
                    R.id.search -> {
                        // The on-screen center of the search button is passed to the presenter
                        // along with the context.
                        val button = toolbar.findViewById(R.id.search)
                        val location = getCenterOfViewOnScreen(button)
                        presenter.displayShowSearch(context, location[0], location[1])
                    }
                    else -> return false
                }
                return true
            }
        })
    }

    override fun onSaveInstanceState(): Parcelable {
        // Saves only the layout manager's position on top of the base view state; the items are
        // loaded again.
        val saveState = SavedState(super.onSaveInstanceState())
        saveState.layoutManagerState = layoutManager?.onSaveInstanceState()
        return saveState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // State not created by this class goes straight to the base implementation.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        // Stored only; loadFinished applies it once the next non-empty data arrives.
        layoutManagerState = state.layoutManagerState
    }

    /**
     * Intentionally empty; this screen does nothing extra here.
     */
    override fun onEpisodeMarkedWatched(episode: Episode) {

    }

    override fun onEpisodeMarkedUnwatched(episode: Episode) {

    }

    override fun resetScrollPosition() {
        // Smoothly scrolls back to the first item airing after the start of today.
        scrollToToday(true)
    }

    override fun saveState(): Parcelable {
        return onSaveInstanceState()
    }

    /**
     * Parcelable view state that carries the layout manager's saved position alongside the base
     * view state.
     */
    class SavedState : View.BaseSavedState {
        var layoutManagerState: Parcelable? = null

        constructor(superState: Parcelable) : super(superState) {

        }

        constructor(`in`: Parcel) : super(`in`) {
            // Reads with LinearLayoutManager's class loader so the nested state can be
            // unparcelled; the read order must match writeToParcel.
            layoutManagerState = `in`.readParcelable(LinearLayoutManager::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeParcelable(layoutManagerState, flags)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static Java field, where the Parcelable machinery
             * looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState? {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
