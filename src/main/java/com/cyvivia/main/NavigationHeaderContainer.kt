/*
 * Implements a navigation header view that shows the current account name over a greyed fanart
 * image of a show supplied by the presenter. When the view is attached to a window it attaches
 * itself to the presenter, calls loadRandomShow and registers on the event bus; detaching undoes
 * the presenter attach and the bus registration. Results come back through loadFinished, which
 * stores the show and starts the image load, while AccountUpdatedEvent refreshes the account text.
 * The show is carried across state saves in SavedState, which writes it after the parent state.
 */
package com.cyvivia.main

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ContainerNavigationHeaderBinding
import com.cyvivia.base.container.IDestroyableContainer
import com.cyvivia.event.AccountUpdatedEvent
import com.cyvivia.user.UserManager
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.graphics.drawable.Drawable

/**
 * Container for the [NavigationView]'s header.
 */
class NavigationHeaderContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrimInsetsFrameLayout(context, attrs, defStyleAttr), INavigationHeaderView, IDestroyableContainer {

    /**
     * Filled by the component injection in init, so no field injected here may be read before that
     * line runs.
     */
    @Inject lateinit var presenter: NavigationHeaderPresenter

    @Inject lateinit var eventBus: EventBus

    @Inject lateinit var userManager: UserManager

    private lateinit var binding: ContainerNavigationHeaderBinding

    /**
     * Theme drawable used as placeholder, error and fallback image for the fanart; null when the
     * theme does not define the attribute.
     */
    private var fanartFallback: Drawable? = null
    /**
     * Last show from the presenter or from restored state, kept so onSaveInstanceState can write
     * it out.
     */
    private var show: Show? = null

    init {
        // Inflates and attaches the layout first, so the binding's views exist for every later
        // step.
        binding = ContainerNavigationHeaderBinding.inflate(LayoutInflater.from(context), this, true)

        // Lets the framework call onSaveInstanceState and onRestoreInstanceState on this view, so
        // the show can survive recreation.
        isSaveEnabled = true
        isSaveFromParentEnabled = true

        // Injection must precede updateHeaderAccountEmail below, which reads userManager.
        TVSFApplication.component().inject(this)

        // The TypedArray is recycled as soon as the drawable has been taken from it.
        val ta = context.theme.obtainStyledAttributes(intArrayOf(R.attr.navigationHeaderBackground))
        fanartFallback = ta.getDrawable(0)
        ta.recycle()

        updateHeaderAccountEmail()
    }

    override fun loadStarted() { }

    /**
     * A null result keeps the previous show and image in place.
     */
    override fun loadFinished(data: Show?) {
        if (data != null) {
            show = data
            loadFanart(data)
        }
    }

    override fun loadError(error: Throwable) { }

    override fun destroy() {
        presenter.destroy()
    }

    /**
     * Delivered on the main thread, so setting the text view here is allowed; events arrive only
     * between register and unregister.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccountUpdatedEvent) {
        updateHeaderAccountEmail()
    }

    /**
     * Glide shows fanartFallback while loading, when the url is null and when the load fails;
     * centerCrop fills the image view.
     */
    private fun loadFanart(show: Show) {
        val url = show.fanart
        Glide.with(context)
            .load(url)
            .error(fanartFallback)
            .fallback(fanartFallback)
            .placeholder(fanartFallback)
            .centerCrop()
            .into(binding.fanart)
        // The fanart shows in grey.
        binding.fanart.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Each attach requests another show and registers on the bus again; onDetachedFromWindow
        // reverses both registrations.
        presenter.attach(this)
        presenter.loadRandomShow()

        eventBus.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        presenter.detach()

        eventBus.unregister(this)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()

        return with (SavedState) {
            SavedState(superState).apply { show = this@NavigationHeaderContainer.show }
        }
    }

    /**
     * States not built by this class go straight to the parent; otherwise the parent gets the
     * wrapped state and only the show field is taken back here.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        show = state.show
    }

    /**
     * When there is no account, the current text is left unchanged.
     */
    private fun updateHeaderAccountEmail() {
        userManager.account?.let {
            binding.headerAccountEmail.text = it.name
        }
    }

    /**
     * Parcel layout is parent state first, then the show as a Serializable; the Parcel constructor
     * reads them in the same order.
     */
    class SavedState : View.BaseSavedState {

        var show: Show? = null

        constructor(source: Parcel) : super(source) {
            show = source.readSerializable() as Show?
        }

        constructor(superState: Parcelable) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSerializable(show)
        }

        companion object {

            @field:Suppress("unused")
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState = SavedState(source)
                override fun newArray(size: Int): Array<SavedState?> = kotlin.arrayOfNulls(size)
            }
        }
    }
}
