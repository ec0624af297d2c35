/*
 * Shows a single TV show's overview screen as a custom FrameLayout: a collapsing app bar with
 * poster and fanart, watched-progress counts, a tabbed pager of details, cast and one page per
 * season, and a bottom sheet with the next unwatched episode. The host sets callbacks and calls
 * loadShow; attaching to the window hands the view to ShowOverviewPresenter, which answers through
 * the IShowOverviewView methods such as loadFinished, displaySeasons and displayShowEpisodeCounts.
 * bindShow stores the show and starts poster and fanart loading, and the fanart's palette sets
 * contentScrim, statusBarScrim and accentColor, which updateColors animates into the toolbar and
 * which the task description and saved state reuse. The host must forward onStart and onStop so
 * the EventBus registration that keeps favorite state in sync stays paired, and it gets
 * shared-element transitions and the task description from the two inner helper classes.
 */
package com.cyvivia.showoverview

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.transition.Transition
import android.transition.TransitionInflater
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.palette.graphics.Palette
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import com.github.florent37.glidepalette.BitmapPalette
import com.github.florent37.glidepalette.GlidePalette
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.ads.AdManager
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.container.ILifecycleContainer
import com.cyvivia.base.container.ITaskDescriptionContainer
import com.cyvivia.base.container.ITransitionContainer
import com.cyvivia.core.extensions.atLeastLollipop
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Season
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowEpisodeCounts
import com.cyvivia.data.extensions.yearStatus
import com.cyvivia.databinding.ContainerShowOverviewBinding
import com.cyvivia.domain.event.FavoriteAddedEvent
import com.cyvivia.domain.event.FavoriteRemovedEvent
import com.cyvivia.episodecardpager.EpisodeCardPagerBottomSheetFragment
import com.cyvivia.extensions.fadeVisible
import com.cyvivia.extensions.fragmentManager
import com.cyvivia.extensions.post
import com.cyvivia.extensions.string
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.presentation.ui.helper.TransitionHelper
import com.cyvivia.presentation.util.Interpolators
import com.cyvivia.presentation.util.ShowDisplayUtils
import com.cyvivia.presentation.util.TransitionListenerAdapter
import com.cyvivia.user.UserManager
import com.cyvivia.user.UserPreferences
import java.util.TimeZone
import javax.inject.Inject
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Implements the presenter's view contract and the lifecycle, transition and task-description
 * container contracts, and handles the toolbar menu itself. Construction needs the Dagger
 * component to be ready and an AppCompatActivity context, since init injects fields and the
 * navigation and poster code cast context to it.
 */
class ShowOverviewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    IShowOverviewView,
    ITransitionContainer,
    Toolbar.OnMenuItemClickListener,
    ITaskDescriptionContainer,
    ILifecycleContainer {

    @Inject lateinit var presenter: ShowOverviewPresenter
    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var eventBus: EventBus
    @Inject lateinit var userManager: UserManager
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var adManager: AdManager

    /**
     * Inflated into this view with attachToParent true, so the layout's root becomes this
     * FrameLayout's child during field initialization, before the init block runs.
     */
    private val binding = DataBindingUtil.inflate<ContainerShowOverviewBinding>(
        LayoutInflater.from(context), R.layout.container_show_overview, this, true
    )
    var callbacks: Callbacks? = null
    /**
     * True until the first pager setup plays the delayed pager fade and poster elevation
     * animation; while true it also gives the fanart overlay a 500 ms start delay in bindShow.
     */
    private var runTransitionAnimation = true
    /**
     * Set once finishEnterTransition runs; on pre-Lollipop devices bindShow schedules the delayed
     * finish only while this is false, and the value is kept in saved state.
     */
    private var enterTransitionRun = false
    private var seasons: List<Season>? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var show: Show? = null
    private var showId: Long = 0
    /**
     * Set by the host; when true, shouldRunSharedElementReturnTransition skips the return
     * transition for a show that is no longer a favorite.
     */
    var cancelReturnTransitionIfRemovedFromFavorite = false

    /**
     * Latest app bar offset: 0 when fully expanded and negative as it collapses. Only
     * shouldRunSharedElementReturnTransition reads it.
     */
    private var appBarVerticalOffset = 0
    /**
     * Set by refreshStarted and cleared by the next loadFinished, which then posts the refreshed
     * snackbar.
     */
    private var refreshing = false
    private var showEpisodeCounts: ShowEpisodeCounts? = null
    /**
     * Start delay for the progress bar animation: 500 ms the first time, then reset to 0 by
     * updateShowProgress so later count updates animate at once.
     */
    private var progressDelay = 500
    private val posterElevation =
        context.resources.getDimension(R.dimen.poster_elevation_default)
    private var adapter: ShowOverviewPagerAdapter? = null
    /**
     * Image URL whose palette produced the current colors. Only the palette callback writes it,
     * and bindShow and loadFanart compare against it so the same image is not processed twice.
     */
    private var loadedFanart: String? = null
    /**
     * Zero means no palette colors yet: loadFanart then asks for palette extraction, and otherwise
     * applies the stored colors without one.
     */
    private var contentScrim = 0
    private var statusBarScrim = 0
    private var accentColor = 0
    /**
     * Total scroll range of the app bar, read lazily on the first offset callback and then kept.
     */
    private var maxScrollSize = 0
    /**
     * Last indicator height pushed to the tabs; -1 makes the first offset callback always set it.
     */
    private var shownIndicatorHeight = -1
    private val toolbarBackgroundColor: Int
    private val primaryColorDark: Int
    private val colorControlNormal: Int
    private val windowBackgroundColor: Int
    private val tabIndicatorHeight: Int

    private val watchedIcon: Drawable
    private val unwatchedIcon: Drawable

    private val appBar: AppBarLayout
    private val collapsingToolbar: CollapsingToolbarLayout
    private val addFavoriteItem: MenuItem
    private val removeFavoriteItem: MenuItem
    private val poster: ImageView
    private val fanart: ImageView
    private val showUnwatchedCount: TextView
    private val showWatchedCount: TextView
    private val showProgress: ProgressBar
    private val tabs: TabLayout
    private val pager: ViewPager
    private val showOverviewContent: ConstraintLayout
    /**
     * Bottom sheet fragment found by id in init. handleBackButtonPress,
     * displayNextUnwatchedEpisode and the return transition all use it.
     */
    private lateinit var episodeCardPagerFragment: EpisodeCardPagerBottomSheetFragment
    /**
     * Details page of the pager, created by the adapter at position 0 and kept so bindShow can
     * pass it each newly bound show.
     */
    private var showDetailsContainer: ShowDetailsContainer? = null
    /**
     * Current sheet listener, kept so it can be removed before a new one is added.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    init {
        // Injection must come first, because the init block reads userManager below.
        TVSFApplication.component().inject(this)

        // Values are read by index in this array's order, so adding or reordering attributes means
        // changing the getColor indices too; the last entry, actionBarSize, is not read.
        val typedArray = context.theme.obtainStyledAttributes(
            intArrayOf(
                R.attr.colorAccent,
                R.attr.showOverviewFallbackColor,
                R.attr.showOverviewFallbackStatusBarColor,
                R.attr.colorControlNormal,
                android.R.attr.colorBackground,
                R.attr.actionBarSize
            )
        )
        // accentColor starts from the theme and is later replaced by the palette or by restored
        // state.
        accentColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.md_amber_A400))
        toolbarBackgroundColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.md_cyan_500))
        primaryColorDark = typedArray.getColor(2, ContextCompat.getColor(context, R.color.md_cyan_700))
        colorControlNormal = typedArray.getColor(3, ContextCompat.getColor(context, R.color.md_white_1000))
        windowBackgroundColor = typedArray.getColor(4, ContextCompat.getColor(context, R.color.md_white_1000))
        typedArray.recycle()

        tabIndicatorHeight = resources.getDimensionPixelSize(R.dimen.show_overview_tab_indicator_height)

        // bind views
        appBar = binding.appbar
        collapsingToolbar = binding.collapsingToolbar
        // Back navigation finishes through supportFinishAfterTransition so the shared-element
        // return transition can run.
        binding.toolbar.setNavigationOnClickListener { (context as AppCompatActivity).supportFinishAfterTransition() }
        binding.toolbar.inflateMenu(R.menu.menu_show_overview)
        binding.toolbar.setOnMenuItemClickListener(this)

        // Admin and Trakt sync items are shown only for matching users; their visibility is set
        // once, at construction.
        binding.toolbar.menu.findItem(R.id.admin).isVisible = userManager.isAdmin
        binding.toolbar.menu.findItem(R.id.sync_watched_from_trakt).isVisible = userManager.isLoggedIntoTrakt()

        // Both favorite items are kept so that bindShow can show exactly one of them according to
        // show.favorite.
        addFavoriteItem = binding.toolbar.menu.findItem(R.id.add_favorite)
        removeFavoriteItem = binding.toolbar.menu.findItem(R.id.remove_favorite)

        poster = binding.poster
        fanart = binding.fanart
        showUnwatchedCount = binding.showUnwatchedCount
        showWatchedCount = binding.showWatchedCount
        showProgress = binding.showProgress
        tabs = binding.tabs
        pager = binding.pager
        showOverviewContent = binding.showOverviewContent

        val watchedDrawable =
            ContextCompat.getDrawable(context, R.drawable.ic_watched)!!
        // mutate gives each icon its own drawable state, so tinting it white does not change other
        // users of the same resource.
        watchedIcon = DrawableCompat.wrap(watchedDrawable.mutate())
        DrawableCompat.setTint(watchedIcon, Color.WHITE)
        val unwatchedDrawable =
            ContextCompat.getDrawable(context, R.drawable.ic_unwatched)!!
        unwatchedIcon =
            DrawableCompat.wrap(unwatchedDrawable.mutate())
        DrawableCompat.setTint(unwatchedIcon, Color.WHITE)

        // Records the raw offset only; the second listener below handles the fading.
        binding.appbar.addOnOffsetChangedListener { _, offset ->
            appBarVerticalOffset = offset
        }

        // Fades the poster and info block as the app bar collapses and grows the tab indicator by
        // the same amount. With a 300 px range, an offset of -10 gives integer percentage 3, so
        // alpha stays 1; an offset of -150 gives 50, so alpha is 0.5 and the indicator gets half
        // of tabIndicatorHeight.
        binding.appbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (maxScrollSize == 0) {
                maxScrollSize = appBarLayout.totalScrollRange
            }
            val percentage = abs(verticalOffset) * 100 / maxScrollSize
            val newAlpha = if (percentage <= 5) 1F else 1 - percentage / 100F
            showOverviewContent.alpha = newAlpha
            // Set only on a change: the tab layout lays itself out again on each set, and the app
            // bar reports its offset on each layout.
            val indicatorHeight = (tabIndicatorHeight * (1.0 - newAlpha)).toInt()
            if (indicatorHeight != shownIndicatorHeight) {
                shownIndicatorHeight = indicatorHeight
                tabs.setSelectedTabIndicatorHeight(indicatorHeight)
            }

            // Once the content is fully faded, the poster loses its transition name and so cannot
            // act as a shared element while hidden; any visible fade restores the name.
            if (newAlpha <= 0F) {
                ViewCompat.setTransitionName(poster, null)
            } else {
                ViewCompat.setTransitionName(poster, string(R.string.transition_show_poster))
            }
        }

        // Looked up by id, so the layout must already hold the fragment under episode_card_pager
        // when this view is built.
        episodeCardPagerFragment = fragmentManager()
            .findFragmentById(R.id.episode_card_pager) as EpisodeCardPagerBottomSheetFragment
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter gets this view before callbacks.onAttached runs, so a host that calls
        // loadShow from there reaches an attached presenter.
        presenter.attach(this)

        callbacks?.onAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun onStart() {
        // Paired with onStop; the FavoriteAddedEvent and FavoriteRemovedEvent handlers receive
        // events only between the two calls.
        eventBus.register(this)
    }

    override fun onStop() {
        eventBus.unregister(this)
    }

    override fun onDestroy() {
        // Cancels any pending poster load and releases its resource when the host is destroyed.
        Glide.with(context).clear(poster)
    }

    /**
     * Returns false only when the show is not marked favorite (or is not loaded) and either the
     * app bar is scrolled away from fully expanded or the host set
     * cancelReturnTransitionIfRemovedFromFavorite; every other case allows the return transition.
     */
    fun shouldRunSharedElementReturnTransition(): Boolean {
        if (appBarVerticalOffset != 0 || cancelReturnTransitionIfRemovedFromFavorite) {
            if (show?.favorite != true) return false
        }
        return true
    }

    /**
     * Returns true when the press was used to collapse an expanded episode sheet, and false to let
     * the host handle back.
     */
    fun handleBackButtonPress() : Boolean {
        if (!episodeCardPagerFragment.isExpanded) return false

        episodeCardPagerFragment.collapse()
        return true
    }

    /**
     * Only the show's id is used; the passed object is not bound, and the presenter loads the show
     * again.
     */
    fun setShow(show: Show) {
        loadShow(show.id)
    }

    fun loadShow(showId: Long) {
        // Kept for the retry actions, analytics and the cast page.
        this.showId = showId
        presenter.init(showId)
    }

    private fun refreshShow(showId: Long) {
        presenter.refreshShow(showId)
    }

    override fun loadStarted() {}

    /**
     * A pending refresh snackbar is posted 500 ms later and the flag is cleared even when data is
     * null; a null show leaves the screen as it was.
     */
    override fun loadFinished(data: Show?) {
        if (refreshing) {
            post(500) { Snackbar.make(binding.mainContent, R.string.snack_show_refreshed, Snackbar.LENGTH_SHORT).show() }
            refreshing = false
        }
        data?.let { bindShow(it) }
    }

    /**
     * Indefinite snackbar whose retry repeats the initial load with the stored showId.
     */
    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading show.")
        Snackbar.make(this, R.string.snack_show_load_error, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(R.string.btn_retry) { presenter.init(showId) }
            show()
        }
    }

    /**
     * Retry here repeats the refresh rather than the initial load.
     */
    override fun refreshError(error: Throwable) {
        Timber.e(error, "An error occurred while refreshing show.")
        Snackbar.make(this, R.string.snack_show_refresh_error, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(R.string.btn_retry) { presenter.refreshShow(showId) }
            show()
        }
    }

    /**
     * Counts may be null: the progress area then shows the empty text, while the two count texts
     * keep their last values.
     */
    override fun displayShowEpisodeCounts(counts: ShowEpisodeCounts?) {
        showEpisodeCounts = counts
        updateShowProgress()
        updateUnwatchedCount()
        updateWatchedCount()
    }

    /**
     * A non-null episode loads the sheet only if it is not shown yet; null hides a shown sheet.
     * Before a new load the old callback is removed so callbacks do not pile up, and collapse is
     * called 1000 ms later.
     */
    override fun displayNextUnwatchedEpisode(episode: Episode?) {
        if (episode != null) {
            if (!episodeCardPagerFragment.isShown) {
                sheetCallback?.let { episodeCardPagerFragment.behavior.removeBottomSheetCallback(it) }
                sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                    }

                    // slideOffset is clamped to 0..1, so the scrim fades in as the sheet expands
                    // above its collapsed height and stays clear below it. The scrim takes taps,
                    // which collapse the sheet, only while it is partly visible.
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        val scrollingAlpha = slideOffset.coerceIn(0F, 1F)
                        binding.bottomSheetScrim.alpha = scrollingAlpha

                        if (scrollingAlpha > 0) {
                            binding.bottomSheetScrim.setOnClickListener {
                                episodeCardPagerFragment.collapse()
                            }
                        } else {
                            binding.bottomSheetScrim.setOnClickListener(null)
                            binding.bottomSheetScrim.isClickable = false
                        }
                    }
                }
                episodeCardPagerFragment.behavior.addBottomSheetCallback(sheetCallback!!)
                episodeCardPagerFragment.load(episode.id)
                post(1000) { episodeCardPagerFragment.collapse() }
            }
        } else if (episodeCardPagerFragment.isShown) {
            episodeCardPagerFragment.hide()
        }
    }

    /**
     * The list is stored before setupPagerAndTabs, which builds the adapter's page count and
     * titles from it.
     */
    override fun displaySeasons(seasons: List<Season>) {
        this.seasons = seasons
        setupPagerAndTabs()
    }

    override fun progressSyncedWithTrakt() {
        Snackbar.make(this, R.string.snack_watched_progress_synced, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Retry resyncs only if a show is bound; with none, the action does nothing.
     */
    override fun progressSyncError() {
        Snackbar.make(this, R.string.snack_watched_progress_sync_error, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(
                R.string.btn_retry
            ) {
                show?.let {
                    presenter.syncWatchedProgressFromTrakt(it)
                    analytics.logTraktSyncWatchedProgressRetrySelected(showId)
                }
            }
            show()
        }
    }

    /**
     * Runs for each loaded show and again on each favorite change, so every step here repeats; the
     * image loaders skip work for the same URL, and menu visibility is simply set again.
     */
    private fun bindShow(show: Show) {
        this.show = show
        binding.show = show
        // Air time text uses the device's default time zone id and its daylight-saving flag.
        TimeZone.getDefault().also {
            binding.airsText = ShowDisplayUtils.getAirsText(show, it.id, it.useDaylightTime(), false)
        }
        binding.yearStatus = show.yearStatus()
        collapsingToolbar.title = show.title
        binding.showProgress.fadeVisible()

        // If the show's fanart, or the backdrop standing in for it, differs from the one the
        // palette came from, clearing contentScrim forces loadFanart to extract a new palette.
        if (loadedFanart != null && !TextUtils.equals(show.fanart ?: show.tmdbBackdropUrl, loadedFanart)) {
            contentScrim = 0
        }

        loadShowPoster()
        loadFanart()
        // Before Lollipop there is no shared element transition to end, so finishEnterTransition
        // is run after 500 ms instead.
        if (!atLeastLollipop() && !enterTransitionRun) {
            poster.postDelayed({ finishEnterTransition() }, 500)
        }
        // Overlay fades in with a 500 ms delay while runTransitionAnimation is still true, and at
        // once afterwards.
        binding.fanartOverlay.animate().alpha(1f).setStartDelay((if (runTransitionAnimation) 500 else 0).toLong()).start()

        addFavoriteItem.isVisible = !show.favorite
        removeFavoriteItem.isVisible = show.favorite

        showDetailsContainer?.setShow(show)
    }

    /**
     * Matches by Show equality; on a match the local copy is flagged as favorite and rebound, so
     * the menu swaps to the remove item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FavoriteAddedEvent) {
        if (event.show == show) {
            show?.let {
                it.favorite = true
                bindShow(it)
            }
        }
    }

    /**
     * Same as the added handler, but it clears the flag, so the menu swaps back to the add item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FavoriteRemovedEvent) {
        if (event.show == show) {
            show?.let {
                it.favorite = false
                bindShow(it)
            }
        }
    }

    private fun loadShowPoster() {
        // Both callbacks restart the activity's postponed enter transition, so it resumes whether
        // the poster loaded or failed; returning false lets Glide go on to set the image or error
        // drawable.
        val requestListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean
            ): Boolean {
                ActivityCompat.startPostponedEnterTransition(context as AppCompatActivity)
                return false
            }

            override fun onResourceReady(
                resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean
            ): Boolean {
                ActivityCompat.startPostponedEnterTransition(context as AppCompatActivity)
                return false
            }
        }

        // Tries posterUrl first; on failure the error request tries tmdbPosterUrl, and uses
        // empty_poster when that fails or is null.
        Glide.with(poster)
            .load(show?.posterUrl)
            .placeholder(
                R.drawable.poster_placeholder
            )
            .error(
                Glide.with(poster)
                    .load(show?.tmdbPosterUrl)
                    .placeholder(R.drawable.poster_placeholder)
                    .error(R.drawable.empty_poster)
                    .fallback(R.drawable.empty_poster)
                    .listener(requestListener)
            )
            .listener(requestListener)
            .into(poster)
    }

    /**
     * Picks fanart, or the TMDB backdrop when fanart is null, and derives the screen's colors from
     * it. With no usable URL the theme fallback colors are applied without animation; if the URL
     * equals loadedFanart, nothing is done.
     */
    private fun loadFanart() {
        val fanart = show?.fanart ?: show?.tmdbBackdropUrl
        if (TextUtils.isEmpty(fanart)) {
            contentScrim = toolbarBackgroundColor
            statusBarScrim = primaryColorDark
            updateColors(false)
            return
        }

        if (!TextUtils.isEmpty(loadedFanart) && TextUtils.equals(fanart, loadedFanart)) return

        // The image is center-cropped and kept out of Glide's memory cache.
        val requestBuilder =
            Glide.with(context).load(fanart).centerCrop().skipMemoryCache(true)
        // Palette extraction runs only when no colors are known; stored colors, such as restored
        // ones, are applied immediately without animation.
        if (contentScrim == 0) {
            requestBuilder.listener(
                GlidePalette.with(fanart).intoCallBack(
                    object : BitmapPalette.CallBack {
                        override fun onPaletteLoaded(palette: Palette?) {
                            if (palette == null) return

                            loadedFanart = fanart

                            // Vibrant swatch first, then muted, then the theme toolbar color; if
                            // white on the result has contrast under 1.5, the muted swatch (or the
                            // toolbar color) is used instead.
                            contentScrim =
                                palette.getVibrantColor(palette.getMutedColor(toolbarBackgroundColor))
                            if (ColorUtils.calculateContrast(Color.WHITE, contentScrim) < 1.5) {
                                contentScrim = palette.getMutedColor(toolbarBackgroundColor)
                            }
                            // Accent uses the same vibrant-then-muted order but falls back to
                            // colorControlNormal, and drops to that color when its contrast with
                            // the window background is under 1.5; the adapter passes accentColor
                            // to each season page.
                            accentColor =
                                palette.getVibrantColor(palette.getMutedColor(colorControlNormal))
                            if (ColorUtils.calculateContrast(
                                    accentColor,
                                    windowBackgroundColor
                                ) < 1.5
                            ) {
                                accentColor = colorControlNormal
                            }
                            // Status bar color comes from contentScrim passed to darken with
                            // 0.25f.
                            statusBarScrim =
                                com.cyvivia.presentation.util.ColorUtils.darken(
                                    contentScrim,
                                    0.25f
                                )
                            updateColors(true)
                        }
                    })
            )
        } else {
            updateColors(false)
        }
        // A failed fanart load animates in the fallback colors, replacing any colors applied
        // before.
        requestBuilder.into(object : DrawableImageViewTarget(this.fanart) {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                contentScrim = toolbarBackgroundColor
                statusBarScrim = primaryColorDark
                updateColors(true)
            }
        })
    }

    /**
     * The indefinite snackbar stays until another snackbar replaces it, such as the one
     * loadFinished posts.
     */
    override fun refreshStarted() {
        refreshing = true
        Snackbar.make(binding.mainContent, R.string.snack_refreshing_show, Snackbar.LENGTH_INDEFINITE).show()
    }

    /**
     * Tells the host first so it can read the task description, then animates the app bar
     * background, content scrim and status bar scrim from primaryColorDark to the current colors.
     * Passing animate false gives zero delay and duration, which jumps straight to the end colors.
     */
    internal fun updateColors(animate: Boolean) {
        callbacks?.onTaskDescriptionReady()

        val contentScrimAnimator =
            ValueAnimator.ofObject(ArgbEvaluator(), primaryColorDark, contentScrim)
        contentScrimAnimator.addUpdateListener { animator ->
            appBar.setBackgroundColor(animator.animatedValue.toString().toInt())
            collapsingToolbar.setContentScrimColor(animator.animatedValue.toString().toInt())

            // Text color is picked from the final contentScrim, not the animated value; unselected
            // tabs get it at alpha 125 of 255, and the selected tab is white.
            val textColor = com.cyvivia.presentation.util.ColorUtils.getTextColor(contentScrim)
            binding.tabs.setTabTextColors(ColorUtils.setAlphaComponent(textColor, 125), Color.WHITE)
        }

        val statusBarAnimator =
            ValueAnimator.ofObject(ArgbEvaluator(), primaryColorDark, statusBarScrim)
        statusBarAnimator.addUpdateListener { animator ->
            collapsingToolbar.setStatusBarScrimColor(animator.animatedValue.toString().toInt())
        }

        AnimatorSet().also {
            it.playTogether(contentScrimAnimator, statusBarAnimator)
            it.duration = (if (animate) 300 else 0).toLong()
            it.startDelay = (if (animate) 300 else 0).toLong()
            it.start()
        }
    }

    /**
     * Progress is shown only when the show has at least one episode; the bar animates from its
     * current value to the watched percentage, for example from 30 to 45.
     */
    private fun updateShowProgress() {
        val showCount = showEpisodeCounts
        if (showCount != null && showCount.totalEpisodes > 0) {
            binding.showProgressViews.visibility = View.VISIBLE
            binding.showProgressEmptyView.visibility = View.GONE
            // Animates the bar's progress property by name, through its setter.
            ObjectAnimator.ofInt(
                showProgress,
                "progress",
                showProgress.progress,
                showCount.getWatchedPercentage()
            ).also {
                it.interpolator = Interpolators.PROGRESS_INTERPOLATOR
                it.startDelay = progressDelay.toLong()
                progressDelay = 0
                it.start()
            }
        } else {
            binding.showProgressEmptyView.also {
                it.visibility = View.VISIBLE
                it.text = string(R.string.empty_no_episodes)
            }
            binding.showProgressViews.visibility = View.GONE
        }
    }

    private fun updateUnwatchedCount() {
        // Nothing changes when counts are null, so the previous text stays.
        showEpisodeCounts?.let { showEpisodeCounts ->
            showUnwatchedCount.text = resources.getString(R.string.total_unwatched, showEpisodeCounts.totalUnwatched)
        }
    }

    private fun updateWatchedCount() {
        // Format arguments are watched, total and percentage, in the order the string resource
        // expects.
        showEpisodeCounts?.let { showEpisodeCounts ->
            showWatchedCount.text =
                resources.getString(
                    R.string.watched_count_with_percentage,
                    showEpisodeCounts.totalWatched,
                    showEpisodeCounts.totalEpisodes,
                    showEpisodeCounts.getWatchedPercentage()
                )
        }
    }

    /**
     * Rebuilds only when there is no adapter or the season count changed, because the adapter
     * fixes its page count at construction. Pages are details, cast, then one per season, so 3
     * seasons give 5 pages; an unchanged count keeps the existing pages.
     */
    private fun setupPagerAndTabs() {
        if (adapter == null || (seasons != null && adapter!!.count != seasons!!.size + 2)) {
            adapter = ShowOverviewPagerAdapter()
            pager.adapter = adapter
            tabs.setupWithViewPager(pager)

            // The old listener is removed so each page selection is logged once.
            pageChangeListener?.let { pager.removeOnPageChangeListener(it) }
            pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    Timber.d("Page $position selected.")

                    when (position) {
                        0 -> {
                            analytics.logShowOverviewDetailsSelected(showId)
                        }
                        1 -> {
                            analytics.logShowOverviewActorsSelected(showId)
                        }
                        else -> {
                            // Positions from 2 map to seasons index position - 2, so position 3
                            // logs the second season.
                            seasons?.get(position - 2)?.also { season ->
                                if (season.isSpecials) {
                                    analytics.logShowOverviewSpecialsSelected(showId)
                                } else {
                                    analytics.logShowOverviewSeasonSelected(showId, season.season)
                                }
                            }
                        }
                    }
                }
            }
            pager.addOnPageChangeListener(pageChangeListener!!)

            // The loading spinner fades out and is then removed from layout.
            binding.progress.animate().alpha(0F).withEndAction { binding.progress.visibility = View.GONE }.start()

            // First setup fades the pager in and raises the poster card after 500 ms; later setups
            // set the end state at once.
            if (runTransitionAnimation) {
                pager.animate()
                    .alpha(1f)
                    .setInterpolator(
                        FastOutSlowInInterpolator()
                    )
                    .setStartDelay(500)
                    .start()

                ValueAnimator.ofFloat(0f, posterElevation)
                    .also {
                        it.startDelay = 500
                        it.addUpdateListener { animator -> binding.posterCard.cardElevation = animator.animatedValue as Float }
                        it.start()
                    }

                runTransitionAnimation = false
            } else {
                pager.alpha = 1f
                binding.posterCard.cardElevation = posterElevation
            }
        }
    }

    /**
     * Shows the interstitial ad 500 ms after the enter transition; the context must be an
     * Activity.
     */
    internal fun finishEnterTransition() {
        enterTransitionRun = true
        post(500) { adManager.displayShowOverviewInterstitialAd(context as Activity) }
    }

    /**
     * Every action needs a loaded show; with none, or an unknown id, false is returned so the
     * click is not consumed. Most branches also log the selection, but the admin and data error
     * items do not.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        show?.let { show ->
            when (item.itemId) {
                R.id.add_favorite -> {
                    presenter.addFavorite(show)

                    analytics.logShowOverviewAddFavoriteSelected(show.id)
                    return true
                }
                R.id.remove_favorite -> {
                    presenter.removeFavorite(show)

                    analytics.logShowOverviewRemoveFavoriteSelected(show.id)
                    return true
                }
                R.id.refresh_show -> {
                    refreshShow(showId)

                    analytics.logShowOverviewOverflowRefreshShowSelected(show.id)
                    return true
                }
                R.id.show_preferences -> {
                    presenter.displayShowPreferences(context, show)

                    analytics.logShowOverviewShowPreferencesSelected(show.id)
                    return true
                }
                R.id.admin -> {
                    presenter.displayAdminOptions(context, show)
                    return true
                }
                R.id.report_data_error -> {
                    presenter.reportDataError(context, show)
                    return true
                }
                R.id.mark_watched -> {
                    presenter.markShowWatched(show)

                    analytics.logShowOverviewOverflowMarkShowWatchedSelected(showId)
                    return true
                }
                R.id.mark_unwatched -> {
                    presenter.markShowUnwatched(show)

                    analytics.logShowOverviewOverflowMarkShowUnwatchedSelected(showId)
                    return true
                }
                R.id.mark_aired_watched -> {
                    presenter.markAiredWatched(show)

                    analytics.logShowOverviewOverflowMarkAiredWatchedSelected(showId)
                    return true
                }
                R.id.sync_watched_from_trakt -> {
                    // Sync starts only after the user confirms; both choices are logged.
                    MaterialAlertDialogBuilder(context)
                        .setTitle(R.string.title_confirm)
                        .setMessage(R.string.msg_confirm_sync_watched_progress_with_trakt)
                        .setPositiveButton(
                            android.R.string.yes,
                            DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                                presenter.syncWatchedProgressFromTrakt(show)
                                Snackbar.make(
                                    this,
                                    R.string.snack_syncing_watched_progress_from_Trakt,
                                    Snackbar.LENGTH_INDEFINITE
                                ).show()

                                analytics.logTraktSyncWatchedProgressSelected(showId)
                            })
                        .setNegativeButton(
                            android.R.string.no,
                            DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                                analytics.logTraktSyncWatchedProgressCanceled(showId)
                            })
                        .show()
                    return true
                }
                else -> {}
            }
        }
        return false
    }

    override fun getTransitionHelper(): TransitionHelper {
        return ShowOverviewTransitionHelper()
    }

    override fun getTaskDescriptionHelper(): TaskDescriptionHelper {
        return ShowOverviewTaskDescriptionHelper()
    }

    /**
     * Saved colors make contentScrim non-zero after a restore, so loadFanart applies them instead
     * of extracting a palette again.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState!!).apply {
            contentScrim = this@ShowOverviewContainer.contentScrim
            statusBarScrim = this@ShowOverviewContainer.statusBarScrim
            accentColor = this@ShowOverviewContainer.accentColor
            enterTransitionRun = this@ShowOverviewContainer.enterTransitionRun
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)

        contentScrim = state.contentScrim
        statusBarScrim = state.statusBarScrim
        accentColor = state.accentColor
        // SavedState's runTransitionAnimation is neither set on save nor written to the parcel, so
        // this assigns its default false, and a restored view shows its pager without the delayed
        // fade.
        runTransitionAnimation = state.runTransitionAnimation
        enterTransitionRun = state.enterTransitionRun
    }

    /**
     * Reads the container's seasons, showId and colors; its page count is taken once at
     * construction, which is why setupPagerAndTabs replaces the adapter when the season count
     * changes.
     */
    inner class ShowOverviewPagerAdapter: PagerAdapter() {
        private val SEASON_TAG = "season_%d"
        private val pageCount = 2 + (seasons?.size ?: 0)

        /**
         * Returns the page view itself as the key, which isViewFromObject checks by identity.
         */
        override fun instantiateItem(pager: ViewGroup, position: Int): Any {
            val view =  when (position) {
                0 -> {
                    // Each instantiation replaces showDetailsContainer; its onAttached callback
                    // binds the current show if one has loaded, which covers pages created before
                    // bindShow runs.
                    showDetailsContainer = ShowDetailsContainer(context).apply {
                        callbacks = object : ShowDetailsContainer.Callbacks {
                            override fun onAttached() {
                                this@ShowOverviewContainer.show?.let { showDetailsContainer!!.setShow(it) }
                            }
                        }
                    }
                    showDetailsContainer
                }
                1 -> { ShowActorsContainer(context, showId) }
                else -> {
                    seasons?.get(position - 2)?.let { season ->
                        SeasonEpisodesListContainer(context, season, accentColor, colorControlNormal).apply {
                            // The tag has the form season_<number>, for example season_2, and
                            // marks the season page view.
                            tag = this@ShowOverviewPagerAdapter.getTag(season)
                        }
                    }
                }
            }
            pager.addView(view)
            return view!!
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View?)
        }

        /**
         * Titles follow the same position mapping as instantiateItem; a missing season gives an
         * empty title.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> { context.getString(R.string.tab_details) }
                1 -> { context.getString(R.string.tab_cast) }
                else -> { seasons?.get(position - 2)?.let { season ->
                        if (season.isSpecials) {
                            context.getString(R.string.tab_specials)
                        } else {
                            context.getString(R.string.tab_season, season.season)
                        }
                    } ?: ""
                }
            }
        }

        override fun getCount(): Int {
            return pageCount
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        fun getTag(season: Season): String {
            return String.format(SEASON_TAG, season.season)
        }
    }

    /**
     * Parcel order is contentScrim, statusBarScrim, accentColor, then enterTransitionRun as 1 or
     * 0; the reading constructor must follow writeToParcel exactly.
     */
    class SavedState : BaseSavedState {
        var runTransitionAnimation = false
        var contentScrim = 0
        var statusBarScrim = 0
        var accentColor = 0
        var enterTransitionRun = false

        constructor(superState: Parcelable) : super(superState)

        constructor(`in`: Parcel) : super(`in`) {
            contentScrim = `in`.readInt()
            statusBarScrim = `in`.readInt()
            accentColor = `in`.readInt()
            enterTransitionRun = `in`.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(contentScrim)
            out.writeInt(statusBarScrim)
            out.writeInt(accentColor)
            out.writeInt(if (enterTransitionRun) 1 else 0)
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

    /**
     * onAttached fires after the presenter is attached; onTaskDescriptionReady fires at the start
     * of each updateColors.
     */
    interface Callbacks {
        fun onAttached()

        fun onTaskDescriptionReady()
    }

    /**
     * Both transitions inflate the same arc change-bounds transition and are null before Lollipop.
     */
    inner class ShowOverviewTransitionHelper : TransitionHelper() {

        override val sharedElementEnterTransition: Transition?
            get() {
                if (atLeastLollipop()) {
                    return TransitionInflater.from(context)
                        .inflateTransition(R.transition.changebounds_with_arc)
                        .also {
                            it.addListener(object : TransitionListenerAdapter() {
                                override fun onTransitionEnd(transition: Transition) {
                                    // The end of the enter transition schedules the interstitial
                                    // through finishEnterTransition.
                                    finishEnterTransition()
                                }
                            })
                        }
                }
                return null
            }

        override val sharedElementReturnTransition: Transition?
            get() {
                if (atLeastLollipop()) {
                    return TransitionInflater.from(context)
                        .inflateTransition(R.transition.changebounds_with_arc)
                        .also {
                            it.addListener(object: TransitionListenerAdapter() {
                                // At the start of the return, the sheet, pager and poster shadow
                                // are hidden so the poster moves alone.
                                override fun onTransitionStart(transition: Transition) {
                                    episodeCardPagerFragment.view?.alpha = 0F
                                    binding.pager.alpha = 0F
                                    binding.posterCard.cardElevation = 0F
                                }
                            })
                        }
                }
                return null
            }
    }

    /**
     * The title falls back to the app name before a show loads; statusBarScrim is the task color,
     * so it reflects the palette once updateColors has run.
     */
    inner class ShowOverviewTaskDescriptionHelper : TaskDescriptionHelper() {
        override val taskDescription: ActivityManager.TaskDescription?
            get() {
                if (atLeastLollipop()) {
                    return ActivityManager.TaskDescription(
                        show?.title ?: resources.getString(R.string.app_name),
                        BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher),
                        statusBarScrim
                    )
                }
                return null
            }
    }
}
