/*
 * Shows an admin screen for one episode, opened through start, which puts the Episode into the
 * intent as a serializable extra under EPISODE. onCreate injects dependencies and closes the
 * screen at once for users who are not admins. Otherwise it reads the episode back, logs the
 * access and shows the episode id as the toolbar title. The delete button puts the episode id into
 * DELETE_EPISODE and passes the resulting URL to whichever app handles a VIEW intent for it.
 */
package com.cyvivia.presentation.ui.activity

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.ActivityEpisodeAdminBinding
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import javax.inject.Inject

class EpisodeAdminActivity : ThemedAppCompatActivity() {
  private var binding: ActivityEpisodeAdminBinding? = null

  @Inject lateinit var userManager: TVSFUserManager
  @Inject lateinit var analytics: AnalyticsManager

  private var episode: Episode? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Injection has to come before the admin check, because reading a lateinit field before it is
    // set throws.
    TVSFApplication.component().inject(this)

    // The return is needed because finish does not end onCreate, so without it the screen would
    // still be bound for a user who is not an admin.
    if (!userManager.isAdmin) {
      finish()
      return
    }

    episode = intent.getSerializableExtra(EPISODE) as Episode?

    analytics.logEpisodeAdminAccessed(userManager.userId, episode!!.id)

    binding = DataBindingUtil.setContentView(this, R.layout.activity_episode_admin)
    binding?.toolbar?.setNavigationOnClickListener { finish() }

    binding?.toolbar?.title = episode?.id

    binding?.deleteEpisode?.setOnClickListener {
      // The episode id replaces %s, so an id of 42 gives a path ending in /episode/42/delete.
      launchIntent(DELETE_EPISODE.format(episode?.id))
    }
  }

  /**
   * The implicit VIEW intent hands the URL to an outside handler, such as a browser, instead of
   * loading it in this app.
   */
  private fun launchIntent(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
  }

  companion object {
    const val EPISODE = "Episode"

    const val DELETE_EPISODE = "http://data.app-backend.example/update/episode/%s/delete"

    fun start(context: Context, episode: Episode) {
      context.startActivity(
          Intent(context, EpisodeAdminActivity::class.java)
              .putExtra(EPISODE, episode))
    }
  }
}
