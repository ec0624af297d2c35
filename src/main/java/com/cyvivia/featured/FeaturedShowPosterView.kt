/*
 * Renders one show poster inside a card and keeps the bound show's favorite flag in step with
 * favorite events posted on an EventBus. The view registers with the bus when attached to a window
 * and unregisters when detached, so events reach it only while it is attached. Setting show binds
 * it and installs a handler that makes the title visible when the poster fails to load.
 */
package com.cyvivia.featured

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ViewFeaturedShowPosterBinding
import com.cyvivia.domain.event.FavoriteAddedEvent
import com.cyvivia.domain.event.FavoriteRemovedEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeaturedShowPosterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var eventBus: EventBus

    private val binding: ViewFeaturedShowPosterBinding
    val card: MaterialCardView

    init {
        binding = ViewFeaturedShowPosterBinding.inflate(LayoutInflater.from(context), this, true)
        // eventBus must be injected here, because onAttachedToWindow uses it to register.
        TVSFApplication.component().inject(this)
        // With clipping off, children may draw outside this view's bounds and its padding.
        clipChildren = false
        clipToPadding = false
        card = binding.featuredShowCard
    }

    var show: Show?
        get() = binding.show
        set(show) {
            binding.show = show
            binding.posterLoadErrorHandler = object : PosterLoadErrorHandler {
                override fun handleLoadError() {
                    binding.title.visibility = VISIBLE
                }
            }
        }

    fun getPoster(): ImageView {
        return binding.poster
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        eventBus.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        eventBus.unregister(this)
    }

    /**
     * Runs on the main thread and matches by Show equality. On a match it sets favorite on the
     * bound show object, not on the instance carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FavoriteAddedEvent) {
        if (event.show == show) {
            show?.favorite = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FavoriteRemovedEvent) {
        if (event.show == show) {
            show?.favorite = false
        }
    }
}
