/*
 * Shows the user's shows in a RecyclerView that switches between a grid and a single-column list,
 * with native ads placed by a sectioned ad adapter that wraps the show adapter. When the view
 * attaches, the presenter is attached and asked for shows; results come back through loadStarted,
 * loadFinished and loadError, and the presenter is detached when the view leaves the window. The
 * saved list/grid preference sets the adapter mode, span count, spacing decoration, background and
 * the ad layout that gets registered, so the preference must be written before the ad adapter is
 * rebuilt. Scroll position is kept in SavedState and applied on the first non-empty load, while a
 * sort change scrolls back to the top instead.
 */
package com.cyvivia.shows.user

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.ViewBinder
import com.simplecityapps.recyclerview_fastscroll.interfaces.OnFastScrollStateChangeListener
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.ads.AdManager
import com.cyvivia.ads.SectionedMoPubRecyclerAdapter
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.container.IFilterableContainer
import com.cyvivia.base.container.IMainContainer
import com.cyvivia.base.container.IRefreshShowsContainer
import com.cyvivia.base.container.IReloadContainer
import com.cyvivia.base.container.ITaskDescriptionContainer
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ContainerUserShowsBinding
import com.cyvivia.extensions.crossfadeWith
import com.cyvivia.extensions.disableScrolling
import com.cyvivia.extensions.enableScrolling
import com.cyvivia.extensions.fadeOut
import com.cyvivia.extensions.getCenterOfViewOnScreen
import com.cyvivia.extensions.string
import com.cyvivia.presentation.ui.decoration.GridSpacingItemDecoration
import com.cyvivia.presentation.ui.helper.DefaultTaskDescriptionHelper
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.presentation.util.Constants
import com.cyvivia.shows.DefaultShowItemViewModel
import com.cyvivia.shows.IShowItem
import com.cyvivia.shows.ShowItemAdapter
import com.cyvivia.shows.menu.ShowMenuBottomSheetDialogFragment
import com.cyvivia.shows.menu.ShowMenuParameters
import com.cyvivia.shows.user.filter.UserShowFilterContainer
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import timber.log.Timber

/**
 * The context is cast to Activity for the ad adapter and to AppCompatActivity for dialogs, so this
 * view must be created with an AppCompatActivity context.
 */
class UserShowsContainer(
  context: Context,
  savedState: Parcelable?
) : FrameLayout(context),
    IUserShowsView,
    ITaskDescriptionContainer,
    IReloadContainer,
    IFilterableContainer,
    IMainContainer,
    IRefreshShowsContainer,
    UserShowsSortDialogFragment.UserShowsSortListener,
    ShowItemAdapter.Callbacks {

  @Inject lateinit var adManager: AdManager
  @Inject lateinit var analytics: AnalyticsManager
  @Inject lateinit var presenter: UserShowsPresenter
  @Inject lateinit var userPreferences: UserPreferences

  companion object {
    /**
     * Fragment manager tag for the sort dialog shown by showSortDialog.
     */
    private val TAG_USER_SHOW_SORT = UserShowsSortDialogFragment::class.java.canonicalName
  }

  private val binding: ContainerUserShowsBinding
  private var adapter: ShowItemAdapter
  private var adAdapter: SectionedMoPubRecyclerAdapter
  private var layoutManager: GridLayoutManager? = null
  private var viewAsGrid: MenuItem? = null
  private var viewAsList: MenuItem? = null
  private var gridSpan: Int = 0
  private var gridItemDecoration: GridSpacingItemDecoration? = null
  override var snackbarView: View? = null
  private var toolbar: Toolbar? = null
  /**
   * Layout manager scroll state from a restore, held until loadFinished has items to apply it to.
   */
  private var layoutManagerState: Parcelable? = null
  /**
   * Set by a sort change and cleared by the next load that returns data, so only that load scrolls
   * to the top.
   */
  private var resetPosition: Boolean = false
  /**
   * Timestamp taken in loadStarted so loadFinished can log how long the load took.
   */
  private var loadStart: Long = 0

  init {
    // With attachToRoot true, the inflated layout becomes a child of this FrameLayout.
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.container_user_shows, this, true)
    // GRID is only the starting mode; setupRecyclerView replaces it with the saved preference.
    adapter = ShowItemAdapter(this, ShowItemAdapter.Mode.GRID)
    // The ad adapter wraps adapter, so adapter has to exist before this call.
    adAdapter = createNewAdAdapter()

    // Injection must come before setupAdRenderers and setupRecyclerView, which read
    // userPreferences; if mainComponent() returns null the lateinit fields stay unset and the
    // first access throws.
    TVSFApplication.mainComponent()?.inject(this)

    isSaveEnabled = true
    isSaveFromParentEnabled = true

    // gridSpan and the decoration are needed by setupRecyclerView, so both are set up before it
    // runs.
    gridSpan = resources.getInteger(R.integer.grid_show_span)
    gridItemDecoration = GridSpacingItemDecoration(gridSpan, resources.getDimensionPixelSize(R.dimen.grid_spacing), false)

    setupAdRenderers()
    setupRecyclerView()

    // Restoring here only stores the layout manager state; loadFinished applies it once items
    // exist.
    savedState?.let { onRestoreInstanceState(it) }
  }

  /**
   * Callers write the list preference first, because replaceAdAdapter chooses the ad layout from
   * it. The old ad adapter is destroyed, so the new one must be set on the recycler.
   */
  private fun viewAsList() {
    adapter.setMode(ShowItemAdapter.Mode.LIST)
    replaceAdAdapter()
    layoutManager?.spanCount = 1
    // Removes the grid spacing that grid mode added, so list rows are not inset.
    gridItemDecoration?.let { binding.recycler.removeItemDecoration(it) }
    binding.recycler.adapter = adAdapter
    binding.recycler.background = null
    maybeLoadAds()
  }

  private fun viewAsGrid() {
    adapter.setMode(ShowItemAdapter.Mode.GRID)
    replaceAdAdapter()
    layoutManager?.spanCount = gridSpan
    // Only called from the grid menu item, which is visible only in list mode, so the decoration
    // is never added twice.
    gridItemDecoration?.let { binding.recycler.addItemDecoration(it) }
    binding.recycler.adapter = adAdapter
    binding.recycler.setBackgroundColor(Color.BLACK)
    maybeLoadAds()
  }

  /**
   * Turns pull-to-refresh off while the fast-scroll thumb is dragged, so the drag is not taken as
   * a refresh gesture, and turns it back on when the drag stops.
   */
  override fun bindSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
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
    presenter.attach(this)
    // Every attach loads again, because onDetachedFromWindow released the ad adapter and detached
    // the presenter.
    presenter.loadShows()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    presenter.detach()
    // The ad adapter is released on detach and replaced by a fresh one. onAttachedToWindow()
    // reattaches the presenter and loads again.
    replaceAdAdapter()
    binding.recycler.adapter = adAdapter
  }

  override fun getTaskDescriptionHelper(): TaskDescriptionHelper {
    return DefaultTaskDescriptionHelper(
        context,
        context.getString(R.string.drawer_item_home)
    )
  }

  override fun getContainer(context: Context): UserShowFilterContainer {
    return UserShowFilterContainer(context)
  }

  override fun loadStarted() {
    loadStart = System.currentTimeMillis()
    Timber.d("Load started.")
    // Fades the progress indicator in; each finish or error path fades it out again.
    binding.progress.animate().alpha(1f).start()
  }

  override fun loadFinished(data: List<IShowItem>?) {
    val loadEnd = System.currentTimeMillis()
    Timber.d("Load finished. Took ${loadEnd - loadStart} ms to load shows.")

    // A null list changes nothing, not even the progress indicator.
    data?.let {
      if (resetPosition) {
        binding.recycler.layoutManager?.scrollToPosition(0)
        resetPosition = false
      }
      adapter.items = data.toMutableList()
      if (data.isEmpty()) {
        binding.recycler.crossfadeWith(binding.empty)
        binding.progress.fadeOut()
      } else {
        // The saved scroll state is applied once and then cleared, so later reloads keep the
        // current position.
        layoutManagerState?.let {
          layoutManager?.onRestoreInstanceState(it)
          layoutManagerState = null
        }
        binding.empty.crossfadeWith(binding.recycler)
        binding.progress.fadeOut()
        maybeLoadAds()
      }
      toolbar?.let {
        // Posted so the check runs after the recycler has laid out the new items. For example, six
        // rows with no ads that all fit give a last completely visible position of 5, which equals
        // itemCount 6 minus 1, so toolbar scrolling is disabled; itemCount counts ad rows too.
        binding.recycler.post {
          if (data.isEmpty() || layoutManager?.findLastCompletelyVisibleItemPosition() == adAdapter.itemCount - 1) {
            it.disableScrolling()
          } else {
            it.enableScrolling()
          }
        }
      }
    }
  }

  /**
   * The progress indicator is hidden but the previous list and empty view are left as they were.
   */
  override fun loadError(error: Throwable) {
    Timber.e(error, "An error occurred while loading tags.")
    binding.progress.fadeOut()
  }

  override fun onFavoriteRemoved(show: Show) {
    snackbarView?.let {
      // The undo action adds the same show back as a favorite through the presenter.
      Snackbar.make(it, resources.getString(R.string.snack_show_removed_from_favorites, show.title), Snackbar.LENGTH_LONG)
          .setAction(R.string.btn_undo) { presenter.addFavorite(show) }
          .show()
    }
  }

  override fun reload() {
    // The presenter is only attached between attach and detach, so a reload while detached is
    // skipped and the next attach loads instead.
    if (ViewCompat.isAttachedToWindow(this)) {
      presenter.reloadShows()
    }
  }

  override fun setupToolbar(toolbar: Toolbar) {
    this.toolbar = toolbar
    toolbar.setTitle(R.string.nav_item_shows)
    toolbar.inflateMenu(R.menu.menu_user_shows)
    // Returns true for the four handled items and false for any other, so other handlers can take
    // them.
    toolbar.setOnMenuItemClickListener { item ->
      when (item?.itemId) {
        R.id.search -> {
          // Centre of the search icon on screen, passed on as a starting point; falls back to 0,0
          // if the icon view is not found.
          val location = toolbar.findViewById<View>(R.id.search)?.getCenterOfViewOnScreen() ?: intArrayOf(0, 0)
          presenter.displayShowSearch(context, location[0], location[1])
        }
        R.id.sort -> showSortDialog()
        R.id.view_grid -> {
          // The preference is saved before viewAsGrid so the rebuilt ad adapter registers the grid
          // ad layout.
          userPreferences.setViewShowsAsList(false)
          viewAsGrid()
          viewAsGrid?.isVisible = false
          viewAsList?.isVisible = true
          analytics.logUserShowsViewAsGridSelected()
        }
        R.id.view_list -> {
          userPreferences.setViewShowsAsList(true)
          viewAsList()
          viewAsGrid?.isVisible = true
          viewAsList?.isVisible = false
          analytics.logUserShowsViewAsListSelected()
        }
        else -> return@setOnMenuItemClickListener false
      }
      return@setOnMenuItemClickListener true
    }
    // Only the item for the other mode is shown: in list mode the grid option is visible, and in
    // grid mode the list option.
    toolbar.menu?.let { menu ->
      viewAsGrid = menu.findItem(R.id.view_grid)
      viewAsList = menu.findItem(R.id.view_list)
      val list = userPreferences.viewShowsAsList()
      viewAsGrid?.isVisible = list
      viewAsList?.isVisible = !list
    }
  }

  private fun showSortDialog() {
    val dialog = UserShowsSortDialogFragment()
    dialog.show((context as AppCompatActivity).supportFragmentManager, TAG_USER_SHOW_SORT)
    dialog.listener = this
  }

  override fun onUserShowsSortChanged() {
    // The next load with data scrolls to position 0 and clears this flag.
    resetPosition = true
    presenter.reloadShows()
  }

  override fun onSaveInstanceState(): Parcelable? {
    val superState = super.onSaveInstanceState()
    val ss = SavedState(superState!!)
    // Only the layout manager's scroll state is added to the base view state.
    ss.layoutManagerState = this.layoutManager?.onSaveInstanceState()
    return ss
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    // A state from elsewhere goes straight to the superclass and leaves layoutManagerState
    // untouched.
    if (state !is SavedState) {
      super.onRestoreInstanceState(state)
      return
    }
    super.onRestoreInstanceState(state.superState)
    layoutManagerState = state.layoutManagerState
  }

  private fun createNewAdAdapter(): SectionedMoPubRecyclerAdapter {
    // Ad positions come from MoPub server positioning instead of fixed positions set here.
    return SectionedMoPubRecyclerAdapter(context as Activity, adapter, MoPubNativeAdPositioning.MoPubServerPositioning())
  }

  /** Releases the current ad adapter and builds a fresh one with the renderer for the saved mode. */
  private fun replaceAdAdapter() {
    adAdapter.destroy()
    adAdapter = createNewAdAdapter()
    setupAdRenderers()
  }

  private fun setupAdRenderers() {
    // List mode uses a layout with an icon image, and grid mode uses one with a main image; both
    // bind the same title, text, action and privacy icon ids.
    val viewBinder = if (userPreferences.viewShowsAsList()) {
      ViewBinder.Builder(R.layout.list_item_show_ad)
          .titleId(R.id.ad_title)
          .textId(R.id.ad_text)
          .iconImageId(R.id.ad_icon)
          .callToActionId(R.id.ad_action)
          .privacyInformationIconImageId(R.id.ad_privacy_icon)
          .build()
    } else {
      ViewBinder.Builder(R.layout.grid_item_user_show_ad)
          .titleId(R.id.ad_title)
          .textId(R.id.ad_text)
          .mainImageId(R.id.ad_image)
          .callToActionId(R.id.ad_action)
          .privacyInformationIconImageId(R.id.ad_privacy_icon)
          .build()
    }
    val showAdRenderer = MoPubStaticNativeAdRenderer(viewBinder)
    // Called after every new ad adapter is created, since a fresh adapter starts with no renderer.
    adAdapter.registerAdRenderer(showAdRenderer)
  }

  private fun setupRecyclerView() {
    // Sets the font of the fast-scroll popup, whose label comes from getSectionName.
    binding.recycler.setPopUpTypeface(ResourcesCompat.getFont(context, R.font.centuma_medium_font))
    val list = userPreferences.viewShowsAsList()
    adapter.setMode(if (list) ShowItemAdapter.Mode.LIST else ShowItemAdapter.Mode.GRID)
    binding.recycler.adapter = adAdapter
    layoutManager = GridLayoutManager(context, if (list) 1 else gridSpan)
    binding.recycler.layoutManager = layoutManager
    (binding.recycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
    if (list) {
      binding.recycler.background = null
    } else {
      gridItemDecoration?.let { binding.recycler.addItemDecoration(it) }
      binding.recycler.setBackgroundColor(Color.BLACK)
    }
  }

  private fun maybeLoadAds() {
    // Called after every adapter swap and non-empty load, so the current ad adapter gets ads.
    adManager.loadNativeAds(adAdapter, string(R.string.shows_mo_pub_ad_unit_id))
  }

  override fun resetScrollPosition() {
    layoutManager?.let {
      layoutManager?.smoothScrollToPosition(binding.recycler, null, 0)
    }
  }

  /**
   * The sixth argument depends on whether the show has a next episode and the last is the negation
   * of showsEnabled; the other flags are always true.
   */
  override fun onShowMoreMenu(show: Show) {
    val params = ShowMenuParameters(
        Constants.REQUEST_USER_SHOW_CONTEXT_MENU,
        show,
        true,
        true,
        true,
        show.nextEpisode != null,
        true,
        !show.showsEnabled
    )
    val fragment = ShowMenuBottomSheetDialogFragment.newInstance(params)
    fragment.show((context as AppCompatActivity).supportFragmentManager, ShowMenuBottomSheetDialogFragment::class.java.simpleName)
    analytics.logUserShowsMoreButtonSelected(show.id)
  }

  override fun onShowClicked(show: Show, posterView: View) {
    presenter.displayShow(context, show, posterView)
  }

  override fun onToggleFavorite(show: Show) {
    // Toggles by the show's current favorite flag: a favorite is removed, anything else is added.
    if (show.favorite)
      presenter.removeFavorite(show)
    else
      presenter.addFavorite(show)
  }

  override fun getSectionName(position: Int): String {
    val sortOption = userPreferences.userShowsSortOption
    // The item is looked up in the show adapter; items that are not DefaultShowItemViewModel have
    // no show and end up with an empty label.
    val item = adapter.getItem(position)
    val show = if (item is DefaultShowItemViewModel) item.show else null
    // Sort options: 0 title, 1 status, 2 network, 3 and 4 watched progress
    when (sortOption) {
      UserPreferences.USER_SHOWS_SORT_BY_TITLE -> {
        // Takes the first character of the chosen title; a leading digit is shown as "#", so "24"
        // is grouped under "#".
        val title = (if (userPreferences.sortByFirstLetter()) show?.title else show?.sortTitle)?.substring(0, 1)
        if (title != null) {
          return if (Character.isDigit(title[0])) {
            "#"
          } else {
            title
          }
        }
      }

      UserPreferences.USER_SHOWS_SORT_BY_NETWORK -> {
        if (show != null && show.network != null) {
          return show.network!!.substring(0, 1)
        }
      }

      UserPreferences.USER_SHOWS_SORT_BY_STATUS -> {
        if (show != null && show.status != null) {
          return show.status!!.substring(0, 1)
        }
      }

      UserPreferences.USER_SHOWS_SORT_BY_PROGRESS_ASC -> {
        show?.counts?.let {
          // Rounds to the nearest ten: 47% gives 4.7, which rounds to 5 and becomes "50%"; 44%
          // gives "40%".
          return (Math.round(it.getWatchedPercentage() / 10.toDouble()) * 10).toString() + "%"
        }
      }

      // Descending progress uses the same labels as ascending; only the order of items differs.
      UserPreferences.USER_SHOWS_SORT_BY_PROGRESS_DESC -> {
        show?.counts?.let {
          return (Math.round(it.getWatchedPercentage() / 10.toDouble()) * 10).toString() + "%"
        }
      }
    }
    // Empty label for unknown sort options or for shows missing the sorted field.
    return ""
  }

  override fun saveState(): Parcelable? {
    // Hands over the same state that the framework would save, including the scroll position.
    return onSaveInstanceState()
  }

  /**
   * The constructor reads the superclass data and then layoutManagerState, in the same order
   * writeToParcel writes them.
   */
  class SavedState : BaseSavedState {

    companion object {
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

    var layoutManagerState: Parcelable? = null

    constructor(superState: Parcelable) : super(superState)

    constructor(`in`: Parcel) : super(`in`) {
      // The class loader of LinearLayoutManager is used to read the layout manager state, since
      // GridLayoutManager extends it.
      this.layoutManagerState = `in`.readParcelable(LinearLayoutManager::class.java.classLoader)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      super.writeToParcel(out, flags)
      out.writeParcelable(layoutManagerState, flags)
    }
  }

}
