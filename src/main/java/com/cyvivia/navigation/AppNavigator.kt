/*
 * Central router that turns UI requests into screen launches, bottom sheets or outside web and app
 * intents, and records what was chosen. Most methods check that the context is an
 * AppCompatActivity and do nothing else when it is not. They then start the target, often log an
 * AnalyticsManager event, and write a Timber line. Nearly every method then calls logMemoryInfo
 * whether or not anything was launched. Links to external databases go through the Imdb, Trakt,
 * Tmdb and Tvdb utility intent builders, and those methods accept any Context. The only state held
 * is the injected analytics manager.
 */
package com.cyvivia.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.cyvivia.admin.AdminActivity
import com.cyvivia.admin.EpisodeAdminActivity
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.core.utils.ImdbUtils
import com.cyvivia.core.utils.TmdbUtils
import com.cyvivia.core.utils.TraktUtils
import com.cyvivia.core.utils.TvdbUtils
import com.cyvivia.createtag.CreateEditTagActivity
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.donate.DonateActivity
import com.cyvivia.episodecardpager.EpisodeCardPagerArgs
import com.cyvivia.episodecardpager.EpisodeCardPagerBottomSheetDialogFragment
import com.cyvivia.episodecardpager.EpisodeCardPagerBottomSheetFragment
import com.cyvivia.episodeoverview.EpisodeOverviewActivity
import com.cyvivia.extensions.logMemoryInfo
import com.cyvivia.premium.PremiumKeyActivity
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import com.cyvivia.search.ShowSearchActivity
import com.cyvivia.settings.AccountSettingsActivity
import com.cyvivia.settings.CalendarSyncSettingsActivity
import com.cyvivia.settings.EpisodeSettingsActivity
import com.cyvivia.settings.InfoSettingsActivity
import com.cyvivia.settings.NotificationSettingsActivity
import com.cyvivia.settings.PersonalizationSettingsActivity
import com.cyvivia.settings.SettingsActivity
import com.cyvivia.settings.TraktSettingsActivity
import com.cyvivia.showoverview.ShowOverviewActivity
import com.cyvivia.showpreferences.AllShowPreferencesActivity
import com.cyvivia.showpreferences.ShowPreferencesActivity
import com.cyvivia.showtodo.ShowTodoActivity
import com.cyvivia.support.ContactSupportActivity
import com.cyvivia.tagdetails.TaggedActivity
import com.cyvivia.tags.TagsActivity
import com.cyvivia.tagselection.EpisodeTagSelectionBottomSheetFragment
import com.cyvivia.tagselection.ShowTagSelectionBottomSheetFragment

import javax.inject.Inject

import timber.log.Timber

/**
 * Provides a single point of control for navigation throughout the app.
 *
 */
class AppNavigator @Inject constructor(private val analytics: AnalyticsManager) {

    /**
     * The pattern used across the screen methods: the start call and its log line sit inside the
     * AppCompatActivity check, so a non-activity context silently opens nothing.
     */
    fun navigateToTags(context: Context) {
        if (context is AppCompatActivity) {
            TagsActivity.start(context)
            Timber.i("Navigated to Tags")
        }
        // Outside the check on purpose or not, this runs for every call, including ones where no
        // screen was started.
        logMemoryInfo()
    }

    fun navigateToSettings(context: Context) {
        if (context is AppCompatActivity) {
            SettingsActivity.start(context)
            Timber.i("Navigated to Settings")
        }
        logMemoryInfo()
    }

    fun navigateToContactUs(context: Context) {
        if (context is AppCompatActivity) {
            ContactSupportActivity.start(context)
            Timber.i("Navigated to Contact Us")
        }
        logMemoryInfo()
    }

    /**
     * Forwards a prefilled email, subject and optional message to the support screen. It writes
     * the same log text as the no-argument overload, so the log does not tell the two apart.
     */
    fun navigateToContactUs(context: Context, email: String, subject: String, message: String?) {
        if (context is AppCompatActivity) {
            ContactSupportActivity.start(context, email, subject, message)
            Timber.i("Navigated to Contact Us")
        }
        logMemoryInfo()
    }

    /**
     * posterView and the removal flag default so simple callers pass only the show. The fourth
     * start argument is fixed to null here, and the analytics event receives the whole Show rather
     * than its id.
     */
    fun navigateToShow(context: Context, show: Show, posterView: View? = null, cancelReturnTransitionIfRemovedFromFavorites: Boolean = false) {
        if (context is AppCompatActivity) {
            ShowOverviewActivity.start(context, show, posterView, null, cancelReturnTransitionIfRemovedFromFavorites)
            analytics.logShowSelected(show)
            Timber.i("Navigated to Show Overview for ${show.title}")
        }
        logMemoryInfo()
    }

    /**
     * Opens the same overview screen by id but records no analytics event. Callers coming from a
     * suggestion should use navigateToShowSuggestion so the suggestion event is logged.
     */
    fun navigateToShow(context: Context, showId: Long) {
        if (context is AppCompatActivity) {
            ShowOverviewActivity.start(context, showId)
            Timber.i("Navigated to Show Overview for id $showId")
        }
        logMemoryInfo()
    }

    fun navigateToShowSuggestion(context: Context, showId: Long) {
        if (context is AppCompatActivity) {
            ShowOverviewActivity.start(context, showId)
            analytics.logShowSuggestionSelected(showId)
            Timber.i("Navigated to Show Overview from show suggestion for show id $showId")
        }
        logMemoryInfo()
    }

    /**
     * Three outcomes. If useActivity is true, the full EpisodeOverviewActivity opens even when a
     * pager sheet is showing. Otherwise, an existing pager sheet is reused by loading the new
     * episode into it. Otherwise, a new pager dialog is created. The analytics event and log run
     * in all three cases.
     */
    fun navigateToEpisode(context: Context, episode: Episode, useActivity: Boolean = false) {
        if (context is AppCompatActivity) {
            // The lookup uses the simple class name as the fragment tag. The safe cast yields null
            // both when no fragment has that tag and when the tagged fragment is of another type.
            val fragment = context.supportFragmentManager.findFragmentByTag(EpisodeCardPagerBottomSheetFragment::class.java.simpleName) as? EpisodeCardPagerBottomSheetFragment
            if (useActivity) {
                context.startActivity(EpisodeOverviewActivity.intent(context, episode))
            } else if (fragment != null) {
                // Reusing the attached sheet avoids stacking a second bottom sheet on top of the
                // first one.
                fragment.load(episode.id, true, true)
            } else {
                // A new sheet needs both the series id and the episode id. It is registered under
                // the dialog fragment's simple class name.
                EpisodeCardPagerBottomSheetDialogFragment.newInstance(EpisodeCardPagerArgs(episode.seriesId, episode.id))
                    .show(context.supportFragmentManager, EpisodeCardPagerBottomSheetDialogFragment::class.java.simpleName)
            }
            analytics.logEpisodeSelected(episode)
            Timber.i("Navigated to Episode Overview for ${episode.id}")
        }
        logMemoryInfo()
    }

    /**
     * Unlike navigateToEpisodeAdmin, this does not open an in-app screen. It fires an ACTION_VIEW
     * intent for a web page whose path ends in the show id.
     */
    fun navigateToShowAdmin(context: Context, show: Show) {
        if (context is AppCompatActivity) {
            // If no installed app handles the view intent, Android's startActivity throws
            // ActivityNotFoundException, and nothing here catches it.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://data.catalog.example/series/${show.id}")))
            Timber.i("Navigated to Show Admin for ${show.title}")
        }
        logMemoryInfo()
    }

    fun navigateToEpisodeAdmin(context: Context, episode: Episode) {
        if (context is AppCompatActivity) {
            EpisodeAdminActivity.start(context, episode)
            Timber.i("Navigated to Episode Admin for ${episode.id}")
        }
        logMemoryInfo()
    }

    fun navigateToAdmin(context: Context) {
        if (context is AppCompatActivity) {
            AdminActivity.start(context)
            Timber.i("Navigated to Admin")
        }
        logMemoryInfo()
    }

    /**
     * Has no activity check, so TaggedActivity.start receives whatever Context is given, and the
     * tag analytics event is always logged.
     */
    fun navigateToTag(context: Context, tag: Tag, showEpisodes: Boolean) {
        TaggedActivity.start(context, tag, showEpisodes)
        analytics.logTagSelected(tag)
        Timber.i("Navigated to Tag ${tag.tag}")
        logMemoryInfo()
    }

    fun navigateToShowTags(context: Context, show: Show) {
        if (context is AppCompatActivity) {
            // The sheet is tagged with the fully qualified class name, whereas the episode pager
            // uses the simple name.
            ShowTagSelectionBottomSheetFragment.newInstance(show).show(context.supportFragmentManager, ShowTagSelectionBottomSheetFragment::class.java.name)
            Timber.i("Navigated to Show Tags for ${show.title}")
        }
        logMemoryInfo()
    }

    fun navigateToEpisodeTags(context: Context, episode: Episode) {
        if (context is AppCompatActivity) {
            EpisodeTagSelectionBottomSheetFragment.newInstance(episode).show(context.supportFragmentManager, EpisodeTagSelectionBottomSheetFragment::class.java.name)
            // The episode title is formatted only to make the log line readable. It does not
            // affect what the sheet shows.
            Timber.i("Navigated to Episode Tags for ${EpisodeDisplayUtils.getFormattedEpisodeTitle(episode, EpisodeDisplayUtils.EPISODE_FORMAT_X)}")
        }
        logMemoryInfo()
    }

    /**
     * The start coordinates are passed through unchanged to ShowSearchActivity.
     */
    fun navigateToShowSearch(context: Context, startX: Int, startY: Int) {
        if (context is AppCompatActivity) {
            ShowSearchActivity.start(context, startX, startY)
            Timber.i("Navigated to Show Search")
        }
        logMemoryInfo()
    }

    /**
     * Each settings sub-screen pairs its launch with its own navigation analytics event. The
     * top-level Settings entry logs no event.
     */
    fun navigateToPersonalizationSettings(context: Context) {
        if (context is AppCompatActivity) {
            PersonalizationSettingsActivity.start(context)
            analytics.logNavPersonalizationSettingsSelected()
            Timber.i("Navigated to Personalization Settings")
        }
        logMemoryInfo()
    }

    fun navigateToEpisodeSettings(context: Context) {
        if (context is AppCompatActivity) {
            EpisodeSettingsActivity.start(context)
            analytics.logNavEpisodeSettingsSelected()
            Timber.i("Navigated to Episode Settings")
        }
        logMemoryInfo()
    }

    fun navigateToNotificationSettings(context: Context) {
        if (context is AppCompatActivity) {
            NotificationSettingsActivity.start(context)
            analytics.logNavNotificationSettingsSelected()
            Timber.i("Navigated to Notification Settings")
        }
        logMemoryInfo()
    }

    fun navigateToCalendarSyncSettings(context: Context) {
        if (context is AppCompatActivity) {
            CalendarSyncSettingsActivity.start(context)
            analytics.logNavCalendarSyncSettingsSelected()
            Timber.i("Navigated to Calendar Sync Settings")
        }
        logMemoryInfo()
    }

    fun navigateToAccountSettings(context: Context) {
        if (context is AppCompatActivity) {
            AccountSettingsActivity.start(context)
            analytics.logNavAccountSettingsSelected()
            Timber.i("Navigated to Account Settings")
        }
        logMemoryInfo()
    }

    fun navigateToInfoSettings(context: Context) {
        if (context is AppCompatActivity) {
            InfoSettingsActivity.start(context)
            analytics.logNavInfoSettingsSelected()
            Timber.i("Navigated to Info Settings")
        }
        logMemoryInfo()
    }

    /**
     * Runs for any Context. The actor string is passed as-is to ImdbUtils as a PERSON lookup, and
     * the analytics event is logged unconditionally.
     */
    fun navigateToActor(context: Context, actor: String) {
        context.startActivity(ImdbUtils.getIntent(context, ImdbUtils.PERSON, actor))
        analytics.logActorSelected(actor)
        Timber.i("Navigated to Actor $actor")
        logMemoryInfo()
    }

    fun navigateToShowOnImdb(context: Context, show: Show) {
        // takeIf drops empty ids, so both null and an empty string skip the launch and the event.
        // The memory log still runs afterwards.
        show.imdbId?.takeIf { it.isNotEmpty() }?.let { imdbId ->
            context.startActivity(ImdbUtils.getIntent(context, ImdbUtils.TITLE, imdbId))
            analytics.logShowOverviewImdbSelected(show.id)
            Timber.i("Navigated to Show ${show.title} on IMDB")
        }
        logMemoryInfo()
    }

    fun navigateToEpisodeOnImdb(context: Context, episode: Episode) {
        // Only a null imdbId skips the launch here. This method ends without calling
        // logMemoryInfo.
        episode.imdbId?.let { imdbId ->
            context.startActivity(ImdbUtils.getIntent(context, ImdbUtils.TITLE, imdbId))
            analytics.logEpisodeOverviewImdbSelected(episode.id)
            Timber.i("Navigated to Episode ${episode.id} on IMDB")
        }
    }

    fun navigateToShowOnTrakt(context: Context, show: Show) {
        // A traktId of 0 is treated as "no Trakt entry", so nothing opens and no event is logged.
        // The TMDB and TVDB show methods apply the same rule to their ids.
        if (show.traktId != 0L) {
            context.startActivity(TraktUtils.getShowIntent(context, show.traktId))
            analytics.logShowOverviewTraktSelected(show.id)
            Timber.i("Navigated to Show ${show.title} on Trakt")
        }
        logMemoryInfo()
    }

    fun navigateToEpisodeOnTrakt(context: Context, show: Show, episode: Episode) {
        // The episode link is built from the show's traktId plus the season and episode numbers,
        // not from an episode-level id. No zero check is made here.
        context.startActivity(TraktUtils.getEpisodeIntent(context, show.traktId, episode.seasonNum, episode.episodeNum))
        analytics.logEpisodeOverviewTraktSelected(episode.id)
        Timber.i("Navigated to Show ${show.title}: Episode ${episode.id} on Trakt")
        logMemoryInfo()
    }

    fun navigateToShowOnTmdb(context: Context, show: Show) {
        if (show.tmdbId != 0L) {
            context.startActivity(TmdbUtils.getShowIntent(context, show.tmdbId))
            analytics.logShowOverviewTmdbSelected(show.id)
            Timber.i("Navigated to Show ${show.title} on TMDB")
        }
        logMemoryInfo()
    }

    fun navigateToEpisodeOnTmdb(context: Context, show: Show, episode: Episode) {
        // Like the Trakt variant, this combines the show's tmdbId with season and episode numbers,
        // for example tmdbId 1399 with season 1 and episode 2.
        context.startActivity(TmdbUtils.getEpisodeIntent(context, show.tmdbId, episode.seasonNum, episode.episodeNum))
        analytics.logEpisodeOverviewTmdbSelected(episode.id)
        Timber.i("Navigated to Show ${show.title}: Episode ${episode.id} on TMDB")
        logMemoryInfo()
    }

    fun navigateToShowOnTvdb(context: Context, show: Show) {
        if (show.tvdbId != 0L) {
            context.startActivity(TvdbUtils.getShowIntent(context, show.tvdbId))
            analytics.logShowOverviewTvdbSelected(show.id)
            Timber.i("Navigated to Show ${show.title} on TVDB")
        }
        logMemoryInfo()
    }

    fun navigateToEpisodeOnTvdb(context: Context, show: Show, episode: Episode) {
        // TVDB episodes are addressed by the episode's own tvdbEpisodeId. The show is used only in
        // the log text.
        context.startActivity(TvdbUtils.getEpisodeIntent(context, episode.tvdbEpisodeId))
        analytics.logEpisodeOverviewTvdbSelected(episode.id)
        Timber.i("Navigated to Show ${show.title}: Episode ${episode.id} on TVDB")
        logMemoryInfo()
    }

    fun navigateToTraktSettings(context: Context) {
        if (context is AppCompatActivity) {
            TraktSettingsActivity.start(context)
            analytics.logNavTraktSettingsSelected()
            Timber.i("Navigated to Trakt Settings")
        }
        logMemoryInfo()
    }

    /**
     * The floating action button is handed to startForCreate, and the overload below passes null
     * in its place. Neither overload checks the context type.
     */
    fun navigateToCreateTag(context: Context, fab: FloatingActionButton) {
        CreateEditTagActivity.startForCreate(context, fab)
        Timber.i("Navigated to Create Tag")
        logMemoryInfo()
    }

    fun navigateToCreateTag(context: Context) {
        CreateEditTagActivity.startForCreate(context, null)
        Timber.i("Navigated to Create Tag")
        logMemoryInfo()
    }

    /**
     * Editing goes through the AppCompatActivity check, unlike creating, so a non-activity context
     * opens nothing here.
     */
    fun navigateToEditTag(context: Context, tag: Tag) {
        if (context is AppCompatActivity) {
            CreateEditTagActivity.startForEdit(context, tag)
            Timber.i("Navigated to Edit Tag")
        }
        logMemoryInfo()
    }

    fun navigateToPremiumKeyPurchase(context: Context) {
        if (context is AppCompatActivity) {
            PremiumKeyActivity.start(context)
            Timber.i("Navigated to Premium Key Purchase")
        }
        logMemoryInfo()
    }

    fun navigateToDonate(context: Context) {
        if (context is AppCompatActivity) {
            DonateActivity.start(context)
            Timber.i("Navigated to Donate")
        }
        logMemoryInfo()
    }

    fun navigateToShowTodo(context: Context, show: Show) {
        if (context is AppCompatActivity) {
            ShowTodoActivity.start(context, show)
            Timber.i("Navigated to Show Todo for ${show.title}")
        }
        logMemoryInfo()
    }

    /**
     * Opens preferences scoped to a single show. navigateToAllShowPreferences opens the screen
     * that is not scoped to one show.
     */
    fun navigateToShowPreferences(context: Context, show: Show) {
        if (context is AppCompatActivity) {
            ShowPreferencesActivity.start(context, show)
            Timber.i("Navigated to Show Preferences for ${show.title}")
        }
        logMemoryInfo()
    }

    fun navigateToAllShowPreferences(context: Context) {
        if (context is AppCompatActivity) {
            AllShowPreferencesActivity.start(context)
            Timber.i("Navigated to All Show Preferences")
        }
        logMemoryInfo()
    }
}
