/*
 * Opens the overview screen for one show, either from a full Show object with a shared-element
 * transition or from a show id alone, as when launched from an episode notification. The companion
 * start and intent methods pack the show or its id and transition flags into extras. onCreate
 * reads them back: it clears the originating notification, postpones the enter transition when a
 * shared element is expected, binds the layout, and gives the container the show or id once it
 * calls onAttached. The container also receives onStart and onStop, and decides on back press
 * whether the shared-element return transition runs.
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
import android.transition.TransitionInflater
import android.view.View

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.atLeastLollipop
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ActivityShowOverviewBinding
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.manager.EpisodeNotificationManager
import com.cyvivia.presentation.ui.container.ShowOverviewContainer

import javax.inject.Inject

class ShowOverviewActivity : ThemedAppCompatActivity() {

    companion object {

        /**
         * Extra keys shared by the start methods and onCreate.
         */
        val EXTRA_CANCEL_RETURN_TRANSITION = "cancelReturnTransition"
        val EXTRA_HAS_SHARED_ELEMENT = "hasSharedElement"
        val EXTRA_SHOW = "show"
        val EXTRA_SHOW_ID = "showId"
    
        /**
         * On Lollipop and later the status and navigation bar backgrounds and the optional toolbar
         * are added as shared elements under their transition names, followed by the poster view
         * when one is given.
         */
        fun start(activity: AppCompatActivity, show: Show, view: View?, toolbar: Toolbar? = null, cancelReturnTransitionIfRemovedFromFavorite: Boolean = false) {
            val intent = Intent(activity, ShowOverviewActivity::class.java)
            intent.putExtra(EXTRA_SHOW, show)
            intent.putExtra(EXTRA_CANCEL_RETURN_TRANSITION, cancelReturnTransitionIfRemovedFromFavorite)
    
            val pairs: MutableList<Pair<View, String>> = ArrayList()
            var statusBarBackground: View? = null
            var navigationBarBackground: View? = null
            atLeastLollipop { 
                statusBarBackground = activity.findViewById(android.R.id.statusBarBackground)
                navigationBarBackground = activity.findViewById(android.R.id.navigationBarBackground)
                statusBarBackground?.run { pairs.add(Pair.create(this, "android:status:background")) }
                navigationBarBackground?.run { pairs.add(Pair.create(this, "android:navigation:background")) }
                toolbar?.run { pairs.add(Pair.create(this, activity.getString(R.string.transition_toolbar))) }
            }
    
            // Only a poster view sets EXTRA_HAS_SHARED_ELEMENT, which is what makes onCreate
            // postpone the enter transition.
            if (view != null) {
                pairs.add(Pair.create(view, activity.getString(R.string.transition_show_poster)))
                intent.putExtra(EXTRA_HAS_SHARED_ELEMENT, true)
            }
    
            val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs.toTypedArray())
            activity.startActivity(intent, optionsCompat.toBundle())
        }
    
        fun start(activity: AppCompatActivity, showId: Long) {
            activity.startActivity(intent(activity, showId)
                    .putExtra(EXTRA_HAS_SHARED_ELEMENT, false))
        }
    
        /**
         * Setting the intent's own URI as its data makes intents for different ids unequal under
         * Intent.filterEquals, so PendingIntents for show 5 and show 7 stay separate.
         */
        fun intent(context: Context, showId: Long): Intent {
            val intent = Intent(context, ShowOverviewActivity::class.java)
            intent.putExtra(EXTRA_SHOW_ID, showId)
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            return intent
        }

    }

    @Inject
    lateinit var analytics: AnalyticsManager

    @Inject
    lateinit var episodeNotificationManager: EpisodeNotificationManager

    private var container: ShowOverviewContainer? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        TVSFApplication.component().inject(this)

        // These notification extras use 0 as "absent", matching getIntExtra's default, so both ids
        // must be non-zero before the notification is removed from its group.
        if (intent.getBooleanExtra("fromNotification", false)) {
            val groupId = intent.getIntExtra("groupId", 0)
            val notificationId = intent.getIntExtra("notificationId", 0)
            if (groupId != 0 && notificationId != 0) {
                episodeNotificationManager.deleteNotificationFromGroup(groupId, notificationId)
            }
            analytics.logEpisodeNotificationOpened()
        }

        // Postponed because the poster shared element is not laid out yet when the activity
        // starts.
        if (intent.getBooleanExtra(EXTRA_HAS_SHARED_ELEMENT, false)) {
            ActivityCompat.postponeEnterTransition(this)
        }

        val binding = DataBindingUtil.setContentView<ActivityShowOverviewBinding>(this,
                R.layout.activity_show_overview)
        val container = binding.showOverviewContainer
        container.setCallbacks(object : ShowOverviewContainer.Callbacks {

            override fun onAttached() {
                // A Show extra takes precedence; otherwise the container loads by id, which falls
                // back to 0 when neither extra was supplied.
                val show = intent.getSerializableExtra(EXTRA_SHOW) as Show?
                if (show != null) {
                    this@ShowOverviewActivity.container?.setShow(show)
                } else {
                    this@ShowOverviewActivity.container?.loadShow(intent.getLongExtra(EXTRA_SHOW_ID, 0))
                }
            }

            override fun onTaskDescriptionReady() {
                atLeastLollipop {
                    val taskDescription = this@ShowOverviewActivity.container?.taskDescriptionHelper?.getTaskDescription()
                    setTaskDescription(taskDescription)
                }
            }
        })

        container.setCancelReturnTransitionIfRemovedFromFavorite(intent.getBooleanExtra(EXTRA_CANCEL_RETURN_TRANSITION, false))

        // The callbacks reach the container through this field rather than the local, so they
        // depend on this assignment having happened.
        this.container = container

        atLeastLollipop {
            window.sharedElementEnterTransition = container.transitionHelper.getSharedElementEnterTransition()
            window.sharedElementReturnTransition = container.transitionHelper.getSharedElementReturnTransition()

            window.enterTransition = TransitionInflater.from(this).inflateTransition(android.R.transition.slide_top)
            // The system bar backgrounds are left out of the slide so they are not moved with the
            // content.
            window.enterTransition?.excludeTarget(android.R.id.statusBarBackground, true)
            window.enterTransition?.excludeTarget(android.R.id.navigationBarBackground, true)

            window.exitTransition?.excludeTarget(android.R.id.statusBarBackground, true)
            window.exitTransition?.excludeTarget(android.R.id.navigationBarBackground, true)
        }
    }

    override fun onStart() {
        super.onStart()
        container?.onStart()
    }

    override fun onStop() {
        super.onStop()
        container?.onStop()
    }

    override fun onBackPressed() {
        // super.onBackPressed runs the shared-element return transition, while finish() closes the
        // screen without it; the container decides which applies, and it must already be set by
        // onCreate.
        if (container!!.shouldRunSharedElementReturnTransition()) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        } else {
            finish()
        }
        analytics.logNavBackButtonSelected()
    }

    override fun hasTransparentStatusBar(): Boolean {
        return true
    }
}
