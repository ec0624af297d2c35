/*
 * Shows one tag in a screen that opens with a shared element transition from the view that was
 * tapped. start puts the Tag and a showEpisodes flag into the intent. onCreate inflates the
 * data-bound layout, registers the TaggedContainer callbacks, binds the tag and, on Lollipop and
 * later, takes the window transitions from the container's transition helper. The container
 * updates the task description and the return transition through its callbacks, and it is
 * destroyed in finish.
 */
package com.cyvivia.presentation.ui.activity

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.atLeastLollipop
import com.cyvivia.data.api.model.Tag
import com.cyvivia.databinding.ActivityTaggedBinding
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.ui.container.TaggedContainer
import javax.inject.Inject

class TaggedActivity : ThemedAppCompatActivity() {

    /**
     * Filled by the inject call in onCreate, after super.onCreate, so it is not ready before that
     * point.
     */
    @Inject lateinit var analytics: AnalyticsManager

    private var binding: ActivityTaggedBinding? = null
    private var taggedContainer: TaggedContainer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        TVSFApplication.component().inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_tagged)
        taggedContainer = binding!!.taggedContainer
        // The callbacks are set before bindTag, so any notification the container raises while
        // binding is received.
        taggedContainer?.setCallbacks(object : TaggedContainer.Callbacks {
            override fun onTaskDescriptionReady() {
                updateTaskDescription()
            }

            // Rebuilds the return transition after a colour change, replacing the one set in
            // onCreate.
            override fun onTagColorUpdated() {
                atLeastLollipop {
                    window.sharedElementReturnTransition = taggedContainer?.transitionHelper?.getSharedElementReturnTransition()
                }
            }
        })

        // The cast needs a Tag extra, which start always supplies; showEpisodes defaults to false
        // when the extra is absent.
        taggedContainer?.bindTag(intent.getSerializableExtra(EXTRA_TAG) as Tag,
                intent.getBooleanExtra(EXTRA_SHOW_EPISODES, false))

        atLeastLollipop {
            val window = window
            // If the container or its helper is null, the safe calls leave these transitions null.
            window.sharedElementEnterTransition = taggedContainer?.transitionHelper?.getSharedElementEnterTransition()
            window.sharedElementReturnTransition = taggedContainer?.transitionHelper?.getSharedElementReturnTransition()
            setEnterSharedElementCallback(taggedContainer?.enterSharedElementCallback)
            // Keep the system bar backgrounds out of the window transitions
            window.enterTransition?.excludeTarget(android.R.id.statusBarBackground, true)
            window.enterTransition?.excludeTarget(android.R.id.navigationBarBackground, true)
            window.exitTransition?.excludeTarget(android.R.id.statusBarBackground, true)
            window.exitTransition?.excludeTarget(android.R.id.navigationBarBackground, true)
        }
    }

    override fun hasTransparentStatusBar(): Boolean {
        return false
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Logged after super.onBackPressed, which may already have begun finishing the activity.
        analytics.logNavBackButtonSelected()
    }

    override fun finish() {
        super.finish()

        // The container is released as soon as the activity starts closing; the !! relies on
        // onCreate having assigned it.
        taggedContainer!!.destroy()
    }

    /**
     * Called from onTaskDescriptionReady; on versions before Lollipop it does nothing.
     */
    internal fun updateTaskDescription() {
        atLeastLollipop {
            setTaskDescription(taggedContainer?.taskDescriptionHelper?.taskDescription)
        }
    }

    companion object {

        private val EXTRA_TAG = "tag"
        private val EXTRA_SHOW_EPISODES = "showEpisodes"

        fun start(activity: AppCompatActivity, tag: Tag, view: View, showEpisodes: Boolean) {
            val intent = Intent(activity, TaggedActivity::class.java)
            intent.putExtra(EXTRA_TAG, tag)
            intent.putExtra(EXTRA_SHOW_EPISODES, showEpisodes)
            // The tapped view is shared under the transition_tag name, so the target layout must
            // give its matching view the same transition name.
            activity.startActivity(intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view,
                            activity.getString(R.string.transition_tag)).toBundle())
        }
    }
}
