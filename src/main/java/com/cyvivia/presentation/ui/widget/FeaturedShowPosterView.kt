/*
 * Shows a show's poster with a more button, and keeps the bound show's favorite flag in step with
 * favorite added and removed events. The view registers on the injected event bus when attached
 * and unregisters when detached, so only attached views react. Events arrive on the main thread.
 * When an event's show equals the current show, the flag is set on this view's own show instance.
 */
package com.cyvivia.presentation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ViewFeaturedShowPosterBinding
import com.cyvivia.domain.event.FavoriteAddedEvent
import com.cyvivia.domain.event.FavoriteRemovedEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeaturedShowPosterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: ViewFeaturedShowPosterBinding

    var show: Show?
        get() = binding.show
        set(show) {
            binding.show = show
        }

    @Inject lateinit var eventBus: EventBus

    init {
        binding = ViewFeaturedShowPosterBinding.inflate(LayoutInflater.from(context), this, true)
        TVSFApplication.component().inject(this)

        // Lets child views draw outside this view's bounds and padding.
        setClipChildren(false)
        setClipToPadding(false)
    }

    val poster: ImageView
        get() = binding.poster

    val moreButton: ImageButton
        get() = binding.moreBtn

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        eventBus.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        eventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FavoriteAddedEvent) {
        val show = event.show
        // == calls equals, so an event carrying a different but equal Show instance still matches.
        if (show == this.show) {
            this.show?.isFavorite = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FavoriteRemovedEvent) {
        val show = event.show
        if (show == this.show) {
            this.show?.isFavorite = false
        }
    }
}
