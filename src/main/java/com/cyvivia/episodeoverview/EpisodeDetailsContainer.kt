/*
 * A frame view that shows one episode's details and the tags attached to it. loadEpisode stores
 * the episode, asks the presenter for its tags and fills the bound views and image. The presenter
 * is attached and detached with the window and answers through loadFinished or loadError.
 * loadFinished rebuilds the tag chips and wires the edit and add actions to the presenter and
 * analytics.
 */
package com.cyvivia.episodeoverview

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.google.android.material.chip.Chip
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.data.utils.EpisodeUtils
import com.cyvivia.databinding.ContainerEpisodeDetailsBinding
import com.cyvivia.tags.TagItemViewModel

import java.util.Date

import javax.inject.Inject

import timber.log.Timber

class EpisodeDetailsContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), IEpisodeDetailsView {

    /**
     * Inflating with attachToRoot true makes the layout a child of this frame.
     */
    val binding: ContainerEpisodeDetailsBinding = ContainerEpisodeDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    @field:Inject lateinit var presenter: EpisodeDetailsPresenter
    @field:Inject lateinit var analytics: AnalyticsManager

    /**
     * Last episode given to loadEpisode; while it is null, editTags does nothing.
     */
    private var episode: Episode? = null

    var callbacks: Callbacks? = null

    init {
        // Injecting in init sets presenter and analytics before any other method can use them.
        TVSFApplication.component().inject(this)
    }

    fun loadEpisode(show: Show, episode: Episode) {
        this.episode = episode

        // The tags arrive later through loadFinished, not as a return value.
        presenter.loadEpisodeTags(episode.id)

        binding.now = Date()
        binding.episode = episode

        loadEpisodeImage(show, episode)

        // TextUtils.isEmpty is true for both null and "", so either hides the IMDb button.
        binding.imdbButton.visibility = if (TextUtils.isEmpty(episode.imdbId)) View.GONE else View.VISIBLE
        binding.episodeRating.text = resources.getString(R.string.rating_out_of_ten, episode.rating)
        // A null, empty or whitespace-only overview shows the placeholder text instead.
        binding.episodeOverview.text = if (episode.overview.isNullOrBlank()) resources.getString(R.string.empty_overview) else episode.overview
        binding.imdbButton.setOnClickListener { presenter.openEpisodeInImdb(context, episode) }
    }

    private fun loadEpisodeImage(show: Show, episode: Episode) {
        // DiskCacheStrategy.DATA keeps the original downloaded data in the disk cache rather than
        // the transformed bitmap.
        Glide.with(context)
            .asBitmap()
            .load(EpisodeUtils.getImageUrl(episode.imageUrl))
            .placeholder(R.drawable.poster_placeholder)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(object : BitmapImageViewTarget(binding.episodeImage) {
                // Fall back to the show's fanart when the episode image can't be loaded
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (show != null) {
                        Glide
                            .with(context)
                            .load(show.fanart)
                            .centerCrop()
                            .into(binding.episodeImage)
                    }
                }
            })
    }

    private fun editTags() {
        episode?.let { presenter.selectTags(context, it) }
    }

    override fun loadStarted() {
    }

    /**
     * A null result leaves the current chips as they are.
     */
    override fun loadFinished(data: List<TagItemViewModel>?) {
        if (data == null) return

        // Clearing first stops repeated results from stacking duplicate chips.
        binding.tags.removeAllViews()

        if (data.isNotEmpty()) {
            for (model in data) {
                // One chip per tag, inflated without a parent and then added to the tags group.
                val chip = View.inflate(context, R.layout.tag_action_chip, null) as Chip
                val icon = ContextCompat.getDrawable(chip.context, R.drawable.tag_circle_icon)
                // mutate() gives this chip its own drawable state, so the tint does not spread to
                // other uses of the same icon.
                icon?.let { DrawableCompat.setTint(it.mutate(), model.backgroundColor) }
                chip.chipIcon = icon
                chip.text = model.text
                chip.setOnClickListener {
                    // The model's tag is cast to Tag before the presenter shows it.
                    presenter.displayTag(chip.context, model.tag as Tag)
                }
                binding.tags.addView(chip)
            }

            // The edit button is shown only when at least one tag exists.
            binding.btnEditTags.visibility = View.VISIBLE
            binding.btnEditTags.setOnClickListener {
                editTags()
                episode?.let { analytics.logEpisodeOverviewEditTagsSelected(it.id) }
            }
        } else {
            // With no tags, one iconless "add tag" chip takes their place and opens the same tag
            // editor.
            val chip = View.inflate(context, R.layout.tag_action_chip, null) as Chip
            chip.isChipIconVisible = false
            chip.text = chip.resources.getString(R.string.btn_add_tag)
            chip.setOnClickListener {
                editTags()
                analytics.logEpisodeOverviewAddTagSelected(episode!!.id)
            }

            binding.tags.addView(chip)
            // INVISIBLE keeps the button's layout space, and clearing the listener stops it from
            // acting.
            binding.btnEditTags.visibility = View.INVISIBLE
            binding.btnEditTags.setOnClickListener(null)
        }
    }

    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading episode tag items.")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching here, with detach on removal, limits presenter callbacks to the time the view
        // is in a window.
        presenter.attach(this)

        // Owners are told only after the presenter is attached.
        callbacks?.onAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    interface Callbacks {
        fun onAttached()
    }
}
