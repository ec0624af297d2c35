/*
 * Shows the episode schedule in a RecyclerView and inserts native ads between the rows, with the
 * list driven by an injected presenter. Attaching to a window attaches the presenter and starts a
 * load. The presenter's loadStarted, loadFinished and loadError callbacks then update the progress
 * bar, the empty view, the list, its decorations and the scroll position. A restored scroll state
 * and the constructor's scrollToEpisodeId are each held until the first non-empty load, used once
 * there, then cleared. Indexes in the item adapter must go through adAdapter.getAdjustedPosition
 * before they reach the layout manager, because ad rows shift the positions the RecyclerView sees.
 */
package com.cyvivia.schedule

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.ViewBinder
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.ads.AdManager
import com.cyvivia.ads.SectionedMoPubRecyclerAdapter
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.container.IDestroyableContainer
import com.cyvivia.base.container.IFilterableContainer
import com.cyvivia.base.container.IMainContainer
import com.cyvivia.base.container.IRefreshShowsContainer
import com.cyvivia.base.container.IReloadContainer
import com.cyvivia.base.container.ITaskDescriptionContainer
import com.cyvivia.core.utils.CalendarUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.ContainerScheduleBinding
import com.cyvivia.extensions.string
import com.cyvivia.extensions.clearDecorations
import com.cyvivia.extensions.enableScrolling
import com.cyvivia.extensions.disableScrolling
import com.cyvivia.extensions.crossfadeWith
import com.cyvivia.extensions.fadeIn
import com.cyvivia.extensions.fadeOut
import com.cyvivia.extensions.getCenterOfViewOnScreen
import com.cyvivia.extensions.getSupportFragmentManager
import com.cyvivia.presentation.ui.helper.DefaultTaskDescriptionHelper
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.presentation.util.SnapToStartLinearLayoutManager
import com.cyvivia.schedule.filter.ScheduleFilterContainer
import com.cyvivia.schedule.menu.ScheduleMoreMenuBottomSheetDialogFragment
import com.cyvivia.schedule.menu.ScheduleMoreMenuParameters
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

import timber.log.Timber

/**
 * The context must be an Activity, since init casts it for the ad adapter; otherwise construction
 * throws ClassCastException.
 */
class ScheduleContainer(
        context: Context,
        private var scrollToEpisodeId: String?,
        savedState: Parcelable?
) : FrameLayout(context), IScheduleView,
        IReloadContainer, ITaskDescriptionContainer, IDestroyableContainer, IFilterableContainer,
        IMainContainer, IRefreshShowsContainer, ScheduleItemAdapter.Callbacks {

    /**
     * These lateinit fields are filled by the inject call in init and must be set before the
     * presenter is attached or a callback runs.
     */
    @Inject
    lateinit var adManager: AdManager
    @Inject
    lateinit var analytics: AnalyticsManager
    @Inject
    lateinit var userPreferences: UserPreferences
    @Inject
    lateinit var presenter: SchedulePresenter

    private var binding: ContainerScheduleBinding
    private var adapter: ScheduleItemAdapter
    /**
     * This wrapping adapter is the one set on the RecyclerView, so its positions include ad rows
     * while `adapter` positions do not.
     */
    private val adAdapter: SectionedMoPubRecyclerAdapter
    private var layoutManager: SnapToStartLinearLayoutManager? = null
    private var toolbar: Toolbar? = null
    /**
     * Stays true until the first non-empty load has either scrolled to today or applied a restored
     * scroll state.
     */
    private var shouldScrollToUpcoming = true
    /**
     * Held from onRestoreInstanceState until items exist, because restoring a scroll position into
     * an empty list has nothing to apply to.
     */
    private var layoutManagerState: Parcelable? = null
    override var snackbarView: View? = null

    init {
        binding = DataBindingUtil.inflate<ContainerScheduleBinding>(LayoutInflater.from(context), R.layout.container_schedule, this, true)
        adapter = ScheduleItemAdapter(this)
        // Stable ids let the RecyclerView keep track of rows across the full item replacement that
        // each load does.
        adapter.setHasStableIds(true)
        adAdapter = SectionedMoPubRecyclerAdapter(
                context as Activity,
                adapter,
                MoPubNativeAdPositioning.MoPubServerPositioning()
        )
        adAdapter.registerAdRenderer(
                MoPubStaticNativeAdRenderer(
                        ViewBinder.Builder(
                                R.layout.list_item_schedule_ad
                        ).titleId(
                                R.id.ad_title
                        ).textId(
                                R.id.ad_text
                        ).iconImageId(
                                R.id.ad_icon
                        ).callToActionId(
                                R.id.ad_action
                        ).privacyInformationIconImageId(
                                R.id.ad_privacy_icon
                        ).build()
                )
        )

        // Injection runs after both adapters are built and before restore, so the later steps can
        // use the injected fields.
        TVSFApplication.mainComponent()?.inject(this)
        setupRecyclerView()
        // Restoring here only stores the layout state, and loadFinished applies it later.
        savedState?.let {
            onRestoreInstanceState(it)
        }
    }

    override fun bindSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
        // Uses the IRefreshShowsContainer default implementation unchanged.
        super<IRefreshShowsContainer>.bindSwipeRefreshLayout(swipeRefreshLayout)
    }


    override fun getTaskDescriptionHelper(): TaskDescriptionHelper {
        val title = resources.getString(R.string.drawer_item_schedule)
        return DefaultTaskDescriptionHelper(context, title)
    }

    private fun setupRecyclerView() {
        layoutManager = SnapToStartLinearLayoutManager(context)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.setHasFixedSize(true)
        (binding.recycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        binding.recycler.adapter = adAdapter
    }

    override fun getContainer(context: Context): ScheduleFilterContainer {
        return ScheduleFilterContainer(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view is attached before loading so that the load callbacks have a target.
        presenter.attach(this)
        presenter.loadEpisodes()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun destroy() {
        presenter.destroy()
        // Also releases the ad adapter, which the presenter does not own.
        adAdapter.destroy()
    }

    override fun loadStarted() {
        Timber.d("Load started.")
        // Only fades the progress indicator in; each load outcome fades it back out.
        binding.progress.animate().alpha(1F).start()
    }

    override fun loadFinished(data: List<IScheduleItem>?) {
        Timber.d("Load finished.")
        // A null result leaves the view untouched. An empty list clears the adapter's items and
        // crossfades the list with the empty view.
        if (data != null) {
            val items = data.toMutableList()
            if (items.isEmpty()) {
                adapter.items = items
                resetDecorations()
                binding.recycler.crossfadeWith(binding.empty)
                binding.progress.fadeOut()
            } else {
                val wasEmpty = adapter.items.isEmpty()

                adapter.items = items
                // Ads are requested again on every non-empty load, against the refreshed item
                // list.
                adManager.loadNativeAds(adAdapter, string(R.string.schedule_mo_pub_ad_unit_id))
                // Decorations are rebuilt because each one is built with the item list current at
                // that time.
                resetDecorations()

                // A pending restored state wins over the automatic scroll to today and is applied
                // only once.
                val layoutManagerState = layoutManagerState
                if (layoutManagerState != null) {
                    layoutManager?.onRestoreInstanceState(layoutManagerState)
                    this.layoutManagerState = null
                    shouldScrollToUpcoming = false
                }

                binding.empty.fadeOut()
                binding.progress.fadeOut()
                binding.recycler.fadeIn()

                // A requested episode takes precedence over scrolling to today, and the id is
                // cleared even if no row matches it.
                val scrollToEpisodeId = scrollToEpisodeId
                if (scrollToEpisodeId != null && scrollToEpisodeId.isNotEmpty()) {
                    scrollToEpisodeId(scrollToEpisodeId)
                    this.scrollToEpisodeId = null
                } else if (shouldScrollToUpcoming) {
                    scrollToToday(false)
                    shouldScrollToUpcoming = false
                }
            }

            // With 10 items and position 9 the last fully visible one, everything fits and toolbar
            // scrolling is turned off; otherwise, for non-empty data, it is turned on.
            toolbar?.let { toolbar ->
                if (data.isNotEmpty() && (layoutManager?.findLastCompletelyVisibleItemPosition() != data.size - 1)) {
                    toolbar.enableScrolling()
                } else {
                    toolbar.disableScrolling()
                }
            }
        }
    }

    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading upcoming episodes.")
        binding.progress.fadeOut()
        // On error, rows that are already shown stay visible; the empty view appears only when
        // there is nothing to show.
        if (adapter.itemCount == 0) {
            binding.empty.fadeIn()
        }
    }

    override fun reload() {
        // While detached nothing reloads, because attaching already triggers a fresh load.
        if (ViewCompat.isAttachedToWindow(this)) {
            presenter.reloadEpisodes()
        }
    }

    override fun onToggleWatched(episode: Episode) {
        // The current watched flag picks the action, so a watched episode becomes unwatched and
        // the reverse.
        if (episode.watched) {
            presenter.markEpisodeUnwatched(episode)
            analytics.logScheduleEpisodeUnwatched(episode.seriesId, episode.id)
        } else {
            presenter.markEpisodeWatched(episode)
            analytics.logScheduleEpisodeWatched(episode.seriesId, episode.id)
        }
    }

    override fun onShowClicked(showId: Long, posterView: View) {
        presenter.displayShow(context, showId, posterView)
        analytics.logSchedulePosterSelected(showId)
    }

    override fun onEpisodeClicked(episode: Episode) {
        presenter.displayEpisode(context, episode)
        analytics.logScheduleRowSelected(episode.seriesId, episode.id)
    }

    override fun onShowMoreMenu(episode: Episode) {
        // The menu gets the inverse of showScheduleEnabled along with the episode.
        ScheduleMoreMenuBottomSheetDialogFragment.newInstance(
                ScheduleMoreMenuParameters(episode, !episode.showScheduleEnabled)
        ).show(getSupportFragmentManager(), ScheduleMoreMenuBottomSheetDialogFragment::class.java.simpleName)
    }

    /**
     * Replaces the item decorations for the current adapter items
     */
    private fun resetDecorations() {
        // Decorations draw in the order they are added, so past-item styling comes first, then day
        // headers, then month headers on top.
        binding.recycler.clearDecorations()
        binding.recycler.addItemDecoration(SchedulePastItemDecoration(context, adAdapter, adapter.items))
        binding.recycler.addItemDecoration(ScheduleDayHeadersDecoration(context, adAdapter, adapter.items))
        binding.recycler.addItemDecoration(ScheduleMonthHeadersDecoration(context, adAdapter, adapter.items))
    }

    /**
     * Picks the first ScheduleItemViewModel whose airDateTime is after CalendarUtils.dayBegin().
     * For example, with items at 20:00 yesterday and 09:00 today, index 1 is chosen. Rows without
     * an air time are skipped, and nothing scrolls if no row matches.
     */
    private fun scrollToToday(smoothScroll: Boolean) {
        val count = adapter.itemCount
        val dayBegin = CalendarUtils.dayBegin()
        for (i in 0 until count) {
            val item = adapter.getItem(i)
            if (item is ScheduleItemViewModel &&
                    item.airDateTime != null &&
                    dayBegin.time.before(item.airDateTime)) {
                // Converts the item index to a list position; for example, index 3 becomes 4 if
                // one ad sits before it.
                val position = adAdapter.getAdjustedPosition(i)
                if (smoothScroll) {
                    layoutManager?.smoothScrollToPosition(binding.recycler, null, position)
                } else {
                    // The 50 offset places the target row a little below the top edge instead of
                    // flush with it.
                    layoutManager?.scrollToPositionWithOffset(position, 50)
                }
                break
            }
        }
    }

    /**
     * Scrolls to the first row whose episode id equals the argument, using the same ad adjustment
     * and 50 offset as scrollToToday; if nothing matches, it does nothing.
     */
    private fun scrollToEpisodeId(episodeId: String) {
        val count = adapter.itemCount
        for (i in 0 until count) {
            val item = adapter.getItem(i)
            if (item is ScheduleItemViewModel &&
                    item.episode != null &&
                    TextUtils.equals(episodeId, item.episode.id)) {
                layoutManager?.scrollToPositionWithOffset(adAdapter.getAdjustedPosition(i), 50)
                break
            }
        }
    }

    override fun setupToolbar(toolbar: Toolbar) {
        // The toolbar is kept so that loadFinished can later turn its scrolling on or off.
        this.toolbar = toolbar

        toolbar.setTitle(R.string.nav_item_schedule)
        toolbar.inflateMenu(R.menu.menu_schedule)
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.today -> {
                    scrollToToday(true)
                    analytics.logScheduleScrollToDaySelected()
                    true
                }
                R.id.search -> {
                    val searchMenuItem = toolbar.findViewById<View>(R.id.search)
                    // The screen center of the search icon is passed as x and y so the search
                    // screen can open from that point.
                    val location = searchMenuItem.getCenterOfViewOnScreen()
                    presenter.displayShowSearch(context, location[0], location[1])
                    true
                }
                else -> false
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // The !! throws if the superclass returns no state.
        val savedState = SavedState(super.onSaveInstanceState()!!)
        // Only the layout manager's scroll state is added; the items are reloaded by the
        // presenter.
        savedState.layoutManagerState = layoutManager?.onSaveInstanceState()
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // States that are not this class, such as a plain superclass state, go straight to the
        // superclass.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        // Stored for the next non-empty loadFinished instead of being applied now.
        layoutManagerState = state.layoutManagerState
    }

    override fun resetScrollPosition() {
        scrollToToday(true)
    }

    /**
     * Returns the same parcel as onSaveInstanceState, so it can be passed back through the
     * constructor's savedState.
     */
    override fun saveState(): Parcelable {
        return onSaveInstanceState()
    }

    override fun onEpisodeMarkedUnwatched(episode: Episode) {
        // Nothing to update here
    }

    override fun onEpisodeMarkedWatched(episode: Episode) {
        // Nothing to update here
    }

    /**
     * Adds the layout manager's scroll state to the view's standard saved state.
     */
    class SavedState : BaseSavedState {
        var layoutManagerState: Parcelable? = null

        /**
         * Constructor called from [ScheduleContainer.onSaveInstanceState]
         */
        constructor(superState: Parcelable) : super(superState)

        /**
         * Constructor called from [CREATOR]
         */
        constructor(input: Parcel) : super(input) {
            // Reads back what writeToParcel wrote after the superclass fields, using the class
            // loader of the RecyclerView classes so the layout manager's state can be rebuilt.
            layoutManagerState = input.readParcelable(LinearLayoutManager::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeParcelable(layoutManagerState, flags)
        }

        companion object {
            /**
             * Parcelable requires this static CREATOR field so Android can rebuild SavedState from
             * a Parcel.
             */
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
