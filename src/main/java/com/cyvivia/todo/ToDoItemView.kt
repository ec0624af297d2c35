package com.cyvivia.todo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ViewToDoItemBinding
import com.cyvivia.extensions.getSupportFragmentManager
import com.cyvivia.presentation.util.DataBindingAdapters
import com.cyvivia.todo.menu.TodoMoreMenuBottomSheetDialogFragment
import com.cyvivia.todo.menu.TodoMoreMenuParameters
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import rx.subjects.PublishSubject
import timber.log.Timber

class ToDoItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), IToDoItemView {

    interface ToDoItemViewCallback {
        fun onHidden(item: ToDoItemViewModel)
        fun onUnhidden(item: ToDoItemViewModel)
        fun onWatched(item: ToDoItemViewModel)
    }

    @Inject lateinit var presenter: ToDoItemPresenter
    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var userPreferences: UserPreferences
    internal lateinit var binding: ViewToDoItemBinding

    /* Broadcasters. */
    var showClicks: PublishSubject<Show> = PublishSubject.create()
    var itemClicks: PublishSubject<Show> = PublishSubject.create()
    var episodeClicks: PublishSubject<Episode> = PublishSubject.create()

    var model: ToDoItemViewModel? = null
        set(value) {
            if (field == value) {
                // Keep the already loaded next episode when the same model is set again
                if (field?.next != null && value != null) {
                    value.next = field?.next
                }
            } else {
                // A different model hides the old episode so it stays invisible until nextChanged
                // fades in the new one.
                binding.toDoEpisodeContainer.alpha = 0f
            }

            if (value != null) {
                binding.posterCard.setOnClickListener { showClicks.onNext(value.show) }
            }

            binding.model = value
            // Applies the binding now rather than on the next frame, so the view matches the new
            // model at once.
            binding.executePendingBindings()

            // Assigned last so the checks above compare against the previous model.
            field = value
        }

    val show: Show?
        get() = model?.show

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_to_do_item, this, true)

        // Must run before presenter.attach, since the lateinit presenter is only set by injection.
        TVSFApplication.component().inject(this)
        binding.moreBtn.setOnClickListener { showMoreMenu() }

        presenter.attach(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
        // Reloads the current model on every attach, so a view reattached with the same model
        // refreshes its data.
        model?.let { presenter.load(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    fun poster(): ImageView {
        return binding.poster
    }

    fun posterCard(): CardView {
        return binding.posterCard
    }

    override fun countsChanged() {
        model?.let {
            // Missing counts count as zero unwatched, so a null counts also reports the show as
            // watched.
            if ((it.counts?.totalUnwatched ?: 0) == 0) {
                callback?.onWatched(it)
            }
        }
    }

    override fun nextChanged() {
        Timber.d("nextChanged [${model?.show?.title}]")
        // 300 ms, the same as the fade-out in animateEpisode.
        binding.toDoEpisodeContainer.animate().alpha(1f).setDuration(300).start()
        binding.watchBtn.setOnClickListener {
            model?.next?.let {
                // Shows the button as watched right away. The episode is marked watched only after
                // the fade-out ends.
                DataBindingAdapters.bindEpisodeWatchedButton(binding.watchBtn, true, R.attr.colorAccent, R.attr.colorControlNormal, null, null)
                animateEpisode(Runnable { presenter.markEpisodeWatched(it) })
                analytics.logToDoEpisodeWatched(it.id)
            }
        }
        // Item clicks and long-press are installed only here, once the presenter reports a next
        // episode.
        setOnClickListener { if (model != null) itemClicks.onNext(model?.show) }
        setOnLongClickListener { if (model != null) showMoreMenu(); true }
        binding.toDoEpisodeContainer.setOnClickListener { if (model != null) episodeClicks.onNext(model?.next) }
    }

    override fun showHidden() {
        model?.let { callback?.onHidden(it) }
    }

    override fun showUnhidden() {
        model?.let { callback?.onUnhidden(it) }
    }

    internal fun animateEpisode(endAction: Runnable) {
        binding.toDoEpisodeContainer.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction(endAction)
                .start()
    }

    private fun showMoreMenu() {
        model?.let {
            show?.let { show ->
                val dialog = TodoMoreMenuBottomSheetDialogFragment.newInstance(
                        TodoMoreMenuParameters(
                                show,
                                it.next?.seasonNum ?: 0,
                                !show.todoEnabled
                        )
                )
                dialog.show(getSupportFragmentManager(this), TodoMoreMenuBottomSheetDialogFragment::class.java.simpleName)
                analytics.logToDoMoreButtonSeleted(show.id)
            }
        }
    }

    /**
     * When null, hide, unhide and watched events are dropped.
     */
    var callback: ToDoItemViewCallback? = null
}
