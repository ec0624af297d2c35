/*
 * Shows a bottom sheet for choosing tags on one episode, with the episode passed in through the
 * launch intent by start. onCreate injects dependencies, reads the episode and logs that the sheet
 * was shown, all before the base class's onCreate runs. The base class gets its heading from title
 * and its content from createContainer. onContainerAttached then gives the episode to that same
 * container.
 */
package com.cyvivia.presentation.ui.activity

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.ui.container.EpisodeTagSelectionContainer
import com.cyvivia.presentation.ui.container.TagSelectionContainer
import com.cyvivia.presentation.util.Constants
import com.cyvivia.presentation.util.EpisodeUtils

import javax.inject.Inject

class EpisodeTagSelectionBottomSheetActivity : TagSelectionBottomSheetActivity() {

    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var userPreferences: UserPreferences

    private var episode: Episode? = null
    private var container: EpisodeTagSelectionContainer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because analytics is used a few lines below and title reads
        // userPreferences.
        TVSFApplication.component().inject(this)

        // The key "episode" has to match the one start writes into the bundle.
        episode = intent.getSerializableExtra("episode") as Episode

        episode?.let {
            analytics.logEpisodeTagsBottomSheetShown(it.id)
        }

        // Called last, so the episode and injected fields are already set if the base class reads
        // title or calls the container hooks while it is being created.
        super.onCreate(savedInstanceState)
    }

    /**
     * Formatted episode number, a space, then the episode title. With no episode it falls back to
     * an empty string.
     */
    override val title: String
        get() = episode?.let {
            "" + EpisodeUtils.getFormattedEpisodeNumber(it, userPreferences.episodeNumberFormat) + " " + it.title
        } ?: ""

    override fun createContainer(context: Context): TagSelectionContainer {
        // The reference is kept so onContainerAttached can pass the episode to this same instance.
        container = EpisodeTagSelectionContainer(context)
        return container!!
    }

    override fun onContainerAttached() {
        episode?.let {
            container?.setEpisode(it)
        }
    }

    companion object {
        /**
         * Show the activity from [activity].
         */
        fun start(activity: AppCompatActivity, episode: Episode) {
            val bundle = Bundle()
            bundle.putSerializable("episode", episode)

            // The request code lets the calling activity recognise the result when the sheet
            // closes.
            BottomSheetActivity.start(EpisodeTagSelectionBottomSheetActivity::class.java,
                    activity, Constants.REQUEST_SELECT_EPISODE_TAGS, bundle)
        }
    }
}
