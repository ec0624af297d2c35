/*
 * Renders one show's overview screen: a collapsing app bar with poster and fanart,
 * watched-progress counts, a next-episode row, and a view pager of details, cast and per-season
 * pages. loadShow hands the id to ShowOverviewPresenter, which answers through the
 * IShowOverviewView methods; each stores its data in a field and refreshes the matching views.
 * Fanart drives the colors: a palette callback fills contentScrim, statusBarScrim and accentColor,
 * and updateColors animates them onto the bars. The presenter is attached and detached with the
 * window, and onStart/onStop bracket the EventBus registration that lets favorite events rebind
 * the show.
 */
package com.cyvivia.presentation.ui.container

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.support.design.widget.AppBarLayout
import android.support.design.widget.Snackbar
import android.support.design.widget.TabLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.ColorUtils
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.graphics.Palette
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.transition.Transition
import android.transition.TransitionInflater
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import com.github.florent37.glidepalette.BitmapPalette
import com.github.florent37.glidepalette.GlidePalette
import com.jakewharton.rxbinding.view.RxView
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.atLeastLollipop
import com.cyvivia.fadeVisible
import com.cyvivia.info
import com.cyvivia.post
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Season
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowEpisodeCounts
import com.cyvivia.databinding.ContainerShowOverviewBinding
import com.cyvivia.domain.event.FavoriteAddedEvent
import com.cyvivia.domain.event.FavoriteRemovedEvent
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.manager.AdManager
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.presenter.ShowOverviewPresenter
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.presentation.ui.helper.TransitionHelper
import com.cyvivia.presentation.util.CropTransformation
import com.cyvivia.presentation.util.EpisodeUtils
import com.cyvivia.presentation.util.PROGRESS_INTERPOLATOR
import com.cyvivia.presentation.util.TransitionListenerAdapter
import com.cyvivia.presentation.view.IShowOverviewView

import javax.inject.Inject

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Hosted by an AppCompatActivity: the navigation click and the poster listener both cast context
 * to it. The host sets callbacks, calls loadShow or setShow, and forwards onStart/onStop.
 */
class ShowOverviewContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
: FrameLayout(context, attrs, defStyleAttr), IShowOverviewView, ITransitionContainer, Toolbar.OnMenuItemClickListener, ITaskDescriptionContainer, ILifecycleContainer {

    /**
     * These lateinit fields are filled by the component call at the top of init. Any code that
     * runs before that call must not read them.
     */
    @Inject lateinit var presenter: ShowOverviewPresenter
    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var adManager: AdManager
    @Inject lateinit var userManager: TVSFUserManager
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var eventBus: EventBus

    //Views
    internal val binding = DataBindingUtil.inflate<ContainerShowOverviewBinding>(LayoutInflater.from(context), R.layout.container_show_overview, this, true)
    /**
     * Gets onAttached after the presenter is attached, and onTaskDescriptionReady at the start of
     * every updateColors call.
     */
    var callbacks: Callbacks? = null
    /**
     * Set by the pager adapter each time it instantiates page 0, and replaced on every
     * re-instantiation.
     */
    internal var showDetailsContainer: ShowDetailsContainer? = null

    //Fields
    private var adapter: ShowOverviewPagerAdapter? = null
    /**
     * Kept so setupPagerAndTabs can remove the previous listener before adding a new one;
     * otherwise page analytics would fire once per adapter rebuild.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * The first progress animation waits 500 ms. updateShowProgress then sets this to 0, so later
     * count updates animate at once.
     */
    private var progressDelay = 500
    /**
     * Set by refreshStarted and cleared by the next loadFinished, which shows the "refreshed"
     * snackbar only while this is true.
     */
    private var refreshing: Boolean = false
    /**
     * True until the first setupPagerAndTabs plays the pager fade and poster elevation animation.
     * While true, bindShow also delays the fanart overlay fade by 500 ms.
     */
    private var runTransitionAnimation = true
    private var posterElevation: Float = resources.getDimension(R.dimen.poster_elevation_default)
    /**
     * Starts as the theme accent and may be replaced by a palette color. It is passed into each
     * SeasonEpisodesListContainer when its page is created.
     */
    private var accentColor = 0
    /**
     * Set by finishEnterTransition. Below Lollipop, bindShow schedules that call only while this
     * is false, so it runs once per instance and once per saved state.
     */
    private var enterTransitionRun = false
    private var statusBarScrim = 0
    /**
     * 0 means "not chosen yet". loadFanart runs palette extraction only while this is 0. A
     * non-zero value from saved state or an earlier load is reused as is.
     */
    private var contentScrim = 0
    /**
     * Fanart URL whose palette produced the current colors. It is written only in the palette
     * callback and is not part of the saved state.
     */
    private var loadedFanart: String? = null
    internal var show: Show? = null
    internal var showId: Long = 0
    private var showEpisodeCounts: ShowEpisodeCounts? = null
    private var seasons: List<Season>? = null
    /**
     * Last offset reported by the app bar. It is 0 when fully expanded and negative as the bar
     * collapses.
     */
    private var appBarVerticalOffset = 0
    /**
     * Cached from totalScrollRange on the first offset callback and never recomputed.
     */
    private var maxScrollSize = 0
    /**
     * When true, the return shared-element transition depends on favorite status even if the app
     * bar is expanded (see shouldRunSharedElementReturnTransition).
     */
    var cancelReturnTransitionIfRemovedFromFavorite: Boolean = false

    //Resources
    private val toolbarBackgroundColor: Int
    private val primaryColorDark: Int
    private val colorControlNormal: Int
    private val windowBackgroundColor: Int
    /**
     * Full indicator height, reached when the header is fully collapsed; the offset listener
     * scales it down toward 0 as the header expands.
     */
    private val tabIndicatorHeight: Int
    /**
     * White-tinted icon that the watch button shows after it is tapped; unwatchedIcon is shown
     * while an episode is pending.
     */
    internal val watchedIcon: Drawable
    private val unwatchedIcon: Drawable

    //Views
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
    private val showOverviewContent: LinearLayout
    internal val nextEpisodeContainer: ViewGroup
    private val nextEpisodeTitle: TextView
    private val nextEpisodeAirDate: TextView
    internal val nextEpisodeWatchBtn: ImageButton
    private val noNextEpisode: TextView


    /**
     * Runs after binding and posterElevation are initialized, since those initializers are
     * declared above this block.
     */
    init {
        TVSFApplication.component().inject(this)
        val theme = context.theme
        // The typed-array indices below follow the order of this attribute array: 0 accent, 1
        // toolbar, 2 primary dark, 3 control normal, 4 window background, 5 action bar size.
        val typedArray = theme.obtainStyledAttributes(intArrayOf(
                R.attr.colorAccent,
                R.attr.toolbarColor,
                R.attr.colorPrimaryDark,
                R.attr.colorControlNormal,
                R.attr.windowBackgroundColor,
                R.attr.actionBarSize))
        // Each color falls back to a fixed material color when the theme does not define the
        // attribute.
        accentColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.md_amber_A400))
        toolbarBackgroundColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.md_cyan_500))
        primaryColorDark = typedArray.getColor(2, ContextCompat.getColor(context, R.color.md_cyan_700))
        colorControlNormal = typedArray.getColor(3, ContextCompat.getColor(context, R.color.md_white_1000))
        windowBackgroundColor = typedArray.getColor(4, ContextCompat.getColor(context, R.color.md_white_1000))
        typedArray.getDimensionPixelSize(5, 0)
        // Recycled only after all reads; the array must not be used after this.
        typedArray.recycle()
        tabIndicatorHeight = resources.getDimensionPixelSize(R.dimen.show_overview_tab_indicator_height)

        // Decorate watched and unwatched icons
        watchedIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_watched)!!.mutate())
        DrawableCompat.setTint(watchedIcon, Color.WHITE)
        unwatchedIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_unwatched)!!.mutate())
        DrawableCompat.setTint(unwatchedIcon, Color.WHITE)

        // Setting Views
        appBar = binding.appbar
        collapsingToolbar = binding.collapsingToolbar
        // Finishes the host activity with its return transition; this requires the context to be
        // an AppCompatActivity.
        binding.toolbar.setNavigationOnClickListener { v -> (context as AppCompatActivity).supportFinishAfterTransition() }
        binding.toolbar.inflateMenu(R.menu.menu_show_overview)
        binding.toolbar.setOnMenuItemClickListener(this)
        // Admin and Trakt items are shown or hidden from the user state at construction time only.
        binding.toolbar.menu.findItem(R.id.admin).isVisible = userManager.isAdmin
        binding.toolbar.menu.findItem(R.id.sync_watched_from_trakt).isVisible = userManager.isLoggedIntoTrakt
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
        nextEpisodeContainer = binding.nextEpisodeContainer
        nextEpisodeTitle = binding.nextEpisodeTitle
        nextEpisodeAirDate = binding.nextEpisodeAirDate
        nextEpisodeWatchBtn = binding.nextEpisodeWatchBtn
        noNextEpisode = binding.noNextEpisode

        // Only records the offset for shouldRunSharedElementReturnTransition.
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset -> appBarVerticalOffset = verticalOffset })
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (maxScrollSize == 0)
                maxScrollSize = appBarLayout.totalScrollRange

            // Integer math: with totalScrollRange 400 and offset -200, percentage is 50, so alpha
            // is 0.5 and the indicator is at half height. Offset -10 gives 1000/400 = 2, which is
            // ≤ 5, so alpha stays 1 and small scrolls do not fade.
            val percentage = 100 * Math.abs(verticalOffset) / maxScrollSize
            val alpha = if (percentage <= 5) 1f else 1 - percentage / 100f
            showOverviewContent.alpha = alpha
            tabs.setSelectedTabIndicatorHeight((tabIndicatorHeight * (1.0 - alpha)).toInt())

            // Hide the poster once the content has fully faded out
            if (alpha <= 0)
                poster.visibility = View.GONE
            else
                poster.visibility = View.VISIBLE
        })
    }

    /**
     * The presenter is attached before callbacks.onAttached, so a host that calls loadShow from
     * that callback reaches an attached presenter.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
        callbacks?.onAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    /**
     * Registration must pair with onStop; favorite events are only received between the two calls.
     */
    override fun onStart() {
        eventBus.register(this)
    }

    override fun onStop() {
        eventBus.unregister(this)
    }

    /**
     * With an expanded app bar (offset 0) and the flag off, the answer is always true. Otherwise
     * it is true only for a loaded favorite show. Example: a collapsed bar and a non-favorite show
     * give false.
     */
    fun shouldRunSharedElementReturnTransition(): Boolean {
        // If the AppBar is still expanded then, yes.
        if (appBarVerticalOffset != 0 || cancelReturnTransitionIfRemovedFromFavorite) {
            // Otherwise only while the show is still a favorite.
            val show = this.show
            return !(show == null || !show.favorite)
        }
        return true
    }

    /**
     * Only the id is used; the presenter loads the show itself.
     */
    fun setShow(show: Show) {
        loadShow(show.id)
    }

    /**
     * Stored for retries, analytics and the cast page, which is built from showId.
     */
    fun loadShow(showId: Long) {
        this.showId = showId
        presenter.init(showId)
    }

    private fun refreshShow(showId: Long) {
        presenter.refreshShow(showId)
    }

    override fun loadStarted() {
    }

    /**
     * A null show still clears the refresh flag, but nothing is rebound. The refreshed snackbar is
     * queued with post(500) on the main content.
     */
    override fun loadFinished(show: Show?) {
        if (refreshing) {
            post(500) { Snackbar.make(binding.mainContent, R.string.snack_show_refreshed, Snackbar.LENGTH_SHORT).show() }
            refreshing = false
        }

        if (show != null)
            bindShow(show)
    }

    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading show.")
        val snackbar = Snackbar.make(this, R.string.snack_show_load_error, Snackbar.LENGTH_INDEFINITE)
        // The retry repeats the initial load with the stored id; the snackbar stays until the user
        // acts.
        snackbar.info().setAction(R.string.btn_retry) { presenter.init(showId) }.show()
    }

    override fun refreshError(error: Throwable) {
        Timber.e(error, "An error occurred while refreshing show.")
        val snackbar = Snackbar.make(this, R.string.snack_show_refresh_error, Snackbar.LENGTH_INDEFINITE)
        // The retry goes to the presenter directly, without going through refreshShow.
        snackbar.info().setAction(R.string.btn_retry) { presenter.refreshShow(showId) }.show()
    }

    /**
     * Each update helper returns without changes when the counts are null, so a null value leaves
     * the current text and progress as they are.
     */
    override fun displayShowEpisodeCounts(showEpisodeCounts: ShowEpisodeCounts?) {
        this.showEpisodeCounts = showEpisodeCounts
        updateShowProgress()
        updateUnwatchedCount()
        updateWatchedCount()
    }

    override fun displayNextUnwatchedEpisode(nextEpisode: Episode?) {
        updateNextUnwatchedEpisode(nextEpisode)
    }

    /**
     * setupPagerAndTabs rebuilds the pager only when the season count changes.
     */
    override fun displaySeasons(seasons: List<Season>) {
        this.seasons = seasons
        setupPagerAndTabs()
    }

    override fun progressSyncedWithTrakt() {
        Snackbar.make(this, R.string.snack_watched_progress_synced, Snackbar.LENGTH_LONG).info().show()
    }

    override fun progressSyncError() {
        // The retry runs only when a show is loaded; otherwise the button just dismisses the
        // snackbar.
        Snackbar.make(this, R.string.snack_watched_progress_sync_error, Snackbar.LENGTH_INDEFINITE).info().setAction(R.string.btn_retry) {
            if (show != null) {
                presenter.syncWatchedProgressFromTrakt(show!!)
                analytics.logTraktSyncWatchedProgressRetrySelected(showId)
            }
        }.show()
    }

    /**
     * Called from loadFinished and from both favorite events, so it must be safe to repeat: the
     * colors and fanart are re-derived only when the fanart URL changes.
     */
    private fun bindShow(show: Show) {
        this.show = show
        binding.setShow(show)
        binding.collapsingToolbar.title = show.title
        binding.showProgress.fadeVisible()

        // A new fanart URL clears contentScrim, so loadFanart below extracts a fresh palette
        // instead of keeping the old colors.
        if (loadedFanart != null && !TextUtils.equals(show.fanart, loadedFanart)) {
            contentScrim = 0
        }

        loadShowPoster()
        loadFanart()

        // Below Lollipop there is no shared-element end callback, so finishEnterTransition is
        // scheduled 500 ms after the first bind. On Lollipop and later,
        // ShowOverviewTransitionHelper triggers it.
        val runEnterDelay = (if (!atLeastLollipop() && !enterTransitionRun) 500 else 0).toLong()
        if (runEnterDelay > 0)
            poster.postDelayed({ finishEnterTransition() }, runEnterDelay)

        binding.fanartOverlay.animate().alpha(1f).setStartDelay((if (runTransitionAnimation) 500 else 0).toLong()).start()

        // Exactly one of the two favorite items is visible at a time, always matching
        // show.favorite.
        addFavoriteItem.isVisible = !show.favorite
        removeFavoriteItem.isVisible = show.favorite
    }

    /**
     * Success and failure both resume the postponed enter transition, so a broken poster cannot
     * leave the activity stuck. Returning false lets Glide still put the image or error drawable
     * into the view.
     */
    private fun loadShowPoster() {
        Glide.with(context)
                .load(show?.posterUrl)
                .placeholder(R.drawable.poster_placeholder)
                .error(R.drawable.empty_poster)
                .fallback(R.drawable.empty_poster)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<String, GlideDrawable> {
                    override fun onException(e: Exception?, model: String, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                        ActivityCompat.startPostponedEnterTransition(context as AppCompatActivity)
                        return false
                    }

                    override fun onResourceReady(resource: GlideDrawable, model: String, target: Target<GlideDrawable>, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        ActivityCompat.startPostponedEnterTransition(context as AppCompatActivity)
                        return false
                    }
                })
                .into(poster)
    }

    /**
     * Has three outcomes. With no fanart, theme colors are applied at once. With the same URL as
     * loadedFanart, nothing happens. With a new URL, Glide loads a top crop sized to the fanart
     * view, and the colors come either from a new palette or from the current scrim.
     */
    private fun loadFanart() {
        val fanart = show?.fanart
        if (fanart.isNullOrEmpty()) {
            // No fanart, fall back to the default toolbar colors.
            contentScrim = toolbarBackgroundColor
            statusBarScrim = primaryColorDark
            updateColors(false)
            return
        }

        if (loadedFanart.isNullOrEmpty() || !TextUtils.equals(fanart, loadedFanart)) {
            val request = Glide.with(context)
                    .load(show?.fanart)
                    .bitmapTransform(CropTransformation(context, this.fanart.measuredWidth, this.fanart.measuredHeight, CropTransformation.CropType.TOP))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

            // Reaching here with a non-zero contentScrim means the colors came from saved state or
            // an earlier pass. They are applied without animation, and no palette is extracted.
            if (contentScrim == 0) {
                val palette = GlidePalette.with(show?.fanart)
                        .intoCallBack(object : BitmapPalette.CallBack {
                            override fun onPaletteLoaded(palette: Palette?) {
                                //Remember which fanart the colors came from
                                loadedFanart = fanart

                                //Pick scrim and accent colors, falling back when the contrast is too low
                                contentScrim = palette!!.getVibrantColor(palette.getMutedColor(toolbarBackgroundColor))
                                if (ColorUtils.calculateContrast(Color.WHITE, contentScrim) < 1.5) {
                                    contentScrim = palette.getMutedColor(toolbarBackgroundColor)
                                }

                                // Checked against the window background, because the accent is
                                // drawn on season pages; below 1.5 it reverts to
                                // colorControlNormal.
                                accentColor = palette.getVibrantColor(palette.getMutedColor(colorControlNormal))
                                if (ColorUtils.calculateContrast(accentColor, windowBackgroundColor) < 1.5) {
                                    accentColor = colorControlNormal
                                }

                                // Status bar color is derived from the final content scrim through
                                // the app's own ColorUtils.darken with 0.25.
                                statusBarScrim = com.cyvivia.presentation.util.ColorUtils.darken(contentScrim, 0.25f)

                                updateColors(true)
                            }
                        })
                // The palette builder is the request listener, so its callback fires once Glide
                // delivers the fanart bitmap.
                request.listener(palette)
            } else {
                updateColors(false)
            }

            // On load failure, the theme colors are animated in, the same fallback as the
            // no-fanart case but with animation.
            request.into(object : GlideDrawableImageViewTarget(this.fanart) {
                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    contentScrim = toolbarBackgroundColor
                    statusBarScrim = primaryColorDark
                    updateColors(true)
                }
            })
        }
    }

    /**
     * This indefinite snackbar stays until loadFinished shows the refreshed message in the same
     * main content view.
     */
    override fun refreshStarted() {
        refreshing = true
        Snackbar.make(binding.mainContent, R.string.snack_refreshing_show, Snackbar.LENGTH_INDEFINITE).show()
    }

    /**
     * Matched with Show equality. The matching show's flag is flipped and the show rebound, which
     * swaps the add/remove menu items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FavoriteAddedEvent) {
        if (event.show == this.show && this.show != null) {
            this.show!!.favorite = true
            bindShow(this.show!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FavoriteRemovedEvent) {
        if (event.show == this.show && this.show != null) {
            this.show!!.favorite = false
            bindShow(this.show!!)
        }
    }

    /**
     * With an episode, the row shows its number, title and relative air time and fades in over 200
     * ms. Without one, the row fades out and the "no next episode" text fades in.
     */
    private fun updateNextUnwatchedEpisode(nextEpisode: Episode?) {
        if (nextEpisode != null) {
            nextEpisodeWatchBtn.setOnClickListener {
                nextEpisodeWatchBtn.setImageDrawable(watchedIcon)
                // The presenter call waits for the 200 ms fade's end action, so the row is hidden
                // before the data changes. Analytics is logged immediately on tap.
                nextEpisodeContainer.animate().alpha(0f).setDuration(200).withEndAction {
                    presenter.markEpisodeWatched(nextEpisode)
                }.start()
                analytics.logShowOverviewNextEpisodeMarkedWatched(nextEpisode.id)
            }

            nextEpisodeWatchBtn.setImageDrawable(unwatchedIcon)
            // Formatted episode number per the user's chosen format, a space, then the episode
            // title.
            nextEpisodeTitle.text = String.format("%s %s", EpisodeUtils.getFormattedEpisodeNumber(nextEpisode, userPreferences.episodeNumberFormat), nextEpisode.title)
            nextEpisodeAirDate.text = EpisodeUtils.getEpisodeRelativeTime(nextEpisode)
            noNextEpisode.animate().alpha(0f).start()
            nextEpisodeContainer.animate().alpha(1f).setDuration(200).start()
            // The row click opens the episode details through the presenter.
            RxView.clicks(nextEpisodeContainer).subscribe {
                presenter.displayEpisode(context, nextEpisode)
                analytics.logShowOverviewNextEpisodeSelected(nextEpisode.id)
            }
        } else {
            nextEpisodeContainer.animate().alpha(0f).setDuration(200).start()
            noNextEpisode.animate().alpha(1f).start()
            RxView.clicks(nextEpisodeContainer).subscribe { }
        }
    }

    /**
     * Notifies the host first so it can rebuild the task description, which reads statusBarScrim,
     * set before this call. Both animators start from primaryColorDark. With animate false, the
     * duration and delay are 0, so the final colors land at once.
     */
    internal fun updateColors(animate: Boolean) {
        callbacks?.onTaskDescriptionReady()

        // AppBar & Toolbar Colors
        val toolbarAppBar = ValueAnimator.ofObject(ArgbEvaluator(), primaryColorDark, contentScrim)
        toolbarAppBar.addUpdateListener { animator ->
            appBar.setBackgroundColor(animator.animatedValue.toString().toInt())
            collapsingToolbar.setContentScrimColor(animator.animatedValue.toString().toInt())
            val alphaWhite = com.cyvivia.presentation.util.ColorUtils.getTextColor(contentScrim)
            // Selected tabs are white; unselected tabs use a text color chosen for contentScrim at
            // alpha 125 of 255.
            binding.tabs.setTabTextColors(ColorUtils.setAlphaComponent(alphaWhite, 125), Color.WHITE)
        }

        // StatusBar Colors
        val statusBar = ValueAnimator.ofObject(ArgbEvaluator(), primaryColorDark, statusBarScrim)
        statusBar.addUpdateListener { animator -> collapsingToolbar.setStatusBarScrimColor(animator.animatedValue.toString().toInt()) }

        // Play both animations
        val colorsAnimator = AnimatorSet()
        colorsAnimator.playTogether(toolbarAppBar, statusBar)
        colorsAnimator.duration = (if (animate) 300 else 0).toLong()
        colorsAnimator.startDelay = (if (animate) 300 else 0).toLong()
        colorsAnimator.start()
    }

    private fun updateShowProgress() {
        if (showEpisodeCounts != null) {
            // Animates from the bar's current progress to the new watched percentage, so repeated
            // updates continue from where the bar stands.
            val showProgressAnimation = ObjectAnimator.ofInt(showProgress, "progress", showProgress.progress, showEpisodeCounts!!.watchedPercentage)
            showProgressAnimation.interpolator = PROGRESS_INTERPOLATOR
            showProgressAnimation.startDelay = progressDelay.toLong()
            progressDelay = 0
            showProgressAnimation.start()
        }
    }

    private fun updateUnwatchedCount() {
        if (showEpisodeCounts != null)
            showUnwatchedCount.text = resources.getString(R.string.total_unwatched, showEpisodeCounts!!.totalUnwatched)
    }

    private fun updateWatchedCount() {
        if (showEpisodeCounts != null)
            showWatchedCount.text = resources.getString(R.string.watched_count_with_percentage, showEpisodeCounts!!.totalWatched, showEpisodeCounts!!.totalEpisodes, showEpisodeCounts!!.watchedPercentage)
    }

    private fun setupPagerAndTabs() {
        // The pager is kept when an adapter exists and the seasons are null or unchanged in
        // number. Example: with 3 seasons the count is 5; a fourth season makes 6 ≠ 5, so a new
        // adapter is built, because the adapter fixes its count at construction.
        if (adapter != null && (seasons == null || adapter!!.count == seasons!!.size + 2))
            return

        adapter = ShowOverviewPagerAdapter()
        pager.adapter = adapter
        tabs.setupWithViewPager(pager)
        pageChangeListener?.let { pager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                Timber.d("Page $position selected.")
                if (position == 0) {
                    analytics.logShowOverviewDetailsSelected(showId)
                } else if (position == 1) {
                    analytics.logShowOverviewActorsSelected(showId)
                } else if (seasons != null) {
                    // Pages 0 and 1 are details and cast, so season pages are offset by 2.
                    val season = seasons!![position - 2]
                    if (season.isSpecials) {
                        analytics.logShowOverviewSpecialsSelected(showId)
                    } else {
                        analytics.logShowOverviewSeasonSelected(showId, season.season)
                    }
                }
            }
        }
        pager.addOnPageChangeListener(pageChangeListener!!)

        // The loading spinner fades out, then leaves the layout in the end action.
        binding.progress.animate().alpha(0f).withEndAction { binding.progress.visibility = View.GONE }.start()

        // The first build fades in the pager and raises the poster card from 0 to its default
        // elevation after 500 ms. Later builds set the end state directly.
        if (runTransitionAnimation) {
            pager.animate().alpha(1f).setInterpolator(FastOutSlowInInterpolator()).setStartDelay(500).start()
            val elevationAnimator = ValueAnimator.ofFloat(0f, posterElevation)
            elevationAnimator.startDelay = 500
            elevationAnimator.addUpdateListener { animator -> binding.posterCard.cardElevation = animator.animatedValue as Float }
            elevationAnimator.start()
            runTransitionAnimation = false
        } else {
            pager.alpha = 1f
            binding.posterCard.cardElevation = posterElevation
        }
    }

    /**
     * A new helper is returned on each call; its transitions read this container's views and
     * fields.
     */
    override fun getTransitionHelper(): TransitionHelper {
        return ShowOverviewTransitionHelper()
    }

    /**
     * Can be reached from the Lollipop transition end or the pre-Lollipop delayed post; the
     * interstitial request is queued with post(500) after the flag is set.
     */
    internal fun finishEnterTransition() {
        enterTransitionRun = true
        post(500) {
            adManager.displayShowOverviewInterstitialAd()
        }
    }

    /**
     * Before a show is loaded, every item returns false, including refresh.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (show == null)
            return false

        when (itemId) {
            R.id.add_favorite -> {
                presenter.addFavorite(show!!)
                analytics.logShowOverviewAddFavoriteSelected(show!!.id)
                return true
            }
            R.id.admin -> {
                presenter.displayAdminOptions(context, show!!)
                return true
            }
            R.id.mark_aired_watched -> {
                presenter.markAiredWatched(show!!)
                analytics.logShowOverviewOverflowMarkAiredWatchedSelected(showId)
                return true
            }
            R.id.mark_unwatched -> {
                presenter.markShowUnwatched(show!!)
                analytics.logShowOverviewOverflowMarkShowUnwatchedSelected(showId)
                return true
            }
            R.id.mark_watched -> {
                presenter.markShowWatched(show!!)
                analytics.logShowOverviewOverflowMarkShowWatchedSelected(showId)
                return true
            }
            R.id.refresh_show -> {
                // The refresh uses the stored showId; the presenter then reports back through
                // refreshStarted and loadFinished or refreshError.
                refreshShow(showId)
                analytics.logShowOverviewOverflowRefreshShowSelected(show!!.id)
                return true
            }
            R.id.remove_favorite -> {
                presenter.removeFavorite(show!!)
                analytics.logShowOverviewRemoveFavoriteSelected(show!!.id)
                return true
            }
            R.id.show_preferences -> {
                presenter.displayShowPreferences(context, show!!)
                analytics.logShowOverviewShowPreferencesSelected(show!!.id)
                return true
            }
            R.id.sync_watched_from_trakt -> {
                // The sync starts only after confirmation. Its result comes back through
                // progressSyncedWithTrakt or progressSyncError, which replace the indefinite
                // snackbar.
                AlertDialog.Builder(context)
                        .setTitle(R.string.title_confirm)
                        .setMessage(R.string.msg_confirm_sync_watched_progress_with_trakt)
                        .setPositiveButton(android.R.string.yes) { dialog, which ->
                            presenter.syncWatchedProgressFromTrakt(show!!)
                            Snackbar.make(this, R.string.snack_syncing_watched_progress_from_Trakt, Snackbar.LENGTH_INDEFINITE).show()
                            analytics.logTraktSyncWatchedProgressSelected(showId)
                        }
                        .setNegativeButton(android.R.string.no) { dialog, which -> analytics.logTraktSyncWatchedProgressCanceled(showId) }.show()
                return true
            }
        }
        return false
    }

    override fun getTaskDescriptionHelper(): TaskDescriptionHelper {
        return ShowOverviewTaskDescriptionHelper()
    }


    /**
     * Saves the chosen colors, so a restored view finds contentScrim non-zero, skips palette
     * extraction and reapplies them without animation.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.contentScrim = contentScrim
        savedState.statusBarScrim = statusBarScrim
        savedState.accentColor = accentColor
        savedState.enterTransitionRun = enterTransitionRun
        return savedState
    }

    /**
     * State that is not a SavedState is passed to the superclass unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        contentScrim = state.contentScrim
        statusBarScrim = state.statusBarScrim
        accentColor = state.accentColor
        runTransitionAnimation = state.runTransitionAnimation
        enterTransitionRun = state.enterTransitionRun
    }

    /**
     * The parcel layout is contentScrim, statusBarScrim, accentColor, then enterTransitionRun as 1
     * or 0. The Parcel constructor must read fields in the same order writeToParcel writes them.
     */
    class SavedState : BaseSavedState {
        var runTransitionAnimation: Boolean = false
        var contentScrim: Int = 0
        var statusBarScrim: Int = 0
        var accentColor: Int = 0
        var enterTransitionRun: Boolean = false

        constructor(superState: Parcelable) : super(superState) {}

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
     * Inner class, so it reads the container's seasons, show, showId and colors at the time each
     * page is built.
     */
    inner class ShowOverviewPagerAdapter : PagerAdapter() {
        private val SEASON_TAG = "season_%d"
        /**
         * Computed once at construction: no seasons gives 2 (details and cast), and three seasons
         * give 5.
         */
        private val pageCount = (if (seasons != null) seasons!!.size else 0) + 2

        /**
         * Every call builds a new view; nothing is cached, so a page destroyed by the pager is
         * rebuilt from the current fields.
         */
        override fun instantiateItem(pager: ViewGroup, position: Int): Any {
            var view: View? = null
            if (position == 0) {
                showDetailsContainer = ShowDetailsContainer(context)
                // The show is handed over only once the details page is attached. If no show is
                // loaded by then, the page stays empty.
                showDetailsContainer!!.setCallbacks(object : ShowDetailsContainer.Callbacks {
                    override fun onAttached() {
                        if (show != null)
                            showDetailsContainer!!.setShow(show!!)
                    }
                })
                view = showDetailsContainer
            } else if (position == 1) {
                view = ShowActorsContainer(context, showId)
            } else if (seasons != null) {
                val season = seasons!![position - 2]
                view = SeasonEpisodesListContainer(context, season, accentColor, colorControlNormal)
                // Tag such as "season_3", which lets a season page be found among the pager's
                // children.
                view.tag = getTag(season)
            }


            pager.addView(view)
            return view!!
        }

        /**
         * The object returned by instantiateItem is the view itself, so it can be removed
         * directly.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * Titles use the same position scheme as instantiateItem: 0 details, 1 cast, then seasons
         * at position - 2, with specials given their own title.
         */
        override fun getPageTitle(position: Int): CharSequence {
            if (position == 0)
                return context.getString(R.string.tab_details)
            else if (position == 1)
                return context.getString(R.string.tab_cast)

            // Season Tabs
            if (seasons != null) {
                val season = seasons!![position - 2]
                val format = if (season.isSpecials) context.getString(R.string.tab_specials) else context.getString(R.string.tab_season, season.season)

                if (format != null)
                    return format
            }

            return ""
        }

        /**
         * Pages are laid out as 0 = details, 1 = cast, then one page per season at position - 2.
         * With no seasons, the count is 2, so season positions are never requested. The count is
         * fixed when the adapter is made; other seasons get a new adapter.
         */
        override fun getCount(): Int {
            return pageCount
        }

        /**
         * String.format uses the default locale here; with a %d pattern, season 3 gives
         * "season_3".
         */
        @SuppressLint("DefaultLocale")
        fun getTag(season: Season): String {
            return String.format(SEASON_TAG, season.season)
        }

        /**
         * Identity check, matching instantiateItem returning the page view as its key object.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }
    }

    /**
     * Below Lollipop both transitions are null. The enter transition ends by calling
     * finishEnterTransition. The return transition hides the pager and flattens the poster card at
     * its start, so only the poster appears to move back.
     */
    inner class ShowOverviewTransitionHelper : TransitionHelper() {
        override fun getSharedElementEnterTransition(): Transition? {

            if (atLeastLollipop()) {
                val enterTransition = TransitionInflater.from(context).inflateTransition(R.transition.changebounds_with_arc)
                enterTransition.addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) {
                        finishEnterTransition()
                    }
                })

                return enterTransition
            }

            return null
        }

        override fun getSharedElementReturnTransition(): Transition? {
            if (atLeastLollipop()) {
                val returnTransition = TransitionInflater.from(context).inflateTransition(R.transition.changebounds_with_arc)
                returnTransition.addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionStart(transition: Transition) {
                        pager.alpha = 0f
                        binding.posterCard.cardElevation = 0f
                    }
                })

                return returnTransition
            }

            return null
        }
    }

    /**
     * The title falls back to the app name before a show loads. The color is statusBarScrim, which
     * is why the host is told in updateColors when to rebuild this.
     */
    inner class ShowOverviewTaskDescriptionHelper : TaskDescriptionHelper() {
        override fun getTaskDescription(): ActivityManager.TaskDescription? {
            if (atLeastLollipop()) {
                return ActivityManager.TaskDescription(
                        show?.title ?: resources.getString(R.string.app_name),
                        BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher),
                        statusBarScrim)
            }

            return null
        }
    }

    /**
     * Implemented by the host screen: onAttached signals that the presenter is attached, and
     * onTaskDescriptionReady signals that the colors have been chosen.
     */
    interface Callbacks {
        fun onAttached()

        fun onTaskDescriptionReady()
    }
}
