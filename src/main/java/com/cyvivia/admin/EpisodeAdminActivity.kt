/*
 * Shows an admin screen for a single episode. start() puts the Episode into the intent under
 * EPISODE, and onCreate reads it back, logs the access and puts the episode's id in the toolbar.
 * The delete button fills that id into DELETE_EPISODE and opens the resulting URL through
 * ACTION_VIEW. The isAdmin check in onCreate closes the screen for other users.
 */
package com.cyvivia.admin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.activity.ThemedAppCompatActivity
import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.ActivityEpisodeAdminBinding
import com.cyvivia.user.UserManager
import javax.inject.Inject

class EpisodeAdminActivity : ThemedAppCompatActivity() {

    @Inject
    lateinit var analytics: AnalyticsManager
    @Inject
    lateinit var userManager: UserManager

    private var binding: ActivityEpisodeAdminBinding? = null
    private var episode: Episode? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to precede the isAdmin check, because userManager is lateinit.
        TVSFApplication.component().inject(this)

        // Non-admin users are sent away from this screen
        if (!userManager.isAdmin) {
            finish()
            return
        }
        // onCreate requires an Episode under EPISODE, as start() supplies it, because the next
        // line dereferences it with !!.
        episode = this.intent.getSerializableExtra(EPISODE) as Episode?
        analytics.logEpisodeAdminAccessed(userManager.userId, episode!!.id)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_episode_admin)

        binding?.toolbar?.setNavigationOnClickListener { finish() }

        binding?.toolbar?.title = episode?.id

        binding?.deleteEpisode?.setOnClickListener { view ->
            val url = String.format(DELETE_EPISODE, episode?.id)
            launchIntent(url)
        }
    }

    private fun launchIntent(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    companion object {
        /**
         * start() and onCreate must use this same key for the episode to arrive.
         */
        const val EPISODE = "Episode"

        const val DELETE_EPISODE = "http://data.appbackend.example/update/episode/%s/delete"

        fun start(context: Context, episode: Episode) {
            val starter = Intent(context, EpisodeAdminActivity::class.java)
                    .putExtra(EPISODE, episode)
            context.startActivity(starter)
        }
    }
}
