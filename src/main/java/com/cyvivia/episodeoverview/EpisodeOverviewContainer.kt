/*
 * Shows one episode of a series inside a collapsing app bar, with a swipeable pager of that
 * series' episodes underneath. `load` asks the presenter for the series behind the episode id. The
 * presenter then calls back `showLoaded`, which fills in the show title and fanart, and
 * `loadFinished`, which builds the pager and jumps to the requested episode. The fanart's palette
 * sets the app bar and status bar scrim colors, and those colors also go into the task
 * description. Page swipes rebind the header titles and the watched/unwatched menu items to the
 * episode under the pager. Scrim colors and the current episode id survive state saving, so a
 * restored view skips the palette step and returns to the same episode.
 */
package com.cyvivia.episodeoverview

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.transition.Transition
import android.transition.TransitionInflater
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.palette.graphics.Palette
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import com.github.florent37.glidepalette.BitmapPalette
import com.github.florent37.glidepalette.GlidePalette
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.ads.AdManager
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.container.IReloadContainer
import com.cyvivia.base.container.ITaskDescriptionContainer
import com.cyvivia.base.container.IToolbarContainer
import com.cyvivia.base.container.ITransitionContainer
import com.cyvivia.core.extensions.atLeastLollipop
import com.cyvivia.core.utils.EpisodeIdUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ContainerEpisodeOverviewBinding
import com.cyvivia.extensions.tintIcons
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.presentation.ui.helper.TransitionHelper
import com.cyvivia.presentation.util.CropTransformation
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import com.cyvivia.user.UserManager
import com.cyvivia.user.UserPreferences

import java.text.DateFormat

import javax.inject.Inject

import timber.log.Timber

class EpisodeOverviewContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), IEpisodeOverviewView, IToolbarContainer, ITaskDescriptionContainer, IReloadContainer,
        Toolbar.OnMenuItemClickListener, ITransitionContainer {

    /**
     * Inflated and attached to this layout at construction, so every view field below can be read
     * in `init`.
     */
    private val binding = ContainerEpisodeOverviewBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject lateinit var presenter: EpisodeOverviewPresenter
    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var adManager: AdManager
    @Inject lateinit var userManager: UserManager

    /**
     * Long date style in the device's default locale; `bindEpisode` uses it to format the adjusted
     * air date.
     */
    private val dateFormat = DateFormat.getDateInstance(DateFormat.LONG)

    /**
     * Set only when still empty in `load`, and replaced on every `bindEpisode`, so a restored id
     * wins over the id passed to `load`.
     */
    private var episodeId: String? = null
    private var show: Show? = null
    private var episodes: List<Episode>? = null
    private var adapter: EpisodeDetailsPagerAdapter? = null
    private var callbacks: Callbacks? = null
    /**
     * Set from restored state. When false, the pager and fanart overlay appear at once instead of
     * fading in.
     */
    private var runTransitionAnimation = true
    /**
     * Zero means no scrim has been chosen yet. `loadFanart` runs the palette step only in that
     * case, so restored colors are reused as they are.
     */
    private var contentScrim = 0
    private var statusBarScrim = 0

    // Views
    private val appBar: AppBarLayout
    private val collapsingToolbar: CollapsingToolbarLayout
    private val accentColor: Int
    private val toolbarBackgroundColor: Int
    private val primaryColorDark: Int
    private val showTitle: TextView
    private val episodeTitle: TextView
    private val airDate: TextView
    private val showFanart: ImageView
    /**
     * Filled lazily from the app bar's total scroll range on the first offset callback, because
     * the range is not known until layout.
     */
    private var maxScrollSize: Int = 0
    private val toolbar: Toolbar
    private val toolbarTitle: TextView
    private val toolbarSubtitle: TextView
    private val pager: ViewPager
    private var fromShow: Boolean = false
    /**
     * Episode the header and menu currently describe. Menu actions do nothing until it is set.
     */
    private var currentEpisode: Episode? = null
    /**
     * Pager index matching `currentEpisode`. The page listener compares against it to detect when
     * the visible episode has changed.
     */
    private var currentPosition: Int = 0
    private val markWatchedItem: MenuItem
    private val markUnwatchedItem: MenuItem

    /**
     * Last app bar collapse amount, from 0 (expanded) to 100 (fully collapsed). The shared element
     * return check reads it.
     */
    private var offsetPercentage: Int = 0
    /**
     * Stays false until the initial title fade-in ends, so swipe-driven alpha changes cannot cut
     * that animation short.
     */
    private var titlesAnimated: Boolean = false

    init {
        // Fills the `@Inject` fields. This must come first, because the toolbar setup below
        // already reads `userManager`.
        TVSFApplication.component().inject(this)

        // Store attributes
        val a = context.theme.obtainStyledAttributes(intArrayOf(R.attr.colorAccent,
                R.attr.toolbarColor,
                R.attr.actionBarSize,
                R.attr.fabColorNormal,
                R.attr.fabIconColorNormal,
                R.attr.fabColorActivated,
                R.attr.fabIconColorActivated,
                R.attr.colorPrimaryDark))
        // The indices follow the order of the attribute array above: 0 is accent, 1 is toolbar
        // color, 7 is primary dark. The other requested attributes are not read here.
        accentColor = a.getColor(0, ContextCompat.getColor(getContext(), R.color.md_amber_A400))
        toolbarBackgroundColor = a.getColor(1, ContextCompat.getColor(getContext(), R.color.md_cyan_500))
        primaryColorDark = a.getColor(7, ContextCompat.getColor(getContext(), R.color.md_cyan_700))
        a.recycle()

        // Setup views
        appBar = binding.appbar
        toolbar = binding.toolbar
        toolbarTitle = binding.toolbarTitle
        toolbarSubtitle = binding.toolbarSubtitle
        collapsingToolbar = binding.collapsingToolbar
        showTitle = binding.showTitle
        episodeTitle = binding.episodeTitle
        airDate = binding.airDate
        showFanart = binding.showFanart
        pager = binding.pager

        // Setup the toolbar
        toolbar.setNavigationOnClickListener {
            // The view's context must be the hosting `AppCompatActivity` itself. Finishing after
            // the transition lets the shared element animate back.
            ActivityCompat.finishAfterTransition(getContext() as AppCompatActivity)
        }
        toolbar.inflateMenu(R.menu.menu_episode_overview)
        toolbar.setOnMenuItemClickListener(this)
        // The admin entry is shown only to admin users. `onMenuItemClick` handles it.
        toolbar.menu.findItem(R.id.admin).isVisible = userManager.isAdmin
        markWatchedItem = toolbar.menu.findItem(R.id.mark_watched)
        markUnwatchedItem = toolbar.menu.findItem(R.id.mark_unwatched)
        // Only the two watched-state icons are tinted white.
        toolbar.menu.tintIcons(Color.WHITE, R.id.mark_watched, R.id.mark_unwatched)

        // Handle the collapsing toolbar animation
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (maxScrollSize == 0) {
                maxScrollSize = appBarLayout.totalScrollRange
            }
            // Integer percentage of collapse. For example, an offset of -150 with a range of 300
            // gives 50.
            val percentage = Math.abs(verticalOffset) * 100 / maxScrollSize
            // The large title fades out over the first 40% of collapse: 1.0 at 0%, 0.5 at 20%, 0.0
            // from 40% on.
            binding.titleContainer.alpha = 1f - percentage / 40f
            // This simplifies to `percentage / 60`, so the toolbar title fades in as the bar
            // collapses: 0.5 at 30%, fully opaque at 60%.
            binding.toolbarTitleContainer.alpha = 1f - (1f - percentage / 60f)
            offsetPercentage = percentage
        })

        // Setup the viewpager
        pager.pageMargin = resources.getDimensionPixelSize(R.dimen.episode_details_pager_margin)

        // Animate in the titles
        episodeTitle.animate()
                .alpha(1f)
                .setStartDelay(500)
                .start()
        airDate.animate()
                .alpha(1f)
                .setStartDelay(500)
                .withEndAction {
                    // From this point the pager's scroll listener may drive the title alpha.
                    titlesAnimated = true
                }
                .start()
    }

    /**
     * The caller uses this to skip the shared element return when the app bar is fully collapsed
     * (100%) and the fanart is scrolled away.
     */
    fun shouldRunSharedElementReturnTransition(): Boolean {
        return offsetPercentage < 100
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    /**
     * Entry point after construction. `fromShow` says whether the user came from the show screen.
     * The series id is taken from the episode id, and the whole series is loaded so the pager can
     * show its siblings.
     */
    fun load(episodeId: String, fromShow: Boolean) {
        this.fromShow = fromShow
        if (!fromShow) {
            // Opened from somewhere other than the show, the navigation icon becomes a close icon
            // instead of the default.
            binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        }

        if (TextUtils.isEmpty(this.episodeId)) {
            this.episodeId = episodeId
        }

        presenter.load(EpisodeIdUtils.getSeriesIdFromEpisodeId(episodeId).toLong())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is bound only while the view is in a window, so its callbacks never reach
        // a detached view.
        presenter.attach(this)
        // Lets the host call `load` once the presenter is attached.
        callbacks?.onAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun loadStarted() {

    }

    /**
     * Called by the presenter with the series. It sets both titles and starts fanart loading,
     * which in turn sets the scrim colors.
     */
    override fun showLoaded(show: Show) {
        this.show = show
        val showTitle = SpannableString(show.title)

        // Update the show titles
        toolbarTitle.text = show.title
        // When not opened from the show, the show title is underlined and clickable so the user
        // can open the show.
        if (fromShow == false) {
            this.showTitle.setOnClickListener {
                presenter.displayShow(context, show)
            }
            showTitle.setSpan(UnderlineSpan(), 0, showTitle.length, 0)
        }
        this.showTitle.text = showTitle

        // Load show fanart
        loadFanart()
    }

    override fun showLoadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading show.")
    }

    /**
     * A null list leaves the pager untouched. Otherwise the pager is built, and the loop selects
     * the first episode whose id equals `episodeId`. If no id matches, nothing is bound and the
     * menu items keep their inflated state.
     */
    override fun loadFinished(episodes: List<Episode>?) {
        this.episodes = episodes
        if (episodes != null) {
            setupPagerAndTabs()

            if (runTransitionAnimation) {
                binding.fanartOverlay.animate()
                        .alpha(1f)
                        .setStartDelay(500)
                        .start()
            } else {
                binding.fanartOverlay.alpha = 1f
            }

            for ((index, episode) in episodes.withIndex()) {
                if (episode.id == episodeId) {
                    bindEpisode(episode)
                    currentPosition = index
                    // `currentPosition` is set before the pager moves, so any scroll callback this
                    // triggers sees no change of episode.
                    pager.currentItem = index
                    return
                }
            }
        }
    }

    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading episodes.")
    }

    /**
     * Reaches only pages the pager currently holds as child views. Pages not yet instantiated load
     * fresh data when they attach.
     */
    override fun reload() {
        (0 until binding.pager.childCount)
                .map { binding.pager.getChildAt(it) }
                .filterIsInstance<IReloadContainer>()
                .forEach {
                    it.reload()
                }
    }

    /**
     * Picks the scrim colors and loads the fanart. With no fanart (or no show), the theme's
     * toolbar and dark primary colors are applied at once. Every path ends up starting the
     * postponed activity enter transition.
     */
    private fun loadFanart() {
        if (TextUtils.isEmpty(show?.fanart)) {
            contentScrim = toolbarBackgroundColor
            statusBarScrim = primaryColorDark
            updateAppBarScrim(false)
            return
        }

        val glide = Glide.with(context)
        val request = glide.load(show?.fanart)
                .transform(CropTransformation(context,
                        showFanart.measuredWidth,
                        showFanart.measuredHeight,
                        CropTransformation.CropType.TOP))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Drawable> {
                    // Both outcomes resume the postponed enter transition. Returning false lets
                    // Glide go on to update the target as usual.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        ActivityCompat.startPostponedEnterTransition(context as AppCompatActivity)
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?,
                                                 model: Any?,
                                                 target: Target<Drawable>?,
                                                 dataSource: DataSource?,
                                                 isFirstResource: Boolean): Boolean {
                        ActivityCompat.startPostponedEnterTransition(context as AppCompatActivity)
                        return false
                    }
                })

        // The palette is computed only when no scrim is known yet, so a restored state keeps its
        // saved colors and applies them without animation.
        if (contentScrim == 0) {
            val listener = GlidePalette.with(show?.fanart)
                    .intoCallBack(object : BitmapPalette.CallBack {
                        override fun onPaletteLoaded(palette: Palette) {
                            // Prefers the vibrant swatch, then the muted swatch, then the toolbar
                            // color.
                            contentScrim = palette.getVibrantColor(palette.getMutedColor(toolbarBackgroundColor))
                            // If the accent color would barely stand out against the vibrant color
                            // (contrast ratio below 1.25), the muted swatch is used instead.
                            if (ColorUtils.calculateContrast(accentColor, contentScrim) < 1.25) {
                                contentScrim = palette.getMutedColor(toolbarBackgroundColor)
                            }
                            // The status bar takes a darker shade of the content scrim, from the
                            // project's own darken helper with factor 0.25.
                            statusBarScrim = com.cyvivia.presentation.util.ColorUtils.darken(contentScrim, 0.25f)
                            updateAppBarScrim(true)
                        }
                    })
            request.listener(listener)
        } else {
            updateAppBarScrim(false)
        }

        request.into(showFanart)
        request.into(object : DrawableImageViewTarget(showFanart) {
            // A failed image load falls back to the theme colors, with the same animated
            // transition a palette result gets.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                contentScrim = toolbarBackgroundColor
                statusBarScrim = primaryColorDark
                updateAppBarScrim(true)
            }
        })
    }

    /**
     * Null is ignored. Otherwise the episode becomes current, the header and toolbar subtitle show
     * the formatted number and title, and exactly one of the two watched-state menu items is
     * visible.
     */
    internal fun bindEpisode(episode: Episode?) {
        if (episode != null) {
            currentEpisode = episode
            episodeId = episode.id
            episodeTitle.text = "%s %s".format(EpisodeDisplayUtils.getFormattedEpisodeNumber(episode, userPreferences.episodeNumberFormat), episode.title)
            toolbarSubtitle.text = "%s %s".format(EpisodeDisplayUtils.getFormattedEpisodeNumber(episode, userPreferences.episodeNumberFormat), episode.title)
            airDate.text = dateFormat.format(episode.adjustedAirDate)

            // `watched` is compared with true, so a null value counts as unwatched and offers
            // "mark watched".
            if (episode.watched == true) {
                markWatchedItem.isVisible = false
                markUnwatchedItem.isVisible = true
            } else {
                markWatchedItem.isVisible = true
                markUnwatchedItem.isVisible = false
            }
        }
    }

    private fun setupPagerAndTabs() {
        // The adapter is rebuilt when none exists or when the episode count has changed. A reload
        // with the same count keeps the existing pages.
        if (adapter == null || (adapter != null && episodes != null && adapter!!.count != episodes!!.size)) {
            // Setup the pager
            adapter = EpisodeDetailsPagerAdapter()
            pager.adapter = adapter

            // Animate in the pager
            if (runTransitionAnimation) {
                pager.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setInterpolator(FastOutSlowInInterpolator())
                        .withEndAction {
                            // The interstitial is requested only after the animated entrance. The
                            // non-animated branch does not request it.
                            adManager.displayEpisodeOverviewInterstitialAd(context as Activity)
                        }
                        .setStartDelay(500)
                        .start()
            } else {
                pager.alpha = 1f
                pager.translationY = 0f
            }

            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

                // Runs during swipes once the titles have faded in.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    if (titlesAnimated) {
                        // The titles fade out toward the midpoint of a swipe and back in after it:
                        // offset 0 gives 1, 0.5 gives 0, and 0.75 gives 0.5.
                        val alpha = Math.abs(1 - 2 * positionOffset)
                        episodeTitle.alpha = alpha
                        airDate.alpha = alpha
                        // The header switches episode at the halfway point, where the titles are
                        // invisible. For example, position 2 at offset 0.6 rounds to 3 and binds
                        // episode 3.
                        val roundedOffset = Math.round(position + positionOffset)
                        if (roundedOffset != currentPosition) {
                            val previousEpisode = currentEpisode
                            val currentEpisode = episodes!![roundedOffset]

                            bindEpisode(currentEpisode)
                            currentPosition = roundedOffset

                            if (previousEpisode != null) {
                                // Logged only when there was a previous episode, with the old and
                                // new ids.
                                analytics.logEpisodeOverviewEpisodeChanged(previousEpisode.id, currentEpisode.id)
                            }
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // When a swipe is released, the titles are brought back to full opacity within
                    // 100 ms wherever the page settles.
                    if (state == ViewPager.SCROLL_STATE_SETTLING) {
                        episodeTitle.animate()
                                .setDuration(100)
                                .setStartDelay(0)
                                .alpha(1f)
                                .start()

                        airDate.animate()
                                .setDuration(100)
                                .setStartDelay(0)
                                .alpha(1f)
                                .start()
                    }
                }
            })
        }
    }

    override fun getTaskDescriptionHelper(): TaskDescriptionHelper {
        return EpisodeOverviewTaskDescriptionHelper()
    }

    override fun getToolbar(): Toolbar? = toolbar

    override fun getTransitionHelper(): TransitionHelper {
        return EpisodeOverviewTransitionHelper()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val id = item.itemId
        // With no bound episode, every item is left unhandled by returning false.
        val episode = currentEpisode ?: return false
        return when (id) {
            R.id.admin -> {
                presenter.displayAdminOptions(context, episode)
                true
            }
            R.id.mark_unwatched -> {
                presenter.markEpisodeUnwatched(episode)
                analytics.logEpisodeOverviewMarkUnwatchedSelected(episode.id)
                true
            }
            R.id.mark_watched -> {
                presenter.markEpisodeWatched(episode)
                analytics.logEpisodeOverviewMarkWatchedSelected(episode.id)
                true
            }
            else -> false
        }
    }

    /**
     * Notifies the host that the task description colors are final and resumes the enter
     * transition. It then blends the app bar and content scrim from the dark primary color to
     * `contentScrim`, and the status bar scrim to `statusBarScrim`.
     */
    private fun updateAppBarScrim(animate: Boolean) {
        callbacks?.onTaskDescriptionReady()
        ActivityCompat.startPostponedEnterTransition(context as AppCompatActivity)

        val animator = ValueAnimator
                .ofObject(ArgbEvaluator(), primaryColorDark, contentScrim)
                .apply {
                    addUpdateListener {
                        // `ArgbEvaluator` yields a boxed color int, which is converted back to an
                        // `Int` through its string form.
                        appBar.setBackgroundColor(it.animatedValue.toString().toInt())
                        collapsingToolbar.setContentScrimColor(it.animatedValue.toString().toInt())
                    }
                }
        val statusBarAnimator = ValueAnimator
                .ofObject(ArgbEvaluator(), primaryColorDark, statusBarScrim)
                .apply {
                    addUpdateListener {
                        collapsingToolbar.setStatusBarScrimColor(it.animatedValue.toString().toInt())
                    }
                }
        AnimatorSet().apply {
            playTogether(animator, statusBarAnimator)
            // Three seconds for a fresh palette or fallback result. Zero applies the final colors
            // at once for known or default colors.
            duration = if(animate) 3000 else 0
            start()
        }
    }

    /**
     * Saves the chosen scrim colors and the current episode id, so a recreated view reuses them
     * instead of recomputing.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState!!)
        ss.contentScrim = contentScrim
        ss.statusBarScrim = statusBarScrim
        ss.episodeId = episodeId
        return ss
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // State from some other source is handed straight to the superclass.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        contentScrim = state.contentScrim
        statusBarScrim = state.statusBarScrim
        episodeId = state.episodeId
        runTransitionAnimation = state.runTransitionAnimation
    }

    /**
     * Uses the show title, or the app name before the show has loaded, with the launcher icon and
     * the status bar scrim as its color. The result is built through `atLeastLollipop`.
     */
    inner class EpisodeOverviewTaskDescriptionHelper : TaskDescriptionHelper() {
        override val taskDescription: ActivityManager.TaskDescription?
            get() = atLeastLollipop({
                ActivityManager.TaskDescription(
                        show?.title ?: resources.getString(R.string.app_name),
                        BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher),
                        statusBarScrim)
            })
    }

    inner class EpisodeOverviewTransitionHelper : TransitionHelper() {
        override val sharedElementEnterTransition: Transition? get() {
            // The enter transition moves shared elements along an arc when `atLeastLollipop()`
            // holds. There is no custom return transition.
            return if (atLeastLollipop()) TransitionInflater.from(context).inflateTransition(R.transition.changebounds_with_arc) else null
        }

        override val sharedElementReturnTransition: Transition? get() {
            return null
        }
    }

    /**
     * Pages are read from the outer `episodes` list, so a page count that no longer matches that
     * list is why `setupPagerAndTabs` builds a new adapter.
     */
    inner class EpisodeDetailsPagerAdapter : PagerAdapter() {
        /**
         * Each page is a new details container. Its episode is loaded only once it is attached,
         * using the `position` captured here.
         */
        override fun instantiateItem(pager: ViewGroup, position: Int): Any {
            val container = EpisodeDetailsContainer(context)
            container.callbacks = object : EpisodeDetailsContainer.Callbacks {
                override fun onAttached() {
                    val show = show
                    val episodes = episodes
                    if (show != null && episodes != null) {
                        container.loadEpisode(show, episodes[position])
                    }
                }
            }
            pager.addView(container)
            return container
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return episodes?.size ?: 0
        }

        /**
         * `instantiateItem` returns the page view itself, so identity is the match test.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }
    }

    /**
     * Written and read in the same order: content scrim, status bar scrim, episode id. Any new
     * field must be added at the same place on both sides.
     */
    class SavedState : View.BaseSavedState {
        var runTransitionAnimation: Boolean = false
        var contentScrim: Int = 0
        var statusBarScrim: Int = 0
        var episodeId: String? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            contentScrim = parcel.readInt()
            statusBarScrim = parcel.readInt()
            episodeId = parcel.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(contentScrim)
            out.writeInt(statusBarScrim)
            out.writeString(episodeId)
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
     * `onAttached` fires each time the view enters a window. `onTaskDescriptionReady` fires
     * whenever the scrim colors are applied.
     */
    interface Callbacks {
        fun onAttached()
        fun onTaskDescriptionReady()
    }
}
