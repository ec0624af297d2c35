/*
 * Builds the rows of a home-screen widget's list for one of four modes: a dated schedule, upcoming
 * episodes, recently aired episodes, or a to-do list of each show's next unwatched episode. The
 * service reads the widget id from the binding intent and creates one factory for it. The
 * factory's onDataSetChanged reads that widget's mode, layout and theme preferences and fills the
 * matching list by blocking on an Rx query. getCount, getViewAt and getItemId then read whichever
 * list the stored mode selects. getViewAt builds a RemoteViews row, loads the poster synchronously
 * and attaches fill-in intents that carry the widget id and the episode, so a click can be
 * handled.
 */
package com.cyvivia.presentation.appwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.bumptech.glide.Glide
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.domain.usecase.GetEpisodeCounts
import com.cyvivia.domain.usecase.GetEpisodesBetween
import com.cyvivia.domain.usecase.GetNextUnwatchedEpisode
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.domain.usecase.GetUsersShows
import com.cyvivia.presentation.model.ScheduleItemViewModel
import com.cyvivia.presentation.model.ToDoItemViewModel
import com.cyvivia.presentation.prefs.AppWidgetPreferences
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.CalendarUtils
import com.cyvivia.presentation.util.EpisodeUtils
import com.cyvivia.presentation.util.ScheduleItemViewModelTransformer
import com.cyvivia.presentation.util.TimeConversion

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import rx.Observable
import rx.functions.Func2
import rx.observables.BlockingObservable

import timber.log.Timber

/**
 * The RemoteViewsService that sets up the data for each list item in the schedule ListView.
 */
class TVSFRemoteViewsService : RemoteViewsService() {

    /**
     * Every injected field is a lateinit filled by the application component in the init block
     * below, so reading one before injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var appWidgetPreferences: AppWidgetPreferences
    @Inject lateinit var eventBus: EventBus
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var transformer: ScheduleItemViewModelTransformer
    @Inject lateinit var getTags: GetTags
    @Inject lateinit var getEpisodeCounts: GetEpisodeCounts
    @Inject lateinit var getEpisodesBetween: GetEpisodesBetween
    @Inject lateinit var getUsersShows: GetUsersShows
    @Inject lateinit var getNextUnwatchedEpisode: GetNextUnwatchedEpisode

    /**
     * Injection runs while the service is being constructed, before onGetViewFactory can be
     * called, so the application component must already exist by then.
     */
    init {
        TVSFApplication.component().inject(this)
    }

    /**
     * Each call creates a new factory. If the intent has no widget id extra, INVALID_APPWIDGET_ID
     * is used, and every per-widget preference lookup in the factory is then keyed by that value.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsService.RemoteViewsFactory {
        val appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        return TVSFRemoteViewsFactory(appWidgetId)
    }

    /**
     * This provides the views for the Schedule widget.
     */
    internal inner class TVSFRemoteViewsFactory(
        /**
         * The ID of the `AppWidget` to which this RemoteViews Service is connected.
         */
        internal var appWidgetId: Int) :
        RemoteViewsService.RemoteViewsFactory {

        /**
         * Whether hidden shows are included in the schedule.
         */
        private var includeHiddenInSchedule: Boolean = false
        /**
         * Holds one of the LAYOUT_MODE constants, read per widget. It selects both the poster size
         * and the row layout in layoutResId. Any other value gives a poster size of 0 and a layout
         * id of 0.
         */
        private var layoutMode: Int = 0
        /**
         * Pixel sizes from dimension resources, refreshed on each onDataSetChanged and passed to
         * Glide so posters are decoded at the size the chosen layout shows.
         */
        private var posterWidth: Int = 0
        private var posterHeight: Int = 0
        /**
         * Passed to every colour getter in getViewAt, so the same widget id can yield light or
         * dark colours.
         */
        private var useDarkTheme: Boolean = false

        /**
         * The items in the schedule view
         */
        private var scheduleItems = emptyList<ScheduleItemViewModel>()
        /**
         * Each mode has its own list. onDataSetChanged reloads only the list for the current mode,
         * so the other lists keep whatever they last held.
         */
        private var recentItems = emptyList<ScheduleItemViewModel>()
        private var upcomingItems = emptyList<ScheduleItemViewModel>()
        private var toDoItems = emptyList<ToDoItemViewModel>()
        /**
         * Set from preferences in onDataSetChanged and read by getCount, getViewAt, getItemId and
         * layoutResId. It holds -1 until the first load.
         */
        private var mode: Int = -1

        /**
         * Should we include past episodes in the widget?
         */
        private val includePastEpisodes = true

        /**
         * Application resources, used only to look up the poster dimension sizes.
         */
        private var resources: Resources

        /**
         * Used as the date text colour for rows whose item airs today.
         */
        private var colorPrimary: Int = 0

        /**
         * Runs when onGetViewFactory constructs the factory. As an inner class it reaches the
         * service's applicationContext.
         */
        init {
            this.resources = applicationContext.resources
            this.colorPrimary = ContextCompat.getColor(
                applicationContext, R.color.md_cyan_500)
        }

        override fun onCreate() {
        }

        /**
         * The host calls this on a binder thread, where blocking is allowed. That is why the Rx
         * chains and the timing here wait synchronously for their results. Settings are read on
         * every refresh, so a preference change takes effect at the next data-set change.
         */
        override fun onDataSetChanged() {
            // Mode is read first because the branch below and layoutResId both depend on it.
            mode = appWidgetPreferences.getMode(appWidgetId)
            this.includeHiddenInSchedule = userPreferences.includeHiddenInSchedule()
            this.layoutMode = appWidgetPreferences.getLayoutMode(appWidgetId)
            // Example: LAYOUT_MODE_COMPACT resolves widget_compact_poster_width here and
            // widget_compact_poster_height below.
            this.posterWidth = when (layoutMode) {
                AppWidgetPreferences.LAYOUT_MODE_NORMAL -> resources.getDimensionPixelSize(R.dimen.widget_poster_width)
                AppWidgetPreferences.LAYOUT_MODE_COMPACT -> resources.getDimensionPixelSize(R.dimen.widget_compact_poster_width)
                AppWidgetPreferences.LAYOUT_MODE_CLASSIC -> resources.getDimensionPixelSize(R.dimen.widget_classic_poster_width)
                else -> 0
            }
            this.posterHeight = when (layoutMode) {
                AppWidgetPreferences.LAYOUT_MODE_NORMAL -> resources.getDimensionPixelSize(R.dimen.widget_poster_height)
                AppWidgetPreferences.LAYOUT_MODE_COMPACT -> resources.getDimensionPixelSize(R.dimen.widget_compact_poster_height)
                AppWidgetPreferences.LAYOUT_MODE_CLASSIC ->
                    resources.getDimensionPixelSize(R.dimen.widget_classic_poster_height)
                else -> 0
            }

            this.useDarkTheme = appWidgetPreferences.useDarkTheme(appWidgetId)

            // Only the list for the active mode is queried. A mode matching none of the branches
            // loads nothing.
            when (mode) {
                AppWidgetPreferences.MODE_SCHEDULE -> {
                    val timeZone = TimeZone.getDefault()
                    // Every bound below is shifted by this offset, so the query window is compared
                    // against airtimes expressed in the Eastern zone.
                    val offsetFromEasternForUsersTimeZone = TimeConversion.getOffsetFromEasternForUsersTimeZone(timeZone)

                    // Query the user's shows for the items that will be in the widget:
                    // Start at the beginning of the day a given number of days in the past (if we want to include
                    // past episodes) or the current time (if we only want to include upcoming episodes)
                    val start = (if (includePastEpisodes) {
                        // With scheduleFilterPastDays = 2, the start is midnight two days before
                        // today in the device's zone.
                        CalendarUtils.dayBegin().apply{
                            add(Calendar.DAY_OF_YEAR, -userPreferences.scheduleFilterPastDays)
                        }
                    } else {
                        Calendar.getInstance()
                    }).apply {
                        // Subtracting the offset moves the bound. For example, an offset of
                        // 10,800,000 ms moves it three hours earlier.
                        add(Calendar.MILLISECOND, -offsetFromEasternForUsersTimeZone) // Account for the show being aired in the US Eastern Time Zone.
                    }

                    // End at the end of the day that is a given number of days in the future from today.
                    val end = CalendarUtils.dayEnd().apply {
                        // With scheduleFilterFutureDays = 7, the end is the end of the day seven
                        // days after today, before the Eastern shift on the next line.
                        add(Calendar.DAY_OF_YEAR, userPreferences.scheduleFilterFutureDays)
                        add(Calendar.MILLISECOND, -offsetFromEasternForUsersTimeZone) // Account for the show being aired in the US Eastern Time Zone.
                    }

                    // Besides returning the rows, getScheduleItems sets the widget's default
                    // scroll position as a side effect.
                    scheduleItems = getScheduleItems(start, end, includeHiddenInSchedule)
                }
                AppWidgetPreferences.MODE_TO_DO -> {
                    // Recorded only for the debug log below, which reports how long the to-do load
                    // took.
                    val startTime = System.currentTimeMillis()

                    // Make sure the default scroll position is the top of the list.
                    TVSFAppWidgetProvider.setDefaultScrollPosition(0)

                    // These three preferences are read once here, so a change to them during the
                    // load does not affect this refresh.
                    val includeUpcoming = userPreferences.includeUpcomingInToDo()
                    val includeHidden = userPreferences.includeHiddenInToDo()
                    val includeSpecials = userPreferences.includeSpecials()

                    toDoItems = BlockingObservable.from(getTags.execute()
                        .flatMap { tags ->
                            Observable.from(tags)
                                .filter { tag -> userPreferences.includeTagInToDo(tag.id) }
                                .map { tag -> tag.id }
                                .toList()
                        }
                        .flatMap { tagIds ->
                            getUsersShows.execute(tagIds)
                        }
                        .flatMap { shows ->
                            Observable.from(shows)
                                .filter { show -> show.widgetEnabled && (includeHidden || show.todoEnabled)}
                                .toList()
                        }
                        .flatMap { shows ->
                            getEpisodeCounts.execute(includeUpcoming, includeSpecials, *shows.map { it.id }.toLongArray())
                                .flatMap { counts ->
                                    getNextUnwatchedEpisode.execute(includeUpcoming, includeSpecials, *counts.map { count -> count.showId }.toLongArray())
                                        .first()
                                        .flatMap { episodes ->
                                            Observable.from(episodes)
                                                .map { episode ->
                                                    ToDoItemViewModel(
                                                        shows.firstOrNull { show -> show.id == episode.seriesId },
                                                        counts.firstOrNull { count -> count.showId == episode.seriesId },
                                                        episode,
                                                        userPreferences.episodeNumberFormatObservable,
                                                        0,
                                                        userPreferences.sortByFirstLetter())
                                                }
                                        }
                                        .toSortedList(Func2 { item1, item2 -> getToDoItemComparator().compare(item1, item2) })
                                }
                        })
                        .firstOrDefault(emptyList())

                    // Timing is logged only at debug level through Timber.
                    Timber.d("Took " + (System.currentTimeMillis() - startTime) + "ms to load to do")
                }
                // Upcoming covers the span from now to the end of the last future day. It has no
                // past window.
                AppWidgetPreferences.MODE_UPCOMING -> {
                    val timeZone = TimeZone.getDefault()
                    val offsetFromEasternForUsersTimeZone = TimeConversion.getOffsetFromEasternForUsersTimeZone(timeZone)

                    // Query the user's shows for the items that will be in the widget:
                    // Start at the current time.
                    val start = GregorianCalendar.getInstance().apply {
                        add(Calendar.MILLISECOND, -offsetFromEasternForUsersTimeZone) // Account for the show being aired in the US Eastern Time Zone.
                    }

                    // End at the end of the day that is a given number of days in the future from today.
                    val end = CalendarUtils.dayEnd().apply {
                        add(Calendar.DAY_OF_YEAR, userPreferences.scheduleFilterFutureDays)
                        add(Calendar.MILLISECOND, -offsetFromEasternForUsersTimeZone) // Account for the show being aired in the US Eastern Time Zone.
                    }

                    // Uses the schedule tag filter and the hidden-show setting, the same as the
                    // schedule mode.
                    upcomingItems = getScheduleItems(start, end, includeHiddenInSchedule)
                }
                // Recent covers midnight scheduleFilterPastDays ago up to now, so items that have
                // not yet aired are left out.
                AppWidgetPreferences.MODE_RECENT -> {
                    val timeZone = TimeZone.getDefault()
                    val offsetFromEasternForUsersTimeZone = TimeConversion.getOffsetFromEasternForUsersTimeZone(timeZone)

                    // Query the user's shows for the items that will be in the widget:
                    // Start at the beginning of the day that is a given number of days in the past.
                    val start = CalendarUtils.dayBegin().apply {
                        add(Calendar.DAY_OF_YEAR, -userPreferences.scheduleFilterPastDays)
                        add(Calendar.MILLISECOND, -offsetFromEasternForUsersTimeZone) // Account for the show being aired in the US Eastern Time Zone.
                    }

                    // End at the current time.
                    val end = GregorianCalendar.getInstance().apply {
                        add(Calendar.MILLISECOND, -offsetFromEasternForUsersTimeZone) // Account for the show being aired in the US Eastern Time Zone.
                    }

                    // Newest first. For example, items airing Monday and Wednesday are listed
                    // Wednesday, then Monday.
                    recentItems = getScheduleItems(start, end, includeHiddenInSchedule)
                        .sortedByDescending { it.airDateTime }
                }
            }
        }

        /**
         * Keeps the tag ids chosen for the schedule, fetches episodes between the two bounds'
         * millisecond times, and keeps episodes whose show has widgetEnabled and is either
         * scheduleEnabled or allowed through by includeHidden. The transformer then turns them
         * into view models. The call blocks for the first emitted list, or returns emptyList() if
         * nothing is emitted.
         */
        private fun getScheduleItems(start: Calendar, end: Calendar, includeHidden: Boolean): List<ScheduleItemViewModel> {
            return BlockingObservable.from(getTags.execute()
                .flatMap { tags ->
                    Observable.from(tags)
                        .filter { tag -> userPreferences.includeTagInSchedule(tag.id) }
                        .map { tag -> tag.id }
                        .toList()
                }
                .flatMap { tagIds ->
                    getEpisodesBetween.execute(start.timeInMillis, true, end.timeInMillis, true, tagIds)
                        .flatMap { episodes ->
                            Observable.from(episodes)
                                .filter { episode -> episode.showWidgetEnabled && (includeHidden || episode.showScheduleEnabled) }
                                .toList()
                        }
                }
                .compose(transformer)
                .doOnNext { scheduleItems ->
                    if (mode == AppWidgetPreferences.MODE_SCHEDULE) {
                        // Set a default "scroll position" that places the first item airing after the
                        // beginning of today at the top of the list.
                        val start = CalendarUtils.dayBegin()

                        // The start inside this loop is midnight today, not the query start. With
                        // rows at yesterday 20:00, today 09:00 and tomorrow 10:00, position 1 is
                        // chosen. If no row airs after midnight today, nothing is set here and the
                        // earlier default stays.
                        for (i in scheduleItems.indices) {
                            val scheduleItem = scheduleItems[i]
                            if (start.time.before(scheduleItem.airDateTime)) {
                                Timber.d("Found scroll position: $i")
                                TVSFAppWidgetProvider.setDefaultScrollPosition(i)
                                // Found the item, break out of the loop.
                                break
                            }
                        }
                    } else {
                        // Upcoming and recent lists always open at the top.
                        TVSFAppWidgetProvider.setDefaultScrollPosition(0)
                    }
                }).firstOrDefault(emptyList())
        }

        /**
         * The preferences are read on each call. Title sort uses TITLE_ASC when sortByFirstLetter
         * is on and SORT_TITLE_ASC otherwise. Any other stored option throws
         * IllegalStateException.
         */
        fun getToDoItemComparator(): Comparator<ToDoItemViewModel> {
            val toDoSortOption = userPreferences.toDoSortOption
            return when (toDoSortOption) {
                UserPreferences.TO_DO_SORT_BY_TITLE -> if (userPreferences.sortByFirstLetter()) ToDoItemViewModel.TITLE_ASC else ToDoItemViewModel.SORT_TITLE_ASC
                UserPreferences.TO_DO_SORT_BY_PROGRESS_ASC -> ToDoItemViewModel.PROGRESS_ASC
                UserPreferences.TO_DO_SORT_BY_PROGRESS_DESC -> ToDoItemViewModel.PROGRESS_DESC
                UserPreferences.TO_DO_SORT_BY_TOTAL_UNWATCHED_ASC -> ToDoItemViewModel.TOTAL_UNWATCHED_ASC
                UserPreferences.TO_DO_SORT_BY_TOTAL_UNWATCHED_DESC -> ToDoItemViewModel.TOTAL_UNWATCHED_DESC
                else -> throw IllegalStateException("To Do sort option $toDoSortOption is invalid.")
            }
        }

        override fun onDestroy() {
            scheduleItems = emptyList()
            toDoItems = emptyList()
        }

        /**
         * Must select the same list that getViewAt and getItemId index, or their bounds checks
         * would reject valid rows.
         */
        override fun getCount(): Int {
            return when(mode) {
                AppWidgetPreferences.MODE_SCHEDULE -> scheduleItems.size
                AppWidgetPreferences.MODE_TO_DO -> toDoItems.size
                AppWidgetPreferences.MODE_RECENT -> recentItems.size
                AppWidgetPreferences.MODE_UPCOMING -> upcomingItems.size
                else -> 0
            }
        }

        /**
         * Colours are read from this widget's preferences for every row, so a theme change shows
         * up on the next redraw of that row.
         */
        override fun getViewAt(position: Int): RemoteViews {
            val primaryTextColor = appWidgetPreferences.getPrimaryTextColor(appWidgetId, useDarkTheme)
            val secondaryTextColor1 = appWidgetPreferences.getSecondaryTextColor(appWidgetId, useDarkTheme)
            val secondaryTextColor2 = appWidgetPreferences.getSecondaryTextColor(appWidgetId, useDarkTheme)
            val unwatchedIconColor = appWidgetPreferences.getUnwatchedIconColor(appWidgetId, useDarkTheme)
            val watchedIconColor = appWidgetPreferences.getWatchedIconColor(appWidgetId, useDarkTheme)
            // The colour filter gets the full ARGB value, while setImageAlpha takes only the alpha
            // byte. For example, 0x80FFFFFF yields 128.
            val unwatchedIconAlpha = Color.alpha(unwatchedIconColor)
            val watchedIconAlpha = Color.alpha(watchedIconColor)
            val progressBarColor = appWidgetPreferences.getProgressBarColor(appWidgetId, useDarkTheme)
            val showContextMenuOnClick = appWidgetPreferences.showMenuOnClick(appWidgetId)

            // Each branch below assigns these four values, and the shared code after the when uses
            // them to set the watch button, the poster and the click intents.
            val rv: RemoteViews
            var episode: Episode?
            var posterUrl: String
            var watched: Boolean
            val mode = this.mode
            when (mode) {
                AppWidgetPreferences.MODE_SCHEDULE, AppWidgetPreferences.MODE_UPCOMING, AppWidgetPreferences.MODE_RECENT -> {
                    // run is inline, so each return inside it leaves getViewAt with the value
                    // given.
                    run {
                        val item: ScheduleItemViewModel
                        when (this.mode) {
                            AppWidgetPreferences.MODE_SCHEDULE -> {
                                // A position past the end of the list yields an empty row in the
                                // current layout instead of an IndexOutOfBoundsException.
                                if (position >= scheduleItems.size) {
                                    return RemoteViews(packageName, layoutResId)
                                }
                                item = scheduleItems[position]
                            }
                            AppWidgetPreferences.MODE_UPCOMING -> {
                                if (position >= upcomingItems.size) {
                                    return RemoteViews(packageName, layoutResId)
                                }
                                item = upcomingItems[position]
                            }
                            AppWidgetPreferences.MODE_RECENT -> {
                                if (position >= recentItems.size) {
                                    return RemoteViews(packageName, layoutResId)
                                }
                                item = recentItems[position]
                            }
                            else ->
                                return RemoteViews(packageName, layoutResId)
                        }

                        rv = RemoteViews(packageName, layoutResId)
                        // INVISIBLE rather than GONE keeps the date column's width, so rows
                        // without a date still line up.
                        rv.setViewVisibility(R.id.date, if (item.isDateVisible) View.VISIBLE else View.INVISIBLE)
                        rv.setTextViewText(R.id.date_day, item.day)
                        rv.setTextViewText(R.id.date_day_int, item.dayIntString)
                        rv.setTextViewText(R.id.show_title, item.showTitle)
                        // If the item has no episode, the episode title text is set to null.
                        rv.setTextViewText(R.id.episode_title, item.episode?.let { EpisodeUtils.getFormattedEpisodeTitle(it, item.episodeFormat) })
                        rv.setTextViewText(R.id.airs_desc, item.airsDescription)
                        rv.setTextViewText(R.id.relative_date_time, item.relativeDateTime)

                        // Only rows in the past use this colour. All other rows get a transparent
                        // background below.
                        val pastBackground = appWidgetPreferences.getPastBackgroundColor(appWidgetId, useDarkTheme)

                        // Today takes precedence over past. An item that is both today and in the
                        // past gets the primary cyan colour.
                        if (item.isToday) {
                            rv.setTextColor(R.id.date_day, colorPrimary)
                            rv.setTextColor(R.id.date_day_int, colorPrimary)
                        } else if (item.isInPast) {
                            rv.setTextColor(R.id.date_day, secondaryTextColor2)
                            rv.setTextColor(R.id.date_day_int, secondaryTextColor2)
                        } else {
                            rv.setTextColor(R.id.date_day, primaryTextColor)
                            rv.setTextColor(R.id.date_day_int, primaryTextColor)
                        }

                        // setInt calls the named single-int method on the target view, here
                        // setBackgroundColor on the row background.
                        rv.setInt(R.id.row_background, "setBackgroundColor",
                            if (item.isInPast) pastBackground else Color.TRANSPARENT)

                        rv.setTextColor(R.id.show_title, primaryTextColor)
                        rv.setTextColor(R.id.episode_title, secondaryTextColor1)
                        rv.setTextColor(R.id.airs_desc, secondaryTextColor2)
                        rv.setTextColor(R.id.relative_date_time, secondaryTextColor2)

                        // These values feed the shared watch-button, poster and click code below
                        // the when.
                        episode = item.episode
                        watched = item.isWatched
                        posterUrl = item.showPosterUrl
                    }
                }
                AppWidgetPreferences.MODE_TO_DO -> {
                    run {
                        if (position >= toDoItems.size) {
                            // Matches the bounds guard in the schedule branches.
                            return RemoteViews(packageName, layoutResId) // Return a loading view
                        }
                        val item = toDoItems[position]

                        rv = RemoteViews(packageName, layoutResId)
                        // A row without a matched show shows an empty title.
                        val title = item.show?.let { show ->
                            show.title
                        } ?: ""
                        rv.setTextViewText(R.id.show_title, title)

                        // If no counts matched, the progress bar and both count texts keep their
                        // layout defaults.
                        item.counts?.let { counts ->
                            rv.setProgressBar(R.id.show_progress, 100, counts.watchedPercentage, false)
                            rv.setTextViewText(R.id.show_unwatched_count,
                                getString(R.string.total_unwatched, counts.totalUnwatched))
                            rv.setTextViewText(R.id.show_watched_count,
                                getString(R.string.watched_count_with_percentage, counts.totalWatched, counts.totalEpisodes, counts.watchedPercentage))
                        }

                        rv.setTextViewText(R.id.episode_title, item.episodeTitle)
                        rv.setTextViewText(R.id.episode_air_date, item.episodeAirDate)

                        rv.setTextColor(R.id.show_title, primaryTextColor)
                        rv.setTextColor(R.id.episode_title, secondaryTextColor1)
                        rv.setTextColor(R.id.episode_air_date, secondaryTextColor2)
                        rv.setTextColor(R.id.show_unwatched_count, secondaryTextColor2)
                        rv.setTextColor(R.id.show_watched_count, secondaryTextColor2)

                        // Tint the progress bar through reflection; failures are ignored.
                        try {
                            // The method is looked up by name with an (int, ColorStateList)
                            // signature. ColorStateList.valueOf applies the single configured
                            // colour to every view state.
                            val setProgressTintListMethod = rv.javaClass.getMethod("setProgressTintList",
                                Int::class.javaPrimitiveType,
                                ColorStateList::class.java)
                            if (setProgressTintListMethod != null) {
                                setProgressTintListMethod.invoke(rv, R.id.show_progress,
                                    ColorStateList.valueOf(progressBarColor))
                            }
                        } catch (ignored: Exception) {
                        }

                        // The to-do row's next episode is what the watch button and click intents
                        // act on.
                        episode = item.next
                        watched = item.isWatched
                        posterUrl = item.show?.posterUrl ?: ""
                    }
                }
                else -> {
                    // An unknown mode yields an empty row with no episode, so no click intents are
                    // attached.
                    rv = RemoteViews(packageName, layoutResId)
                    episode = null
                    posterUrl = ""
                    watched = false
                }
            }

            // The button shows the row's current state and fires the opposite action. A watched
            // row's button marks the episode unwatched, and an unwatched row's button marks it
            // watched.
            if (watched) {
                rv.setImageViewResource(R.id.watch_btn, R.drawable.ic_watched_widget)
                rv.setInt(R.id.watch_btn, "setColorFilter", watchedIconColor)
                rv.setInt(R.id.watch_btn, "setImageAlpha", watchedIconAlpha)
                if (episode != null) {
                    addMarkUnwatchedFillInIntent(appWidgetId, rv, episode!!)
                }
            } else {
                rv.setImageViewResource(R.id.watch_btn, R.drawable.ic_unwatched_widget)
                rv.setInt(R.id.watch_btn, "setColorFilter", unwatchedIconColor)
                rv.setInt(R.id.watch_btn, "setImageAlpha", unwatchedIconAlpha)
                if (episode != null) {
                    addMarkWatchedFillInIntent(appWidgetId, rv, episode!!)
                }
            }

            // get() blocks this call until Glide decodes the bitmap at posterWidth × posterHeight.
            // Any exception falls back to the bundled empty_poster drawable.
            try {
                rv.setImageViewBitmap(R.id.poster,
                    Glide.with(applicationContext)
                        .load(posterUrl)
                        .asBitmap()
                        .into(posterWidth, posterHeight)
                        .get())
            } catch (e: Exception) {
                rv.setImageViewBitmap(R.id.poster,
                    BitmapFactory.decodeResource(this@TVSFRemoteViewsService.resources, R.drawable.empty_poster))
            }

            // With the context-menu option on, a click anywhere on the row opens the menu.
            // Otherwise the row opens the episode and the poster opens the show.
            if (episode != null) {
                if (showContextMenuOnClick) {
                    addContextMenuClickFillInIntent(appWidgetId, rv, episode!!)
                } else {
                    addEpisodeClickFillInIntent(appWidgetId, rv, episode!!)
                    addShowClickFillInIntent(appWidgetId, rv, episode!!)
                }
            }

            return rv
        }

        /**
         * The loading placeholder uses the row layout for the current mode and layout mode.
         */
        override fun getLoadingView(): RemoteViews {
            return RemoteViews(packageName, layoutResId)
        }

        override fun getViewTypeCount(): Int {
            return 6
        }

        /**
         * Each id is the item's hashCode widened to Long. Positions past the end, and unknown
         * modes, return 0.
         */
        override fun getItemId(position: Int): Long {
            when(mode) {
                AppWidgetPreferences.MODE_SCHEDULE -> if (position >= scheduleItems.size) return 0
                    else return scheduleItems[position].hashCode().toLong()
                AppWidgetPreferences.MODE_TO_DO -> if (position >= toDoItems.size) return 0
                    else return toDoItems[position].hashCode().toLong()
                AppWidgetPreferences.MODE_UPCOMING -> if (position >= upcomingItems.size) return 0
                    else return upcomingItems[position].hashCode().toLong()
                AppWidgetPreferences.MODE_RECENT -> if (position >= recentItems.size) return 0
                    else return recentItems[position].hashCode().toLong()
                else -> return 0
            }
        }

        /**
         * Declares the ids from getItemId stable, so the host may match rows across refreshes by
         * those hash-based ids.
         */
        override fun hasStableIds(): Boolean {
            return true
        }

        /**
         * Picks the row layout by mode group and layout mode. For example, to-do with
         * LAYOUT_MODE_COMPACT gives widget_to_do_list_item_compact. Unknown combinations give 0.
         */
        internal val layoutResId: Int
            get() {
                val mode = this.mode
                when (mode) {
                    AppWidgetPreferences.MODE_SCHEDULE, AppWidgetPreferences.MODE_UPCOMING, AppWidgetPreferences.MODE_RECENT -> when (layoutMode) {
                        AppWidgetPreferences.LAYOUT_MODE_NORMAL -> return R.layout.widget_schedule_list_item
                        AppWidgetPreferences.LAYOUT_MODE_COMPACT -> return R.layout.widget_schedule_list_item_compact
                        AppWidgetPreferences.LAYOUT_MODE_CLASSIC -> return R.layout.widget_schedule_list_item_classic
                        else -> return 0
                    }
                    AppWidgetPreferences.MODE_TO_DO -> when (layoutMode) {
                        AppWidgetPreferences.LAYOUT_MODE_NORMAL -> return R.layout.widget_to_do_list_item
                        AppWidgetPreferences.LAYOUT_MODE_COMPACT -> return R.layout.widget_to_do_list_item_compact
                        AppWidgetPreferences.LAYOUT_MODE_CLASSIC -> return R.layout.widget_to_do_list_item_classic
                        else -> return 0
                    }
                    else -> return 0
                }
            }

        /**
         * The host merges each fill-in intent into the list's PendingIntent template when the
         * target view is clicked. Every intent carries the widget id, an action string and the
         * episode under the "episode" extra.
         */
        internal fun addContextMenuClickFillInIntent(appWidgetId: Int,
                                            rv: RemoteViews, episode: Episode) {
            val fillInIntent = Intent()
            fillInIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            fillInIntent.action = "com.cyvivia.action.SHOW_CONTEXT_MENU"
            fillInIntent.putExtra("episode", episode)

            // Setting this on the root is the same target addEpisodeClickFillInIntent uses. Only
            // one of the two is attached per row.
            rv.setOnClickFillInIntent(R.id.root, fillInIntent)
        }

        internal fun addEpisodeClickFillInIntent(appWidgetId: Int,
                                        rv: RemoteViews, episode: Episode) {
            val fillInIntent = Intent()
            fillInIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            fillInIntent.action = "com.cyvivia.action.VIEW_EPISODE"
            fillInIntent.putExtra("episode", episode)

            rv.setOnClickFillInIntent(R.id.root, fillInIntent)
        }

        internal fun addShowClickFillInIntent(appWidgetId: Int,
                                     rv: RemoteViews, episode: Episode) {
            val fillInIntent = Intent()
            fillInIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            fillInIntent.action = "com.cyvivia.action.VIEW_SHOW"
            fillInIntent.putExtra("episode", episode)

            // The poster is a separate target from the root, so a poster click opens the show
            // while the rest of the row opens the episode.
            rv.setOnClickFillInIntent(R.id.poster, fillInIntent)
        }

        internal fun addMarkWatchedFillInIntent(appWidgetId: Int, rv: RemoteViews, episode: Episode) {
            val fillInIntent = Intent()
            fillInIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            fillInIntent.action = "com.cyvivia.action.MARK_EPISODE_WATCHED"
            fillInIntent.putExtra("episode", episode)

            // Shares the watch_btn target with the unwatched variant. getViewAt attaches only one
            // of them, depending on the row's watched state.
            rv.setOnClickFillInIntent(R.id.watch_btn, fillInIntent)
        }

        internal fun addMarkUnwatchedFillInIntent(appWidgetId: Int, rv: RemoteViews, episode: Episode) {
            val fillInIntent = Intent()
            fillInIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            fillInIntent.action = "com.cyvivia.action.MARK_EPISODE_UNWATCHED"
            fillInIntent.putExtra("episode", episode)

            // Attached only to rows already marked watched, so pressing the button reverses that
            // state.
            rv.setOnClickFillInIntent(R.id.watch_btn, fillInIntent)
        }
    }
}
