/*
 * Opens the app's screens from a calling activity. Each method first checks that the given Context
 * is an AppCompatActivity and does nothing at all otherwise: there is no launch, no analytics
 * event and no log line. When the check passes, the method hands its arguments to the target
 * screen's static start helper, or builds an IMDb intent through ImdbUtils. Some methods then
 * report the choice to the injected AnalyticsManager, and every method writes an info line to
 * Timber. The class keeps no state besides the analytics reference, so its methods can be called
 * in any order. Where both happen, the analytics call always comes after the launch, so an
 * exception thrown by a start helper also skips the event.
 */
package com.cyvivia.presentation.navigation

import android.content.Context
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import com.cyvivia.ExtensionsUtils
import com.cyvivia.R
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.feature.showpreferences.AllShowPreferencesActivity
import com.cyvivia.presentation.feature.showpreferences.ShowPreferencesActivity
import com.cyvivia.presentation.feature.showtodo.ShowTodoActivity
import com.cyvivia.presentation.ui.activity.AdminActivity
import com.cyvivia.presentation.ui.activity.CalendarSyncTagSelectionBottomSheetActivity
import com.cyvivia.presentation.ui.activity.ContactSupportActivity
import com.cyvivia.presentation.ui.activity.CreateEditTagActivity
import com.cyvivia.presentation.ui.activity.EpisodeAdminActivity
import com.cyvivia.presentation.ui.activity.EpisodeOverviewActivity
import com.cyvivia.presentation.ui.activity.EpisodeTagSelectionBottomSheetActivity
import com.cyvivia.presentation.ui.activity.NotificationTagSelectionBottomSheetActivity
import com.cyvivia.presentation.ui.activity.PremiumKeyActivity
import com.cyvivia.presentation.ui.activity.ScheduleFilterActivity
import com.cyvivia.presentation.ui.activity.SettingsActivity
import com.cyvivia.presentation.ui.activity.ShowAdminActivity
import com.cyvivia.presentation.ui.activity.ShowOverviewActivity
import com.cyvivia.presentation.ui.activity.ShowSearchActivity
import com.cyvivia.presentation.ui.activity.ShowTagSelectionBottomSheetActivity
import com.cyvivia.presentation.ui.activity.TaggedActivity
import com.cyvivia.presentation.ui.activity.TagsActivity
import com.cyvivia.presentation.ui.activity.ToDoFilterActivity
import com.cyvivia.presentation.ui.activity.TopFavsFilterActivity
import com.cyvivia.presentation.ui.activity.UserShowFiltersActivity
import com.cyvivia.presentation.ui.activity.settings.AccountSettingsActivity
import com.cyvivia.presentation.ui.activity.settings.CalendarSyncSettingsActivity
import com.cyvivia.presentation.ui.activity.settings.EpisodeSettingsActivity
import com.cyvivia.presentation.ui.activity.settings.InfoSettingsActivity
import com.cyvivia.presentation.ui.activity.settings.NotificationSettingsActivity
import com.cyvivia.presentation.ui.activity.settings.PersonalizationSettingsActivity
import com.cyvivia.presentation.ui.activity.settings.TraktSettingsActivity
import com.cyvivia.presentation.util.EpisodeUtils
import com.cyvivia.presentation.util.ImdbUtils
import javax.inject.Inject
import timber.log.Timber

/**
 * The analytics manager is the only dependency and comes in through constructor injection. The
 * class itself never changes it.
 */
class AppNavigator @Inject constructor(private val analytics: AnalyticsManager) {

    /**
     * This method and the simple ones like it log no analytics event. For them, a successful call
     * only launches the screen and writes the log line.
     */
    fun navigateToTags(context: Context) {
        if (context is AppCompatActivity) {
            TagsActivity.start(context)
            Timber.i("Navigated to Tags")
        }
    }

    fun navigateToSettings(context: Context) {
        if (context is AppCompatActivity) {
            SettingsActivity.start(context)
            Timber.i("Navigated to Settings")
        }
    }

    fun navigateToFeedback(context: Context) {
        if (context is AppCompatActivity) {
            ContactSupportActivity.start(context)
            Timber.i("Navigated to Feedback")
        }
    }

    /**
     * This overload forwards a subject and an optional message unchanged to the support screen. A
     * null message is passed on as null. The log text matches the no-argument overload, so the log
     * cannot tell the two apart.
     */
    fun navigateToFeedback(context: Context, subject: String, message: String?) {
        if (context is AppCompatActivity) {
            ContactSupportActivity.start(context, subject, message)
            Timber.i("Navigated to Feedback")
        }
    }

    /**
     * The defaults let callers leave out the poster view and the flag. The fourth argument to the
     * start helper is always null from here. The removal flag is passed through untouched. Unlike
     * the id-based overloads, this one reports the full Show object to analytics.
     */
    fun navigateToShow(context: Context, show: Show, posterView: View? = null, cancelReturnTransitionIfRemovedFromFavorites: Boolean = false) {
        if (context is AppCompatActivity) {
            ShowOverviewActivity.start(context, show, posterView, null, cancelReturnTransitionIfRemovedFromFavorites)
            analytics.logShowSelected(show)
            Timber.i("Navigated to Show Overview for ${show.title}")
        }
    }

    /**
     * This method opens the same overview screen by id alone and sends no analytics event.
     * navigateToShowSuggestion opens the identical screen but records it as a suggestion pick.
     */
    fun navigateToShow(context: Context, showId: Long) {
        if (context is AppCompatActivity) {
            ShowOverviewActivity.start(context, showId)
            Timber.i("Navigated to Show Overview for id $showId")
        }
    }

    /**
     * This method does the same launch as the id overload above. It also logs a
     * suggestion-specific analytics event with the id.
     */
    fun navigateToShowSuggestion(context: Context, showId: Long) {
        if (context is AppCompatActivity) {
            ShowOverviewActivity.start(context, showId)
            analytics.logShowSuggestionSelected(showId)
            Timber.i("Navigated to Show Overview from show suggestion for show id $showId")
        }
    }

    fun navigateToEpisode(context: Context, episode: Episode, fromShow: Boolean, view: View? = null) {
        if (context is AppCompatActivity) {
            // The richer launch is used only in portrait and only when a view was supplied. In
            // that case the clicked view and the calling activity's R.id.toolbar view are passed
            // along. That lookup returns null when the current layout has no view with that id. In
            // landscape, or when view is null, the plain start runs. The analytics event is sent
            // in both cases.
            if (ExtensionsUtils.isPortrait() && view != null) {
                EpisodeOverviewActivity.start(context, episode, fromShow, view, context.findViewById<Toolbar>(R.id.toolbar))
            } else {
                EpisodeOverviewActivity.start(context, episode, fromShow)
            }
            analytics.logEpisodeSelected(episode)
            Timber.i("Navigated to Episode Overview for ${episode.id}")
        }
    }

    fun navigateToShowAdmin(context: Context, show: Show) {
        if (context is AppCompatActivity) {
            ShowAdminActivity.start(context, show)
            Timber.i("Navigated to Show Admin for ${show.title}")
        }
    }

    fun navigateToEpisodeAdmin(context: Context, episode: Episode) {
        if (context is AppCompatActivity) {
            EpisodeAdminActivity.start(context, episode)
            Timber.i("Navigated to Episode Admin for ${episode.id}")
        }
    }

    fun navigateToAdmin(context: Context) {
        if (context is AppCompatActivity) {
            AdminActivity.start(context)
            Timber.i("Navigated to Admin")
        }
    }

    /**
     * Here the view parameter is required, unlike the optional views elsewhere, and it is passed
     * to the tagged screen with the showEpisodes flag.
     */
    fun navigateToTag(context: Context, tag: Tag, view: View, showEpisodes: Boolean) {
        if (context is AppCompatActivity) {
            TaggedActivity.start(context, tag, view, showEpisodes)
            analytics.logTagSelected(tag)
            Timber.i("Navigated to Tag ${tag.tag}")
        }
    }

    fun navigateToShowTags(context: Context, show: Show) {
        if (context is AppCompatActivity) {
            ShowTagSelectionBottomSheetActivity.start(context, show)
            Timber.i("Navigated to Show Tags for ${show.title}")
        }
    }

    fun navigateToEpisodeTags(context: Context, episode: Episode) {
        if (context is AppCompatActivity) {
            EpisodeTagSelectionBottomSheetActivity.start(context, episode)
            // The episode title is formatted with EPISODE_FORMAT_X only to build the log message.
            // The string is built on every call, whether or not a Timber tree is planted.
            Timber.i("Navigated to Episode Tags for ${EpisodeUtils.getFormattedEpisodeTitle(episode, EpisodeUtils.EPISODE_FORMAT_X)}")
        }
    }

    fun navigateToCalendarSyncTags(context: Context) {
        if (context is AppCompatActivity) {
            CalendarSyncTagSelectionBottomSheetActivity.start(context)
            Timber.i("Navigated to Calendar Sync Tags")
        }
    }

    fun navigateToNotificationTags(context: Context) {
        if (context is AppCompatActivity) {
            NotificationTagSelectionBottomSheetActivity.start(context)
            Timber.i("Navigated to Notification Tags")
        }
    }

    /**
     * The start coordinates are forwarded unchanged to the search screen. Nothing here checks
     * their range.
     */
    fun navigateToShowSearch(context: Context, startX: Int, startY: Int) {
        if (context is AppCompatActivity) {
            ShowSearchActivity.start(context, startX, startY)
            Timber.i("Navigated to Show Search")
        }
    }

    /**
     * Each filter method passes the floating action button that triggered it to its screen. Each
     * one also logs its own filter-specific analytics event.
     */
    fun navigateToUserShowFilters(context: Context, button: FloatingActionButton) {
        if (context is AppCompatActivity) {
            UserShowFiltersActivity.start(context, button)
            analytics.logFilterShowsSelected()
            Timber.i("Navigated to User Show Filters")
        }
    }

    fun navigateToScheduleFilters(context: Context, button: FloatingActionButton) {
        if (context is AppCompatActivity) {
            ScheduleFilterActivity.start(context, button)
            analytics.logFilterScheduleSelected()
            Timber.i("Navigated to Schedule Filters")
        }
    }

    fun navigateToToDoFilters(context: Context, button: FloatingActionButton) {
        if (context is AppCompatActivity) {
            ToDoFilterActivity.start(context, button)
            analytics.logFilterToDoSelected()
            Timber.i("Navigated to To Do Filters")
        }
    }

    fun navigateToTopFavsFilters(context: Context, button: FloatingActionButton) {
        if (context is AppCompatActivity) {
            TopFavsFilterActivity.start(context, button)
            analytics.logFilterTopFavsSelected()
            Timber.i("Navigated to Top Favs Filters")
        }
    }

    /**
     * Each settings sub-screen method sends a dedicated navigation analytics event after the
     * launch. The general settings and Trakt screens follow the same pattern.
     */
    fun navigateToPersonalizationSettings(context: Context) {
        if (context is AppCompatActivity) {
            PersonalizationSettingsActivity.start(context)
            analytics.logNavPersonalizationSettingsSelected()
            Timber.i("Navigated to Personalization Settings")
        }
    }

    fun navigateToEpisodeSettings(context: Context) {
        if (context is AppCompatActivity) {
            EpisodeSettingsActivity.start(context)
            analytics.logNavEpisodeSettingsSelected()
            Timber.i("Navigated to Episode Settings")
        }
    }

    fun navigateToNotificationSettings(context: Context) {
        if (context is AppCompatActivity) {
            NotificationSettingsActivity.start(context)
            analytics.logNavNotificationSettingsSelected()
            Timber.i("Navigated to Notification Settings")
        }
    }

    fun navigateToCalendarSyncSettings(context: Context) {
        if (context is AppCompatActivity) {
            CalendarSyncSettingsActivity.start(context)
            analytics.logNavCalendarSyncSettingsSelected()
            Timber.i("Navigated to Calendar Sync Settings")
        }
    }

    fun navigateToAccountSettings(context: Context) {
        if (context is AppCompatActivity) {
            AccountSettingsActivity.start(context)
            analytics.logNavAccountSettingsSelected()
            Timber.i("Navigated to Account Settings")
        }
    }

    fun navigateToInfoSettings(context: Context) {
        if (context is AppCompatActivity) {
            InfoSettingsActivity.start(context)
            analytics.logNavInfoSettingsSelected()
            Timber.i("Navigated to Info Settings")
        }
    }

    /**
     * The actor string is used both as the IMDb lookup value for a PERSON intent and as the
     * analytics payload. The launch goes through context.startActivity rather than a screen's
     * start helper.
     */
    fun navigateToActor(context: Context, actor: String) {
        if (context is AppCompatActivity) {
            context.startActivity(ImdbUtils.getIntent(context, ImdbUtils.PERSON, actor))
            analytics.logActorSelected(actor)
            Timber.i("Navigated to Actor $actor")
        }
    }

    fun navigateToShowOnImdb(context: Context, show: Show) {
        if (context is AppCompatActivity) {
            // The id is copied into a local val so that the null check smart-casts it to non-null.
            // Kotlin does not smart-cast a property of another class this way. When the show has
            // no IMDb id, the method does nothing, so there is no intent, no event and no log.
            val imdbId = show.imdbId
            if (imdbId != null) {
                context.startActivity(ImdbUtils.getIntent(context, ImdbUtils.TITLE, imdbId))
                analytics.logShowOverviewImdbSelected(show.id)
                Timber.i("Navigated to Show ${show.title} on IMDB")
            }
        }
    }

    fun navigateToEpisodeOnImdb(context: Context, episode: Episode) {
        if (context is AppCompatActivity) {
            // This follows the same null-guard rule as the show variant. An episode without an
            // IMDb id makes the call a silent no-op. The analytics event is keyed by episode.id.
            val imdbId = episode.imdbId
            if (imdbId != null) {
                context.startActivity(ImdbUtils.getIntent(context, ImdbUtils.TITLE, imdbId))
                analytics.logEpisodOverviewImdbSelected(episode.id)
                Timber.i("Navigated to Episode ${episode.id} on IMDB")
            }
        }
    }

    fun navigateToTraktSettings(context: Context) {
        if (context is AppCompatActivity) {
            TraktSettingsActivity.start(context)
            analytics.logNavTraktSettingsSelected()
            Timber.i("Navigated to Trakt Settings")
        }
    }

    /**
     * The create flow receives the floating action button that started it. The edit flow below
     * receives the Tag being edited instead, so the two entry points call different start helpers.
     */
    fun navigateToCreateTag(context: Context, fab: FloatingActionButton) {
        if (context is AppCompatActivity) {
            CreateEditTagActivity.startForCreate(context, fab)
            Timber.i("Navigated to Create Tag")
        }
    }

    fun navigateToEditTag(context: Context, tag: Tag) {
        if (context is AppCompatActivity) {
            CreateEditTagActivity.startForEdit(context, tag)
            Timber.i("Navigated to Edit Tag")
        }
    }

    /**
     * Only the screen launch and the log line happen here. The method logs no analytics event.
     */
    fun navigateToPremiumKeyPurchase(context: Context) {
        if (context is AppCompatActivity) {
            PremiumKeyActivity.start(context)
            Timber.i("Navigated to Premium Key Purchase")
        }
    }

    fun navigateToShowTodo(context: Context, show: Show) {
        if (context is AppCompatActivity) {
            ShowTodoActivity.start(context, show)
            Timber.i( "Navigated to Show Todo for ${show.title}")
        }
    }

    fun navigateToShowPreferences(context: Context, show: Show) {
        if (context is AppCompatActivity) {
            ShowPreferencesActivity.start(context, show)
            Timber.i( "Navigated to Show Preferences for ${show.title}")
        }
    }

    fun navigateToAllShowPreferences(context: Context) {
        if (context is AppCompatActivity) {
            AllShowPreferencesActivity.start(context)
            Timber.i( "Navigated to All Show Preferences" )
        }
    }


}
