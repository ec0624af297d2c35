/*
 * Shows a scrolling list of featured shows and episodes, with native ads placed among them, inside
 * a frame that the host can save, reload and destroy. The presenter drives loading. Attaching to
 * the window binds the ad adapter, attaches the presenter and starts a load, and the presenter
 * then reports back through loadStarted, loadFinished or loadError. Row clicks arrive through the
 * list adapter's callbacks and are handed to the presenter or opened as a menu. Scroll position
 * survives recreation through SavedState, which is held until the next successful load applies it.
 */
package com.cyvivia.featured

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.mopub.nativeads.GooglePlayServicesAdRenderer
import com.mopub.nativeads.MediaViewBinder
import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.ViewBinder
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.ads.AdManager
import com.cyvivia.ads.SectionedMoPubRecyclerAdapter
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.container.IDestroyableContainer
import com.cyvivia.base.container.IMainContainer
import com.cyvivia.base.container.IReloadContainer
import com.cyvivia.base.container.ITaskDescriptionContainer
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ContainerFeaturedShowsBinding
import com.cyvivia.extensions.disableScrolling
import com.cyvivia.extensions.enableScrolling
import com.cyvivia.extensions.fadeIn
import com.cyvivia.extensions.fadeOut
import com.cyvivia.extensions.getCenterOfViewOnScreen
import com.cyvivia.extensions.string
import com.cyvivia.presentation.ui.helper.DefaultTaskDescriptionHelper
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.presentation.util.Constants
import com.cyvivia.shows.menu.ShowMenuBottomSheetDialogFragment
import com.cyvivia.shows.menu.ShowMenuParameters
import com.cyvivia.user.UserPreferences
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

/**
 * Container displaying a list of 'featured' shows.
 */
class FeaturedContainer(
        context: Context,
        savedState: Parcelable?
) : FrameLayout(context), IFeaturedView, ITaskDescriptionContainer, IReloadContainer, IDestroyableContainer, IMainContainer, FeaturedShowsAdapter.Callbacks {
    private val binding: ContainerFeaturedShowsBinding
    private val layoutManager: LinearLayoutManager
    /**
     * Kept so the next loadStarted can dismiss it; it is cleared only after a shown snackbar is
     * dismissed.
     */
    private var loadErrorSnackbar: Snackbar? = null

    /**
     * Scroll state restored from SavedState, kept until the next non-null load result applies it
     * and then cleared, so later loads fade in instead.
     */
    private var layoutManagerState: Parcelable? = null

    /**
     * Target view for load error snackbars; while it is null, loadError shows nothing.
     */
    override var snackbarView: View? = null

    /**
     * Set by setupToolbar; while it is null, loadFinished leaves toolbar scrolling unchanged.
     */
    private var toolbar: Toolbar? = null
    @Inject
    lateinit var analytics: AnalyticsManager
    @Inject
    lateinit var presenter: FeaturedPresenter
    @Inject
    lateinit var userPreferences: UserPreferences
    @Inject
    lateinit var adManager: AdManager

    private val adapter: FeaturedShowsAdapter
    /**
     * Wraps adapter and inserts ad rows at server-given positions; the recycler uses this one, so
     * its itemCount includes ads.
     */
    private val adAdapter: SectionedMoPubRecyclerAdapter

    init {
        binding = ContainerFeaturedShowsBinding.inflate(LayoutInflater.from(context), this, true)

        adapter = FeaturedShowsAdapter()
        // The context must be an Activity, or this cast throws.
        adAdapter = SectionedMoPubRecyclerAdapter(context as Activity, adapter, MoPubNativeAdPositioning.MoPubServerPositioning())

        // Both renderers are registered so ads of either format can be laid out, each binding the
        // same view ids in its own layout.
        val moPubNativeAdRenderer = MoPubStaticNativeAdRenderer(ViewBinder.Builder(R.layout.list_item_featured_ad)
                .titleId(R.id.ad_title)
                .textId(R.id.ad_text)
                .mainImageId(R.id.ad_image)
                .callToActionId(R.id.ad_action)
                .privacyInformationIconImageId(R.id.ad_privacy_icon)
                .build())

        val adMobAdRenderer = GooglePlayServicesAdRenderer(MediaViewBinder.Builder(R.layout.list_item_featured_ad_admob)
                .titleId(R.id.ad_title)
                .textId(R.id.ad_text)
                .mediaLayoutId(R.id.ad_media)
                .callToActionId(R.id.ad_action)
                .privacyInformationIconImageId(R.id.ad_privacy_icon)
                .build())

        adAdapter.registerAdRenderer(moPubNativeAdRenderer)
        adAdapter.registerAdRenderer(adMobAdRenderer)

        // Needed for onSaveInstanceState and onRestoreInstanceState to be called for this view,
        // which SavedState depends on.
        isSaveEnabled = true
        isSaveFromParentEnabled = true

        // Fills the four @Inject fields; if mainComponent returns null they stay uninitialized and
        // the first access throws.
        TVSFApplication.mainComponent()?.inject(this)

        layoutManager = LinearLayoutManager(context)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.setHasFixedSize(true)

        // Routes row clicks to onShowClicked, onEpisodeClicked and onMoreButtonClicked below.
        adapter.callbacks = this

        // Restore state if necessary.
        savedState?.let { onRestoreInstanceState(it) }
    }

    /**
     * The progress bar appears only once the initial sync has run and while no user data refresh
     * is in progress; any earlier error snackbar is dismissed in every case.
     */
    override fun loadStarted() {
        if (!TVSFApplication.refreshingUserData && userPreferences.initialSyncPerformed()) {
            binding.featuredPosterProgress.visibility = View.VISIBLE
        }

        dismissLoadErrorSnackbar()
    }

    /**
     * A null result changes nothing. Otherwise the items replace the adapter's list, reusing a
     * list that is already mutable and copying any other list.
     */
    override fun loadFinished(data: List<IFeaturedItem>?) {
        Timber.d("Load finished.")
        data?.let { d ->
            adapter.items = d as? MutableList ?: ArrayList(d)

            // With saved scroll state, the list appears at once at the saved position instead of
            // fading in, and that state is used only once.
            if (layoutManagerState != null) {
                layoutManager.onRestoreInstanceState(layoutManagerState)
                binding.recycler.alpha = 1f
                binding.recycler.translationY = 0f
                binding.featuredPosterProgress.visibility = View.GONE
                layoutManagerState = null
            } else {
                binding.recycler.fadeIn()
            }

            binding.featuredPosterProgress.fadeOut()
            // Ads are requested only when at least one item is present.
            if (adapter.items.isNotEmpty()) {
                adManager.loadNativeAds(adAdapter, string(R.string.home_mo_pub_ad_unit_id))
            }

            // The toolbar scrolls away only when the list runs past the screen, checked once the
            // new rows are laid out. Rows include the ads: with 10 rows and row 9 the last fully
            // visible, scrolling is disabled; with row 8 the last fully visible, it is enabled.
            toolbar?.let { toolbar ->
                binding.recycler.post {
                    if (data.isNotEmpty() && layoutManager.findLastCompletelyVisibleItemPosition() != adAdapter.itemCount - 1) {
                        toolbar.enableScrolling()
                    } else {
                        toolbar.disableScrolling()
                    }
                }
            }
        }
    }

    /**
     * Network failures (IOException) get a retry action that reloads through the presenter, while
     * other errors show a message with no action. The snackbar stays until it is dismissed, for
     * example by the next loadStarted.
     */
    override fun loadError(error: Throwable) {
        binding.featuredPosterProgress.visibility = View.GONE
        Timber.e(error, "An error occurred while loading shows.")

        @StringRes val stringResId = if (error is IOException) {
            // IOException encompasses network errors (likely due to loss of connectivity).
            R.string.snack_featured_check_internet_connection
        } else {
            // Something bad happened, but it probably isn't the user's fault.
            R.string.snack_featured_http_exception
        }

        loadErrorSnackbar = snackbarView?.let { Snackbar.make(it, stringResId, Snackbar.LENGTH_INDEFINITE) }

        if (error is IOException) {
            loadErrorSnackbar?.setAction(R.string.btn_retry) { presenter.reload() }
        }

        loadErrorSnackbar?.show()
    }

    /**
     * Loads only while attached, since the presenter is attached only between onAttachedToWindow
     * and onDetachedFromWindow.
     */
    override fun reload() {
        if (ViewCompat.isAttachedToWindow(this)) {
            presenter.load()
        }
    }

    override fun getTaskDescriptionHelper(): TaskDescriptionHelper {
        val description = resources.getString(R.string.drawer_item_home)
        return DefaultTaskDescriptionHelper(context, description)
    }

    /**
     * Binding the adapter and starting a load here, paired with unbinding on detach, means every
     * attach fetches fresh data.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.recycler.adapter = adAdapter
        presenter.attach(this)
        presenter.load()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The presenter is detached first so no results arrive while the ad adapter is being
        // unbound.
        presenter.detach()
        binding.recycler.adapter = null
    }

    override fun destroy() {
        // Detaching keeps the presenter and ad adapter. They are only destroyed here.
        presenter.destroy()
        adAdapter.destroy()
    }

    /**
     * Keeps the toolbar so that loadFinished can toggle its scrolling, and opens search from the
     * search icon's on-screen center.
     */
    override fun setupToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar.apply {
            setTitle(R.string.app_name)
            inflateMenu(R.menu.menu_featured_shows)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.search -> {
                        val location = toolbar.findViewById<View>(R.id.search).getCenterOfViewOnScreen()
                        presenter.displayShowSearch(this@FeaturedContainer.context, location[0], location[1])
                        return@setOnMenuItemClickListener true
                    }
                }
                // Any other menu item is left unhandled.
                return@setOnMenuItemClickListener false
            }
        }
    }

    /**
     * Saves the layout manager's current scroll state together with the view's own state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return SavedState(superState!!).apply {
            layoutManagerState = layoutManager.onSaveInstanceState()
        }
    }

    /**
     * Lets the host save state through the container interface.
     */
    override fun saveState(): Parcelable? {
        return onSaveInstanceState()
    }

    /**
     * States not created by this class go straight to the superclass. The scroll state is only
     * stored here and is applied by the next loadFinished, once rows exist.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        layoutManagerState = state.layoutManagerState
    }

    /**
     * Opens the show and logs the card selection with its list position and title.
     */
    override fun onShowClicked(show: Show, poster: View, position: Int, title: String) {
        presenter.displayShow(context, show, poster)
        analytics.logFeaturedCardSelected(show.id, position, title)
    }

    override fun onEpisodeClicked(episode: Episode, fanartView: View) {
        presenter.displayEpisode(context, episode, fanartView)
    }

    /**
     * Opens the show menu as a bottom sheet; the context must be an AppCompatActivity for the cast
     * to succeed.
     */
    override fun onMoreButtonClicked(show: Show) {
        ShowMenuBottomSheetDialogFragment.newInstance(ShowMenuParameters(Constants.REQUEST_FEATURED_SHOW_CONTEXT_MENU, show, true, true, true, false, false, false))
                .show((context as AppCompatActivity).supportFragmentManager, ShowMenuBottomSheetDialogFragment::class.java.simpleName)
    }

    /** Dismiss an existing 'Snackbar.LENGTH_INDEFINITE' snack bar, if present. */
    private fun dismissLoadErrorSnackbar() {
        // Only a snackbar that is currently shown is dismissed and cleared; one that is not shown
        // stays referenced.
        loadErrorSnackbar?.run {
            if (isShown) {
                dismiss()
                loadErrorSnackbar = null
            }
        }
    }

    override fun resetScrollPosition() {
        // Scrolls smoothly back to the first row, counting ads as rows.
        layoutManager.smoothScrollToPosition(binding.recycler, null, 0)
    }

    /**
     * Carries the layout manager's scroll state across recreation. It is written after the
     * superclass state and read back in the same order.
     */
    class SavedState : BaseSavedState {
        var layoutManagerState: Parcelable? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel) : super(source) {
            // Reads with the LinearLayoutManager class loader so that its saved state type can be
            // recreated.
            layoutManagerState = source.readParcelable<Parcelable>(LinearLayoutManager::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeParcelable(layoutManagerState, flags)
        }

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
    }
}
