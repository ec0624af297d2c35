/*
 * Shows one schedule entry from a ScheduleItemViewModel and reports user actions through public
 * PublishSubjects. Assigning model moves the property-change callback, binds the layout and calls
 * updateUi, which wires clicks according to isGrouped. Grouped entries toggle a nested list of
 * episodes held by EpisodeAdapter, and single entries emit their own episode. expandEpisodes,
 * fadeOutEpisodes and collapseEpisodes show or hide that list, and the shared animating flag
 * blocks toggles while an animation runs. BindingAdapters chooses text and background colors from
 * theme attributes by air date.
 */
package com.cyvivia.schedule

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ViewPropertyAnimatorCompatSet
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding.view.RxView
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.ViewScheduleItemBinding
import com.cyvivia.databinding.ViewScheduleItemEpisodeBinding
import com.cyvivia.base.adapter.BaseDataBoundAdapter
import com.cyvivia.base.adapter.DataBoundViewHolder
import com.cyvivia.core.utils.DateUtils
import com.cyvivia.showoverview.EpisodeItemViewModel

import java.util.Date

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class ScheduleItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Initialized before the init block runs, because Kotlin runs property initializers and init
     * blocks in declaration order; the layout is inflated and attached to this view here, so init
     * can already reach episodeRecycler.
     */
    private val binding: ViewScheduleItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.view_schedule_item, this, true)
    /**
     * The platform short animation time, used both as the animation duration and as the start
     * delay of the expand fade-in.
     */
    private var animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    /**
     * Set by fadeOutEpisodes and expandEpisodes and cleared by their set listeners; grouped root
     * clicks are filtered while it is true, so a toggle cannot start mid-animation.
     * collapseEpisodes leaves it untouched.
     */
    private var animating = false

    /**
     * Emits the model's showId on poster card clicks; the other subjects emit episodes from root,
     * row, watch and more clicks, and the model on expand or collapse.
     */
    val showClicks = PublishSubject.create<Long>()
    val episodeClicks = PublishSubject.create<Episode>()
    val watchClicks = PublishSubject.create<Episode>()
    val moreClicks = PublishSubject.create<Episode>()
    val expands = PublishSubject.create<ScheduleItemViewModel>()
    val collapses = PublishSubject.create<ScheduleItemViewModel>()

    private var adapter: EpisodeAdapter? = null

    init {
        TVSFApplication.component().inject(this)
        animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.episodeRecycler.layoutManager = manager
        binding.episodeRecycler.setHasFixedSize(true)
        // The inner list does no nested scrolling of its own, so scrolling is left to the
        // enclosing list.
        binding.episodeRecycler.isNestedScrollingEnabled = false
        (binding.episodeRecycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        adapter = EpisodeAdapter()
        binding.episodeRecycler.adapter = adapter
    }

    fun poster(): ImageView {
        return binding.poster
    }

    fun posterCard(): CardView {
        return binding.posterCard
    }

    fun moreBtn(): ImageButton {
        return binding.moreBtn
    }

    private fun updateUi() {
        // Nothing is wired while no model is set.
        val model = model ?: return
        if (model.isGrouped) {
            // In a grouped entry the watch button click is consumed without emitting anything.
            RxView.clicks(watchedButton()).subscribe { }
            // The click does not run the expand animation itself: it flips isExpanded and sets
            // isChanged, so the next updateUi call animates through expandEpisodes. Collapsing
            // emits collapses only after the fade-out ends, while expands is emitted at once.
            RxView.clicks(binding.root).filter { !animating }.subscribe {
                model.isChanged = true
                if (model.isExpanded) {
                    model.isExpanded = false
                    fadeOutEpisodes(Runnable { collapses.onNext(model) })

                } else {
                    model.isExpanded = true
                    expands.onNext(model)
                }
            }
            // Each episode is wrapped with the group's episodeFormat; a null episodes list becomes
            // an empty list, which the adapter setter still diffs against the current rows.
            adapter?.episodes = model.episodes?.map { EpisodeItemViewModel(it, model.episodeFormat) }?.toMutableList() ?: mutableListOf()
        } else {
            // The episode emitted is the one on the model captured when updateUi ran.
            RxView.clicks(watchedButton())
                    .flatMap { Observable.just(model.episode) }
                    .subscribe(watchClicks)
            RxView.clicks(binding.root)
                    .flatMap { Observable.just(model.episode) }
                    .subscribe(episodeClicks)
            // Single entries are always shown collapsed, and any rows left from an earlier grouped
            // model are removed.
            model.isExpanded = false
            adapter?.clear()
        }

        // isChanged is true only right after a toggle, so only then does expansion animate;
        // rebinding a model that is already expanded calls expandEpisodes with a duration of 0.
        if (model.isExpanded) {
            expandEpisodes(model.isChanged)
        } else {
            collapseEpisodes()
        }

        RxView.clicks(binding.moreBtn)
                .flatMap { Observable.just(model.episode) }
                .subscribe(moreClicks)

        // Reset so that later binds of the same model render without animation.
        model.isChanged = false
    }

    /**
     * Fades the list and both dividers to alpha 0 and sets each one GONE in its own listener,
     * while the expand icon turns back to 0 degrees. The set listener runs runAfter, removes
     * itself, and then clears animating.
     */
    internal fun fadeOutEpisodes(runAfter: Runnable?) {
        animating = true
        val cycleAnimatorSet = ViewCompat.animate(binding.episodeRecycler).alpha(0f).setListener(object : ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationEnd(view: View?) {
                binding.episodeRecycler.visibility = View.GONE
            }
        })
        val topDividerAnimatorSet = ViewCompat.animate(binding.topDivider).alpha(0f).setListener(object : ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationEnd(view: View?) {
                binding.topDivider.visibility = View.GONE
            }
        })
        val bottomDividerAnimatorSet = ViewCompat.animate(binding.bottomDivider).alpha(0f).setListener(object : ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationEnd(view: View?) {
                binding.bottomDivider.visibility = View.GONE
            }
        })
        val rotateAnimatorSet = ViewCompat.animate(binding.expandCollapseIcon).rotation(0f)
        val set = ViewPropertyAnimatorCompatSet()
        set.play(cycleAnimatorSet).play(topDividerAnimatorSet).play(bottomDividerAnimatorSet).setDuration(animationDuration).play(rotateAnimatorSet).setListener(object : ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationEnd(view: View?) {
                runAfter?.run()
                set.setListener(null)
                animating = false
            }
        }).start()
    }

    /**
     * The views are made visible first so the alpha change can be seen; the fade-in waits
     * animationDuration while the icon turns to 180 degrees without a delay.
     */
    private fun expandEpisodes(animate: Boolean) {
        animating = true

        binding.episodeRecycler.visibility = View.VISIBLE
        binding.topDivider.visibility = View.VISIBLE
        binding.bottomDivider.visibility = View.VISIBLE

        // ViewCompat.animate returns the animator kept for each view, so clearing its listener
        // stops the GONE listener left by fadeOutEpisodes from hiding the views when this fade-in
        // ends.
        val cycleAnimatorSet = ViewCompat.animate(binding.episodeRecycler).setStartDelay(animationDuration).alpha(1f).setListener(null)
        val topDividerAnimatorSet = ViewCompat.animate(binding.topDivider).setStartDelay(animationDuration).alpha(1f).setListener(null)
        val bottomDividerAnimatorSet = ViewCompat.animate(binding.bottomDivider).setStartDelay(animationDuration).alpha(1f).setListener(null)
        val rotateAnimatorSet = ViewCompat.animate(binding.expandCollapseIcon).rotation(180f).setListener(null)
        val set = ViewPropertyAnimatorCompatSet()
        set.play(cycleAnimatorSet).play(topDividerAnimatorSet).play(bottomDividerAnimatorSet).play(rotateAnimatorSet).setListener(null)
        if (animate) set.setDuration(animationDuration) else set.setDuration(0L)
        set.setListener(object : ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationEnd(view: View?) {
                animating = false
            }
        })
        set.start()
    }

    /**
     * Hides the list at once and leaves alpha at 0 and rotation at 0, the same end state as
     * fadeOutEpisodes, so the next expandEpisodes fades in from 0.
     */
    private fun collapseEpisodes() {
        binding.episodeRecycler.visibility = View.GONE
        binding.topDivider.visibility = View.GONE
        binding.bottomDivider.visibility = View.GONE
        binding.episodeRecycler.alpha = 0f
        binding.topDivider.alpha = 0f
        binding.bottomDivider.alpha = 0f
        binding.expandCollapseIcon.rotation = 0f
    }

    fun watchedButton(): ImageButton {
        return binding.watchBtn
    }

    // One callback per view: it is moved from the previous model to the new one on each bind.
    private val propertyChangedCallback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable, propertyId: Int) {
            // 10 is the generated BR id that requires the episode rows to be rebound
            if (10 == propertyId) adapter?.notifyItemRangeChanged(0, adapter?.itemCount ?: 0)
        }
    }

    /**
     * The callback is removed from the previous model before the swap, so that model no longer
     * refreshes this view's rows. Bindings are executed before updateUi so the layout already
     * shows the new model when the clicks are wired. A null model only detaches the old one.
     */
    var model: ScheduleItemViewModel? = null
        set(model) {
        field?.removeOnPropertyChangedCallback(propertyChangedCallback)
        field = model
        field?.let {
            binding.model = it
            it.addOnPropertyChangedCallback(propertyChangedCallback)
            binding.executePendingBindings()
            updateUi()
            // The poster card emits the showId of the model bound here.
            RxView.clicks(binding.posterCard).flatMap { _ -> Observable.just(it.showId) }.subscribe(showClicks)
        }
    }

    /**
     * An inner class, so each row can push its clicks into the outer episodeClicks and
     * watchClicks.
     */
    inner class EpisodeAdapter : BaseDataBoundAdapter<ViewScheduleItemEpisodeBinding>() {
        /**
         * Incremented by every assignment; a diff result is applied only if its generation is
         * still the latest.
         */
        private var generation = 0
        var episodes: MutableList<EpisodeItemViewModel> = mutableListOf()
            set(value) {
                // Sorts the given list in place, ascending by totalEpisodeNum; for example 12, 3,
                // 7 becomes 3, 7, 12. Lists of 0 or 1 items are not sorted.
                value.apply { if (size > 1) sortWith(kotlin.Comparator { o1, o2 -> o1.episode.totalEpisodeNum.compareTo(o2.episode.totalEpisodeNum) }) }
                val current = ++generation
                Observable
                        .defer {
                            // The diff between the current rows and the new list is computed on
                            // the computation scheduler. The new list is stored only after the
                            // diff has been dispatched on the main thread. A result that a later
                            // assignment overtakes is dropped, as that assignment diffs from the
                            // same rows.
                            val result = DiffUtil.calculateDiff(ScheduleGroupedEpisodeDiffCallback(field, value))
                            Observable.just(result)
                        }
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Example: assignments A and B made in quick succession get
                            // generations 1 and 2; when A's result arrives, generation is already
                            // 2, so it is skipped.
                            if (current != generation) return@subscribe
                            it.dispatchUpdatesTo(this)
                            // Until this line, episodes still returns the old rows, so
                            // getItemCount matches what the adapter last dispatched.
                            field = value
                        }
            }

        /**
         * Reads the row through holder.adapterPosition rather than position. The click streams
         * read holder.binding.model when the click happens, and the NO_POSITION filter drops
         * clicks on rows that are being removed.
         */
        override fun bindItem(holder: DataBoundViewHolder<out ViewScheduleItemEpisodeBinding>, position: Int, payloads: List<Any>) {
            holder.binding.model = episodes[holder.adapterPosition]
            RxView.clicks(holder.binding.root)
                    .filter { RecyclerView.NO_POSITION != holder.adapterPosition }
                    .flatMap { Observable.just(holder.binding.model?.episode) }
                    .subscribe(episodeClicks)
            RxView.clicks(holder.binding.watchBtn)
                    .filter { RecyclerView.NO_POSITION != holder.adapterPosition }
                    .flatMap { Observable.just(holder.binding.model?.episode) }
                    .subscribe(watchClicks)
        }

        /**
         * Goes through the setter, so emptying the list is also diffed off the main thread and
         * applied later.
         */
        fun clear() {
            episodes = mutableListOf()
        }

        override fun getItemCount(): Int {
            return episodes.size
        }

        /**
         * Every row uses the same layout.
         */
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.view_schedule_item_episode
        }
    }

    /**
     * Static data-binding adapters; their Int arguments are theme attribute ids, which are
     * resolved through obtainStyledAttributes.
     */
    object BindingAdapters {
        @JvmStatic @BindingAdapter("schedule_dayIntColorAttrToday", "schedule_dayIntColorAttrDefault", "schedule_dayIntColorAttrPast", "schedule_airDateTime")
        fun bindDayIntColor(dayInt: TextView, dayIntColorAttrToday: Int, dayIntColorAttrDefault: Int, dayIntColorAttrPast: Int, airDateTime: Date) {
            val a = dayInt.context.theme.obtainStyledAttributes(intArrayOf(dayIntColorAttrToday, dayIntColorAttrDefault, dayIntColorAttrPast))
            val airColorToday = a.getColor(0, Color.RED)
            var color = a.getColor(1, Color.BLACK)
            val airColorPast = a.getColor(2, Color.BLUE)

            val now = Date()
            if (DateUtils.isSameDay(airDateTime, now))
                color = airColorToday
            else if (airDateTime.before(now))
                color = airColorPast

            dayInt.setTextColor(color)
            // The TypedArray is recycled after the colors are read.
            a.recycle()
        }

        @JvmStatic @BindingAdapter("schedule_dayColorAttrToday", "schedule_dayColorAttrDefault", "schedule_dayColorAttrPast", "schedule_airDateTime")
        fun bindDayColor(day: TextView, dayColorAttrToday: Int, dayColorAttrDefault: Int, dayColorAttrPast: Int, airDateTime: Date) {
            val a = day.context.theme.obtainStyledAttributes(intArrayOf(dayColorAttrToday, dayColorAttrDefault, dayColorAttrPast))
            val airColorToday = a.getColor(0, Color.RED)
            var color = a.getColor(1, Color.BLACK)
            val airColorPast = a.getColor(2, Color.BLUE)

            val now = Date()
            if (DateUtils.isSameDay(airDateTime, now))
                color = airColorToday
            else if (airDateTime.before(now))
                color = airColorPast

            day.setTextColor(color)
            a.recycle()
        }

        @JvmStatic @BindingAdapter("schedule_monthColorAttrDefault", "schedule_monthColorAttrPast", "schedule_airDateTime")
        fun bindMonthColor(month: TextView, monthColorAttrDefault: Int, monthColorAttrPast: Int, airDateTime: Date) {
            val a = month.context.theme.obtainStyledAttributes(intArrayOf(monthColorAttrDefault, monthColorAttrPast))
            val color = a.getColor(0, Color.BLACK)
            val airColorPast = a.getColor(1, Color.BLUE)
            month.setTextColor(if (airDateTime.before(Date())) airColorPast else color)
            a.recycle()
        }

        @JvmStatic @BindingAdapter("schedule_itemBackground")
        fun bindItemBackground(view: View, inPast: Boolean) {
            if (inPast) {
                val a = view.context.theme.obtainStyledAttributes(intArrayOf(R.attr.windowBackgroundColorContrast))
                view.setBackgroundColor(a.getColor(0, ContextCompat.getColor(view.context, R.color.md_grey_50)))
                a.recycle()
            } else {
                view.background = null
            }
        }
    }
}
