/*
 * Opens the tag-selection bottom sheet for notification tags, which needs no extras. The title is
 * a fixed string resource, and once the container is attached it is told to load its own data.
 */
package com.cyvivia.tagselection

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.cyvivia.R
import com.cyvivia.base.activity.BottomSheetActivity
import com.cyvivia.presentation.util.Constants

class NotificationTagSelectionBottomSheetActivity : TagSelectionBottomSheetActivity() {
    companion object {
        fun start(activity: AppCompatActivity) {
            BottomSheetActivity.start(
                    NotificationTagSelectionBottomSheetActivity::class.java,
                    activity,
                    Constants.REQUEST_SELECT_NOTIFICATION_TAGS)
        }
    }

    /**
     * Stored by createContainer so onContainerAttached can trigger loading on that same instance.
     */
    private var container: NotificationTagSelectionContainer? = null

    override fun getTitle(): String {
        return getString(R.string.settings_episode_notification_show_tags)
    }

    override fun createContainer(context: Context): TagSelectionContainer {
        val container = NotificationTagSelectionContainer(context)
        this.container = container
        return container
    }

    override fun onContainerAttached() {
        container?.load()
    }
}
