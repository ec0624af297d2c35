/*
 * Provides the dialog view for entering a tag name and picking its color, and acts as the
 * presenter's view. Save validates the text, swaps the content for a progress view, then asks the
 * presenter to update the bound tag or create a new one. The presenter answers through the
 * ICreateTagView methods. A success goes to the host's Callbacks; a failure swaps the progress
 * view back out and shows a toast. The chosen color lives in one field that updateTagColor keeps
 * in step with the chip background, and that field is carried through saved instance state.
 */
package com.cyvivia.createtag

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.google.android.material.chip.ChipDrawable
import com.larswerkman.lobsterpicker.OnColorListener
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Tag
import com.cyvivia.databinding.ContainerCreateEditTagBinding
import com.cyvivia.extensions.drawable
import com.cyvivia.extensions.showKeyboard
import com.cyvivia.extensions.crossfadeWith
import com.cyvivia.presentation.util.TagUtils
import javax.inject.Inject
import timber.log.Timber

class CreateEditTagContainer @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ICreateTagView {

	/**
	 * Stays nullable, so button presses and results are dropped until a host assigns it.
	 */
	var callbacks: Callbacks? = null
	@Inject
	lateinit var presenter: CreateEditTagPresenter

	private var binding: ContainerCreateEditTagBinding
	/**
	 * Non-null only after bindTag, which makes saving update this tag's id instead of creating
	 * one.
	 */
	private var tag: Tag? = null
	/**
	 * Holds the current ARGB color. It starts as cyan, then is replaced by a bound tag, the picker
	 * or restored state.
	 */
	private var color: Int = 0
	private var tagBackgroundColor: Int = 0

	init {
		binding = ContainerCreateEditTagBinding
			.inflate(LayoutInflater.from(context), this, true)

		TVSFApplication.component().inject(this)

		// Index 0 in the result refers to the single requested attribute, and red is used if the
		// theme leaves it unset.
		val attributes = context.obtainStyledAttributes(
			intArrayOf(R.attr.actionTagBackgroundColor))
		color = ContextCompat.getColor(context, R.color.md_cyan_500)
		tagBackgroundColor = attributes.getColor(0, Color.RED)
		attributes.recycle()

		updateTagColor(color)
		binding.colorPicker.color = color
		// The shade slider is attached as a decorator so its changes feed into the picker's color.
		binding.colorPicker.addDecorator(binding.shadeSlider)
		binding.colorPicker.addOnColorListener(object : OnColorListener {
			override fun onColorSelected(color: Int) {
			}

			// Redraws on every intermediate change, so the chip follows the picker live; the final
			// selection callback adds nothing.
			override fun onColorChanged(color: Int) {
				updateTagColor(color)
			}
		})
		binding.cancelButton.setOnClickListener { callbacks?.onCancelSelected() }
		binding.saveButton.setOnClickListener { saveTag() }

		// Delays the keyboard by half a second.
		postDelayed({ binding.tag.showKeyboard() }, 500)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Attach and detach follow the window, so results arriving after detach reach no view.
		presenter.attach(this)
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		presenter.detach()
	}

	/**
	 * Called by the host after construction, so it overrides the default cyan with the tag's own
	 * color and text.
	 */
	fun bindTag(tag: Tag) {
		this.tag = tag
		color = TagUtils.getColorInt(tag)
		updateTagColor(color)
		binding.tag.setText(tag.tag)
		binding.colorPicker.setColor(color)
	}

	/**
	 * Overrides View.getTag(), so any caller of getTag on this view gets the typed text rather
	 * than a setTag object.
	 */
	override fun getTag(): String {
		return binding.tag.text.toString()
	}

	/**
	 * Leading zeros are dropped: opaque 0xFF00BCD4 gives "ff00bcd4", but 0x000000FF gives just
	 * "ff".
	 */
	fun getTagColor(): String {
		return Integer.toHexString(color)
	}

	fun getTagInput(): EditText {
		return binding.tag
	}

	/**
	 * Only the color is stored here, on top of the superclass state.
	 */
	override fun onSaveInstanceState(): Parcelable? {
		val state = SavedState(super.onSaveInstanceState()!!)
		state.tagColor = color
		return state
	}

	/**
	 * State from another source is passed straight to the superclass.
	 */
	override fun onRestoreInstanceState(state: Parcelable) {
		if (state !is SavedState) {
			super.onRestoreInstanceState(state)
			return
		}
		super.onRestoreInstanceState(state.superState)
		color = state.tagColor
		updateTagColor(color)
		binding.colorPicker.setColor(color)
	}

	/**
	 * Builds a fresh chip drawable on each call, with the icon tinted to the new color, the themed
	 * background and no close icon.
	 */
	private fun updateTagColor(@ColorInt color: Int) {

		this.color = color

		val tagBackground = ChipDrawable.createFromResource(context,
			R.drawable.edit_chip_background)
		tagBackground.chipIcon = drawable(R.drawable.tag_circle_icon, color)
		tagBackground.setChipBackgroundColor(
			ColorStateList.valueOf(tagBackgroundColor))
		tagBackground.closeIcon = null

		binding.tag.background = tagBackground
	}

	/**
	 * The progress view stays up until an error callback swaps it back or a success callback lets
	 * the host close the dialog.
	 */
	private fun saveTag() {
		if (validateTag()) {
			val tag = getTag()
			binding.dialogContent.crossfadeWith(binding.dialogProgress)
			if (this.tag != null) {
				presenter.updateTag(this.tag!!.id, tag, getTagColor())
			} else {
				presenter.createTag(tag, getTagColor())
			}
		}
	}

	/**
	 * Only rejects empty text; a name made of spaces passes.
	 */
	private fun validateTag(): Boolean {
		if (TextUtils.isEmpty(binding.tag.text)) {
			Toast.makeText(context, R.string.msg_tag_empty,
				Toast.LENGTH_SHORT).show()
			return false
		}
		return true
	}

	override fun tagCreated(tag: Tag) {
		callbacks?.onTagCreated(tag)
	}

	override fun tagCreateError(error: Throwable) {
		// Restoring the form lets the user retry with the same input.
		binding.dialogProgress.crossfadeWith(binding.dialogContent)
		Timber.e(error, "An error occurred while creating tag.")
		Toast.makeText(context, R.string.msg_create_tag_error,
			Toast.LENGTH_LONG).show()
	}

	override fun tagUpdated(tag: Tag) {
		callbacks?.onTagUpdated(tag)
	}

	override fun tagUpdateError(error: Throwable) {
		binding.dialogProgress.crossfadeWith(binding.dialogContent)
		Timber.e(error, "An error occurred while updating tag.")
		Toast.makeText(context, R.string.msg_edit_tag_error,
			Toast.LENGTH_LONG).show()
	}

	/**
	 * The parcel holds the superclass state followed by one int, and the Parcel constructor must
	 * read the int in that same order.
	 */
	class SavedState : View.BaseSavedState {

		var tagColor: Int = 0

		constructor(superState: Parcelable) : super(superState)

		constructor(parcel: Parcel) : super(parcel) {
			tagColor = parcel.readInt()
		}

		override fun writeToParcel(out: Parcel, flags: Int) {
			super.writeToParcel(out, flags)
			out.writeInt(tagColor)
		}

		/**
		 * Android finds the creator through this static CREATOR field when rebuilding the state.
		 */
		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<SavedState> {
				override fun createFromParcel(source: Parcel): SavedState {
					return SavedState(source)
				}

				override fun newArray(size: Int): Array<SavedState?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * The host implements these to close the dialog or react to the result.
	 */
	interface Callbacks {
		fun onCancelSelected()
		fun onTagCreated(tag: Tag)
		fun onTagUpdated(tag: Tag)
	}
}
