/*
 * Dialog content for creating or editing a tag, where the user types text and picks a colour. Each
 * colour change retints the text field and sets a contrasting text colour. Save checks that the
 * text is not empty, crossfades to a progress view, and asks the presenter to update or create
 * depending on whether bindTag was called. The presenter answers through the ICreateTagView
 * methods: success goes to Callbacks, and failure crossfades back and shows a toast. The presenter
 * is bound only while the view is attached, and the colour survives state restore through
 * SavedState.
 */
package com.cyvivia.presentation.ui.container

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.ColorInt
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.ColorUtils
import android.support.v4.graphics.drawable.DrawableCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast

import com.larswerkman.lobsterpicker.ColorDecorator
import com.larswerkman.lobsterpicker.OnColorListener
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.TagUtils
import com.cyvivia.crossfadeWith
import com.cyvivia.showKeyboard
import com.cyvivia.data.api.model.Tag
import com.cyvivia.databinding.ContainerCreateEditTagBinding
import com.cyvivia.presentation.presenter.CreateEditTagPresenter
import com.cyvivia.presentation.view.ICreateTagView

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

import timber.log.Timber

class CreateEditTagContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), ICreateTagView {

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
     */
    private val binding = ContainerCreateEditTagBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This drawable is mutated before tinting in updateTagColor, so the tint stays off other
     * drawables loaded from the same resource.
     */
    private val tagBackground: Drawable = ContextCompat.getDrawable(context, R.drawable.tag_background)!!
    /**
     * Set only by bindTag; non-null switches saveTag from create to update.
     */
    private var editedTag: Tag? = null

    /**
     * The current ARGB colour; updateTagColor keeps it in step and SavedState carries it.
     */
    @ColorInt private var color = 0

    /**
     * Integer.toHexString gives lowercase hex with no '#' or padding: opaque red 0xFFFF0000 gives
     * "ffff0000", while zero-alpha 0x00123456 gives "123456".
     */
    val tagColor: String
        get() {
            return Integer.toHexString(color)
        }

    val tagInput: EditText get() = binding.tag

    /**
     * While this is null, presenter results reach no one.
     */
    var callbacks: Callbacks? = null

    @Inject lateinit var presenter: CreateEditTagPresenter

    interface Callbacks {
        fun onTagCreated(tag: Tag)
        fun onTagUpdated(tag: Tag)
        fun onCancelSelected()
    }

    init {
        TVSFApplication.component().inject(this)
        // Starts from the theme's colorPrimary and falls back to cyan 500 when it is unresolved;
        // the TypedArray must be recycled after use.
        val array = context.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
        color = array.getColor(0, ContextCompat.getColor(context, R.color.md_cyan_500))
        array.recycle()
        updateTagColor(color)

        binding.colorPicker.run {
            // The qualifier is needed because inside run a plain color means the picker's
            // property.
            color = this@CreateEditTagContainer.color
            addDecorator(binding.shadeSlider as ColorDecorator)
            addOnColorListener(object : OnColorListener {
                // Live drag updates retint the field, so a final selection needs no extra work.
                override fun onColorChanged(color: Int) = updateTagColor(color)
                override fun onColorSelected(color: Int) {}
            })
        }

        binding.cancelButton.setOnClickListener { callbacks?.onCancelSelected() }
        binding.saveButton.setOnClickListener { saveTag() }

        // showKeyboard is posted to run 500 ms after construction, not immediately.
        this.postDelayed({
            binding.tag.showKeyboard()
        }, 500)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is attached only while this view is in a window; onDetachedFromWindow
        // detaches it.
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    /**
     * Puts the view in edit mode; call it before the user saves.
     */
    fun bindTag(tag: Tag) {
        editedTag = tag
        color = TagUtils.getColorInt(tag)
        updateTagColor(color)

        binding.tag.setText(tag.tag)
        binding.colorPicker.color = color
    }

    /**
     * Overrides View.getTag() with a covariant String return, so any caller of getTag() on this
     * view gets the typed text, not an object set through setTag.
     */
    override fun getTag(): String {
        return binding.tag.text.toString()
    }

    /**
     * Only the colour is added to the saved state.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState).apply {
            tagColor = this@CreateEditTagContainer.color
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // States this class did not write go straight to the superclass.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        color = state.tagColor
        updateTagColor(color)
        binding.colorPicker.color = color
    }

    class SavedState : BaseSavedState {
        var tagColor: Int = 0

        constructor(superState: Parcelable) : super(superState)

        /**
         * Reads the superclass state first, then the int, matching the order used in
         * writeToParcel.
         */
        constructor(`in`: Parcel) : super(`in`) {
            tagColor = `in`.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(tagColor)
        }

        companion object {
            /**
             * Parcelable requires this CREATOR field to rebuild SavedState from a Parcel.
             */
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<CreateEditTagContainer.SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    private fun updateTagColor(@ColorInt color: Int) {
        this.color = color
        // The drawable is wrapped so DrawableCompat can tint it.
        val tagBackgroundWrapped = DrawableCompat.wrap(tagBackground.mutate())
        DrawableCompat.setTint(tagBackgroundWrapped, color)
        binding.tag.background = tagBackgroundWrapped

        val textColor = TagUtils.getTextColorInt(color)
        binding.tag.setTextColor(textColor)
        // The hint uses the text colour at alpha 125 of 255, so black 0xFF000000 gives a hint of
        // 0x7D000000.
        binding.tag.setHintTextColor(ColorUtils.setAlphaComponent(textColor, 125))
    }

    private fun saveTag() {
        if (validateTag()) {
            val tagString = binding.tag.text.toString()
            // Error handlers crossfade back to the content; on success the progress view stays
            // shown and Callbacks take over.
            binding.dialogContent.crossfadeWith(binding.dialogProgress)
            if (editedTag != null) {
                presenter.updateTag(editedTag!!.id, tagString, tagColor)
            } else {
                presenter.createTag(tagString, tagColor)
            }
        }
    }

    private fun validateTag(): Boolean {
        // null and "" count as empty, but text made only of spaces passes.
        if (TextUtils.isEmpty(binding.tag.text)) {
            Toast.makeText(context, R.string.msg_tag_empty, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    override fun tagCreated(tag: Tag) {
        callbacks?.onTagCreated(tag)
    }

    override fun tagCreateError(error: Throwable) {
        binding.dialogProgress.crossfadeWith(binding.dialogContent)
        Timber.e(error, "An error occurred while creating tag.")

        Toast.makeText(context, R.string.msg_create_tag_error, Toast.LENGTH_LONG).show()
    }

    override fun tagUpdated(tag: Tag) {
        callbacks?.onTagUpdated(tag)
    }

    override fun tagUpdateError(error: Throwable) {
        binding.dialogProgress.crossfadeWith(binding.dialogContent)
        Timber.e(error, "An error occurred while updating tag.")

        Toast.makeText(context, R.string.msg_edit_tag_error, Toast.LENGTH_LONG).show()
    }
}
