/*
 * Shows tags as checkable chips in an inflated layout and hands user actions to subclass hooks.
 * The presenter is attached while the view is in a window and delivers results through
 * loadFinished or loadError. Each chip's check change calls tagSelected or tagUnselected and then
 * stores the new state on its model. The host learns of attachment and add-button clicks through
 * Callbacks, and new tags come in through onTagCreated.
 */
package com.cyvivia.tagselection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.chip.Chip
import com.cyvivia.R
import com.cyvivia.data.api.model.Tag
import com.cyvivia.databinding.ContainerTagSelectionBinding
import com.cyvivia.extensions.drawable
import com.cyvivia.tags.TagItemViewModel
import timber.log.Timber

abstract class TagSelectionContainer(context: Context) : FrameLayout(context),
    ITagSelectionView {

    private val binding = ContainerTagSelectionBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The setter only writes the value into the sheet title view; the backing field is never
     * assigned.
     */
    protected var title: String? = null
        set(value) {
            binding.sheetTitle.text = value
        }
    private var callbacks: Callbacks? = null

    protected abstract val presenter: TagSelectionPresenter

    init {
        clipChildren = false
        clipToPadding = false
        // If setCallbacks has not been called yet, the click does nothing.
        binding.addButton.setOnClickListener { callbacks?.onCreateTag() }
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    fun onTagCreated(tag: Tag) {
        tagCreated(tag)
    }

    protected abstract fun tagCreated(tag: Tag)
    protected abstract fun tagSelected(model: TagItemViewModel)
    protected abstract fun tagUnselected(model: TagItemViewModel)

    override fun loadStarted() { }

    /**
     * Null data changes nothing. An empty list clears any chips already shown and shows the empty
     * message.
     */
    override fun loadFinished(data: List<TagItemViewModel>?) {
        data?.let { it ->
            if (it.isNotEmpty()) {
                // Chips are rebuilt from scratch on each load, so chips from an earlier load don't
                // pile up.
                binding.chipGroup.removeAllViews()
                for (model in it) {
                    val chip: Chip = inflate(context, R.layout.tag_selection_chip, null) as Chip
                    chip.chipIcon = drawable(R.drawable.tag_circle_icon, model.backgroundColor)
                    chip.text = model.text
                    // The checked state is set before the listener exists, so building a
                    // preselected chip does not call tagSelected.
                    chip.isChecked = model.isSelected
                    chip.isCheckedIconVisible = false
                    chip.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            tagSelected(model)
                        } else {
                            tagUnselected(model)
                        }

                        // The model is updated after the hook, so the hook still sees the old
                        // state; unchecking a selected chip calls tagUnselected while isSelected
                        // is still true.
                        model.isSelected = isChecked
                    }
                    binding.chipGroup.addView(chip)
                }

                binding.emptyTags.visibility = View.GONE
            } else {
                binding.chipGroup.removeAllViews()
                binding.emptyTags.visibility = View.VISIBLE
            }
        }
    }

    override fun loadError(error: Throwable) {
        // Errors are only logged; the chips and empty message keep what they showed before.
        Timber.e(error, "An error occurred while loading show tags.")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter gets the view before the host is told, so the host's onContainerAttached
        // can start a load that reaches this view.
        presenter.attach(this)
        callbacks?.onAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    interface Callbacks {
        fun onAttached()
        fun onCreateTag()
    }
}
