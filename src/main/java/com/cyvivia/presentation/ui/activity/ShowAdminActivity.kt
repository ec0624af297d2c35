/*
 * Shows an admin-only screen for one Show passed in through the launching intent. From it an admin
 * can view and edit the show's TVDB and Trakt ids and open related web pages. onCreate injects
 * dependencies, turns away non-admins before any layout is set, then wires every button. Most
 * buttons only hand a formatted URL to launchIntent. The show field is the shared state: the save
 * handlers write new ids into it, and refreshTvdbButtons and refreshTraktButtons read them back to
 * update the fields and enable the links.
 */
package com.cyvivia.presentation.ui.activity

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.text.TextUtils
import android.view.View
import com.cyvivia.ExtensionsUtils
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.database.ShowDao
import com.cyvivia.databinding.ActivityShowAdminBinding
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.trakt.client.TraktApiClient
import com.cyvivia.trakt.model.IdType
import com.cyvivia.trakt.model.Type
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * Expects the SHOW extra to hold a Show, which start() supplies.
 */
class ShowAdminActivity : ThemedAppCompatActivity() {

    private var binding: ActivityShowAdminBinding? = null
    /**
     * Loaded once in onCreate; the id save handlers change it in memory.
     */
    private var show: Show? = null

    @Inject
    lateinit var analytics: AnalyticsManager
    @Inject
    lateinit var userManager: TVSFUserManager
    @Inject
    lateinit var showDao: ShowDao
    @Inject
    lateinit var traktApiClient: TraktApiClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the isAdmin check, since userManager is lateinit and reading
        // it earlier throws.
        TVSFApplication.component().inject(this)
        // A non-admin leaves before setContentView, so binding stays null and no listeners are
        // wired.
        if (!userManager.isAdmin()) {
            finish()
            return
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_admin)

        // The non-null cast is what lets the show!! on the next lines hold.
        show = intent.getSerializableExtra(SHOW) as Show

        val userId = userManager.getUserId()
        analytics.logShowAdminAccessed(userId, show!!.id)

        binding?.toolbar?.title = show?.title
        binding?.toolbar?.subtitle = show?.id?.toString()
        binding?.toolbar?.setNavigationOnClickListener {
            finish()
        }
        binding?.tvdbId?.setText(show?.tvdbId.toString())
        binding?.traktId?.setText(show?.traktId.toString())
        binding?.refreshTvdb?.setOnClickListener {
            // String.format puts the show's own id, not a TVDB id, into the %s slot, so show 42
            // yields a path ending in 42/tvdb.
            launchIntent(String.format(TVDB_UPDATE_URL, show?.id.toString()))
        }
        binding?.goToTvdb?.setOnClickListener {
            launchIntent(TVDB_SHOW_URL + show?.tvdbId)
        }
        binding?.searchTvdb?.setOnClickListener {
            // The title goes through ExtensionsUtils.prepForUrl before it is added to the search
            // prefix.
            launchIntent(TVDB_SEARCH_URL + show?.title?.let { ExtensionsUtils.prepForUrl(it) })
        }
        binding?.goToTrakt?.setOnClickListener {
            launchIntent(String.format(TRAKT_SHOW_URL, show?.traktId.toString()))
        }
        binding?.refreshTrakt?.setOnClickListener {
            launchIntent(String.format(TRAKT_UPDATE_URL, show?.id.toString()))
        }
        binding?.refreshEpisodes?.setOnClickListener {
            launchIntent(String.format(EPISODES_UPDATE_URL, show?.id.toString()))
        }
        binding?.traktIdLookup?.setOnClickListener {
            // With no TVDB id the click does nothing.
            val tvdbId = show?.tvdbId ?: return@setOnClickListener
            // The lookup runs on the computation scheduler, and results come back on the main
            // thread so the Snackbar callbacks can touch views.
            traktApiClient.search
                    .idLookup(IdType.TVDB, tvdbId.toString(), Type.SHOW, null, 1, 1)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ searchResultList ->
                        if (!searchResultList.isEmpty()) {
                            // Only the first result is reported, and the found id is not written
                            // to the field or the show. The indefinite Snackbar stays until Ok is
                            // tapped. An empty list shows nothing.
                            Snackbar.make(binding!!.root, "Found trakt id " + searchResultList[0].show?.ids?.trakt+ " for " + searchResultList[0].show?.title, Snackbar.LENGTH_INDEFINITE)
                                    .setAction("Ok"){}
                                    .show()
                        }
                    }, { e ->
                        Timber.e(e, "Could not find trakt id.")
                        // An error is logged and a short message is shown instead.
                        Snackbar.make(binding!!.root, "Did not find trakt id.", Snackbar.LENGTH_SHORT).show()
                    })
        }
        // Edit, cancel and save act as a small state machine. Edit unlocks the field and swaps the
        // edit button for save and cancel; the other two lock it and swap back.
        binding?.tvdbEditBtn?.setOnClickListener {
            binding?.tvdbId?.isEnabled = true
            binding?.tvdbEditBtn?.visibility = View.GONE
            binding?.tvdbSaveBtn?.visibility = View.VISIBLE
            binding?.tvdbCancelBtn?.visibility = View.VISIBLE
            binding?.tvdbId?.requestFocus()
        }
        binding?.tvdbCancelBtn?.setOnClickListener {
            binding?.tvdbId?.isEnabled = false
            // Cancel discards typed text by reloading the field from show.
            binding?.tvdbId?.setText(show?.tvdbId?.toString())
            binding?.tvdbEditBtn?.visibility = View.VISIBLE
            binding?.tvdbSaveBtn?.visibility = View.GONE
            binding?.tvdbCancelBtn?.visibility = View.GONE
        }
        binding?.tvdbSaveBtn?.setOnClickListener {
            val tvdbId = binding?.tvdbId?.text.toString()
            // Save only acts on non-blank text that differs from the current id. With a current id
            // of 81189, typing 81189 sends nothing and just leaves edit mode. A null id becomes
            // the string null, so any typed number counts as a change.
            if (!tvdbId.isBlank() && tvdbId != show?.tvdbId?.toString().toString()) {
                // Text that is not a whole number makes toLong throw.
                show?.tvdbId = tvdbId.toLong()
                // The server update is done by opening a URL. Show 42 with new id 81189 gives the
                // updateTvdbId path for 42 followed by ?tvdbId=81189.
                launchIntent(String.format(TVDB_ID_UPDATE_URL, show?.id) + "?tvdbId=" + tvdbId)
                refreshTvdbButtons()
            }
            binding?.tvdbId?.isEnabled = false
            binding?.tvdbEditBtn?.visibility = View.VISIBLE
            binding?.tvdbSaveBtn?.visibility = View.GONE
            binding?.tvdbCancelBtn?.visibility = View.GONE
        }
        binding?.traktEditBtn?.setOnClickListener {
            binding?.traktId?.isEnabled = true
            binding?.traktEditBtn?.visibility = View.GONE
            binding?.traktSaveBtn?.visibility = View.VISIBLE
            binding?.traktCancelBtn?.visibility = View.VISIBLE
            binding?.traktId?.requestFocus()
        }
        binding?.traktCancelBtn?.setOnClickListener {
            binding?.traktId?.isEnabled = false
            binding?.traktId?.setText(show?.traktId?.toString())
            binding?.traktEditBtn?.visibility = View.VISIBLE
            binding?.traktSaveBtn?.visibility = View.GONE
            binding?.traktCancelBtn?.visibility = View.GONE
        }
        binding?.traktSaveBtn?.setOnClickListener {
            val traktId = binding?.traktId?.text.toString()
            // Same rules as the TVDB save, applied to the Trakt id.
            if (!traktId.isBlank() && traktId != show?.traktId?.toString().toString()) {
                show?.traktId = traktId.toLong()
                launchIntent(String.format(TRAKT_ID_UPDATE_URL, show?.id) + "?traktId=" + traktId)
                refreshTraktButtons()
            }
            binding?.traktId?.isEnabled = false
            binding?.traktEditBtn?.visibility = View.VISIBLE
            binding?.traktSaveBtn?.visibility = View.GONE
            binding?.traktCancelBtn?.visibility = View.GONE
        }
    }

    /**
     * TextUtils.isEmpty is true for a null string, and a Long never prints as empty, so only a
     * null tvdbId disables these buttons.
     */
    private fun refreshTvdbButtons() {
        if (TextUtils.isEmpty(show?.tvdbId?.toString())) {
            binding?.goToTvdb?.isEnabled = false
            binding?.refreshTvdb?.isEnabled = false
            binding?.refreshEpisodes?.isEnabled = false
        } else {
            binding?.tvdbId?.setText(show?.tvdbId?.toString())
            binding?.goToTvdb?.isEnabled = true
            binding?.refreshTvdb?.isEnabled = true
            binding?.refreshEpisodes?.isEnabled = true
        }
    }

    /**
     * As above: only a null traktId disables the Trakt links.
     */
    private fun refreshTraktButtons() {
        if (TextUtils.isEmpty(show?.traktId?.toString())) {
            binding?.goToTrakt?.isEnabled = false
            binding?.refreshTrakt?.isEnabled = false
        } else {
            binding?.traktId?.setText(show?.traktId?.toString())
            binding?.goToTrakt?.isEnabled = true
            binding?.refreshTrakt?.isEnabled = true
        }
    }

    /**
     * Every external action goes through here and opens in whatever app handles ACTION_VIEW for
     * the URL.
     */
    private fun launchIntent(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {

        const val SHOW = "show"
        const val BASE_UPDATE_URL = "http://data.series-admin.example/update/series/%s"
        /**
         * These templates take the show id through String.format.
         */
        const val TVDB_UPDATE_URL = "http://data.series-admin.example/update/series/%s/tvdb"
        const val TVDB_ID_UPDATE_URL = "http://data.series-admin.example/update/series/%s/updateTvdbId"
        const val TRAKT_UPDATE_URL = "http://data.series-admin.example/update/series/%s/trakt"
        const val TRAKT_ID_UPDATE_URL = "http://data.series-admin.example/update/series/%s/updateTraktId"
        const val EPISODES_UPDATE_URL = "http://data.series-admin.example/update/series/%s/episodes"
        /**
         * These two are prefixes joined by concatenation rather than format templates.
         */
        const val TVDB_SHOW_URL = "http://thetvdb.com/?tab=series&id="
        const val TVDB_SEARCH_URL = "http://thetvdb.com/?searchseriesid=&tab=listseries&function=Search&string="
        const val TRAKT_SHOW_URL = "https://trakt.tv/shows/%s"

        /**
         * Callers should open the screen through this method so the SHOW extra holds the Show that
         * onCreate reads.
         */
        fun start(context: Context, show: Show) {
            context.startActivity(Intent(context, ShowAdminActivity::class.java).putExtra(SHOW, show))
        }
    }

}
