package com.cyvivia.tagselection

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.cyvivia.R
import com.cyvivia.base.activity.BottomSheetActivity

/**
 * Tag picker for the notification tag setting; it needs no extras.
 */
class NotificationTagSelectionBottomSheetActivity : TagSelectionBottomSheetActivity() {
    companion object {
        fun start(activity: AppCompatActivity) {
            BottomSheetActivity.start(
                    NotificationTagSelectionBottomSheetActivity::class.java,
                    activity,
                    9)
        }
    }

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
        // Unlike the show and episode pickers, the container loads its own data once attached.
        container?.load()
    }
}
