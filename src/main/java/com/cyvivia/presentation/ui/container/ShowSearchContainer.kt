/*
 * Runs the show search screen: it inflates its layout into the container provided by
 * SearchContainer and passes queries, resets, suggestion requests and row actions to an injected
 * ShowSearchPresenter, logging many of them through AnalyticsManager. The presenter answers
 * through loadStarted, loadFinished and loadError, which fade the progress bar, result list and
 * empty view. The current query lives in one field that is saved and restored with the view state,
 * searched again on window attach and on reload, and used as the recent-tasks label. Injection
 * happens in inflateContentView, so presenter and analytics can only be used after it has run.
 */
package com.cyvivia.presentation.ui.container

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.app.ActivityManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.support.design.widget.Snackbar
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyvivia.info
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Suggestion
import com.cyvivia.databinding.ContainerShowSearchBinding
import com.cyvivia.presentation.extensions.addElevationOnScroll
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.ShowItemViewModel
import com.cyvivia.presentation.presenter.ShowSearchPresenter
import com.cyvivia.presentation.ui.adapter.ShowItemAdapter
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.presentation.view.IShowSearchView

import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

class ShowSearchContainer
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        SearchContainer(context, attrs, defStyleAttr), IShowSearchView,
        IReloadContainer, ITaskDescriptionContainer {

    @Inject lateinit var presenter: ShowSearchPresenter
    @Inject lateinit var analytics: AnalyticsManager

    var callbacks: Callbacks? = null
    internal var query: String? = null
    private var binding: ContainerShowSearchBinding? = null
    private var adapter: ShowItemAdapter? = null

    // Stores the query so that reload, reattachment, state saving and the task description can
    // reuse it, then tells the host the task description can be rebuilt with the new text.
    override fun performSearch(query: String) {
        this.query = query
        presenter.search(query)

        this.callbacks?.onTaskDescriptionReady()
    }

    // Clearing the query stops onAttachedToWindow and reload from repeating the old search.
    override fun performReset() {
        this.query = null
        adapter?.clear()
        presenter.reset()
        binding?.let {
            // The progress bar is made visible but fully transparent so the alpha fade in
            // loadStarted starts from zero. The list and empty view are hidden until the next
            // loadFinished.
            it.progressBar.visibility = View.VISIBLE
            it.progressBar.alpha = 0f
            it.recycler.alpha = 0f
            it.empty.alpha = 0f
        }
    }

    override fun loadSuggestions(text: String) {
        this.presenter.loadSuggestions(text)
    }

    override fun suggestionClicked(suggestion: Suggestion) {
        this.analytics.logShowSearchSuggestionSelected(suggestion.id)
        this.presenter.displaySuggestion(context, suggestion)
    }

    override fun loadStarted() {
        binding?.let { binding ->
            binding.progressBar.animate()
                    .withStartAction {
                        // Visibility is restored in the start action because loadFinished sets the
                        // bar to GONE at the end of its fade-out.
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    .alpha(1f).start()
        }
    }

    // Null data returns early and leaves the views as they are, so the progress bar stays up.
    override fun loadFinished(data: List<ShowItemViewModel>?) {
        binding?.let { binding ->
            if (data == null) return

            binding.recycler.requestLayout()
            adapter?.setItems(data.toMutableList())

            binding.progressBar.animate()
                    .alpha(0f)
                    .withEndAction { binding.progressBar.visibility = View.GONE }.start()

            // The two fades run one after the other. An empty result fades the list out and then
            // the empty view in. A non-empty result fades the empty view out first and then the
            // list in.
            if (data.isEmpty()) {
                val hideRecycler = ObjectAnimator.ofFloat(binding.recycler, "alpha", 0f)
                val showEmpty = ObjectAnimator.ofFloat(binding.empty, "alpha", 1f)
                AnimatorSet().apply {
                    playSequentially(hideRecycler, showEmpty)
                }.start()
            } else {
                val showRecycler = ObjectAnimator.ofFloat(binding.recycler, "alpha", 1f)
                val hideEmpty = ObjectAnimator.ofFloat(binding.empty, "alpha", 0f)
                AnimatorSet().apply {
                    playSequentially(hideEmpty, showRecycler)
                }.start()
            }
        }
    }

    // Every error is logged, but only an IOException shows a Snackbar. It stays on screen until
    // dismissed.
    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while searching.")

        if (error is IOException) {
            // The Snackbar is anchored to the parent's coordinator layout when the parent
            // implements ICoordinatorLayoutContainer, and to this view otherwise.
            val coordinatorView = if (parent is ICoordinatorLayoutContainer)
                (parent as ICoordinatorLayoutContainer).coordinatorLayout as View
            else
                this

            Snackbar.make(coordinatorView, R.string.snack_search_check_internet_connection, Snackbar.LENGTH_INDEFINITE)
                    .info()
                    .apply {
                        // The retry action is added only when a query exists. It searches the
                        // query captured when the Snackbar was built, not whatever the field holds
                        // later.
                        query?.let {
                            setAction(R.string.btn_retry) { presenter.search(it) }
                        }
                    }
                    .show()
        }
    }

    // A null or empty query triggers no search.
    override fun reload() {
        this.query?.let {
            if (query!!.isNotEmpty()) {
                presenter.search(it)
            }
        }
    }

    override fun getTaskDescriptionHelper(): TaskDescriptionHelper {
        return ShowSearchTaskDescriptionHelper()
    }

    // The presenter must be attached before searching so that its results reach this view. Any
    // query still held, for example one set before a detach, is searched again.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.presenter.attach(this)

        this.query?.let {
            this.presenter.search(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.presenter.detach()
    }

    // Detaching only unbinds the view from the presenter. Destroying the presenter is a separate
    // call made through destroy.
    override fun destroy() {
        this.presenter.destroy()
    }

    // Dependency injection runs here, before anything else in this method uses presenter or
    // analytics.
    override fun inflateContentView(container: ViewGroup) {
        TVSFApplication.component().inject(this)

        this.binding = ContainerShowSearchBinding.inflate(LayoutInflater.from(context), container, true)

        // This local holds the hint text from resources and is unrelated to the query field.
        val query = this.resources.getString(R.string.menu_search_shows)
        updateHint(query)
        setupRecyclerViews()
    }

    private fun setupRecyclerViews() {
        binding?.let { binding ->
            val llm = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            binding.recycler.layoutManager = llm
            binding.recycler.setHasFixedSize(true)

            // The cast expects the recycler's item animator to be a DefaultItemAnimator. Turning
            // off change animations stops a rebound row, such as one whose favorite flag changed,
            // from cross-fading.
            val itemAnimator = binding.recycler.itemAnimator as DefaultItemAnimator
            itemAnimator.supportsChangeAnimations = false

            // Each row callback forwards to the presenter, and most also log an analytics event
            // carrying the show id.
            adapter = object : ShowItemAdapter(ShowItemAdapter.Mode.LIST) {
                // An empty string gives every row a blank section name.
                override fun getSectionName(position: Int): String = ""
                override fun getAdLayoutItemResId(): Int = R.layout.list_item_search_ad

                override fun onShowClicked(show: Show, posterView: View) {
                    presenter.displayShow(context, show, posterView)
                    analytics.logShowSearchRowSelected(show.id)
                }

                override fun onManageShowTags(show: Show) {
                    presenter.selectTags(context, show)
                    analytics.logShowSearchMoreTagsSelected(show.id)
                }

                // show.favorite decides between removing and adding. favButton only selects which
                // analytics event is logged: the inline favorite button or the more-menu entry.
                override fun onToggleFavorite(show: Show, favButton: Boolean) {
                    if (show.favorite) {
                        presenter.removeFavorite(show)
                        if (favButton)
                            analytics.logShowSearchRemoveFavSelected(show.id)
                        else
                            analytics.logShowSearchMoreRemoveFavoriteSelected(show.id)
                    } else {
                        presenter.addFavorite(show)
                        if (favButton)
                            analytics.logShowSearchAddFavSelected(show.id)
                        else
                            analytics.logShowSearchMoreAddFavoriteSelected(show.id)
                    }
                }

                override fun onDisplayShowPreferences(show: Show) {
                    presenter.displayShowPreferences(context, show)
                }

                override fun onMoreMenuShown(show: Show) {
                    this@ShowSearchContainer.analytics.logShowSearchMoreButtonSelected(show.id)
                }

                override fun onMarkEpisodeWatched(episode: Episode) {
                    presenter.markEpisodeWatched(episode)
                }
            }

            binding.recycler.adapter = adapter

            // The search input gains elevation as the result list scrolls.
            binding.recycler.addElevationOnScroll(searchInput)
        }
    }

    // Builds the recent-tasks entry. It is read after performSearch calls onTaskDescriptionReady.
    inner class ShowSearchTaskDescriptionHelper : TaskDescriptionHelper() {
        override val taskDescription: ActivityManager.TaskDescription?
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            get() {
                // A null or empty query falls back to the app name. For example, after
                // performReset the label shows the app name, and after searching "lost" it shows
                // "lost".
                val description = if (TextUtils.isEmpty(query)) resources.getString(R.string.app_name) else query
                return ActivityManager.TaskDescription(description,
                        BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher), -1)
            }
    }

    interface Callbacks {
        fun onTaskDescriptionReady()
    }

    // Only the query is added on top of the superclass state. Results are not saved and are
    // fetched again by the search in onAttachedToWindow.
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.query = query
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // State of another type is passed to the superclass unchanged and the query is left as it
        // is.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        val savedState = state
        super.onRestoreInstanceState(savedState.superState)
        query = savedState.query
    }

    class SavedState : View.BaseSavedState {
        var query: String? = null

        constructor(superState: Parcelable) : super(superState)

        /**
         * Reads the query after the base fields, in the same order that writeToParcel writes them,
         * using SearchContainer.SavedState's class loader for the nested superclass state.
         */
        constructor(`in`: Parcel) : super(`in`, SearchContainer.SavedState::class.java.classLoader) {
            query = `in`.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(query)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SavedState> =
                    object : Parcelable.Creator<SavedState> {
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
