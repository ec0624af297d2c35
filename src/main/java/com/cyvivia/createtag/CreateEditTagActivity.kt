/*
 * Hosts the tag create/edit dialog as a translucent activity with a transparent status bar. It
 * wires the container's callbacks back into itself, so cancel, create and update all close the
 * screen. A created tag is also posted on the event bus. The companion starters choose the mode:
 * startForEdit passes a "tag" extra, while startForCreate passes none and can morph the dialog out
 * of a floating action button on Lollipop and later.
 */
package com.cyvivia.createtag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.base.activity.ThemedAppCompatActivity
import com.cyvivia.core.extensions.atLeastLollipop
import com.cyvivia.data.api.model.Tag
import com.cyvivia.presentation.util.FabTransform
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class CreateEditTagActivity : ThemedAppCompatActivity(), CreateEditTagContainer.Callbacks {

	@Inject
	lateinit var eventBus: EventBus

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Injection must run before any code touches eventBus, which onTagCreated posts to.
		TVSFApplication.component().inject(this)
		setContentView(R.layout.activity_create_edit_tag)

		// The FAB morph needs the Lollipop transition APIs, so older devices get the plain fade
		// from finish instead.
		if (atLeastLollipop()) {
			FabTransform.setup(this, findViewById<View>(R.id.container))
		}

		val container = findViewById<CreateEditTagContainer>(R.id.container_frame)
		// Buttons inside the frame handle their own clicks, so only a tap on the frame itself
		// counts as back.
		container.setOnClickListener { onBackPressed() }
		container.callbacks = this
		// A "tag" extra switches the container into edit mode; without it the container stays in
		// create mode.
		val tag = intent.getSerializableExtra("tag") as Tag?
		if (tag != null) {
			container.bindTag(tag)
		}
	}

	override fun onCancelSelected() {
		onBackPressed()
	}

	/**
	 * Only creation is broadcast; an update just closes the dialog.
	 */
	override fun onTagCreated(tag: Tag) {
		eventBus.post(TagCreatedEvent(tag))
		onBackPressed()
	}

	override fun onTagUpdated(tag: Tag) {
		onBackPressed()
	}

	/**
	 * Runs after every close path, so each dismissal uses the quick fade pair.
	 */
	override fun finish() {
		super.finish()
		overridePendingTransition(R.anim.fade_in_rapidly, R.anim.fade_out_rapidly)
	}

	override fun isTranslucent(): Boolean = true

	override fun hasTransparentStatusBar(): Boolean = true

	companion object {

		fun startForCreate(context: Context, fab: FloatingActionButton?) {
			val intent = Intent(context, CreateEditTagActivity::class.java)

			var options: Bundle? = null
			// The shared-element transition is only built when all three conditions hold;
			// otherwise options stay null and the activity starts with no scene transition.
			if (atLeastLollipop() && fab != null && context is AppCompatActivity) {
				FabTransform.addExtras(
					intent,
					fab.backgroundTintList!!.defaultColor,
					R.drawable.ic_plus)
				options = ActivityOptionsCompat
					.makeSceneTransitionAnimation(
						context, fab, context.getString(R.string.transition_fab_to_dialog))
					.toBundle()
			}
			ActivityCompat.startActivity(context, intent, options)
		}

		/**
		 * Edit mode never uses the FAB transition.
		 */
		fun startForEdit(activity: AppCompatActivity, tag: Tag) {
			val intent = Intent(activity, CreateEditTagActivity::class.java)
			intent.putExtra("tag", tag)
			ActivityCompat.startActivity(activity, intent, null)
		}
	}
}
