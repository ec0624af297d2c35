/*
 * Shows a screen that lists shows with native ads mixed in, and hands data loading to an injected
 * presenter. When the view attaches to a window it attaches the presenter and starts a load, and
 * results come back through loadStarted, loadFinished and loadError. A change to the time frame
 * preference fades both lists out, clears the rows and asks the presenter to reload. A scroll
 * position restored from saved state is held until the next non-empty load applies it. The host
 * calls setupToolbar to wire the menu and subtitle, and calls destroy to release the presenter,
 * the preference subscriptions and the ad adapter.
 */
package com.cyvivia.topfavs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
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
import com.cyvivia.base.container.ITaskDescriptionContainer
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ContainerTopFavsBinding
import com.cyvivia.extensions.crossfadeWith
import com.cyvivia.extensions.disableScrolling
import com.cyvivia.extensions.enableScrolling
import com.cyvivia.extensions.fadeGone
import com.cyvivia.extensions.fadeVisible
import com.cyvivia.extensions.fragmentManager
import com.cyvivia.extensions.getCenterOfViewOnScreen
import com.cyvivia.extensions.getString
import com.cyvivia.extensions.string
import com.cyvivia.presentation.ui.helper.DefaultTaskDescriptionHelper
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.presentation.util.Constants
import com.cyvivia.shows.IShowItem
import com.cyvivia.shows.ShowItemAdapter
import com.cyvivia.shows.menu.ShowMenuBottomSheetDialogFragment
import com.cyvivia.shows.menu.ShowMenuParameters
import com.cyvivia.topfavs.filter.TopFavsFilterContainer
import com.cyvivia.user.UserPreferences

import java.io.IOException

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class TopFavsContainer(context: Context, savedState: Parcelable?) : FrameLayout(context), ITopFavsView,
    IFilterableContainer, IDestroyableContainer, ITaskDescriptionContainer, IMainContainer, ShowItemAdapter.Callbacks {

    @Inject
    lateinit var presenter: TopFavsPresenter

    @Inject
    lateinit var analytics: AnalyticsManager

    @Inject
    lateinit var userPreferences: UserPreferences

    private var adapter = ShowItemAdapter(this, ShowItemAdapter.Mode.LIST)
    /**
     * Wraps adapter, so positions in the recycler count ad rows as well as show rows. The cast
     * throws if the context is not an Activity.
     */
    private val adAdapter = SectionedMoPubRecyclerAdapter(context as Activity?, adapter, MoPubNativeAdPositioning.MoPubServerPositioning())
    private var toolbar: Toolbar? = null
    /**
     * Cached so setupToolbar can apply the label even if the preference emitted before a toolbar
     * existed.
     */
    private var timeFrameSubtitle: CharSequence? = null
    // The preference subscriptions, released in destroy().
    private val subscriptions = CompositeSubscription()
    private var layoutManager: LinearLayoutManager? = null

    // Save the layout manager's position so we can restore it when the shows load
    private var layoutManagerState: Parcelable? = null

    private val binding: ContainerTopFavsBinding

    @Inject
    lateinit var adManager: AdManager

    /**
     * Set by the host; while it is null, loadError shows no snackbar.
     */
    override var snackbarView: View? = null

    init {
        // Maps the ad's title, text, icon, action and privacy icon onto views in the ad row
        // layout.
        adAdapter.registerAdRenderer(MoPubStaticNativeAdRenderer(ViewBinder.Builder(R.layout.list_item_show_ad)
            .titleId(R.id.ad_title)
            .textId(R.id.ad_text)
            .iconImageId(R.id.ad_icon)
            .callToActionId(R.id.ad_action)
            .privacyInformationIconImageId(R.id.ad_privacy_icon)
            .build()))

        // Must run before the subscriptions below, which read the lateinit userPreferences. If
        // mainComponent() returns null, that read throws UninitializedPropertyAccessException.
        TVSFApplication.mainComponent()?.inject(this)

        // Inflates with attachToParent true, so the layout becomes this FrameLayout's child.
        binding = ContainerTopFavsBinding.inflate(LayoutInflater.from(context), this, true)

        // Setup the recycler view
        setupRecyclerView()

        // Reload when time frame changes
        subscriptions.add(userPreferences.getTopFavsTimeFrameObservable()
            .skip(1)
            .subscribe { reload() })

        // Keep the current time frame label for the toolbar subtitle
        subscriptions.add(userPreferences.getTopFavsTimeFrameObservable().subscribe { timeFrame ->
            timeFrameSubtitle = getString(timeFrame.labelResId)
            // The toolbar is still null until setupToolbar runs; the cached subtitle covers that
            // case.
            toolbar?.subtitle = timeFrameSubtitle
        })

        // Only stores the layout manager state here; it is applied in loadFinished once rows exist
        // to scroll to.
        if (savedState != null) {
            onRestoreInstanceState(savedState)
        }
    }

    /**
     * Sets up the recycler view for this container
     */
    private fun setupRecyclerView() {

        binding.recycler.setPopUpTypeface(ResourcesCompat.getFont(context, R.font.centuma_medium_font))

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recycler.layoutManager = layoutManager
        // Declares that item changes never resize the RecyclerView itself, which lets it skip a
        // relayout.
        binding.recycler.setHasFixedSize(true)

        // The cast throws if the recycler's animator is not a DefaultItemAnimator. Turning off
        // change animations stops a changed row, such as a toggled favorite, from cross-fading.
        val itemAnimator = binding.recycler.itemAnimator as DefaultItemAnimator
        itemAnimator.supportsChangeAnimations = false

        // The recycler gets the ad-wrapping adapter; show rows are set on adapter, and the wrapper
        // passes them through.
        binding.recycler.adapter = adAdapter
    }

    override fun getTaskDescriptionHelper(): TaskDescriptionHelper =
        DefaultTaskDescriptionHelper(context, getString(R.string.drawer_item_top_favs))

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Attaching before loading ensures the presenter has a view to report results to.
        presenter.attach(this)
        presenter.loadShows()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Only detaches. Full teardown waits for destroy(), so reattaching the view still works.
        presenter.detach()
    }

    override fun destroy() {
        // Releases the presenter first, then the preference subscriptions, so no later time frame
        // change calls reload on a destroyed presenter.
        presenter.destroy()
        subscriptions.unsubscribe()
        adAdapter.destroy()
    }

    override fun loadStarted() {
        Timber.d("Load started.")
        binding.progress.fadeVisible()
    }

    override fun loadFinished(data: List<IShowItem>?) {
        if (data != null) {
            // Copies the list so the adapter does not share the caller's instance.
            adapter.items = ArrayList(data)
            binding.progress.fadeGone()
            if (data.isEmpty()) {

                // An empty result shows the empty view, skips ads and leaves any saved position
                // pending.
                binding.recycler.crossfadeWith(binding.empty)

            } else {

                // Restore the layout manager's position
                if (layoutManagerState != null) {
                    // Restored before the crossfade, so the list appears already at its old
                    // position.
                    layoutManager?.onRestoreInstanceState(layoutManagerState)
                    // Cleared so that later reloads keep the current scroll position instead of
                    // jumping back.
                    layoutManagerState = null
                }

                binding.empty.crossfadeWith(binding.recycler, 300L)


                // Ads are requested after every non-empty load, including reloads after a time
                // frame change.
                adManager.loadNativeAds(adAdapter, string(R.string.top_favs_mo_pub_ad_unit_id))
            }

            toolbar?.let {
                // Toolbar scrolling stays on only if the list is non-empty and its last row is not
                // fully visible once laid out. Rows include the ads: with 20 rows and position 19
                // fully visible, it is disabled.
                binding.recycler.post {
                    val enable = !data.isEmpty() && layoutManager?.findLastCompletelyVisibleItemPosition() != (adAdapter.itemCount - 1)
                    if (enable) {
                        it.enableScrolling()
                    } else {
                        it.disableScrolling()
                    }
                }
            }
        }
    }

    override fun resetScrollPosition() {
        // Position 0 is the first row of the wrapped adapter, so the list scrolls to the top.
        layoutManager?.smoothScrollToPosition(binding.recycler, null, 0)
    }

    override fun loadError(error: Throwable) {
        Timber.e(error,"An error occurred while loading top favs.")

        // On a network error, ask the user to check the connection and offer a retry
        if (error is IOException) {
            snackbarView?.let {
                Snackbar.make(it, R.string.snack_search_check_internet_connection, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.btn_retry) { presenter.reloadShows() }.show()
            }
        }
    }

    /**
     * Supplies the filter panel paired with this container.
     */
    override fun getContainer(context: Context): TopFavsFilterContainer {
        return TopFavsFilterContainer(context)
    }

    /**
     * Delegates to onSaveInstanceState, so the result is a SavedState carrying the scroll
     * position.
     */
    override fun saveState(): Parcelable {
        return onSaveInstanceState()
    }

    override fun setupToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar

        toolbar.setTitle(R.string.nav_item_top_favs)
        toolbar.inflateMenu(R.menu.menu_top_favs)
        // Returns true for the two handled menu ids and false for any other item, leaving it to
        // other handlers.
        toolbar.setOnMenuItemClickListener { item ->
            when(item.itemId) {
                R.id.search -> {
                    val view = toolbar.findViewById<View>(R.id.search)
                    // The first two entries of the array give the search icon's screen center,
                    // used as the starting point for the search display.
                    val location = view.getCenterOfViewOnScreen()
                    presenter.displayShowSearch(context, location[0], location[1])
                    return@setOnMenuItemClickListener true
                }
                R.id.time_frame -> {
                    showTimeFrameDialogFragment()
                    return@setOnMenuItemClickListener true
                }
            }
            return@setOnMenuItemClickListener false
        }

        // Display the current time frame as the subtitle
        toolbar.subtitle = timeFrameSubtitle
    }

    override fun onSaveInstanceState(): Parcelable {
        // The `!!` throws if the superclass returns no state.
        val savedState = SavedState(super.onSaveInstanceState()!!)
        savedState.layoutManagerState = layoutManager?.onSaveInstanceState()
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // State from anything other than this class goes to the superclass untouched.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        // Stored rather than applied, because the adapter may still be empty.
        layoutManagerState = state.layoutManagerState
    }

    /**
     * Displays the time frame dialog fragment
     */
    private fun showTimeFrameDialogFragment() {
        val timeFrameDialogFragment = TopFavsTimeFrameDialogFragment()
        // The canonical class name serves as the fragment tag.
        timeFrameDialogFragment.show(fragmentManager(), TopFavsTimeFrameDialogFragment::class.java.canonicalName)
        analytics.logFilterTopFavsTimeFrameDialogShown()
    }

    /**
     * Animates the container visually, then reloads shows
     */
    private fun reload() {
        // Both views fade to zero alpha whichever one is visible; the load that follows decides
        // which one reappears.
        val recyclerFadeOut: ObjectAnimator = ObjectAnimator.ofFloat(binding.recycler, View.ALPHA, 0f)
        val emptyFadeOut = ObjectAnimator.ofFloat(binding.empty, View.ALPHA, 0f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(recyclerFadeOut, emptyFadeOut)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Rows are cleared only after the fade ends, so the user never sees the list empty
                // out.
                adapter.clear()
                presenter.reloadShows()
            }
        })
        animatorSet.start()
    }

    override fun onShowMoreMenu(show: Show) {
        val bottomSheetDialogFragment = ShowMenuBottomSheetDialogFragment.newInstance(
            ShowMenuParameters(
                Constants.REQUEST_TOP_FAVS_SHOW_CONTEXT_MENU,
                show, true, true, true, false, false, false)
        )
        // The cast throws if the context is not an AppCompatActivity.
        bottomSheetDialogFragment.show((context as AppCompatActivity).supportFragmentManager,
            ShowMenuBottomSheetDialogFragment::class.java.simpleName)
        analytics.logTopFavsShowMoreButtonSelected(show.id)
    }

    override fun onShowClicked(show: Show, posterView: View) {
        presenter.displayShow(context, show, posterView)
        analytics.logTopFavsShowRowSelected(show.id)
    }

    override fun onToggleFavorite(show: Show) {
        // Branches on the show's current favorite flag, so the call removes a favorite or adds
        // one.
        if (show.favorite) {
            presenter.removeFavorite(show)
            analytics.logTopFavsRemoveFavSelected(show.id)
        } else {
            presenter.addFavorite(show)
            analytics.logTopFavsAddFavSelected(show.id)
        }
    }

    /**
     * Labels are one-based: position 0 gives "1" and position 9 gives "10".
     */
    override fun getSectionName(position: Int): String = (position + 1).toString()

    /**
     * Parcels the layout manager's scroll state together with the base view state.
     */
    class SavedState : BaseSavedState {
        var layoutManagerState: Parcelable? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(inState: Parcel) : super(inState) {
            // Reads fields in the same order writeToParcel writes them: base state first, then the
            // layout manager state. The LinearLayoutManager class loader is passed so its nested
            // state class can be found.
            layoutManagerState = inState.readParcelable(LinearLayoutManager::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeParcelable(layoutManagerState, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
