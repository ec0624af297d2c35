/*
 * Shows a show's fanart with details of one episode, for one page out of a total. setData builds a
 * FeaturedFanartViewModel from the show, the episode, the user's episode number format, the page
 * and the total. It then binds that model, loads the image, applies the binding at once and
 * subscribes to format changes. Each later format change calls setData again with the same
 * arguments, which replaces the subscription with a new one. userPreferences is injected in init,
 * so it is ready before any setData call.
 */
package com.cyvivia.presentation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ViewFeaturedShowFanartBinding
import com.cyvivia.presentation.model.FeaturedFanartViewModel
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.RxUtils
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class FeaturedShowFanartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    @Inject lateinit var userPreferences: UserPreferences
    private var binding: ViewFeaturedShowFanartBinding
    private var subscriptions: CompositeSubscription? = null

    init {
        binding = ViewFeaturedShowFanartBinding.inflate(LayoutInflater.from(context), this, true)

        TVSFApplication.component().inject(this)
    }

    fun setData(show: Show, episode: Episode, page: Int, total: Int) {
        val episodeNumberFormat = userPreferences.getEpisodeNumberFormat()

        binding.model = FeaturedFanartViewModel(show, episode, episodeNumberFormat, page, total)

        loadFanart()

        // Applies the new model now instead of on the next frame, so show and episode read back
        // from it right away.
        binding.executePendingBindings()

        // Drops the previous subscription so that repeated setData calls, including the ones
        // triggered by format changes, do not stack listeners. skip(1) ignores the first emission,
        // so only later format values trigger a rebind.
        unsubscribe()
        // Rebind with the current model whenever the episode number format changes
        subscriptions = CompositeSubscription(userPreferences.getEpisodeNumberFormatObservable().asObservable().skip(1)
                .subscribe {
                    // A format change rebuilds the model from the current show and episode with
                    // the new format read from preferences.
                    binding.model?.let { model ->
                        setData(model.show, model.episode, page, total)
                    }
                })
    }

    val show: Show?
        get() = binding.model?.show

    val episode: Episode?
        get() = binding.model?.episode

    val fanart: ImageView
        get() = binding.fanart

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RxUtils.unsubscribeSafely(subscriptions)
    }

    private fun loadFanart() {
        val fanartUrl = binding.model?.show?.fanart
        // A null or blank URL hides the bottom overlay and clears any pending Glide request on the
        // view. This stops an earlier load from replacing the fallback image later.
        if (fanartUrl == null || fanartUrl.isBlank()) {
            binding.bottomOverlay.visibility = View.GONE
            Glide.clear(binding.fanart)
            binding.fanart.setImageResource(R.drawable.poster_fallback)
        } else {
            binding.bottomOverlay.visibility = View.VISIBLE
            // With DiskCacheStrategy.ALL, Glide caches both the source image and the
            // center-cropped result on disk.
            Glide.with(context)
                    .load(fanartUrl)
                    .fallback(R.drawable.poster_fallback)
                    .error(R.drawable.poster_fallback)
                    .placeholder(R.drawable.poster_placeholder)
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.fanart)
        }
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }

}
