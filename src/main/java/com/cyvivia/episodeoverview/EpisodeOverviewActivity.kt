/*
 * Shows an episode card pager bottom sheet for one episode, launched either from the companion's
 * intent factory or from a notification. onCreate injects dependencies, then, for notification
 * launches, removes that notification from its group and logs the open. It then resolves the
 * episode id and shows or reattaches the sheet fragment. The fragment is looked up by its class's
 * simple name as a tag, so an instance that survived recreation is reused rather than built again.
 */
package com.cyvivia.episodeoverview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.activity.BottomSheetActivity
import com.cyvivia.core.utils.EpisodeIdUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.episodecardpager.EpisodeCardPagerArgs
import com.cyvivia.episodecardpager.EpisodeCardPagerBottomSheetDialogFragment
import com.cyvivia.notifications.EpisodeNotificationManager
import javax.inject.Inject

class EpisodeOverviewActivity : BottomSheetActivity() {

    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var episodeNotificationManager: EpisodeNotificationManager

    companion object {
        /**
         * Builds an intent carrying the episode id as an extra. The intent's own URI form becomes
         * its data, so intents for different episodes differ in data and do not compare as equal.
         */
        fun intent(context: Context, episode: Episode): Intent {
            val intent = Intent(context, EpisodeOverviewActivity::class.java)
            intent.putExtra("episodeId", episode.id)
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the notification branch below, which uses both lateinit
        // fields; until then they are uninitialised.
        TVSFApplication.component().inject(this)

        if (intent.getBooleanExtra("fromNotification", false)) {
            val groupId = intent.getIntExtra("groupId", 0)
            val notificationId = intent.getIntExtra("notificationId", 0)

            // Zero is the default for a missing extra, so the notification is removed only when
            // both ids were supplied.
            if (groupId != 0 && notificationId != 0) {
                episodeNotificationManager.deleteNotificationFromGroup(groupId, notificationId)
            }

            analytics.logEpisodeNotificationOpened()
        }

        var episodeId: String? = null

        // customAppUri wins when both extras exist, and its last path segment becomes the id, e.g.
        // a URI ending in /items/123 yields 123; with neither extra the id stays null.
        when {
            intent.hasExtra("customAppUri") -> episodeId = Uri.parse(intent.getStringExtra("customAppUri")).lastPathSegment
            intent.hasExtra("episodeId") -> episodeId = intent.getStringExtra("episodeId")
        }

        var fragment = supportFragmentManager.findFragmentByTag(EpisodeCardPagerBottomSheetDialogFragment::class.java.simpleName) as? EpisodeCardPagerBottomSheetDialogFragment

        // A new fragment is built only when none survived; with a null id none is built and
        // nothing is shown, and the series id comes from EpisodeIdUtils applied to the episode id.
        if (fragment == null) {
            fragment = episodeId?.let {
                val seriesId = EpisodeIdUtils.getSeriesIdFromEpisodeId(it).toLong()
                EpisodeCardPagerBottomSheetDialogFragment.newInstance(EpisodeCardPagerArgs(seriesId, it))
            }
        }

        // Callbacks are reassigned on every create, restored fragment included, so they point at
        // the current activity; show runs only if the fragment isn't already added.
        fragment?.apply {
            callbacks = this@EpisodeOverviewActivity
            if (!isAdded) show(supportFragmentManager, EpisodeCardPagerBottomSheetDialogFragment::class.java.simpleName)
        }
    }
}
