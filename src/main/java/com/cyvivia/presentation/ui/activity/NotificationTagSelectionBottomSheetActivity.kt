/*
 * Bottom sheet for choosing which show tags trigger episode notifications. It uses the shared tag
 * selection flow, and its container loads its own data once attached.
 */
package com.cyvivia.presentation.ui.activity

import android.content.Context
import android.support.v7.app.AppCompatActivity

import com.cyvivia.R
import com.cyvivia.presentation.ui.container.NotificationTagSelectionContainer
import com.cyvivia.presentation.ui.container.TagSelectionContainer
import com.cyvivia.presentation.util.Constants

class NotificationTagSelectionBottomSheetActivity : TagSelectionBottomSheetActivity() {

    private var container: NotificationTagSelectionContainer? = null

    /**
     * A fixed heading from string resources. Unlike the episode variant, it needs no launch data.
     */
    override val title: String
        get() = getString(R.string.settings_episode_notification_show_tags)

    override fun createContainer(context: Context): TagSelectionContainer {
        // The reference is kept so onContainerAttached can call load on the same instance.
        container = NotificationTagSelectionContainer(context)
        return container!!
    }

    override fun onContainerAttached() {
        // Loading waits until the container is attached, not when it is created.
        container?.load()
    }

    companion object {
        /**
         * Show the activity from [activity].
         */
        fun start(activity: AppCompatActivity) {
            // No bundle is passed. The request code identifies the result for the caller.
            BottomSheetActivity.start(NotificationTagSelectionBottomSheetActivity::class.java,
                    activity, Constants.REQUEST_SELECT_NOTIFICATION_TAGS)
        }
    }
}
