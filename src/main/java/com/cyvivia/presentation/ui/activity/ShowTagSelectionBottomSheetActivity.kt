/*
 * Opens a tag-selection bottom sheet for a single show. start serialises the Show under "show" and
 * launches with REQUEST_SELECT_SHOW_TAGS. onCreate reads the show back before the base setup runs,
 * and the show is handed to the container once the container reports it is attached.
 */
package com.cyvivia.presentation.ui.activity

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Show
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.ui.container.ShowTagsSelectionContainer
import com.cyvivia.presentation.ui.container.TagSelectionContainer
import com.cyvivia.presentation.util.Constants

import javax.inject.Inject

class ShowTagSelectionBottomSheetActivity : TagSelectionBottomSheetActivity() {
    @Inject lateinit var analytics: AnalyticsManager
    private var container: ShowTagsSelectionContainer? = null

    private var show: Show? = null

    companion object {
        fun start(activity: AppCompatActivity, show: Show) {
            val bundle = Bundle()
            bundle.putSerializable("show", show)
            BottomSheetActivity.start(ShowTagSelectionBottomSheetActivity::class.java, activity, Constants.REQUEST_SELECT_SHOW_TAGS, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TVSFApplication.component().inject(this)

        // Must run before super.onCreate, because the base onCreate calls provideTitle and
        // createContainer, which read show.
        show = intent.getSerializableExtra("show") as Show?
        show?.apply { analytics.logShowTagsBottomSheetShown(id) }

        super.onCreate(savedInstanceState)
    }

    /**
     * Falls back to an empty title when no show was passed.
     */
    override fun provideTitle(): String = show?.title ?: ""

    /**
     * A reference is kept here because the base class's container field is private, and
     * onContainerAttached needs the show-specific type.
     */
    override fun createContainer(context: Context): TagSelectionContainer {
        container = ShowTagsSelectionContainer(context)
        return container!!
    }

    override fun onContainerAttached() {
        // Does nothing when show is null.
        show?.let { container?.setShow(it) }
    }
}
