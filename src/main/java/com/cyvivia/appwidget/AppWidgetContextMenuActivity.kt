/*
 * Hosts the episode bottom sheet for the episode carried in the launching intent, which intent()
 * builds. After injection, it reuses a sheet the fragment manager restored under the class's
 * simple name, or creates and shows a new one. It then registers itself as that sheet's callbacks,
 * so sheet dismissals reach this activity.
 */
package com.cyvivia.appwidget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyvivia.TVSFApplication
import com.cyvivia.base.activity.BottomSheetActivity
import com.cyvivia.data.api.model.Episode
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.navigation.AppNavigator
import javax.inject.Inject

/**
 * Displays a bottom sheet with episode related options.
 */
class AppWidgetContextMenuActivity : BottomSheetActivity() {

    @Inject
    lateinit var appNavigator: AppNavigator

    @Inject
    lateinit var markEpisodeWatched: MarkEpisodeWatched

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TVSFApplication.component().inject(this)
        // The cast fails if the activity was started without intent(), since only that puts the
        // episode under EXTRA_EPISODE.
        val episode = intent.getSerializableExtra(EXTRA_EPISODE) as Episode
        var bottomSheetFragment =
            supportFragmentManager.findFragmentByTag(AppWidgetContextBottomSheetDialogFragment::class.java.simpleName) as? AppWidgetContextBottomSheetDialogFragment
        // A sheet restored after recreation is already shown under this name; only a new one is shown.
        if (bottomSheetFragment == null) bottomSheetFragment = AppWidgetContextBottomSheetDialogFragment.newInstance(episode)
            .apply { show(supportFragmentManager, AppWidgetContextBottomSheetDialogFragment::class.java.simpleName) }
        // A restored fragment is a new instance whose callbacks field is null, so the link is set
        // again on every create.
        bottomSheetFragment.callbacks = this
    }

    companion object {

        private const val EXTRA_EPISODE = "episode"

        fun intent(context: Context, episode: Episode) = Intent(context, AppWidgetContextMenuActivity::class.java).apply {
            putExtra(EXTRA_EPISODE, episode)
        }
    }
}
