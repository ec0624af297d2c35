/*
 * A FrameLayout view that shows one episode's details and tags, acting as the view side of
 * EpisodeDetailsPresenter. loadEpisode stores the episode, fills the data-bound layout, loads the
 * episode image (falling back to the show's fanart) and asks the presenter for the episode's tags.
 * The presenter reports the tag result through loadFinished or loadError, which rebuild the chip
 * list and the edit button. The presenter is attached when the view is attached to a window and
 * detached when it is removed, and the host is told through Callbacks once attachment is done.
 */
package com.cyvivia.presentation.ui.container

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ContainerEpisodeDetailsBinding
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.presenter.EpisodeDetailsPresenter
import com.cyvivia.presentation.ui.adapter.TagChipViewAdapter
import com.cyvivia.presentation.util.EpisodeUtils
import com.cyvivia.presentation.view.IEpisodeDetailsView
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class EpisodeDetailsContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), IEpisodeDetailsView {

    @Inject lateinit var presenter: EpisodeDetailsPresenter
    @Inject lateinit var analytics: AnalyticsManager

    /**
     * attachToRoot is true, so the inflated layout becomes this FrameLayout's child. Property
     * initializers run before the init block, so binding already exists when init sets the tags
     * adapter.
     */
    internal val binding = ContainerEpisodeDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until loadEpisode runs; the tag click handlers read it.
     */
    private var episode: Episode? = null

    /**
     * Invoked from onAttachedToWindow, after the presenter has been attached.
     */
    var callbacks: Callbacks? = null

    init {
        // Fills presenter and analytics; reading either lateinit field before this line would
        // throw.
        TVSFApplication.component().inject(this)
        binding.tags?.setAdapter(TagChipViewAdapter(context))
    }

    fun loadEpisode(show: Show, episode: Episode) {
        this.episode = episode

        // The result arrives through loadFinished or loadError below.
        presenter.loadEpisodeTags(episode.id)

        // set vars for the populated layout
        binding.now = Date()
        binding.episode = episode

        loadEpisodeImage(show, episode)
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the IMDb button.
        binding.imdbButton?.visibility = if (TextUtils.isEmpty(episode.imdbId)) View.GONE else View.VISIBLE
        binding.episodeRating?.text = resources.getString(R.string.rating_out_of_ten, episode.rating)
        // isNullOrBlank also sends a whitespace-only overview to the placeholder text.
        binding.episodeOverview?.text = if (episode.overview.isNullOrBlank()) {
            resources.getString(R.string.empty_overview)
        } else {
            episode.overview
        }
        // The listener captures the episode argument, not the field, so it opens the episode
        // passed to this call.
        binding.imdbButton?.setOnClickListener {
            presenter.openEpisodeInImdb(context, episode)
        }
    }

    private fun loadEpisodeImage(show: Show?, episode: Episode) {
        Glide.with(context)
                .load(EpisodeUtils.getImageUrl(episode.imageUrl))
                .asBitmap()
                .placeholder(R.drawable.poster_placeholder)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(object : BitmapImageViewTarget(binding.episodeImage) {
                    // fall back to the show's fanart when the episode image can't be loaded
                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        // If show is null, no fallback image is requested.
                        if (show != null) {
                            Glide.with(context)
                                    .load(show.fanart)
                                    .centerCrop()
                                    .into(binding.episodeImage)
                        }
                    }
                })
    }

    override fun loadStarted() {
    }

    /**
     * A null or empty list shows a single "add tag" chip and hides the edit button; otherwise the
     * real chips are shown with the edit button.
     */
    override fun loadFinished(data: List<TagItemViewModel>?) {
        binding.tags?.let { tagsView ->
            if (data == null || data.isEmpty()) {
                val tag = TagItemViewModel.Add(
                        resources.getString(R.string.btn_add_tag),
                        ContextCompat.getColor(context, R.color.add_tag_background)
                )

                tagsView.setChipList(listOf(tag))
                tagsView.setOnChipClickListener {
                    _, _ ->
                    editTags()
                    analytics.logEpisodeOverviewAddTagSelected(episode!!.id)
                }

                // INVISIBLE keeps the button's layout space; clearing the listener stops it from
                // reacting while hidden.
                binding.btnEditTags.visibility = View.INVISIBLE
                binding.btnEditTags.setOnClickListener(null)
            } else {
                tagsView.setChipList(ArrayList(data))
                tagsView.setOnChipClickListener {
                    // Each chip is cast to TagItemViewModel; a chip whose tag is null throws
                    // NullPointerException instead of opening a tag.
                    view, chip -> presenter.displayTag(context, (chip as TagItemViewModel).tag ?: throw NullPointerException(), view)
                }

                binding.btnEditTags.visibility = View.VISIBLE
                binding.btnEditTags.setOnClickListener {
                    editTags()
                    episode?.let { analytics.logEpisodeOverviewEditTagsSelected(it.id) }
                }
            }
        }
    }

    /**
     * Errors are only logged, so the tag area keeps whatever it showed before.
     */
    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading episode tag items.")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attached before callbacks fire, so onAttached handlers can already rely on the
        // presenter.
        presenter.attach(this)

        callbacks?.onAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    /**
     * Does nothing if loadEpisode has not set an episode yet.
     */
    private fun editTags() {
        episode?.let {
            presenter.selectTags(context, it)
        }
    }

    interface Callbacks {
        fun onAttached()
    }
}
