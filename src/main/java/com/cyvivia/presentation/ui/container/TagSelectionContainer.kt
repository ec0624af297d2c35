/*
 * Hosts a ChipView of tags inside a FrameLayout and turns chip clicks into selection hooks for
 * subclasses. The subclass's presenter is attached while the view is in a window and delivers
 * TagItemViewModel lists to loadFinished. loadFinished replaces the chips and sets a click
 * listener. Each click calls tagSelected or tagUnselected based on the chip's current state, then
 * flips that state and redraws. Subclasses supply the presenter and the three tag hooks, and
 * onTagCreated forwards to tagCreated.
 */
package com.cyvivia.presentation.ui.container

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.plumillonforge.android.chipview.Chip
import com.plumillonforge.android.chipview.ChipView
import com.plumillonforge.android.chipview.OnChipClickListener
import com.cyvivia.data.api.model.Tag
import com.cyvivia.databinding.ContainerTagSelectionBinding
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.presenter.TagSelectionPresenter
import com.cyvivia.presentation.ui.adapter.TagChipViewAdapter
import com.cyvivia.presentation.view.ITagSelectionView
import timber.log.Timber

/**
 * Special container class designed to manage a
 * [ChipView] and support tag selection.
 */
abstract class TagSelectionContainer(context: Context) : FrameLayout(context), ITagSelectionView {

    /**
     * This is read on attach and detach, so a subclass must have it initialized before the view is
     * added to a window.
     */
    protected abstract val presenter: TagSelectionPresenter

    /**
     * Only onAttached is called from this class.
     */
    private var callbacks: Callbacks? = null

    private lateinit var binding: ContainerTagSelectionBinding

    init {
        binding = ContainerTagSelectionBinding.inflate(LayoutInflater.from(context), this, true)

        binding.tags.setAdapter(TagChipViewAdapter(context))

        // Lets chips draw outside their own bounds and the padding area.
        clipChildren = false
        clipToPadding = false
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    fun onTagCreated(tag: Tag) {
        tagCreated(tag)
    }

    override fun loadStarted() = Unit

    override fun loadFinished(data: List<TagItemViewModel>?) {
        // A null result leaves the current chips and empty view as they are.
        data ?: return

        if (data.isNotEmpty()) {
            binding.tags.chipList = ArrayList<Chip>(data)

            // Set again on every non-empty load, replacing the previous listener.
            binding.tags.setOnChipClickListener(object : OnChipClickListener {
                override fun onChipClick(v: View?, chip: Chip?) {
                    // Chips in the list are the TagItemViewModel items passed to loadFinished.
                    val tisItem = chip as TagItemViewModel
                    if (tisItem.isSelected) {
                        tagUnselected(tisItem)
                    } else {
                        tagSelected(tisItem)
                    }

                    // The flip comes after the hook, so the hook sees the state before the click.
                    // A selected chip calls tagUnselected while isSelected is still true, then
                    // becomes false.
                    tisItem.isSelected = !tisItem.isSelected

                    // Redraws the chips so the flipped state shows.
                    binding.tags.refresh()
                }
            })

            binding.emptyTags.visibility = View.GONE
        } else {
            // Chips from an earlier load are cleared from the ChipView and the empty view is shown.
            binding.tags.chipList = ArrayList<Chip>()
            binding.emptyTags.visibility = View.VISIBLE
        }
    }

    override fun loadError(error: Throwable) = Timber.e(error, "An error occurred while loading show tags.")

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Attach on every attachment pairs with detach below. Callbacks hear onAttached only after
        // the presenter is attached.
        presenter.attach(this)
        callbacks?.onAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        presenter.detach()
    }

    protected abstract fun tagSelected(model: TagItemViewModel)
    protected abstract fun tagUnselected(model: TagItemViewModel)
    protected abstract fun tagCreated(tag: Tag)

    /**
     * onCreateTag is never called from this class.
     */
    interface Callbacks {
        fun onCreateTag()
        fun onAttached()
    }
}
