/*
 * Opens the tag-selection bottom sheet for one episode, passing it as a serializable "episode"
 * extra with a request code for the caller's result. onCreate injects dependencies and reads the
 * episode before super.onCreate, so they are set when the base class setup runs. The title joins
 * the formatted episode number and title, and the created container is kept so it receives the
 * episode once attached.
 */
package com.cyvivia.tagselection

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.activity.BottomSheetActivity
import com.cyvivia.data.api.model.Episode
import com.cyvivia.presentation.util.Constants
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

class EpisodeTagSelectionBottomSheetActivity : TagSelectionBottomSheetActivity() {
    companion object {
        fun start(activity: AppCompatActivity, episode: Episode) {
            val extras = Bundle()
            // The key must match the one read back in onCreate.
            extras.putSerializable("episode", episode)

            BottomSheetActivity.start(
                    EpisodeTagSelectionBottomSheetActivity::class.java,
                    activity,
                    Constants.REQUEST_SELECT_EPISODE_TAGS,
                    extras)
        }
    }

    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var userPreferences: UserPreferences
    private var episode: Episode? = null
    private var container: EpisodeTagSelectionContainer? = null

    override fun getTitle(): String {
        // Number format follows the user's episode numbering preference, and the title is empty
        // when no episode is set.
        return episode?.let {
            "${EpisodeDisplayUtils.getFormattedEpisodeNumber(it, userPreferences.episodeNumberFormat)} ${it.title}"
        } ?: ""
    }

    override fun createContainer(context: Context): TagSelectionContainer {
        val container = EpisodeTagSelectionContainer(context)
        // Kept so onContainerAttached can pass the episode to this same container.
        this.container = container
        return container
    }

    override fun onContainerAttached() {
        episode?.let { container?.setEpisode(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and reading the extra come before super.onCreate so analytics, userPreferences
        // and episode are ready for the base setup.
        TVSFApplication.component().inject(this)

        episode = intent.getSerializableExtra("episode") as Episode
        episode?.let { analytics.logEpisodeTagsBottomSheetShown(it.id) }

        super.onCreate(savedInstanceState)
    }
}
