package com.cyvivia.presentation.ui.widget

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu

import com.jakewharton.rxbinding.view.RxView
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ViewToDoItemBinding
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.ToDoItemViewModel
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.presenter.ToDoItemPresenter
import com.cyvivia.presentation.util.DataBindingAdapters
import com.cyvivia.presentation.view.IToDoItemView

import javax.inject.Inject

import rx.Observable
import rx.subjects.PublishSubject

import timber.log.Timber

class ToDoItemView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IToDoItemView {

  private var binding: ViewToDoItemBinding

  @Inject lateinit var presenter: ToDoItemPresenter
  @Inject lateinit var analytics: AnalyticsManager
  @Inject lateinit var userPreferences: UserPreferences

  var showClicks = PublishSubject.create<Show>()
  var itemClicks = PublishSubject.create<Show>()
  var episodeClicks = PublishSubject.create<Episode>()

  init {
    val inflater = LayoutInflater.from(context)

    binding = DataBindingUtil.inflate(inflater, R.layout.view_to_do_item, this, true)

    // Injection must run before the presenter and analytics fields are touched below, or the
    // lateinit access throws.
    TVSFApplication.component().inject(this)

    RxView.clicks(binding.moreBtn).subscribe { showMoreMenu() }

    presenter.attach(this)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    presenter.attach(this)

    // Reloads the current model when the view returns to a window, so a model set while detached
    // still reaches the presenter.
    model?.let { presenter.load(it) }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    presenter.detach()
  }

  var model: ToDoItemViewModel? = null
    set(value) {
      if (model == value) {
        // just updates data, don't show animation
        if (model?.next != null && value != null) {
          value.next = model?.next
        }
      } else {
        // reset animations
        binding.toDoEpisodeContainer.alpha = 0f
      }

      
      value?.let { newModel ->
        RxView.clicks(binding.posterCard).flatMap { Observable.just(newModel.show) }.subscribe(showClicks)
      }

      binding.model = value
      binding.executePendingBindings()
    
      field = value
    }

  fun getShow(): Show? {
    return model?.show
  }
  
  override fun countsChanged() {
    model?.let {
      val counts = it.counts

      // Elvis binds tighter than ==, so null counts count as zero: totalUnwatched 0 or missing
      // counts reports onWatched, 3 does not.
      if (counts?.totalUnwatched ?: 0 == 0) {
        callback?.onWatched(it)
      }
    }
  }

  override fun nextChanged() {
    Timber.d("nextChanged [${model?.show?.title}]")

    binding.toDoEpisodeContainer.animate().alpha(1.0f).setDuration(300L).start()

    // The listener reads model at click time, so it acts on whichever next episode is current;
    // nothing happens if there is none.
    binding.watchBtn.setOnClickListener {
      model?.let { model2 ->

        val episode = model2.next ?: return@setOnClickListener

        DataBindingAdapters.bindEpisodeWatchedButton(binding.watchBtn, true, R.attr.colorAccent,
          R.attr.colorControlNormal, null, null)

        animateEpisode(Runnable { presenter.markEpisodeWatched(episode) })
        analytics.logToDoEpisodeWatched(episode.id)
      }
    }

    // Item and episode clicks are dropped while model is null; otherwise the current show or next
    // episode is emitted on itemClicks or episodeClicks.
    RxView.clicks(this).filter { model != null }.flatMap { Observable.just(model?.show) }.subscribe(itemClicks)
    RxView.clicks(binding.toDoEpisodeContainer).filter { model != null }.flatMap { Observable.just(model?.next) }.subscribe(episodeClicks)
  }

  override fun showHidden() {
    model?.let {
      callback?.onHidden(it)
    }
  }

  override fun showUnhidden() {
    model?.let {
      callback?.onUnhidden(it)
    }
  }

  fun posterCard(): CardView {
    return binding.posterCard
  }

  fun poster(): ImageView {
    return binding.poster
  }

  /**
   * Fades the episode area out over 300 ms and runs endAction only once the fade ends.
   */
  internal fun animateEpisode(endAction: Runnable) {
    binding.toDoEpisodeContainer.animate().alpha(0f).setDuration(300L)
      .withEndAction(endAction).start()
  }

  private fun showMoreMenu() {
    model?.let { 
      // Without a next episode or a show the menu is not shown at all.
      val episode = it.next ?: return // No more episodes

      val seasonNum = episode.seasonNum

      val show = it.show ?: return

      val popup = PopupMenu(context, binding.watchBtn)
      val menuInflater = popup.menuInflater
      menuInflater.inflate(R.menu.menu_to_do_item_more, popup.menu)

      popup.menu.findItem(R.id.mark_season_watched).title = resources.getString(
        R.string.menu_mark_season_watched, seasonNum)

      popup.menu.findItem(R.id.hide_show).isVisible = show.todoEnabled
      popup.menu.findItem(R.id.unhide_show).isVisible = !show.todoEnabled

      popup.setOnMenuItemClickListener { menuItem ->
        when (menuItem.itemId) {
          R.id.mark_aired_watched -> {
            // The mark actions fade the episode out before the presenter runs, while analytics
            // logs immediately; hide and unhide below skip the animation.
            animateEpisode(Runnable { presenter.markAiredWatched(show) })
            analytics.logToDoMoreMarkAiredWatched(show.id)
            true
          }
          R.id.mark_season_watched -> {
            animateEpisode(Runnable { presenter.markSeasonWatched(show, seasonNum) })
            analytics.logToDoMoreMarkSeasonWatched(show.id, seasonNum)
            true
          }
          R.id.mark_show_watched -> {
            animateEpisode(Runnable { presenter.markShowWatched(show) })
            analytics.logToDoMoreMarkShowWatched(show.id)
            true
          }
          R.id.hide_show -> {
            presenter.hideShow(show)
            analytics.logToDoMoreHideShow(show.id)
            true
          }
          R.id.unhide_show -> {
            presenter.unhideShow(show)
            analytics.logToDoMoreUnhideShow(show.id)
            true
          }
          else -> false
        }
      }
      
      popup.show()
  
      analytics.logToDoMoreButtonSeleted(show.id)
    }
  }

  /**
   * Receives onWatched, onHidden and onUnhidden for the current model; these events are dropped
   * while it is null.
   */
  var callback: ToDoItemViewCallback? = null

  interface ToDoItemViewCallback {

    fun onWatched(item: ToDoItemViewModel)

    fun onHidden(item: ToDoItemViewModel)

    fun onUnhidden(item: ToDoItemViewModel)
  }
}
