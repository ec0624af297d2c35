/*
 * Shows one episode's overview inside an EpisodeOverviewContainer, using an episode id taken from
 * the launching intent. When the screen is opened from a notification, onCreate first removes that
 * notification from its group. It then postpones the enter transition, binds the layout and
 * registers callbacks. The container calls onAttached, which starts the load, and
 * onTaskDescriptionReady, which sets the recents entry. The companion builds the launch intent,
 * and the start overload that takes a view also pairs the tapped view, the toolbar and the system
 * bar backgrounds as shared elements for the animation into this screen.
 */
package com.cyvivia.presentation.ui.activity

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.atLeastLollipop
import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.ActivityEpisodeOverviewBinding
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.manager.EpisodeNotificationManager
import com.cyvivia.presentation.ui.container.EpisodeOverviewContainer
import javax.inject.Inject

class EpisodeOverviewActivity : ThemedAppCompatActivity() {
  @Inject lateinit var episodeNotificationManager: EpisodeNotificationManager
  @Inject lateinit var analytics: AnalyticsManager

  private var container: EpisodeOverviewContainer? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    TVSFApplication.component().inject(this)

    // A missing int extra reads as 0, so the check below skips deletion unless both the group id
    // and the notification id were supplied.
    if (intent.getBooleanExtra("fromNotification", false)) {
      val groupId = intent.getIntExtra("groupId", 0)
      val notificationId = intent.getIntExtra("notificationId", 0)
      if (groupId != 0 && notificationId != 0) {
        episodeNotificationManager.deleteNotificationFromGroup(groupId, notificationId)
      }

      analytics.logEpisodeNotificationOpened()
    }

    // This holds the enter transition until startPostponedEnterTransition is called for this
    // activity, so it does not animate toward views that are not laid out yet.
    ActivityCompat.postponeEnterTransition(this)

    container = DataBindingUtil.setContentView<ActivityEpisodeOverviewBinding>(this,
        R.layout.activity_episode_overview).episodeOverviewContainer

    container!!.setCallbacks(object : EpisodeOverviewContainer.Callbacks {
      override fun onAttached() {
        var episodeId: String? = null
        // customAppUri wins over episodeId, and only its last path segment is used; a path of
        // /episodes/abc gives the id abc.
        if (intent.hasExtra("customAppUri")) {
          val uri = Uri.parse(intent.getStringExtra("customAppUri"))
          episodeId = uri.lastPathSegment
        } else if (intent.hasExtra("episodeId")) {
          episodeId = intent.getStringExtra("episodeId")
        }

        // If neither extra is present, nothing is loaded.
        if (episodeId != null) {
          container?.load(episodeId, intent.getBooleanExtra(EXTRA_FROM_SHOW, false))
        }
      }

      override fun onTaskDescriptionReady() {
        // setTaskDescription only exists from Lollipop onward, hence the guard.
        atLeastLollipop { setTaskDescription(container?.taskDescriptionHelper?.taskDescription) }
      }
    })

    atLeastLollipop {
      window.sharedElementEnterTransition = container!!.transitionHelper.sharedElementEnterTransition
      // The system bar backgrounds are left out of the window fades because start passes them as
      // shared elements, so they do not also fade with the window.
      window.enterTransition?.excludeTarget(android.R.id.statusBarBackground, true)
      window.enterTransition?.excludeTarget(android.R.id.navigationBarBackground, true)
      window.exitTransition?.excludeTarget(android.R.id.statusBarBackground, true)
      window.exitTransition?.excludeTarget(android.R.id.navigationBarBackground, true)
    }
  }

  override fun onRestart() {
    super.onRestart()
    // onRestart runs when the user comes back to this stopped screen, so the episode data is
    // refreshed after a visit to another screen.
    container?.reload()
  }

  override fun onBackPressed() {
    // When the container declines the shared-element return, finish closes the screen without that
    // animation; either way the back press is logged afterwards.
    if (container!!.shouldRunSharedElementReturnTransition()) {
      super.onBackPressed()
    } else {
      finish()
    }

    analytics.logNavBackButtonSelected()
  }

  override fun hasTransparentStatusBar(): Boolean {
    return true
  }

  companion object {

    private val EXTRA_FROM_SHOW = "fromShow"

    fun start(activity: AppCompatActivity, episode: Episode, fromShow: Boolean) {
      activity.startActivity(intent(activity, episode, fromShow))
    }

    fun start(
        activity: AppCompatActivity, episode: Episode,
        fromShow: Boolean, view: View, toolbar: Toolbar? = null) {
      val intent = intent(activity, episode, fromShow)

      val pairs = ArrayList<Pair<View, String>>()

      var statusBar: View? = null
      var navigationBar: View? = null

      atLeastLollipop {
        statusBar = activity.findViewById<View>(android.R.id.statusBarBackground)
        navigationBar = activity.findViewById<View>(android.R.id.navigationBarBackground)

        // findViewById can return null when the window has no such background view, so only bars
        // that were found are paired, under the platform's own transition names.
        if (statusBar != null) {
          pairs.add(Pair.create(statusBar, "android:status:background"))
        }

        if (navigationBar != null) {
          pairs.add(Pair.create(navigationBar, "android:navigation:background"))
        }

        if (toolbar != null) {
          pairs.add(Pair.create<View, String>(toolbar,
              activity.getString(R.string.transition_toolbar)))
        }
      }

      // The tapped view is always added, so the options hold at least one pair even below
      // Lollipop, where the block above is skipped.
      pairs.add(Pair.create(view, activity.getString(R.string.transition_show_fanart)))

      activity.startActivity(intent,
          ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
              *pairs.toTypedArray()).toBundle())
    }

    /**
     * Both start overloads use this intent; it carries only the episode id and the fromShow flag,
     * not the Episode itself, so the screen loads the episode again by id.
     */
    fun intent(context: Context, episode: Episode, fromShow: Boolean): Intent {
      return Intent(context, EpisodeOverviewActivity::class.java).apply {
        putExtra("episodeId", episode.id)
        putExtra(EXTRA_FROM_SHOW, fromShow)
        // Data is built from the intent's own extras, so intents for different episodes differ
        data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
      }
    }
  }
}
