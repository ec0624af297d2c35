/*
 * Shows a show search screen as a view. Queries and suggestion picks go to an injected presenter,
 * which calls back `loadStarted`, `loadFinished` and `loadError` to drive a progress bar, a result
 * list and an empty message through alpha animations. Results fill a `ShowItemAdapter` wrapped by
 * a MoPub ad adapter, and ads load only for non-empty results. `inflateContentView` must run
 * before the other members, since it does the injection and builds both adapters. The query is the
 * shared state: it is kept in `SavedState` and searched again when the view is attached.
 */
package com.cyvivia.search

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.ViewBinder
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.ads.AdManager
import com.cyvivia.ads.SectionedMoPubRecyclerAdapter
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.container.ICoordinatorLayoutContainer
import com.cyvivia.base.container.IReloadContainer
import com.cyvivia.base.container.ITaskDescriptionContainer
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ContainerShowSearchBinding
import com.cyvivia.extensions.addElevationOnScroll
import com.cyvivia.extensions.string
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.presentation.util.Constants
import com.cyvivia.shows.IShowItem
import com.cyvivia.shows.ShowItemAdapter
import com.cyvivia.shows.menu.ShowMenuBottomSheetDialogFragment
import com.cyvivia.shows.menu.ShowMenuParameters
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

class ShowSearchContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        SearchContainer(context, attrs, defStyleAttr),
        IShowSearchView,
        IReloadContainer,
        ITaskDescriptionContainer,
        ShowItemAdapter.Callbacks {

    /**
     * Fired after each `performSearch`, so the host can read a task description whose title now
     * comes from the new query.
     */
    interface Callbacks {
        fun onTaskDescriptionReady()
    }
    var callbacks: Callbacks? = null

    @Inject lateinit var presenter: ShowSearchPresenter

    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var adManager: AdManager

    /**
     * Last submitted query, or null after a reset. Reload, retry, reattach, the task title and the
     * saved state all read it.
     */
    internal var query: String? = null
    private lateinit var adapter: ShowItemAdapter
    private lateinit var adAdapter: SectionedMoPubRecyclerAdapter
    /**
     * Null until `inflateContentView` runs, so every `binding?.apply` block does nothing before
     * then.
     */
    private var binding: ContainerShowSearchBinding? = null

    /**
     * The query is stored before searching, so reload, retry and restore can later repeat it.
     */
    override fun performSearch(query: String) {
        this.query = query
        presenter.search(query)
        callbacks?.onTaskDescriptionReady()
    }

    /**
     * Clears the ads, the items and the presenter state. The progress bar is then made visible but
     * transparent, with the list and empty message also transparent, so the next `loadStarted`
     * fades in from zero.
     */
    override fun performReset() {
        query = null
        adAdapter.clearAds()
        adapter.clear()
        presenter.reset()

        binding?.apply {
            progressBar.visibility = View.VISIBLE
            progressBar.alpha = 0f
            recycler.alpha = 0f
            empty.alpha = 0f
        }
    }

    override fun loadSuggestions(text: String) {
        presenter.loadSuggestions(text)
    }

    override fun suggestionClicked(item: SuggestionItem) {
        // A show suggestion opens that show directly and is logged. A recent search is only
        // written back into the input.
        when (item) {
            is SuggestionItem.ShowSuggestionItem -> {
                presenter.displaySuggestion(context, item.suggestion)
                analytics.logShowSearchSuggestionSelected(item.suggestion.id)
            }

            is SuggestionItem.RecentSearchItem -> {
                searchInput.setInput(item.recentSearch.query, true)
            }
        }
    }

    override fun loadStarted() {
        // `withStartAction` makes the bar visible when the fade begins, so a bar that was gone
        // reappears before its alpha rises to 1.
        binding?.apply {
            progressBar.animate().withStartAction {
                progressBar.visibility = View.VISIBLE
            }.alpha(1f).start()
        }
    }

    /**
     * Null data changes nothing, not even the progress bar. A list, empty or not, replaces the
     * adapter items and fades the bar out, then sets it to GONE.
     */
    override fun loadFinished(data: List<IShowItem>?) {
        binding?.apply {
            if (data != null) {
                recycler.requestLayout()
                adapter.items = data.toMutableList()

                progressBar.animate()
                        .alpha(0f)
                        .withEndAction {
                            progressBar.visibility = View.GONE
                        }
                        .start()

                // The two animations play one after the other, so the list and the message never
                // fade at the same time. Here the list fades out first, then the message fades in;
                // the other branch uses the reverse order.
                if (data.isEmpty()) {
                    //show the empty message
                    val fadeOutRecycler = ObjectAnimator.ofFloat(recycler, "alpha", 0f)
                    val fadeInEmpty = ObjectAnimator.ofFloat(empty, "alpha", 1f)
                    val animSet = AnimatorSet()
                    animSet.playSequentially(fadeOutRecycler, fadeInEmpty)
                    animSet.start()

                } else {
                    //show recycler and hide empty message
                    val fadeInRecycler = ObjectAnimator.ofFloat(recycler, "alpha", 1f)
                    val fadeOutEmpty = ObjectAnimator.ofFloat(empty, "alpha", 0f)
                    val animSet = AnimatorSet()
                    animSet.playSequentially(fadeOutEmpty, fadeInRecycler)
                    animSet.start()

                    // Ads are requested only when there are results to place them among.
                    adManager.loadNativeAds(adAdapter, string(R.string.search_mo_pub_ad_unit_id))
                }
            }
        }
    }

    /**
     * Every error is logged, but only an `IOException` shows UI.
     */
    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while searching.")

        if(error is IOException) {
            // The snackbar anchors to the parent's coordinator layout when the parent provides
            // one; otherwise it anchors to this view.
            val parentView = (parent as? ICoordinatorLayoutContainer)?.coordinatorLayout ?: this
            val snackbar = Snackbar.make(parentView,
                    R.string.snack_search_check_internet_connection,
                    Snackbar.LENGTH_INDEFINITE)

            // A retry action is added only when a query exists. It repeats the query held at the
            // time of the error, even if the query changes later.
            query?.also { query ->
                snackbar.setAction(R.string.btn_retry) {
                    presenter.search(query)
                }
            }
            snackbar.show()
        }
    }

    override fun reload() {
        val query = this.query
        // Null or empty queries are skipped, so reload never sends a blank search.
        if(query != null && query.isNotEmpty()) {
            presenter.search(query)
        }
    }

    /**
     * A new helper is built on each call. It reads `query` only when `taskDescription` is
     * accessed.
     */
    override fun getTaskDescriptionHelper() : TaskDescriptionHelper {
        return ShowSearchTaskDescriptionHelper()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)

        // After a restore, the query from `SavedState` is searched again here. Unlike `reload`,
        // this path also sends an empty string.
        query?.let { presenter.search(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The presenter is detached before the ad adapter is destroyed.
        presenter.detach()
        adAdapter.destroy()
    }

    override fun destroy() {
        presenter.destroy()
    }

    override fun inflateContentView(container: ViewGroup) {
        // Injection must come first, because the lateinit presenter, analytics and ad manager are
        // used by everything below.
        TVSFApplication.component().inject(this)

        ContainerShowSearchBinding
            .inflate(LayoutInflater.from(context), container, true)
            .also { this.binding = it }

        updateHint(resources.getString(R.string.menu_search_shows))
        setupRecyclerViews()
    }

    /**
     * Needs `adapter` to be assigned already, since it gets wrapped. The context must be an
     * `Activity`, or the cast throws `ClassCastException`.
     */
    private fun setupAdAdapter() {
        // Maps the ad layout's views to the title, text, icon, action and privacy icon of each
        // native ad.
        val adRenderer = MoPubStaticNativeAdRenderer(ViewBinder.Builder(R.layout.list_item_show_ad)
                .titleId(R.id.ad_title)
                .textId(R.id.ad_text)
                .iconImageId(R.id.ad_icon)
                .callToActionId(R.id.ad_action)
                .privacyInformationIconImageId(R.id.ad_privacy_icon)
                .build())

        // Ad slots are placed by positions that MoPub's server supplies.
        adAdapter = SectionedMoPubRecyclerAdapter(context as Activity,
                this@ShowSearchContainer.adapter,
                MoPubNativeAdPositioning.MoPubServerPositioning())

        adAdapter.registerAdRenderer(adRenderer)
    }

    private fun setupRecyclerViews() {
        binding?.apply {
            val recyclerLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.recycler.layoutManager = recyclerLayoutManager
            this.recycler.setHasFixedSize(true)

            (this.recycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

            // Created before `setupAdAdapter`, which wraps it. The recycler is given the wrapper,
            // not this adapter.
            this@ShowSearchContainer.adapter = ShowItemAdapter(this@ShowSearchContainer, ShowItemAdapter.Mode.LIST)
            setupAdAdapter()

            this.recycler.adapter = adAdapter

            recycler.addElevationOnScroll(searchInput)
        }
    }

    override fun onShowClicked(show: Show, posterView: View) {
        presenter.displayShow(context, show, posterView)
        analytics.logShowSearchRowSelected(show.id)
    }

    override fun onToggleFavorite(show: Show) {
        // The current `favorite` flag picks the action: a favorite is removed, otherwise the show
        // is added.
        if(show.favorite) {
            presenter.removeFavorite(show)
            analytics.logShowSearchRemoveFavSelected(show.id)
        } else {
            presenter.addFavorite(show)
            analytics.logShowSearchAddFavSelected(show.id)
        }
    }

    override fun onShowMoreMenu(show: Show) {
        val moreMenu = ShowMenuBottomSheetDialogFragment.newInstance(ShowMenuParameters(
                Constants.REQUEST_SEARCH_SHOW_CONTEXT_MENU, show, true, true, true, false, false, false))
        // Assumes the context is an `AppCompatActivity`, because the sheet needs its support
        // fragment manager.
        moreMenu.show((context as AppCompatActivity).supportFragmentManager,
                ShowMenuBottomSheetDialogFragment::class.java.simpleName)
        analytics.logShowSearchMoreButtonSelected(show.id)
    }

    override fun getSectionName(position: Int): String {
        // Every position gets an empty section name.
        return  ""
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()

        // Only the query is saved; results are fetched again on reattach. The `!!` throws if the
        // superclass returns null state.
        val savedState = SavedState(superState!!)
        savedState.query = query

        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // State that is not a `SavedState` is passed to the superclass unchanged.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)

            this.query = state.query
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    inner class ShowSearchTaskDescriptionHelper : TaskDescriptionHelper() {
        /**
         * The title falls back to the app name when the query is null or empty. For example, the
         * query "lost" gives the title "lost". The launcher icon is decoded again on every access,
         * and the color is white.
         */
        override val taskDescription: ActivityManager.TaskDescription get() {
            var title = query
            if(TextUtils.isEmpty(title)) {
                title = resources.getString(R.string.app_name)
            }
            val icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            return ActivityManager.TaskDescription(title, icon, Color.WHITE)
        }
    }

    /**
     * `query` is written after the superclass data and read back in the same order. Both sides
     * must keep matching order.
     */
    class SavedState : View.BaseSavedState {
        var query: String? = null

        constructor(superState: Parcelable) : super(superState)

        /**
         * Superclass state is read with the class loader of `SearchContainer.SavedState`.
         */
        constructor(input: Parcel) : super(input, SearchContainer.SavedState::class.java.classLoader) {
            query = input.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(query)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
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
