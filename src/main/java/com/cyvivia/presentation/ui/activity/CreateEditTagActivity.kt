/*
 * Shows a dialog for creating or editing a tag, opened either from a FAB with a shared-element
 * transform or directly with a tag to edit. onCreate sets up FabTransform on Lollipop and newer,
 * wires the container's callbacks to this activity, and binds a tag when one was passed; with none
 * the container starts empty for creation. Cancel, create and update all leave through
 * onBackPressed, and only creation sets RESULT_OK with the new tag.
 */
package com.cyvivia.presentation.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.app.AppCompatActivity

import com.cyvivia.R
import com.cyvivia.atLeastLollipop
import com.cyvivia.data.api.model.Tag
import com.cyvivia.presentation.ui.container.CreateEditTagContainer
import com.cyvivia.presentation.util.Constants
import com.cyvivia.presentation.util.FabTransform

class CreateEditTagActivity : ThemedAppCompatActivity(), CreateEditTagContainer.Callbacks {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_create_edit_tag)

        if (atLeastLollipop()) {
            // Runs on Lollipop and newer whichever companion method started the screen.
            FabTransform.setup(this, findViewById(R.id.container))
        }

        val container = findViewById(R.id.container_frame) as CreateEditTagContainer

        // A click on the container frame closes the dialog as Back does.
        container.setOnClickListener { onBackPressed() }

        container.callbacks = this

        // The nullable cast yields null when the extra is absent, which means create mode.
        val tagForEdit = intent.getSerializableExtra(EXTRA_TAG) as Tag?
        tagForEdit?.let { container.bindTag(it) }
    }

    override fun hasTransparentStatusBar(): Boolean = true

    override fun isTranslucent(): Boolean = true

    override fun onCancelSelected() {
        onBackPressed()
    }

    override fun onTagCreated(tag: Tag) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_TAG, tag))
        onBackPressed()
    }

    override fun onTagUpdated(tag: Tag) {
        // No result is set, so the caller sees the default result.
        onBackPressed()
    }

    companion object {

        private const val EXTRA_TAG = "tag"

        /**
         * Below Lollipop options stay null and no transform extras are added, so the screen opens
         * plainly but still reports to REQUEST_CREATE_TAG.
         */
        fun startForCreate(activity: AppCompatActivity, fab: FloatingActionButton) {
            val intent = Intent(activity, CreateEditTagActivity::class.java)

            var options: Bundle? = null

            if (atLeastLollipop()) {
                val defaultColor = fab.backgroundTintList!!.defaultColor

                FabTransform.addExtras(intent, defaultColor, R.drawable.ic_plus)

                val activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, fab, activity.getString(R.string.transition_fab_to_dialog))

                options = activityOptionsCompat.toBundle()
            }

            ActivityCompat.startActivityForResult(activity, intent, Constants.REQUEST_CREATE_TAG, options)
        }

        fun startForEdit(activity: AppCompatActivity, tag: Tag) {
            val intent = Intent(activity, CreateEditTagActivity::class.java)
            intent.putExtra(EXTRA_TAG, tag)
            // Started without a request code, so no result returns to the caller.
            ActivityCompat.startActivity(activity, intent, null)
        }
    }
}
