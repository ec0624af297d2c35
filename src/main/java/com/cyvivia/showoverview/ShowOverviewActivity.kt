package com.cyvivia.showoverview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.activity.ThemedAppCompatActivity
import com.cyvivia.core.extensions.atLeastLollipop
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ActivityShowOverviewBinding
import com.cyvivia.notifications.EpisodeNotificationManager
import javax.inject.Inject

class ShowOverviewActivity : ThemedAppCompatActivity() {
    override fun hasTransparentStatusBar(): Boolean = true
    override fun hasLightStatusBar(): Boolean = false

    /**
     * Set once in onCreate, before any container callback can run; onBackPressed dereferences it
     * with !!, so it relies on onCreate having run.
     */
    private var container: ShowOverviewContainer? = null

    @Inject lateinit var episodeNotificationManager: EpisodeNotificationManager
    @Inject lateinit var analytics: AnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before the next block, because reading an uninitialised lateinit
        // property throws.
        TVSFApplication.component().inject(this)

        // Clear the notification if the user opened it from a notification.
        if (intent.getBooleanExtra("fromNotification", false)) {
            val groupId = intent.getIntExtra("groupId", 0)
            val notificationId = intent.getIntExtra("notificationId", 0)
            // Both ids fall back to 0 when their extra is absent, so a missing id skips only the
            // deletion; the open is still logged below.
            if (groupId != 0 && notificationId != 0) {
                episodeNotificationManager.deleteNotificationFromGroup(groupId, notificationId)
            }
            analytics.logEpisodeNotificationOpened()
        }

        // If the activity is launched from an intent..
        val uri = intent.data
        // For link launches the last path segment is read as a number. A missing or non-numeric
        // segment or a missing extra all give 0.
        val showId = (if (uri != null
                && (uri.toString().startsWith("app://") || uri.toString().startsWith("https://"))) {
            // The intent is launched from a simple URL.
            uri.lastPathSegment?.toLongOrNull()
        } else {
            // The intent is launched internally, from this application's code.
            intent.getLongExtra(EXTRA_SHOW_ID, 0)
        }) ?: 0L

        // When this Show extra is present it wins over showId in onAttached, so showId is then
        // unused.
        val show = intent.getSerializableExtra(EXTRA_SHOW) as Show?

        if (intent.getBooleanExtra(EXTRA_HAS_SHARED_ELEMENT, false)) {
            // Set only by the start overload that receives a poster view; the enter animation
            // stays on hold until startPostponedEnterTransition is called for this activity.
            ActivityCompat.postponeEnterTransition(this)
        }

        val binding = DataBindingUtil.setContentView<ActivityShowOverviewBinding>(this, R.layout.activity_show_overview)
        // The callbacks read the activity's container field rather than the lambda parameter; the
        // field is assigned at the end of this block.
        val container = binding.showOverviewContainer.also { container ->
            container.callbacks = object : ShowOverviewContainer.Callbacks {
                override fun onAttached() {
                    if (show != null) {
                        this@ShowOverviewActivity.container?.setShow(show)
                    } else {
                        this@ShowOverviewActivity.container?.loadShow(showId)
                    }
                }

                // Applies the task description built by the container's helper, and only on
                // Lollipop and later.
                override fun onTaskDescriptionReady() {
                    atLeastLollipop {
                        setTaskDescription(this@ShowOverviewActivity.container?.getTaskDescriptionHelper()?.taskDescription)
                    }
                }
            }

            // Comes from the start() parameter of the same name and defaults to false when the
            // extra is absent.
            container.cancelReturnTransitionIfRemovedFromFavorite = intent.getBooleanExtra(EXTRA_CANCEL_RETURN_TRANSITION, false)
            this@ShowOverviewActivity.container = container
        }

        // The shared-element animations come from the container's transition helper, so they match
        // the container's views.
        atLeastLollipop {
            val transitionHelper = container.getTransitionHelper()
            window.sharedElementEnterTransition = transitionHelper.sharedElementEnterTransition
            window.sharedElementReturnTransition = transitionHelper.sharedElementReturnTransition

            // Slide the content in from the top, keeping the system bar backgrounds out of the window transitions.
            window.enterTransition = TransitionInflater.from(this).inflateTransition(android.R.transition.slide_top)
            window.enterTransition?.excludeTarget(android.R.id.statusBarBackground, true)
            window.enterTransition?.excludeTarget(android.R.id.navigationBarBackground, true)

            // The exit transition may be null, hence the safe calls; this applies only to the
            // exclusions and adds no new exit animation.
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

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // A true result means the container consumed the press, so the activity stays open and
        // nothing is logged. Otherwise super runs the shared-element return transition, while
        // finish() closes without it.
        if (!container!!.handleBackButtonPress()) {
            if (container!!.shouldRunSharedElementReturnTransition()) {
                super.onBackPressed()
            } else {
                finish()
            }
            analytics.logNavBackButtonSelected()
        }
    }

    companion object {
        val EXTRA_SHOW = "show"
        val EXTRA_SHOW_ID = "showId"
        val EXTRA_HAS_SHARED_ELEMENT = "hasSharedElement"
        val EXTRA_CANCEL_RETURN_TRANSITION = "cancelReturnTransition"

        /**
         * The status and navigation bar backgrounds are paired under the framework's transition
         * names, and the toolbar under the app's toolbar name. Only a poster view sets
         * EXTRA_HAS_SHARED_ELEMENT, which makes the new activity postpone its enter transition.
         */
        fun start(activity: AppCompatActivity, show: Show, view: View?, toolbar: Toolbar? = null, cancelReturnTransitionIfRemovedFromFavorite: Boolean = false) {
            val intent = Intent(activity, ShowOverviewActivity::class.java).apply {
                putExtra(EXTRA_SHOW, show)
                putExtra(EXTRA_CANCEL_RETURN_TRANSITION, cancelReturnTransitionIfRemovedFromFavorite)
            }

            val pairs = mutableListOf<Pair<View, String>>()
            atLeastLollipop {
                val statusBar = activity.findViewById<View>(android.R.id.statusBarBackground)
                val navBar = activity.findViewById<View>(android.R.id.navigationBarBackground)
                if (statusBar != null) {
                    pairs.add(Pair.create(statusBar, "android:status:background"))
                }
                if (navBar != null) {
                    pairs.add(Pair.create(navBar, "android:navigation:background"))
                }
                toolbar?.let { pairs += Pair.create(it as View, activity.getString(R.string.transition_toolbar)) }
            }
            view?.let {
                pairs += Pair.create(it, activity.getString(R.string.transition_show_poster))
                intent.putExtra(EXTRA_HAS_SHARED_ELEMENT, true)
            }
            activity.startActivity(
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs.toTypedArray()).toBundle())
        }

        /**
         * The id-only launch passes no transition options and explicitly disables postponing.
         */
        fun start(activity: AppCompatActivity, showId: Long) {
            activity.startActivity(intent(activity, showId).apply {
                putExtra(EXTRA_HAS_SHARED_ELEMENT, false)
            })
        }

        fun intent(context: Context, showId: Long): Intent {
            return Intent(context, ShowOverviewActivity::class.java).apply {
                putExtra(EXTRA_SHOW_ID, showId)
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }
        }
    }
}
