/*
 * Shows one show's details and its tags, and hands tag loading and edits to an injected presenter
 * that answers through the IShowDetailsView methods. setShow fills the bound layout and asks the
 * presenter for the show's tags. loadFinished rebuilds the chip row with removable tag chips and
 * then an add chip. Tapping the add chip opens a popup that lists tags to add, plus a chip to
 * create one. The presenter is attached when the view joins a window and detached when it leaves,
 * and the chip handlers read the stored show with !!, so setShow must run before any chip is
 * tapped.
 */
package com.cyvivia.showoverview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ContainerShowDetailsBinding
import com.cyvivia.databinding.PopupWindowSelectShowTagsBinding
import com.cyvivia.extensions.dimen
import com.cyvivia.extensions.drawable
import com.cyvivia.extensions.post
import com.cyvivia.extensions.string
import com.cyvivia.tags.TagItemViewModel
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class ShowDetailsContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), IShowDetailsView {

    /**
     * The layout is inflated straight into this FrameLayout while the object is built, before the
     * init block runs, so init can already read binding.tags.
     */
    private val binding: ContainerShowDetailsBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.container_show_details, this, true)

    private lateinit var tags: ChipGroup

    /**
     * Notified on every attach to a window, after the presenter has been attached.
     */
    var callbacks: Callbacks? = null

    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var presenter: ShowDetailsPresenter

    private var show: Show? = null

    init {
        // Injection has to happen here, before any use of presenter or analytics, because the
        // lateinit fields throw if they are read while unset.
        TVSFApplication.component().inject(this)
        tags = binding.tags
    }

    fun setShow(show: Show) {
        this.show = show

        binding.show = show
        // Holds the time when setShow ran; it is not refreshed afterwards.
        binding.now = Date()

        presenter.loadShowTags(show.id)

        val runTime = show.runtime
        // The runtime string is parsed twice, once to pick the plural form and once as the format
        // argument, so "45" gives the minutes plural for 45. Non-numeric text throws
        // NumberFormatException, and null or blank text gives an empty label.
        binding.showRuntime.text = if (runTime.isNullOrBlank()) { "" } else { resources.getQuantityString(R.plurals.minutes, Integer.parseInt(runTime), Integer.parseInt(runTime)) }

        val description = show.description
        binding.showDescription.text = if (description.isNullOrBlank()) resources.getString(R.string.empty_overview) else description

        // These listeners capture this show, so calling setShow again replaces them with listeners
        // for the new show.
        binding.tvdbButton.setOnClickListener { presenter.openInTvdb(context, show) }
        binding.traktButton.setOnClickListener { presenter.openInTrakt(context, show) }
        binding.tmdbButton.setOnClickListener { presenter.openInTmdb(context, show) }
        binding.imdbButton.setOnClickListener { presenter.openInImdb(context, show) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
        callbacks?.onAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun loadStarted() {
        // Nothing.
    }

    override fun loadFinished(data: List<TagItemViewModel>?) {

        // A null result leaves the chips already shown untouched.
        if (data == null) return

        binding.tagsScroll.setSmoothScrollingEnabled(true)
        binding.tagsScroll.setHorizontalFadingEdgeEnabled(true)

        // Clearing first keeps repeated loads from adding duplicate chips.
        tags.removeAllViews()

        if (!data.isEmpty()) {
            for (tag in data) {
                val chip = View.inflate(context, R.layout.tag_action_chip, null)
                (chip as Chip).chipIcon = drawable(R.drawable.tag_circle_icon, tag.backgroundColor)

                chip.isCloseIconVisible = true
                chip.text = tag.text

                // These handlers need tag.tag to be non-null, and removal also needs the show to
                // be set.
                chip.setOnClickListener { presenter.displayTag(chip.context, tag.tag!!) }
                chip.setOnCloseIconClickListener { presenter.removeTag(show!!, tag.tag!!) }

                tags.addView(chip)
            }
        }

        // The add chip is appended last on every non-null load, so the row is never empty even
        // when the show has no tags.
        val chip = View.inflate(context, R.layout.tag_action_chip, null)
        (chip as Chip).setText(string(R.string.btn_add_tag))
        chip.chipIcon = null
        chip.setOnClickListener { editTags(chip) }

        tags.addView(chip)
    }

    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading show tags.")
    }

    private fun editTags(anchor: Chip) {
        // The popup is built inside the presenter's loadTags callback. p is declared early so the
        // create chip's listener can dismiss a popup that is only assigned further down.
        presenter.loadTags { tagItemViewModels ->

            var p: PopupWindow? = null

            val popupBinding = PopupWindowSelectShowTagsBinding.inflate(LayoutInflater.from(context))

            for (tag in tagItemViewModels) {
                val subChip = Chip(context)
                subChip.chipIcon = drawable(R.drawable.tag_circle_icon, tag.backgroundColor)
                subChip.text = tag.text
                subChip.elevation = dimen(R.dimen.chip_popup_window_elevation)
                subChip.setOnClickListener {
                    // Adding a tag leaves the popup open, so several tags can be picked in turn.
                    presenter.addTag(show!!, tag.tag!!)
                }
                popupBinding.tags.addView(subChip)
            }

            val subChip = Chip(context)
            subChip.setText(string(R.string.btn_create_tag))
            subChip.chipIcon = null
            subChip.elevation = dimen(R.dimen.chip_popup_window_elevation)
            subChip.setOnClickListener {
                p?.dismiss()
                presenter.createTag(show!!, subChip.context)
            }
            popupBinding.tags.addView(subChip)

            p = PopupWindow(popupBinding.root, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            p.isOutsideTouchable = true
            p.isTouchable = true
            // The popup first drops below the anchor and is then moved above it once its height is
            // known.
            p.showAsDropDown(anchor, 0, 0, Gravity.TOP)

            // Move the popup above the anchor once the tag list has been measured
            if (ViewCompat.isLaidOut(popupBinding.tags) && !popupBinding.tags.isLayoutRequested) {
                // Shifts the popup up by the list height plus the scroll padding plus the anchor
                // height; for example 200 + 16 + 48 gives a y offset of -264. Passing -1 keeps the
                // current width and height.
                p.update(anchor, 0, -(popupBinding.tags.measuredHeight + popupBinding.tagsScroll.paddingTop + anchor.measuredHeight), -1, -1)
                // Fades the scroll container to full opacity 500 ms later.
                post(500) { popupBinding.tagsScroll.animate().alpha(1f).start() }
            } else {
                // If the list has not been laid out yet, this waits for its first layout. The
                // listener removes itself so the offset is applied only once.
                popupBinding.tags.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)

                        p.update(anchor, 0, -(v.measuredHeight + popupBinding.tagsScroll.paddingTop + anchor.measuredHeight), -1, -1)
                        post(500) { popupBinding.tagsScroll.animate().alpha(1f).start() }
                    }
                })
            }
        }
    }

    /**
     * Lets the host react each time this view is attached to a window.
     */
    interface Callbacks {
        fun onAttached()
    }
}
