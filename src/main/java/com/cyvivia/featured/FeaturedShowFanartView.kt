/*
 * Displays one episode's fanart, bound to a FeaturedFanartViewModel built from a show, an episode
 * and the user's episode number format. userPreferences is injected in init, after inflation.
 * setData needs that injection, because it reads the format from userPreferences. setData builds
 * the model, loads the image and then forces the binding to apply. Until setData has run, getShow
 * and getEpisode return null.
 */
package com.cyvivia.featured

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ViewFeaturedShowFanartBinding
import com.cyvivia.user.UserPreferences
import javax.inject.Inject

class FeaturedShowFanartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var userPreferences: UserPreferences

    private val binding: ViewFeaturedShowFanartBinding

    init {
        binding = ViewFeaturedShowFanartBinding.inflate(LayoutInflater.from(context), this, true)
        TVSFApplication.component().inject(this)
    }

    fun setData(show: Show, episode: Episode, page: Int, total: Int) {
        // The format is read from preferences on every call, so a changed setting takes effect the
        // next time data is set.
        val episodeFormat = userPreferences.episodeNumberFormat
        binding.model = FeaturedFanartViewModel(show, episode, episodeFormat, page, total)
        // loadFanart reads binding.model, so it must run after the model is assigned on the line
        // above.
        loadFanart()
        // The new model's values are applied now instead of on the next frame.
        binding.executePendingBindings()
    }

    fun getShow(): Show? {
        return binding.model?.getShow()
    }

    fun getEpisode(): Episode? {
        return binding.model?.getEpisode()
    }

    fun getFanart(): ImageView {
        return binding.fanart
    }

    private fun loadFanart() {
        val model = binding.model
        val fanart = model?.getShow()?.fanart

        // A null model, a null fanart and a blank URL all take this branch. It hides the bottom
        // overlay and shows the fallback drawable without any network load.
        if (fanart.isNullOrBlank()) {
            binding.bottomOverlay.visibility = GONE
            binding.fanart.setImageResource(R.drawable.poster_fallback)
        } else {
            binding.bottomOverlay.visibility = VISIBLE

            // Decoded images are kept out of Glide's memory cache, so a rebind loads the image
            // again rather than reusing it from memory.
            Glide.with(binding.fanart)
                .load(fanart)
                .placeholder(R.drawable.poster_placeholder)
                .fallback(R.drawable.poster_placeholder)
                .error(R.drawable.poster_placeholder)
                .centerCrop()
                .skipMemoryCache(true)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(binding.fanart)
        }
    }
}
