/*
 * Abstract base for bottom-sheet tag pickers. Subclasses supply the title, the container view and
 * a hook for when the container is attached. onCreate injects dependencies, builds and wires the
 * container, and adds it to the sheet. Both the add button and the container's create request open
 * tag creation. A successful REQUEST_CREATE_TAG result passes the new Tag back to the container.
 */
package com.cyvivia.presentation.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.ViewGroup

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Tag
import com.cyvivia.databinding.ActivityTagSelectionBottomSheetBinding
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.ui.container.TagSelectionContainer
import com.cyvivia.presentation.util.Constants

import javax.inject.Inject

abstract class TagSelectionBottomSheetActivity : BottomSheetActivity() {
    @Inject lateinit var appNavigator: AppNavigator

    /**
     * Read in onCreate after super.onCreate, so inflateContentView must already have assigned it
     * by then, or the lateinit access throws.
     */
    private lateinit var binding: ActivityTagSelectionBottomSheetBinding
    private var container: TagSelectionContainer? = null

    override fun inflateContentView(viewGroup: ViewGroup) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_tag_selection_bottom_sheet, viewGroup, true)
    }

    /**
     * The add button appears only once the sheet's animation has finished.
     */
    override fun onAnimationFinished() {
        binding.addButton.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        TVSFApplication.component().inject(this)
        // createContainer and provideTitle are called here, during the base onCreate, so any
        // subclass state they read must be set before super.onCreate.
        container = createContainer(this)
        container?.callbacks = object : TagSelectionContainer.Callbacks {
            override fun onAttached() {
                onContainerAttached()
            }
            override fun onCreateTag() {
                createTag()
            }
        }

        binding.tagSelectionContainer.addView(container)
        binding.sheetTitle.text = provideTitle()
        binding.addButton.setOnClickListener { createTag() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only the create-tag request. Cancelled results or a missing "tag" extra are
        // ignored, and this code is not passed to super.
        if (Constants.REQUEST_CREATE_TAG == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                (data?.getSerializableExtra("tag") as Tag?)?.apply {
                    container?.onTagCreated(this)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    protected abstract fun provideTitle(): String

    protected abstract fun createContainer(context: Context): TagSelectionContainer
    protected abstract fun onContainerAttached()

    /**
     * Passes the add button to the navigator together with this activity as the starting point.
     */
    private fun createTag() {
        appNavigator.navigateToCreateTag(this, binding.addButton)
    }
}
