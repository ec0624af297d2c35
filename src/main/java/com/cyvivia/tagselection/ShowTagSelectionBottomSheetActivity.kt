/*
 * Opens the tag-selection bottom sheet for one show, passing it as a serializable "show" extra
 * with a request code for the caller's result. onCreate injects analytics and reads the show
 * before super.onCreate. The title is the show's title, and the created container receives the
 * show once attached.
 */
package com.cyvivia.tagselection

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.activity.BottomSheetActivity
import com.cyvivia.data.api.model.Show
import com.cyvivia.presentation.util.Constants

import javax.inject.Inject

class ShowTagSelectionBottomSheetActivity: TagSelectionBottomSheetActivity() {
    companion object {
        fun start(activity: AppCompatActivity, show: Show) {
            val extras = Bundle()
            // The key must match the one read back in onCreate.
            extras.putSerializable("show", show)

            BottomSheetActivity.start(
                    ShowTagSelectionBottomSheetActivity::class.java,
                    activity,
                    Constants.REQUEST_SELECT_SHOW_TAGS,
                    extras)
        }
    }

    @Inject lateinit var analytics: AnalyticsManager
    private var show: Show? = null
    private var container: ShowTagsSelectionContainer? = null

    override fun getTitle(): String {
        return show?.title ?: ""
    }

    override fun createContainer(context: Context): TagSelectionContainer {
        val container = ShowTagsSelectionContainer(context)
        this.container = container
        return container
    }

    override fun onContainerAttached() {
        show?.let { container?.setShow(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TVSFApplication.component().inject(this)

        // Cast to a nullable type: without the extra, show stays null, which gives an empty title,
        // no analytics event and no setShow call.
        show = intent.getSerializableExtra("show") as Show?
        show?.let { analytics.logShowTagsBottomSheetShown(it.id) }

        super.onCreate(savedInstanceState)
    }
}
