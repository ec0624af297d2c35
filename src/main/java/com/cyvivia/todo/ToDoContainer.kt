/*
 * Shows the to-do list of shows and episodes in a recycler view, with native ads mixed into the
 * list. When the view is attached to a window it attaches the presenter and asks it to load. When
 * it is detached it detaches the presenter. The presenter reports back through loadStarted,
 * loadFinished, loadError and episodeCountsLoaded, which switch between the progress, empty and
 * list views. Scroll position survives recreation: SavedState carries the layout manager state,
 * restore keeps it in layoutManagerState, and the next non-empty load applies it once. A sort
 * change sets resetPosition so the following load starts at the top.
 */
package com.cyvivia.todo

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.ViewBinder
import com.simplecityapps.recyclerview_fastscroll.interfaces.OnFastScrollStateChangeListener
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
import com.cyvivia.core.extensions.atLeastLollipop
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ContainerToDoBinding
import com.cyvivia.extensions.addElevationOnScroll
import com.cyvivia.extensions.disableScrolling
import com.cyvivia.extensions.enableScrolling
import com.cyvivia.extensions.fadeIn
import com.cyvivia.extensions.fadeOut
import com.cyvivia.extensions.getCenterOfViewOnScreen
import com.cyvivia.extensions.pixels
import com.cyvivia.extensions.string
import com.cyvivia.presentation.ui.helper.DefaultTaskDescriptionHelper
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.todo.filter.ToDoFilterContainer
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

import timber.log.Timber

/**
 * The context is cast to Activity in init and to AppCompatActivity for the sort dialog, so it must
 * be an AppCompatActivity. A non-null savedState is handed to onRestoreInstanceState at the end of
 * construction.
 */
class ToDoContainer(context: Context, savedState: Parcelable?) : FrameLayout(context), IToDoView,
    ToDoSortDialogFragment.ToDoSortListener, ITaskDescriptionContainer, IDestroyableContainer,
    IFilterableContainer, IMainContainer, IRefreshShowsContainer, IReloadContainer,
    ToDoItemAdapter.Callbacks {

    /**
     * Injected in init through mainComponent(). If that returns null, injection is skipped and any
     * later use of these lateinit fields throws.
     */
    @Inject
    lateinit var presenter: ToDoPresenter
    @Inject
    lateinit var userPreferences: UserPreferences
    @Inject
    lateinit var analytics: AnalyticsManager
    @Inject
    lateinit var adManager: AdManager

    override var snackbarView: View? = null

    private val binding: ContainerToDoBinding
    private var toolbar: Toolbar? = null
    private val adapter: ToDoItemAdapter
    private val adAdapter: SectionedMoPubRecyclerAdapter
    /**
     * Pending scroll state from a restore. It is kept until the first non-empty loadFinished
     * applies it and then clears it.
     */
    private var layoutManagerState: Parcelable? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set by a sort change. The next non-null load scrolls to position 0 and clears it.
     */
    private var resetPosition: Boolean = false
    /**
     * Null until setupToolbar runs. updateSortIcon does nothing while it is null.
     */
    private var sortItem: MenuItem? = null
    /**
     * Timestamp set in loadStarted. It is used only for the duration in the loadFinished log.
     */
    private var loadStart: Long = 0

    override fun getContainer(context: Context): ToDoFilterContainer {
        return ToDoFilterContainer(context)
    }

    override fun getTaskDescriptionHelper(): TaskDescriptionHelper {
            val taskTitle = resources.getString(R.string.drawer_item_to_do)
            return DefaultTaskDescriptionHelper(context, taskTitle)
        }

    /**
     * Adds the layout manager's state on top of FrameLayout's own saved state. The constructor
     * must read fields in the same order writeToParcel writes them, with the super state first.
     */
    class SavedState : BaseSavedState {
        var layoutManagerState: Parcelable? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            layoutManagerState = parcel.readParcelable(LinearLayoutManager::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeParcelable(layoutManagerState, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this container.
        binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.container_to_do, this, true)

        adapter = ToDoItemAdapter(this)
        // The ad adapter wraps the item adapter. MoPub's server positioning decides where ads go
        // among the items.
        val mopubAdAdapter = SectionedMoPubRecyclerAdapter(
            context as Activity, adapter, MoPubNativeAdPositioning.MoPubServerPositioning()
        )
        val viewBinder = ViewBinder.Builder(R.layout.list_item_to_do_ad)
            .titleId(R.id.ad_title)
            .textId(R.id.ad_text)
            .iconImageId(R.id.ad_icon)
            .callToActionId(R.id.ad_action)
            .privacyInformationIconImageId(R.id.ad_privacy_icon)
            .build()
        mopubAdAdapter.registerAdRenderer(MoPubStaticNativeAdRenderer(viewBinder))

        adAdapter = mopubAdAdapter

        // Injection happens in the constructor, so the injected fields are ready before the view
        // is attached and the presenter is used.
        TVSFApplication.mainComponent()?.inject(this)
        setupRecyclerView()
        if (savedState != null) onRestoreInstanceState(savedState)
    }

    override fun bindSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
        // Pull-to-refresh is turned off while the fast scroller is dragged, so the drag is not
        // read as a refresh, and is turned back on when the drag stops.
        binding.recycler.setStateChangeListener(object : OnFastScrollStateChangeListener {
            override fun onFastScrollStart() {
                swipeRefreshLayout.isEnabled = false
            }

            override fun onFastScrollStop() {
                swipeRefreshLayout.isEnabled = true
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // attach comes before loadShows so the presenter has a view to call back. Each attach to a
        // window starts a fresh load.
        presenter.attach(this)
        presenter.loadShows()
    }

    /**
     * Detaching releases the presenter. The ad adapter's resources are released in destroy.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    private fun setupRecyclerView() {
        binding.recycler.setPopUpTypeface(ResourcesCompat.getFont(context, R.font.centuma_medium_font))
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.setHasFixedSize(true)
        (binding.recycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // The recycler is given the ad-wrapping adapter, so changes to adapter.items reach the
        // list through the wrapper.
        binding.recycler.adapter = adAdapter

        binding.recycler.addElevationOnScroll(binding.toDoCountsContainer)

        if (atLeastLollipop()) {
            // Outline extends past the top and sides so the shadow only shows below the counts bar
            binding.toDoCountsContainer.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // Example: for a bar spanning x 0..1080 and y 0..100, the outline spans
                    // -50..1130 and -50..(100 - pixels(1f)).
                    outline.setRect(
                        binding.toDoCountsContainer.left - 50,
                        binding.toDoCountsContainer.top - 50,
                        binding.toDoCountsContainer.right + 50,
                        binding.toDoCountsContainer.bottom - pixels(1f)
                    )
                }
            }
        }
    }

    private fun updateSortIcon() {
        sortItem?.let {
            // Title sort uses the alphabetical icon, and the ascending and descending variants of
            // both orders share one icon each. Any other value maps to resource id 0.
            val icon = when (userPreferences.toDoSortOption) {
                UserPreferences.TO_DO_SORT_BY_TITLE -> R.drawable.ic_sort_alphabetical
                UserPreferences.TO_DO_SORT_BY_PROGRESS_ASC, UserPreferences.TO_DO_SORT_BY_TOTAL_UNWATCHED_ASC -> R.drawable.ic_sort_ascending
                UserPreferences.TO_DO_SORT_BY_PROGRESS_DESC, UserPreferences.TO_DO_SORT_BY_TOTAL_UNWATCHED_DESC -> R.drawable.ic_sort_descending
                else -> 0
            }
            it.setIcon(icon)
        }
    }

    private fun showToDoSortDialogFragment() {
        val sortBottomSheetDialogFragment = ToDoSortDialogFragment()
        // The dialog is found by TAG_TODO_SORT. Its sort changes come back through
        // onToDoSortChanged on this container.
        sortBottomSheetDialogFragment.show((context as AppCompatActivity).supportFragmentManager, TAG_TODO_SORT)
        sortBottomSheetDialogFragment.listener = this
    }

    override fun onToDoSortChanged() {
        // Set before the reload so the loadFinished for the new order scrolls back to the top.
        resetPosition = true
        presenter.reloadShows()
        updateSortIcon()
    }

    override fun loadStarted() {
        loadStart = System.currentTimeMillis()
        Timber.d("Load started.")
        binding.progress.animate().alpha(1f).start()
    }

    /**
     * A null list is ignored entirely: views stay as they are, and a pending resetPosition or
     * layoutManagerState waits for a later load.
     */
    override fun loadFinished(toDoItems: List<IToDoItem>?) {
        if (toDoItems != null) {
            Timber.d("Load finished. Took " + (System.currentTimeMillis() - loadStart) + "ms.")

            if (resetPosition) {
                binding.recycler.layoutManager?.scrollToPosition(0)
                resetPosition = false
            }

            // The adapter gets a mutable copy of the list rather than the presenter's list.
            adapter.items = toDoItems.toMutableList()
            if (toDoItems.isEmpty()) {
                binding.empty.fadeIn()
                binding.progress.fadeOut()
            } else {
                // Saved scroll state is applied only when there are items to scroll. After an
                // empty result it stays pending for a later load.
                if (layoutManagerState != null) {
                    layoutManager?.onRestoreInstanceState(layoutManagerState)
                    layoutManagerState = null
                }
                binding.recycler.fadeIn()
                binding.empty.fadeOut()
                binding.progress.fadeOut()

                // Native ads are requested after every non-empty load and never after an empty
                // one.
                adManager.loadNativeAds(adAdapter, string(R.string.to_do_mo_pub_ad_unit_id))
            }

            // Checked after the next layout pass so the visible positions reflect the new items.
            binding.recycler.post {
                toolbar?.apply {
                    // Example: with 5 items, if position 4 is the last fully visible one, 4 == 5 -
                    // 1, so the list fits and toolbar scrolling is disabled. An empty list also
                    // disables it.
                    if (toDoItems.isEmpty() || layoutManager?.findLastCompletelyVisibleItemPosition() == toDoItems.size - 1) {
                        disableScrolling()
                    } else {
                        enableScrolling()
                    }
                }
            }
        }
    }

    override fun loadError(throwable: Throwable) {
        Timber.e(throwable, "An error occurred while loading to do.")
        binding.progress.fadeOut()
        // The empty view appears only if nothing is listed yet, so a failed reload leaves earlier
        // items on screen.
        if (adapter.itemCount == 0) {
            binding.empty.fadeIn()
        }
    }

    override fun episodeCountsLoaded(countsViewModel: ToDoEpisodeCountsViewModel) {
        Timber.d("Episode counts loaded.")
        // The counts bar is shown only when totalEpisodes is above zero. The binding is updated
        // either way.
        if (countsViewModel.totalEpisodes > 0) {
            binding.toDoCountsContainer.fadeIn()
        } else {
            binding.toDoCountsContainer.fadeOut(false)
        }
        binding.countsViewModel = countsViewModel
    }

    override fun reload() {
        presenter.reloadShows()
    }

    /**
     * Unlike onDetachedFromWindow, this also destroys the presenter and releases the ad adapter.
     */
    override fun destroy() {
        presenter.destroy()
        adAdapter.destroy()
    }

    override fun setupToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar

        toolbar.setTitle(R.string.nav_item_to_do)

        toolbar.inflateMenu(R.menu.menu_to_do)
        // The listener returns true for sort and search, and false for any other item so it stays
        // unhandled here.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.sort -> showToDoSortDialogFragment()
                R.id.search -> {
                    // The on-screen center of the search icon is passed to the presenter as an x,
                    // y pair.
                    val coord = toolbar.findViewById<View>(R.id.search).getCenterOfViewOnScreen()
                    this.presenter.displayShowSearch(
                        context,
                        coord[0],
                        coord[1]
                    )
                }
                else -> return@setOnMenuItemClickListener false
            }
            true
        }

        // Looked up after inflateMenu so the icon can match the saved sort option at once.
        sortItem = toolbar.menu?.findItem(R.id.sort)
        updateSortIcon()
    }

    override fun onShowClicked(show: Show, posterView: View) {
        Timber.i(show.title + " clicked")
        presenter.displayShow(context, show, posterView)
        // The analytics event is logged after the presenter is asked to navigate.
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

    /**
     * Hiding a show and unhiding one both trigger a full reload of the list.
     */
    override fun onShowHidden() {
        presenter.reloadShows()
    }

    override fun onShowUnhidden() {
        presenter.reloadShows()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // The layout manager's current state is captured at save time. It is null if there is no
        // layout manager.
        return SavedState(superState!!).apply {
            layoutManagerState = layoutManager?.onSaveInstanceState()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // State of any other type goes to FrameLayout unchanged.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        // The state is only stored here. It is applied in loadFinished once a non-empty list has
        // been set.
        layoutManagerState = state.layoutManagerState
    }

    override fun resetScrollPosition() {
        // Scrolls smoothly to position 0, unlike the instant jump used after a sort change.
        layoutManager?.smoothScrollToPosition(binding.recycler, null, 0)
    }

    override fun saveState(): Parcelable? {
        // Returns the same SavedState that onSaveInstanceState builds.
        return onSaveInstanceState()
    }

    companion object {
        /**
         * The sort dialog's tag comes from its class's canonical name.
         */
        private val TAG_TODO_SORT = ToDoSortDialogFragment::class.java.canonicalName
    }
}
