/*
 * Admin screen for a single show, opened only for users whose UserManager reports admin. It reads
 * the show from the launch intent and fills the toolbar and two editable id fields. Its buttons
 * open URLs through launchIntent; the update URLs are built from the show's id. The Trakt lookup
 * button instead queries traktApiClient and reports the result in a Snackbar. The binding and show
 * fields are set once in onCreate, and every click handler reads show when clicked, so an id saved
 * through an edit field changes the URLs built by later clicks.
 */
package com.cyvivia.admin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.activity.ThemedAppCompatActivity
import com.cyvivia.core.extensions.string.prepForUrl
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.database.ShowDao
import com.cyvivia.databinding.ActivityShowAdminBinding
import com.cyvivia.trakt.client.TraktApiClient
import com.cyvivia.trakt.model.IdType
import com.cyvivia.trakt.model.SearchResult
import com.cyvivia.trakt.model.Type
import com.cyvivia.user.UserManager
import javax.inject.Inject
import rx.functions.Action1
import timber.log.Timber

class ShowAdminActivity: ThemedAppCompatActivity() {

    companion object {

        const val SHOW = "show"

        /**
         * The %s is replaced with the show's id by String.format, and the derived constants append
         * their suffix after it; for id 42, TRAKT_UPDATE_URL becomes ".../update/series/42/trakt".
         * EVERYTHING_UPDATE_URL is the bare base path.
         */
        const val BASE_UPDATE_URL = "http://data.catalog.example/update/series/%s"
        /**
         * TVDB_SHOW_URL and TVDB_SEARCH_URL have no placeholder; callers append the id or title to
         * the end.
         */
        const val TVDB_SHOW_URL = "http://thetvdb.com/?tab=series&id="
        const val TVDB_UPDATE_URL = BASE_UPDATE_URL + "/tvdb"
        const val TVDB_SEARCH_URL = "http://thetvdb.com/?searchseriesid=&tab=listseries&function=Search&string="
        const val TRAKT_SHOW_URL = "https://trakt.tv/shows/%s"
        const val TRAKT_UPDATE_URL = BASE_UPDATE_URL + "/trakt"
        const val TMDB_UPDATE_URL = BASE_UPDATE_URL + "/tmdb"
        const val EPISODES_UPDATE_URL = BASE_UPDATE_URL + "/episodes"
        const val TVDB_ID_UPDATE_URL = BASE_UPDATE_URL + "/updateTvdbId"
        const val TRAKT_ID_UPDATE_URL = BASE_UPDATE_URL + "/updateTraktId"
        const val EVERYTHING_UPDATE_URL = BASE_UPDATE_URL

        /**
         * The show travels as an intent extra under SHOW, and onCreate reads it back with
         * getSerializableExtra and casts it to Show.
         */
        fun start(context: Context, show: Show) {
            val intent = Intent(context, ShowAdminActivity::class.java)
            intent.putExtra(ShowAdminActivity.SHOW, show)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var analytics: AnalyticsManager

    @Inject
    lateinit var showDao: ShowDao

    @Inject
    lateinit var traktApiClient: TraktApiClient

    @Inject
    lateinit var userManager: UserManager

    private var binding: ActivityShowAdminBinding? = null

    private var show: Show? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the admin check because userManager is a lateinit field filled
        // here; a non-admin user finishes before any layout is set.
        TVSFApplication.component().inject(this)
        if (!userManager.isAdmin) {
            finish()
            return
        }
        binding = DataBindingUtil.setContentView<ActivityShowAdminBinding>(this, R.layout.activity_show_admin)
        show = intent.getSerializableExtra(SHOW) as Show

        // The access is logged with the user id and the show id before any of the view setup
        // below.
        analytics.logShowAdminAccessed(userManager.userId, show!!.id)

        binding?.toolbar?.title = show?.title
        binding?.toolbar?.subtitle = show?.id?.toString()

        binding?.toolbar?.setNavigationOnClickListener { finish() }

        binding?.tvdbId?.setText(show?.tvdbId.toString())
        binding?.traktId?.setText(show?.traktId.toString())

        binding?.refreshEverything?.setOnClickListener {
            // Every refresh button only opens a URL; the update itself happens wherever that URL
            // is handled.
            launchIntent(String.format(EVERYTHING_UPDATE_URL, show?.id))
        }

        binding?.refreshTvdb?.setOnClickListener {
            launchIntent(String.format(TVDB_UPDATE_URL, show?.id))
        }

        binding?.goToTvdb?.setOnClickListener {
            launchIntent(TVDB_SHOW_URL + show?.tvdbId)
        }

        binding?.searchTvdb?.setOnClickListener {
            // The title is passed through prepForUrl before being appended to the search URL.
            launchIntent(TVDB_SEARCH_URL + show?.title?.prepForUrl())
        }

        binding?.goToTrakt?.setOnClickListener {
            launchIntent(String.format(TRAKT_SHOW_URL, show?.traktId))
        }

        binding?.refreshTrakt?.setOnClickListener {
            launchIntent(String.format(TRAKT_UPDATE_URL, show?.id))
        }

        binding?.refreshTmdb?.setOnClickListener {
            launchIntent(String.format(TMDB_UPDATE_URL, show?.id))
        }

        binding?.refreshEpisodes?.setOnClickListener {
            launchIntent(String.format(EPISODES_UPDATE_URL, show?.id))
        }

        binding?.traktIdLookup?.setOnClickListener {
            // Looks up Trakt by the show's TVDB id. The query runs on the computation scheduler
            // and results are observed on the main thread so the Snackbar can touch views. Only
            // the first result is reported, and an empty list shows nothing. The found id is only
            // displayed, never stored in show.
            traktApiClient.search.idLookup(IdType.TVDB, show!!.tvdbId.toString(), Type.SHOW, null, 1, 1)
                    .subscribeOn(rx.schedulers.Schedulers.computation())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(Action1<List<SearchResult>> { searchResults -> if (!searchResults.isEmpty()) Snackbar.make(binding!!.root, "Found trakt id " + searchResults[0].show?.ids?.trakt + " for " + searchResults[0].show?.title, Snackbar.LENGTH_INDEFINITE).setAction("Ok", {}).show() },
                            { e ->
                                Timber.e(e, "Could not find trakt id.")
                                // A failed request is logged and shown briefly, while a success
                                // stays on screen until its Ok action is tapped.
                                Snackbar.make(binding!!.root, "Did not find trakt id.", Snackbar.LENGTH_SHORT).show()
                            })
        }

        binding?.tvdbEditBtn?.setOnClickListener {
            // Entering edit mode enables the field and swaps the edit button for save and cancel.
            binding?.tvdbId?.isEnabled = true
            binding?.tvdbEditBtn?.visibility = View.GONE
            binding?.tvdbSaveBtn?.visibility = View.VISIBLE
            binding?.tvdbCancelBtn?.visibility = View.VISIBLE
            binding?.tvdbId?.requestFocus()
        }

        binding?.tvdbCancelBtn?.setOnClickListener {
            binding?.tvdbId?.isEnabled = false
            // Cancelling rewrites the field from show, so discarded typing does not survive.
            binding?.tvdbId?.setText(show?.tvdbId?.toString())
            binding?.tvdbEditBtn?.visibility = View.VISIBLE
            binding?.tvdbSaveBtn?.visibility = View.GONE
            binding?.tvdbCancelBtn?.visibility = View.GONE
        }

        binding?.tvdbSaveBtn?.setOnClickListener {
            val tvdbId = binding?.tvdbId?.text.toString()
            // A request goes out only for non-blank text that differs from the stored id. With
            // tvdbId 123, typing "123" sends nothing, while typing "456" sets show.tvdbId to 456
            // and opens ".../updateTvdbId?tvdbId=456".
            if (!tvdbId.isBlank() && tvdbId != show?.tvdbId.toString()) {
                show?.tvdbId = tvdbId.toLong()
                launchIntent(String.format(TVDB_ID_UPDATE_URL, show?.id) + "?tvdbId=" + tvdbId)
                refreshTvdbButtons()
            }

            // The field returns to read-only whether or not anything was saved.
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
            // Same rule as the TVDB save: blank or unchanged text sends nothing, and a new value
            // updates show before its URL is opened.
            if (!traktId.isBlank() && traktId != show?.traktId.toString()) {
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

    private fun refreshTvdbButtons() {
        // TextUtils.isEmpty treats null as empty, so the TVDB-dependent buttons are disabled only
        // when tvdbId is null. Any number enables them and rewrites the field from show.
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

    private fun refreshTraktButtons() {
        // Same null test for traktId, which governs only the two Trakt buttons.
        if (TextUtils.isEmpty(show?.traktId?.toString())) {
            binding?.goToTrakt?.isEnabled = false
            binding?.refreshTrakt?.isEnabled = false
        } else {
            binding?.traktId?.setText(show?.traktId?.toString())
            binding?.goToTrakt?.isEnabled = true
            binding?.refreshTrakt?.isEnabled = true
        }
    }

    private fun launchIntent(url: String) {
        // Each URL is handed to whatever app handles ACTION_VIEW for it, usually a browser.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
