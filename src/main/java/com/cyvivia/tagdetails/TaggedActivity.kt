/*
 * Hosts a TaggedContainer for one Tag passed through the launch Intent, and start builds that
 * Intent. onCreate injects dependencies, inflates the layout and wires the container callbacks,
 * then binds the tag, or finishes if no tag was passed. finish tears the container down. The task
 * description is refreshed whenever the container reports that it is ready.
 */
package com.cyvivia.tagdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.activity.ThemedAppCompatActivity
import com.cyvivia.core.extensions.atLeastLollipop
import com.cyvivia.data.api.model.Tag
import com.cyvivia.databinding.ActivityTaggedBinding

import javax.inject.Inject

class TaggedActivity : ThemedAppCompatActivity() {

  @Inject lateinit var analytics: AnalyticsManager

  private var binding: ActivityTaggedBinding? = null
  private var taggedContainer: TaggedContainer? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    TVSFApplication.component().inject(this)

    binding = DataBindingUtil.setContentView(this, R.layout.activity_tagged)
    taggedContainer = binding!!.taggedContainer
    taggedContainer?.callbacks = object : TaggedContainer.Callbacks {

      override fun onTaskDescriptionReady() = updateTaskDescription()

      override fun onTagColorUpdated() {}
    }
    // The tag travels as a Serializable extra, so a missing extra yields null and closes the
    // screen.
    val tag = intent.getSerializableExtra(EXTRA_TAG) as Tag?
    if (tag != null) {
      // The show-episodes flag defaults to false when the extra is absent.
      taggedContainer?.bindTag(tag, intent.getBooleanExtra(EXTRA_SHOW_EPISODES, false))
    } else {
      finish()
    }
  }

  override fun hasTransparentStatusBar() = false

  override fun onBackPressed() {
    super.onBackPressed()
    analytics.logNavBackButtonSelected()
  }

  override fun finish() {
    super.finish()
    // Relies on onCreate having assigned the container before any call to finish.
    taggedContainer!!.destroy()
  }

  private fun updateTaskDescription() {
    // setTaskDescription exists only from Lollipop on, so older devices skip it.
    atLeastLollipop {
      setTaskDescription(taggedContainer?.getTaskDescriptionHelper()?.taskDescription)
    }
  }

  companion object {
    private const val EXTRA_TAG = "tag"
    private const val EXTRA_SHOW_EPISODES = "showEpisodes"

    fun start(context: Context, tag: Tag, showEpisodes: Boolean) {
      val intent = Intent(context, TaggedActivity::class.java)
      intent.putExtra(EXTRA_TAG, tag)
      intent.putExtra(EXTRA_SHOW_EPISODES, showEpisodes)
      context.startActivity(intent)
    }
  }
}
