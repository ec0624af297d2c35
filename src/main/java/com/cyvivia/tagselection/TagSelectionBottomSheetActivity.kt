/*
 * Hosts a tag-picking panel in a bottom sheet: a subclass supplies the title and a
 * TagSelectionContainer, which is placed in the sheet and wired to callbacks. The container's
 * create request and the add button both open tag creation through AppNavigator. A Tag returned in
 * that result is passed back to the container.
 */
package com.cyvivia.tagselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.base.activity.BottomSheetActivity
import com.cyvivia.data.api.model.Tag
import com.cyvivia.databinding.ActivityTagSelectionBottomSheetBinding
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.presentation.util.Constants

import javax.inject.Inject

abstract class TagSelectionBottomSheetActivity : BottomSheetActivity() {

    @Inject
    lateinit var appNavigator: AppNavigator
    protected abstract val sheetTitle: String

    private lateinit var binding: ActivityTagSelectionBottomSheetBinding
    /**
     * Set in onCreate from createContainer; later code reaches it only through safe calls.
     */
    private var container: TagSelectionContainer? = null

    override fun inflateContentView(viewGroup: ViewGroup) {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_tag_selection_bottom_sheet,
            viewGroup, true
        )
    }

    override fun onAnimationFinished() {
        // The add button is shown only once the sheet's opening animation ends.
        binding.addButton.show()
    }

    protected abstract fun createContainer(context: Context): TagSelectionContainer

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // appNavigator must be injected before createTag can run from either the container
        // callback or the add button.
        TVSFApplication.component().inject(this)

        container = createContainer(this)
        container?.setCallbacks(object : TagSelectionContainer.Callbacks {
            override fun onAttached() {
                this@TagSelectionBottomSheetActivity.onContainerAttached()
            }

            override fun onCreateTag() {
                this@TagSelectionBottomSheetActivity.createTag()
            }
        })

        binding.tagSelectionContainer.addView(container)

        binding.sheetTitle.text = sheetTitle

        binding.addButton.setOnClickListener { createTag() }
    }

    protected abstract fun onContainerAttached()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Constants.REQUEST_CREATE_TAG == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // A non-OK result or a missing extra is ignored, and any other request code goes
                // to the base class.
                val newTag = data?.getSerializableExtra("tag") as Tag?
                if (newTag != null) {
                    container?.onTagCreated(newTag)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun createTag() {
        appNavigator.navigateToCreateTag(this, binding.addButton)
    }
}
