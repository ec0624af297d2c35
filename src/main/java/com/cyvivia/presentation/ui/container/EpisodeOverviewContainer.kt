/*
 * Shows one series' episodes as a swipeable pager under a collapsing app bar with fanart, a title
 * header and watched/unwatched menu actions. load() stores the target episode id and asks the
 * injected presenter for the series whose id is parsed from it. The presenter then calls back into
 * showLoaded, which sets the titles and starts the fanart load, and loadFinished, which builds the
 * pager and selects the matching episode. The presenter is attached in onAttachedToWindow and
 * detached in onDetachedFromWindow. Fanart palette colors fill contentScrim and statusBarScrim,
 * which drive the app bar color animation, the task description and the saved state.
 */
package com.cyvivia.presentation.ui.container

import android.app.ActivityManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.ColorUtils
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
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
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import com.github.florent37.glidepalette.GlidePalette
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.atLeastLollipop
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ContainerEpisodeOverviewBinding
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.manager.AdManager
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.presenter.EpisodeOverviewPresenter
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.presentation.ui.helper.TransitionHelper
import com.cyvivia.presentation.util.CropTransformation
import com.cyvivia.presentation.util.EpisodeUtils
import com.cyvivia.presentation.view.IEpisodeOverviewView
import com.cyvivia.tintIcons
import java.text.DateFormat
import javax.inject.Inject
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import timber.log.Timber

/**
 * Handles its own toolbar menu clicks; the other interfaces are served by the toolbar, reload and
 * helper overrides below.
 */
class EpisodeOverviewContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), IEpisodeOverviewView, IToolbarContainer, ITaskDescriptionContainer, IReloadContainer, Toolbar.OnMenuItemClickListener, ITransitionContainer {
  /**
   * These injected fields are uninitialized until the inject call at the top of init, so nothing
   * may read them before that line.
   */
  @Inject lateinit var presenter: EpisodeOverviewPresenter
  @Inject lateinit var analytics: AnalyticsManager
  @Inject lateinit var userPreferences: UserPreferences
  @Inject lateinit var adManager: AdManager
  @Inject lateinit var userManager: TVSFUserManager

  /**
   * Inflates and attaches the layout at construction, so every view field initialized below
   * already has its view.
   */
  private val binding: ContainerEpisodeOverviewBinding = ContainerEpisodeOverviewBinding.inflate(LayoutInflater.from(context), this, true)
  private val dateFormat = DateFormat.getDateInstance(DateFormat.LONG)
  private val appBar: AppBarLayout = binding.appbar
  private val toolbarTitle: TextView = binding.toolbarTitle
  private val toolbarSubtitle: TextView = binding.toolbarSubtitle
  private val collapsingToolbar: CollapsingToolbarLayout = binding.collapsingToolbar
  private val showTitle: TextView = binding.showTitle
  private val episodeTitle: TextView = binding.episodeTitle
  private val airDate: TextView = binding.airDate
  private val showFanart: ImageView = binding.showFanart
  private val pager: ViewPager = binding.pager
  /**
   * Resolved in init after the menu is inflated; bindEpisode keeps exactly one of the two visible,
   * matching the current episode's watched flag.
   */
  private val markWatchedItem: MenuItem
  private val markUnwatchedItem: MenuItem
  private val accentColor: Int
  private val toolbarBackgroundColor: Int
  private val primaryColorDark: Int
  private var callbacks: Callbacks? = null
  private var adapter: EpisodeDetailsPagerAdapter? = null
  /**
   * Total scroll range of the app bar, cached on the first offset callback; it stays 0 until then.
   */
  private var maxScrollSize: Int = 0
  /**
   * Last collapse percentage, from 0 (expanded) to 100 (fully collapsed).
   */
  private var offsetPercentage: Int = 0
  /**
   * Index of the episode bound to the header; onPageScrolled compares the rounded scroll position
   * against it to detect a page change.
   */
  private var currentPosition: Int = 0
  private var currentEpisode: Episode? = null
  private var show: Show? = null
  private var episodes: List<Episode>? = null
  /**
   * Toolbar scrim color; 0 means none has been chosen yet, which is the only case in which
   * loadFanart runs the palette step.
   */
  private var contentScrim: Int = 0
  private var statusBarScrim: Int = 0
  /**
   * Set by load only while empty, then replaced by bindEpisode on every swipe, so a restored id
   * takes priority over the one passed to load.
   */
  private var episodeId: String? = null
  /**
   * True when opened from a show screen; the show title then stays plain text and the navigation
   * icon is not replaced.
   */
  private var fromShow: Boolean = false
  /**
   * Becomes true when the intro fade of the titles ends; until then, onPageScrolled ignores
   * scrolling so it cannot override that fade.
   */
  private var titlesAnimated: Boolean = false

  init {
    // Must come first: userManager is read a few lines below.
    TVSFApplication.component().inject(this)

    val theme = context.theme
    // The getColor indices below refer to positions in this array: 0 is the accent, 1 the toolbar
    // color and 7 the dark primary color.
    val typedArray = theme.obtainStyledAttributes(intArrayOf(R.attr.colorAccent, R.attr.toolbarColor, R.attr.actionBarSize, R.attr.fabColorNormal, R.attr.fabIconColorNormal, R.attr.fabColorActivated, R.attr.fabIconColorActivated, R.attr.colorPrimaryDark))
    accentColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.md_amber_A400))
    toolbarBackgroundColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.md_cyan_500))
    primaryColorDark = typedArray.getColor(7, ContextCompat.getColor(context, R.color.md_cyan_700))
    // The typed array must be recycled once the colors have been read.
    typedArray.recycle()

    binding.toolbar.setNavigationOnClickListener({
      // Finishes through ActivityCompat so any shared-element return transition can play; this
      // requires the context to be an AppCompatActivity.
      ActivityCompat.finishAfterTransition(context as AppCompatActivity)
    })
    binding.toolbar.inflateMenu(R.menu.menu_episode_overview)
    binding.toolbar.setOnMenuItemClickListener(this)

    // The admin entry is shown only when the user manager reports an admin.
    binding.toolbar.menu.findItem(R.id.admin).isVisible = userManager.isAdmin
    markWatchedItem = binding.toolbar.menu.findItem(R.id.mark_watched)
    markUnwatchedItem = binding.toolbar.menu.findItem(R.id.mark_unwatched)
    binding.toolbar.menu.tintIcons(Color.WHITE, R.id.mark_watched, R.id.mark_unwatched)

    // Fade the large titles out and the toolbar titles in as the app bar collapses
    binding.appbar.addOnOffsetChangedListener({ appBarLayout, i ->
      if (maxScrollSize == 0)
        maxScrollSize = appBarLayout.totalScrollRange
      // Integer percentage of the collapse: an offset of -150 with a range of 300 gives 50.
      val percentage = abs(i) * 100 / maxScrollSize
      val one = 1f
      val percent: Float = percentage.toFloat()
      // The large titles fade out linearly and reach zero opacity at 40 percent; at 20 percent
      // their alpha is 0.5.
      binding.titleContainer.alpha = one - (percent / 40)
      // This reduces to percent / 60, so the toolbar titles start invisible and become fully
      // opaque at 60 percent; at 30 percent their alpha is 0.5.
      binding.toolbarTitleContainer.alpha = 1f - (one - (percent / 60))
      // Kept for shouldRunSharedElementReturnTransition.
      offsetPercentage = percentage
    })

    binding.pager.pageMargin = resources.getDimensionPixelSize(R.dimen.episode_details_pager_margin)
    // The header titles fade to full opacity after a 500 ms delay.
    episodeTitle.animate().alpha(1f).setStartDelay(500).start()
    // Only the air date's end action sets titlesAnimated, so swipe-driven title fading starts once
    // this fade has finished.
    airDate.animate().alpha(1f).setStartDelay(500).withEndAction { titlesAnimated = true }.start()
  }

  /**
   * Cleared only by onRestoreInstanceState; when false, the pager and fanart overlay appear at
   * once instead of animating.
   */
  private var runTransitionAnimation: Boolean = true

  /**
   * True unless the app bar is fully collapsed, meaning part of the header is still on screen.
   */
  fun shouldRunSharedElementReturnTransition() = offsetPercentage < 100

  override val toolbar: Toolbar
    get() = binding.toolbar

  fun setCallbacks(callbacks: Callbacks) {
    this.callbacks = callbacks
  }

  /**
   * The series is reloaded on every call, but the episode id from the first call, or from a
   * restored state, is kept. toLong throws if the parsed series id is not numeric.
   */
  fun load(episodeId: String, fromShow: Boolean) {
    this.fromShow = fromShow
    if (!fromShow)
      // Outside a show screen, the back arrow is replaced by a close icon.
      binding.toolbar.setNavigationIcon(R.drawable.ic_close)

    if (TextUtils.isEmpty(this.episodeId))
      this.episodeId = episodeId

    presenter.load(EpisodeUtils.getSeriesIdFromEpisodeId(episodeId).toLong())
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    presenter.attach(this)
    // The host is notified only after the presenter has been attached.
    callbacks?.onAttached()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Detaching here pairs with the attach in onAttachedToWindow.
    presenter.detach()
  }

  /**
   * The show is stored before loadFanart runs, because the task description built after the scrim
   * update reads its title.
   */
  override fun showLoaded(show: Show) {
    this.show = show
    var title = SpannableString(show.title)
    toolbarTitle.text = show.title

    if (!fromShow) {
      // Outside a show screen, the show title becomes an underlined link that opens the show
      // through the presenter.
      showTitle.setOnClickListener({
        presenter.displayShow(context, show)
      })
      title.setSpan(UnderlineSpan(), 0, title.length, 0)
    }

    showTitle.text = title

    loadFanart()
  }

  override fun showLoadError(error: Throwable) {
    Timber.e(error, "An error occurred while loading show.")
  }

  override fun loadStarted() {
  }

  /**
   * With null data the pager is left untouched. The return inside forEachIndexed leaves the whole
   * function at the first matching id; if no id matches, the pager stays on page 0 and the header
   * stays unbound.
   */
  override fun loadFinished(data: List<Episode>?) {
    episodes = data
    if (data != null) {
      setupPagerAndTabs()

      if (runTransitionAnimation)
        // The overlay over the fanart fades in after 500 ms, or appears at once after a restore.
        binding.fanartOverlay.animate().alpha(1f).setStartDelay(500).start()
      else
        binding.fanartOverlay.alpha = 1f

      data.forEachIndexed { index, episode ->
        if (episode.id == episodeId) {
          bindEpisode(episode)
          // currentPosition is updated before the pager jumps, so any scroll callback caused by
          // the jump compares against the new index.
          currentPosition = index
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
   * Forwards reload to each pager child that implements IReloadContainer, which means only pages
   * that are currently instantiated. With no children, the range is empty and nothing happens.
   */
  override fun reload() {
    (0..binding.pager.childCount - 1)
        .map { binding.pager.getChildAt(it) }
        .filterIsInstance<IReloadContainer>()
        .forEach(IReloadContainer::reload)
  }

  private fun loadFanart() {
    // Without fanart, the theme colors are applied with no animation.
    if (TextUtils.isEmpty(show?.fanart)) {
      contentScrim = toolbarBackgroundColor
      statusBarScrim = primaryColorDark
      updateAppBarScrim(false)
    } else {
      // The crop uses the view's measured size at the time of the call, keeping the top of the
      // image.
      val builder = Glide.with(context)
          .load<String>(show?.fanart)
          .bitmapTransform(CropTransformation(context, showFanart.measuredWidth, showFanart.measuredHeight, CropTransformation.CropType.TOP))
          .diskCacheStrategy(DiskCacheStrategy.ALL)

      // Either outcome resumes the postponed enter transition, so the shared-element animation
      // does not wait on the network; returning false lets Glide continue with its normal target
      // handling.
      builder.listener(object : RequestListener<String, GlideDrawable> {
        override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
          ActivityCompat.startPostponedEnterTransition(context as AppCompatActivity)
          return false
        }

        override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
          ActivityCompat.startPostponedEnterTransition(context as AppCompatActivity)
          return false
        }
      })

      // The palette runs only while no scrim is known. A scrim restored from saved state is
      // applied at once without animation.
      if (contentScrim == 0) {
        builder.listener(GlidePalette.with(show?.fanart)
            .intoCallBack { palette ->
              contentScrim = palette.getVibrantColor(palette.getMutedColor(toolbarBackgroundColor))

              // A contrast ratio below 1.25 means the accent would barely stand out on the scrim
              // (1.0 is identical colors), so the muted swatch is used instead.
              if (ColorUtils.calculateContrast(accentColor, contentScrim) < 1.25) {
                contentScrim = palette.getMutedColor(toolbarBackgroundColor)
              }

              // The status bar color is derived from contentScrim through the project's darken
              // helper, with 0.25 as its amount.
              statusBarScrim = com.cyvivia.presentation.util.ColorUtils.darken(contentScrim, 0.25f)

              updateAppBarScrim(true)
            } as RequestListener<String, GlideDrawable>)
      } else {
        updateAppBarScrim(false)
      }

      builder.into(showFanart)
      builder.into(object : GlideDrawableImageViewTarget(showFanart) {
        // A failed load falls back to the theme colors, still animated.
        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
          contentScrim = toolbarBackgroundColor
          statusBarScrim = primaryColorDark
          updateAppBarScrim(true)
        }
      })
    }
  }

  /**
   * Null is a no-op. The header title and toolbar subtitle get the same "number title" text, with
   * the number formatted by the user's chosen episode number format.
   */
  internal fun bindEpisode(episode: Episode?) {
    episode?.let { episode ->
      currentEpisode = episode
      episodeId = episode.id
      episodeTitle.text = "%s %s".format(EpisodeUtils.getFormattedEpisodeNumber(episode, userPreferences.episodeNumberFormat), episode.title)
      toolbarSubtitle.text = "%s %s".format(EpisodeUtils.getFormattedEpisodeNumber(episode, userPreferences.episodeNumberFormat), episode.title)
      // The air date is formatted in the long localized date style.
      airDate.text = dateFormat.format(episode.adjustedAirDate)
      if (episode.watched) {
        markWatchedItem.isVisible = false
        markUnwatchedItem.isVisible = true
      } else {
        markWatchedItem.isVisible = true
        markUnwatchedItem.isVisible = false
      }
    }
  }

  private fun setupPagerAndTabs() {
    // The adapter is rebuilt only when none exists or the episode count has changed.
    if (adapter == null || (episodes != null && adapter!!.count != episodes!!.size)) {
      adapter = EpisodeDetailsPagerAdapter()
      binding.pager.adapter = adapter

      if (runTransitionAnimation)
        // The interstitial ad is requested when the pager's fade and slide-in ends; the immediate
        // branch below never requests it.
        pager.animate().alpha(1f).translationY(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .withEndAction { adManager.displayEpisodeOverviewInterstitialAd() }
            .setStartDelay(500)
            .start()
      else {
        pager.alpha = 1f
        pager.translationY = 0f
      }

      binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
          if (titlesAnimated) {
            // The titles fade out toward the midpoint of a swipe and back in: an offset of 0 gives
            // alpha 1, 0.5 gives 0 and 0.75 gives 0.5.
            val textAlpha = abs(1f - 2 * positionOffset)
            episodeTitle.alpha = textAlpha
            airDate.alpha = textAlpha
            // With position 2 and offset 0.6, this rounds to 3, so the header switches episodes at
            // the halfway point, where the text is invisible.
            val roundedPosition = Math.round(position + positionOffset)
            if (roundedPosition != currentPosition) {
              val oldEpisode = currentEpisode
              // The list is read with !!, relying on episodes being set before the adapter exists.
              val newEpisode = episodes!![roundedPosition]
              bindEpisode(newEpisode)
              currentPosition = roundedPosition
              if (oldEpisode != null) {
                // The change is logged only when an episode was already bound.
                analytics.logEpisodeOverviewEpisodeChanged(oldEpisode.id, newEpisode.id)
              }
            }
          }
        }

        override fun onPageScrollStateChanged(state: Int) {
          // Once the finger lifts and the pager settles, the titles return to full opacity within
          // 100 ms, so a half-faded header does not stay dim.
          if (state == ViewPager.SCROLL_STATE_SETTLING) {
            episodeTitle.animate().setDuration(100).setStartDelay(0).alpha(1f).start()
            airDate.animate().setDuration(100).setStartDelay(0).alpha(1f).start()
          }
        }
      })
    }
  }

  override fun getTaskDescriptionHelper(): TaskDescriptionHelper {
    return EpisodeOverviewTaskDescriptionHelper()
  }

  override fun getTransitionHelper(): TransitionHelper {
    return EpisodeOverviewTransitionHelper()
  }

  /**
   * Without a bound episode, every item falls through as unhandled (false). With one, the three
   * known ids return true and anything else returns false.
   */
  override fun onMenuItemClick(item: MenuItem): Boolean {
    val itemId = item.itemId
    currentEpisode?.let { episode ->
      when (itemId) {
        R.id.mark_unwatched -> {
          presenter.markEpisodeUnwatched(episode)
          analytics.logEpisodeOverviewMarkUnwatchedSelected(episode.id)
        }
        R.id.mark_watched -> {
          presenter.markEpisodeWatched(episode)
          analytics.logEpisodeOverviewMarkWatchedSelected(episode.id)
        }
        R.id.admin -> presenter.displayAdminOptions(context, episode)
        else -> return false
      }
      return true
    }
    return false
  }

  /**
   * Besides the colors, this tells the host that task description data is ready and resumes the
   * postponed enter transition. Both colors animate from primaryColorDark; a duration of 0 makes
   * them jump straight to the target.
   */
  private fun updateAppBarScrim(animate: Boolean) {
    callbacks?.onTaskDescriptionReady()
    ActivityCompat.startPostponedEnterTransition(context as AppCompatActivity)
    val colorAnim = ValueAnimator.ofObject(ArgbEvaluator(), primaryColorDark, contentScrim)
    colorAnim.addUpdateListener({ animation ->
      appBar.setBackgroundColor(animation.animatedValue.toString().toInt())
      collapsingToolbar.setContentScrimColor(animation.animatedValue.toString().toInt())
    })

    val statusBarAnim = ValueAnimator.ofObject(ArgbEvaluator(), primaryColorDark, statusBarScrim)
    statusBarAnim.addUpdateListener({ animation -> collapsingToolbar.setStatusBarScrimColor(animation.animatedValue.toString().toInt()) })

    val set = AnimatorSet()
    set.playTogether(colorAnim, statusBarAnim)
    set.duration = (if (animate) 3000 else 0).toLong()
    set.start()
  }

  /**
   * Each page is a new EpisodeDetailsContainer that loads its episode only once it is attached,
   * and only if both the show and the episode list are known.
   */
  inner class EpisodeDetailsPagerAdapter : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val ctx = context
      val episodeDetailsContainer = EpisodeDetailsContainer(ctx)
      episodeDetailsContainer.setCallbacks(object : EpisodeDetailsContainer.Callbacks {
        override fun onAttached() {
          if (show != null && episodes != null) {
            episodeDetailsContainer.loadEpisode(show!!, episodes!![position])
          }
        }
      })

      container.addView(episodeDetailsContainer)
      return episodeDetailsContainer
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
      // Pages are their own keys, so the object passed in is the view to remove.
      container.removeView(`object` as View)
    }

    override fun getCount(): Int {
      // An empty pager while the episode list is unknown.
      return if (episodes == null) 0 else episodes!!.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
      return view === `object`
    }
  }

  /**
   * onAttached fires after the presenter is attached; onTaskDescriptionReady fires on every scrim
   * update.
   */
  interface Callbacks {
    fun onAttached()

    fun onTaskDescriptionReady()
  }

  internal inner class EpisodeOverviewTaskDescriptionHelper : TaskDescriptionHelper() {
    override fun getTaskDescription(): ActivityManager.TaskDescription? {
      // Uses the show title, or the app name before the show loads, with the launcher icon and the
      // current status bar scrim as the color.
      return atLeastLollipop({ ActivityManager.TaskDescription(show?.title ?: resources.getString(R.string.app_name), BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher), statusBarScrim) })
    }
  }

  internal inner class EpisodeOverviewTransitionHelper : TransitionHelper() {
    override fun getSharedElementEnterTransition(): Transition? {
      if (atLeastLollipop()) {
        // Shared elements enter along an arc-shaped bounds change.
        return TransitionInflater.from(context).inflateTransition(R.transition.changebounds_with_arc)
      } else {
        return null
      }
    }

    override fun getSharedElementReturnTransition(): Transition? {
      // No custom return transition is supplied.
      return null
    }
  }

  /**
   * Saves the scrims and episode id, so after recreation the palette step is skipped and the same
   * episode is reselected.
   */
  override fun onSaveInstanceState(): Parcelable {
    val parcelable = super.onSaveInstanceState()

    val state = SavedState(parcelable)
    state.contentScrim = contentScrim
    state.statusBarScrim = statusBarScrim
    state.episodeId = episodeId

    return state
  }

  override fun onRestoreInstanceState(state: Parcelable) {
    if (state !is SavedState) {
      super.onRestoreInstanceState(state)
      return
    }

    super.onRestoreInstanceState(state.superState)

    contentScrim = state.contentScrim
    statusBarScrim = state.statusBarScrim
    episodeId = state.episodeId
    // SavedState never assigns this field, so a restored view gets false and shows the pager and
    // overlay without animating.
    runTransitionAnimation = state.runTransitionAnimation
  }

  class SavedState : View.BaseSavedState {
    var contentScrim: Int = 0
    var statusBarScrim: Int = 0
    var runTransitionAnimation: Boolean = false
    var episodeId: String? = null

    constructor(superState: Parcelable) : super(superState) {}

    /**
     * The read order must match writeToParcel: two ints, then the string.
     */
    constructor(`in`: Parcel) : super(`in`) {
      contentScrim = `in`.readInt()
      statusBarScrim = `in`.readInt()
      episodeId = `in`.readString()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      super.writeToParcel(out, flags)

      out.writeInt(contentScrim)
      out.writeInt(statusBarScrim)
      out.writeString(episodeId)
    }

    companion object {

      /**
       * Parcelable requires this static field to recreate the state from a parcel.
       */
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
