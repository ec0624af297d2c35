package com.cyvivia.presentation.ui.container

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.fadeIn
import com.cyvivia.fadeOut
import com.cyvivia.getCenterOfViewOnScreen
import com.cyvivia.info
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ContainerFeaturedShowsBinding
import com.cyvivia.presentation.extensions.disableScrolling
import com.cyvivia.presentation.extensions.enableScrolling
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.FeaturedViewModel
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.presenter.FeaturedPresenter
import com.cyvivia.presentation.ui.adapter.FeaturedShowsAdapter
import com.cyvivia.presentation.ui.helper.DefaultTaskDescriptionHelper
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.presentation.util.Interpolators
import com.cyvivia.presentation.view.IFeaturedView

import java.io.IOException

import javax.inject.Inject

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator

import timber.log.Timber

/**
 * Container that displays a list of shows for display on the home screen.
 */
@SuppressLint("ViewConstructor")
class FeaturedContainer(context: Context, savedState: Parcelable?) : FrameLayout(context),
        IFeaturedView,
        ITaskDescriptionContainer,
        IReloadContainer,
        IDestroyableContainer,
        IMainContainer {

    /**
     * These are set by the inject call in init. If mainComponent() returns null they stay unset,
     * and the first access throws.
     */
    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var presenter: FeaturedPresenter
    @Inject lateinit var userPreferences: UserPreferences

    /**
     * Kept so the next loadStarted can dismiss the error left by a failed load.
     */
    private var loadErrorSnackbar: Snackbar? = null
    private var toolbar: Toolbar? = null

    private lateinit var adapter: FeaturedShowsAdapter
    private lateinit var binding: ContainerFeaturedShowsBinding
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Restored list state is held until the next loadFinished applies it, once the adapter has
     * items. Null means no restore is pending, so the list fades in.
     */
    private var layoutManagerState: Parcelable? = null

    init {
        binding = ContainerFeaturedShowsBinding.inflate(LayoutInflater.from(context), this, true)
        val a = context.theme.obtainStyledAttributes(intArrayOf(R.attr.windowBackgroundColorContrast))
        setBackgroundColor(a.getColor(0, ContextCompat.getColor(context, R.color.md_white_1000)))
        a.recycle()

        // Enable state saving, including when saved from the parent.
        setSaveEnabled(true)
        setSaveFromParentEnabled(true)

        // Inject Dependency Graph
        TVSFApplication.mainComponent()?.inject(this)

        // Create Layout Manager
        layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false).apply {
            binding.recycler.layoutManager = this
        }

        // Configure the recycler.
        binding.recycler.setHasFixedSize(true)
        // Added items fade in and slide up over 300 ms on a fast-out-slow-in curve.
        val interpolator = Interpolators.getFAST_OUT_SLOW_IN_INTERPOLATOR()
        val animator = FadeInUpAnimator(interpolator).apply {
            addDuration = 300
        }
        binding.recycler.itemAnimator = animator

        // Create adapter for displaying featured shows.
        adapter = object : FeaturedShowsAdapter(analytics) {
            // Each card action calls the presenter first and then logs its analytics event. The
            // adapter is built after injection because it takes analytics in its constructor.
            override fun onShowClicked(show: Show, poster: ImageView, position: Int, title: String) {
                presenter.displayShow(getContext(), show, poster)
                analytics.logFeaturedCardSelected(show.id, position, title)
            }

            override fun onEpisodeClicked(episode: Episode, fanartView: View) {
                presenter.displayEpisode(getContext(), episode, fanartView)
                analytics.logFeaturedFanartSelected(episode.seriesId, episode.id)
            }

            override fun onManageShowTags(show: Show) {
                presenter.selectTags(getContext(), show)
                analytics.logFeaturedCardMoreTagsSelected(show.id)
            }

            override fun onToggleFavorite(show: Show) {
                // The show's current favorite flag picks the action: a favorite is removed,
                // otherwise it is added.
                if (show.favorite) {
                    presenter.removeFavorite(show)
                    analytics.logFeaturedCardMoreRemoveFavoriteSelected(show.id)
                } else {
                    presenter.addFavorite(show)
                    analytics.logFeaturedCardMoreAddFavoriteSelected(show.id)
                }
            }

            override fun onDisplayShowPreferences(show: Show) {
                presenter.displayShowPreferences(getContext(), show)
                analytics.logFeaturedCardShowPreferencesSelected(show.id)
            }
        }
        binding.recycler.adapter = adapter

        // Restore runs last because it writes to the adapter and the pending layout state, which
        // must already exist.
        if (savedState != null) onRestoreInstanceState(savedState)
    }

    /*
     * Called by the presenter when the load of shows has begun.
     */
    override fun loadStarted() {
        // Only show progress bar if TVSF application is not already performing a refresh
        // and the initial sync has been performed.
        if (!TVSFApplication.refreshingUserData && userPreferences.initialSyncPerformed()) {
            // Progress shows only when no app-wide refresh is running and the initial sync is
            // done. Any earlier error snackbar is dismissed either way.
            binding.featuredPosterProgress.visibility = View.VISIBLE
        }
        dismissLoadErrorSnackbar()
    }

    /*
     * Called by the presenter when the load of shows has finished.
     */
    override fun loadFinished(data: List<FeaturedViewModel>?) {
        Timber.d("Load finished.")
        // A null result keeps the current items and any pending restore state.
        if (data == null) return

        // A list that is already a MutableList is passed as is; any other list is copied.
        adapter.items = if (data is MutableList) data else ArrayList(data)

        // Update layout manager after updating adapter.
        if (layoutManagerState != null) {
            // Screen is being restored. Do not perform an animation.
            layoutManager.onRestoreInstanceState(layoutManagerState)
            // Restoring sets the final alpha and offset directly, with no fade. It then clears the
            // pending state so later loads animate.
            binding.recycler.alpha = 1f
            binding.recycler.translationY = 0f
            binding.featuredPosterProgress.visibility = View.GONE
            layoutManagerState = null
        } else {
            // Hide the poster progress bar if any poster items were loaded.
            if (data.any { it.pageType == FeaturedViewModel.PageType.POSTER }) {
                // The progress bar is faded out only when a poster page arrived; otherwise it is
                // left as it was.
                binding.featuredPosterProgress.fadeOut()
            }

            // Not restoring state, so fade in the list of shows.
            binding.recycler.fadeIn()
        }

        // Scrolling should only be enabled if not all of the shows can be shown
        // at once. If the last show is completely visible then disable scrolling.
        toolbar?.apply {
            // For example, with 5 items and position 4 completely visible, scrolling is disabled.
            // An empty list also disables it. The check waits until the new items are laid out.
            binding.recycler.post {
                if (!data.isEmpty() &&
                        layoutManager.findLastCompletelyVisibleItemPosition() != data.size - 1) {
                    enableScrolling(this)
                } else {
                    disableScrolling(this)
                }
            }
        }
    }

    /*
     * Called by the presenter when the load of shows has been aborted due to an error.
     */
    override fun loadError(error: Throwable) {
        binding.featuredPosterProgress.visibility = View.GONE
        Timber.e(error, "An error occurred while loading shows.")

        // A local copy lets the smart cast hold. Without a coordinator parent, the snackbar
        // anchors on this container.
        val parent = parent
        val coordinator: View = if (parent is ICoordinatorLayoutContainer) parent.coordinatorLayout else this

        // Only an IOException gets a retry action; other errors show a message alone. The snackbar
        // is indefinite, so it stays until dismissed.
        val ioException = error is IOException
        loadErrorSnackbar = Snackbar.make(coordinator,
                if (ioException) R.string.snack_featured_check_internet_connection
                else R.string.snack_featured_http_exception,
                Snackbar.LENGTH_INDEFINITE).info()
        if (ioException) loadErrorSnackbar?.setAction(R.string.btn_retry) { presenter.reload() }
        loadErrorSnackbar?.show()
    }

    /*
     * Reloads the shown data if the container is attached to a window.
     */
    override fun reload() {
        // While detached no load starts; onAttachedToWindow loads on the next attach.
        if (ViewCompat.isAttachedToWindow(this)) presenter.load()
    }

    /*
     * Provides the task description for the current container.
     */
    override fun getTaskDescriptionHelper(): TaskDescriptionHelper = DefaultTaskDescriptionHelper(context, resources.getString(R.string.drawer_item_home))

    /**
     * Attaches the presenter and starts loading once the container is attached to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Initialize with the presenter
        presenter.attach(this)
        // Attach comes before load so results reach this view. Every attach starts a fresh load.
        presenter.load()
    }

    /**
     * Unbind the presenter.  This view is no longer valid.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching does not destroy the presenter; only destroy() does that.
        presenter.detach()
    }

    override fun destroy() {
        presenter.destroy()
    }

    override fun setupToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
        toolbar.setTitle(R.string.app_name)
        toolbar.inflateMenu(R.menu.menu_featured_shows)
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.search -> {
                    // Calculate the center of the 'search' menu item for the animation center
                    val location = toolbar.findViewById<View>(R.id.search).getCenterOfViewOnScreen()
                    presenter.displayShowSearch(getContext(), location[0], location[1])
                    true
                }

                else -> {
                    false
                }
            }
        }
    }

    /**
     * Adds adapter positions and layout state on top of the superclass state.
     * onRestoreInstanceState reads them back.
     */
    override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState()).apply {
        positions = adapter.positions
        layoutManagerState = layoutManager.onSaveInstanceState()
    }

    /**
     * Returns the same state the system save produces, so a caller can keep it.
     */
    override fun saveState(): Parcelable = onSaveInstanceState()

    override fun onRestoreInstanceState(state: Parcelable) {
        // State of another type goes to the superclass and leaves positions and pending layout
        // state unchanged.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        adapter.positions = savedState.positions
        // Not applied here; loadFinished applies it after the items arrive.
        layoutManagerState = savedState.layoutManagerState
    }

    private fun dismissLoadErrorSnackbar() {
        loadErrorSnackbar?.apply {
            // The reference is cleared only if the snackbar was showing. A hidden one stays
            // referenced until the next error replaces it.
            if (isShown) {
                dismiss()
                loadErrorSnackbar = null
            }
        }
    }

    override fun resetScrollPosition() {
        // Scrolls smoothly back to the first item.
        layoutManager.smoothScrollToPosition(binding.recycler, null, 0)
    }

    class SavedState : View.BaseSavedState {
        var positions: IntArray? = null
        var layoutManagerState: Parcelable? = null

        constructor(superState: Parcelable) : super(superState)

        /**
         * Fields are read in the order writeToParcel writes them: positions, then layout state.
         */
        constructor(parcel: Parcel) : super(parcel) {
            positions = parcel.createIntArray()
            // LinearLayoutManager's class loader is needed to unmarshal its saved state.
            layoutManagerState = parcel.readParcelable(LinearLayoutManager::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeIntArray(positions)
            out.writeParcelable(layoutManagerState, flags)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as the static field the platform looks up when rebuilding
             * from a parcel.
             */
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState = SavedState(source)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
