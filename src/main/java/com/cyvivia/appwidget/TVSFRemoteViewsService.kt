/*
 * Feeds the rows of a home-screen widget list: the system asks onGetViewFactory for a factory
 * bound to one widget id, calls onDataSetChanged to load data, then calls getCount, getItemId and
 * getViewAt to build each row. onDataSetChanged reads the widget's mode, layout mode and theme
 * from AppWidgetPreferences and refills one of four lists (schedule, upcoming, recent or to-do) by
 * blocking on RxJava use cases. getCount and getViewAt pick their list by that same mode value, so
 * they rely on onDataSetChanged having run first. Row clicks are wired with fill-in intents. The
 * loaders also write the starting row into TVSFAppWidgetProvider.defaultScrollPosition.
 */
package com.cyvivia.appwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.core.utils.CalendarUtils
import com.cyvivia.core.utils.TimeConversion
import com.cyvivia.data.api.model.Episode
import com.cyvivia.domain.usecase.GetEpisodeCounts
import com.cyvivia.domain.usecase.GetEpisodesBetween
import com.cyvivia.domain.usecase.GetNextUnwatchedEpisode
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.domain.usecase.GetUsersShows
import com.cyvivia.presentation.ui.theme.AppTheme
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import com.cyvivia.schedule.ScheduleItemViewModel
import com.cyvivia.schedule.ScheduleItemViewModelTransformer
import com.cyvivia.todo.ToDoItemViewModel
import com.cyvivia.user.UserPreferences
import java.io.Serializable
import java.util.Calendar
import java.util.Comparator
import java.util.GregorianCalendar
import java.util.TimeZone
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import rx.Observable
import timber.log.Timber

class TVSFRemoteViewsService : RemoteViewsService() {

    @Inject lateinit var appWidgetPreferences: AppWidgetPreferences
    @Inject lateinit var eventBus: EventBus
    @Inject lateinit var getEpisodeCounts: GetEpisodeCounts
    @Inject lateinit var getEpisodesBetween: GetEpisodesBetween
    @Inject lateinit var getNextUnwatchedEpisode: GetNextUnwatchedEpisode
    @Inject lateinit var getTags: GetTags
    @Inject lateinit var getUsersShows: GetUsersShows
    @Inject lateinit var transformer: ScheduleItemViewModelTransformer
    @Inject lateinit var userPreferences: UserPreferences

    /**
     * Injection runs at construction, so every lateinit field above is set before the system can
     * ask for a factory.
     */
    init {
        TVSFApplication.component().inject(this)
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsService.RemoteViewsFactory {
        // A missing widget id extra falls back to 0. Each call builds a new factory bound to that
        // id, so settings are read per widget.
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        return TVSFRemoteViewsFactory(appWidgetId)
    }

    /**
     * An inner class, so it can reach the service's injected use cases, packageName and string
     * resources. It keeps state between onDataSetChanged and the row callbacks.
     */
    internal inner class TVSFRemoteViewsFactory(internal var appWidgetId: Int) : RemoteViewsService.RemoteViewsFactory {

        /**
         * Each load refreshes only the list that matches mode; the other lists keep whatever they
         * held before.
         */
        private var scheduleItems: List<ScheduleItemViewModel> = listOf()
        private var recentItems: List<ScheduleItemViewModel> = listOf()
        private var upcomingItems: List<ScheduleItemViewModel> = listOf()
        private var toDoItems: List<ToDoItemViewModel> = listOf()
        private val resources: Resources
        /**
         * Pixel size passed to Glide for poster decoding. It stays 0 when layoutMode is not one of
         * the three known values.
         */
        private var posterWidth: Int = 0
        private var posterHeight: Int = 0
        /**
         * -1 matches no MODE_ constant, so getCount and layoutResId return 0 until
         * onDataSetChanged reads the stored mode.
         */
        internal var mode = -1
        private var theme: AppTheme = AppWidgetPreferences.DEFAULT_LIGHT_THEME
        private var includePastEpisodes: Boolean = true
        /**
         * Resolved once per factory and used for the day labels of rows that air today.
         */
        private val colorPrimary: Int = ContextCompat.getColor(applicationContext, R.color.md_cyan_500)
        private var includeHiddenInSchedule: Boolean = false
        /**
         * One of the LAYOUT_MODE_ constants; it selects both the poster dimensions and the row
         * layout.
         */
        private var layoutMode = 0

        init {
            resources = applicationContext.resources
        }

        override fun onCreate() = Unit

        /**
         * Every setting is re-read here, so changes to a widget's preferences show on its next
         * refresh. Each loader blocks the calling thread until its Rx chain emits or completes.
         */
        override fun onDataSetChanged() {
            mode = appWidgetPreferences.getMode(appWidgetId)
            includeHiddenInSchedule = userPreferences.includeHiddenInSchedule()
            layoutMode = appWidgetPreferences.getLayoutMode(appWidgetId)
            // Each layout mode has its own dimension pair; for example, LAYOUT_MODE_COMPACT reads
            // widget_compact_poster_width here and widget_compact_poster_height below.
            posterWidth = when (layoutMode) {
                LAYOUT_MODE_REGULAR -> resources.getDimensionPixelSize(R.dimen.widget_poster_width)
                LAYOUT_MODE_COMPACT -> resources.getDimensionPixelSize(R.dimen.widget_compact_poster_width)
                LAYOUT_MODE_CLASSIC -> resources.getDimensionPixelSize(R.dimen.widget_classic_poster_width)
                else -> 0
            }
            posterHeight = when (layoutMode) {
                LAYOUT_MODE_REGULAR -> resources.getDimensionPixelSize(R.dimen.widget_poster_height)
                LAYOUT_MODE_COMPACT -> resources.getDimensionPixelSize(R.dimen.widget_compact_poster_height)
                LAYOUT_MODE_CLASSIC -> resources.getDimensionPixelSize(R.dimen.widget_classic_poster_height)
                else -> 0
            }
            theme = appWidgetPreferences.getTheme(appWidgetId)

            if (mode == MODE_SCHEDULE) {
                val timeZone = TimeZone.getDefault()
                // hourDifference is applied as milliseconds. Schedule, Upcoming and Recent all
                // subtract it from both ends. Example: past days 2 and future days 7 give a
                // window from midnight two days ago to the end of the day seven days ahead, both
                // moved by hourDifference.
                val hourDifference = TimeConversion.getOffsetFromEasternForUsersTimeZone(timeZone)
                // With past episodes, the window starts at midnight minus scheduleFilterPastDays;
                // otherwise it starts at the current moment.
                val start = if (includePastEpisodes) {
                    CalendarUtils.dayBegin().apply { add(Calendar.DAY_OF_YEAR, -userPreferences.scheduleFilterPastDays) }
                } else {
                    Calendar.getInstance()
                }.apply { add(Calendar.MILLISECOND, -hourDifference) }
                val end = CalendarUtils.dayEnd().apply {
                    add(Calendar.DAY_OF_YEAR, userPreferences.scheduleFilterFutureDays)
                    add(Calendar.MILLISECOND, -hourDifference)
                }
                scheduleItems = getScheduleItems(start, end, includeHiddenInSchedule)
            } else if (mode == MODE_UPCOMING) {
                val timeZone = TimeZone.getDefault()
                val hourDifference = TimeConversion.getOffsetFromEasternForUsersTimeZone(timeZone)
                // Upcoming runs from now to the end of the day scheduleFilterFutureDays ahead. For
                // example, 7 future days at noon covers the rest of today plus seven full days.
                val start = GregorianCalendar.getInstance().apply { add(Calendar.MILLISECOND, -hourDifference) }
                val end = CalendarUtils.dayEnd().apply {
                    add(Calendar.DAY_OF_YEAR, userPreferences.scheduleFilterFutureDays)
                    add(Calendar.MILLISECOND, -hourDifference)
                }
                upcomingItems = getScheduleItems(start, end, includeHiddenInSchedule)
            } else if (mode == MODE_RECENT) {
                val timeZone = TimeZone.getDefault()
                val hourDifference = TimeConversion.getOffsetFromEasternForUsersTimeZone(timeZone)
                // Recent runs from midnight scheduleFilterPastDays back up to now, the mirror
                // image of Upcoming.
                val start = CalendarUtils.dayBegin().apply {
                    add(Calendar.DAY_OF_YEAR, -userPreferences.scheduleFilterPastDays)
                    add(Calendar.MILLISECOND, -hourDifference)
                }
                val end = GregorianCalendar.getInstance().apply { add(Calendar.MILLISECOND, -hourDifference) }
                // Sorted by descending airDateTime, so the most recently aired episode is row 0.
                recentItems = getScheduleItems(start, end, includeHiddenInSchedule).sortedByDescending { it.airDateTime }
            } else if (mode == MODE_TO_DO) {
                val time = System.currentTimeMillis()
                // To-do rows always start scrolled to the top.
                TVSFAppWidgetProvider.defaultScrollPosition = 0
                val includeToday = userPreferences.includeTodayInToDo()
                val includeUpcoming = userPreferences.includeUpcomingInToDo()
                val includeHidden = userPreferences.includeHiddenInToDo()
                val includeSpecials = userPreferences.includeSpecials()
                // Chain: collect the ids of tags enabled for to-do, then load the user's shows in
                // those tags. A show is kept if it is widget-enabled and either to-do-enabled or
                // hidden shows are included. Episode counts and each show's next unwatched episode
                // are then loaded. toBlocking().firstOrDefault waits for the first sorted list, or
                // yields an empty list if nothing is emitted.
                toDoItems = getTags.execute()
                        .flatMap { tags ->
                            Observable.from(tags)
                                    .filter { userPreferences.includeTagInToDo(it.id) }
                                    .map { it.id }
                                    .toList()
                        }
                        .flatMap { getUsersShows.execute(it) }
                        .flatMap { shows -> Observable.from(shows).filter { it.widgetEnabled && (includeHidden || it.todoEnabled) }.toList() }
                        .flatMap { shows ->
                            getEpisodeCounts.execute(includeToday, includeUpcoming, includeSpecials, *shows.toTypedArray())
                                    .flatMap { episodeCounts ->
                                        getNextUnwatchedEpisode.execute(includeToday, includeUpcoming, includeSpecials, *episodeCounts.map { episodeCount -> shows.firstOrNull { it.id == episodeCount.showId }!! }.toTypedArray())
                                                .first()
                                                .flatMap { episodes ->
                                                    Observable.from(episodes).map {
                                                        ToDoItemViewModel(
                                                                shows.firstOrNull { show -> show.id == it.seriesId },
                                                                episodeCounts.firstOrNull { episodeCount -> episodeCount.showId == it.seriesId },
                                                                it,
                                                                userPreferences.getEpisodeNumberFormatObservable(),
                                                                0,
                                                                userPreferences.sortByFirstLetter())
                                                    }
                                                }.toSortedList { model, model1 ->
                                                    toDoItemComparator.compare(model, model1)
                                                }
                                    }
                        }.toBlocking()
                        .firstOrDefault(listOf())
                // Logs the elapsed time, measured from just before the chain was built.
                Timber.d("Took ${System.currentTimeMillis() - time}ms to load to do")
            }
        }

        /**
         * Shared by Schedule, Upcoming and Recent. It collects the ids of tags enabled for the
         * schedule, loads episodes airing between start and end, filters them, and maps them to
         * row models through transformer. It then blocks for the first list, or returns an empty
         * list if none arrives.
         */
        private fun getScheduleItems(start: Calendar, end: Calendar, includeHidden: Boolean): List<ScheduleItemViewModel> {
            return getTags.execute()
                    .flatMap { tags ->
                        Observable.from(tags)
                                .filter { userPreferences.includeTagInSchedule(it.id) }
                                .map { it.id }
                                .toList()
                    }
                    .flatMap {
                        getEpisodesBetween.execute(start.timeInMillis, true, end.timeInMillis, true, it)
                                .flatMap {
                                    // filter episodes by whether it should show on the schedule
                                    // OR if show is hidden but user wants to include those
                                    Observable.from(it).filter { it.showWidgetEnabled && includeHidden || it.showScheduleEnabled }.toList()
                                }
                    }
                    .compose(transformer)
                    // find the current position
                    .doOnNext { scheduleItems ->
                        // only need to set scroll position in Schedule mode
                        if (mode == MODE_SCHEDULE) {
                            // The scroll target is the first row airing after today's midnight.
                            // For example, rows at yesterday 21:00, today 08:00 and tomorrow give
                            // index 1. If no row qualifies, the shared position keeps its previous
                            // value.
                            val todayCal = CalendarUtils.dayBegin()
                            scheduleItems.forEachIndexed { index, item ->
                                item.airDateTime.let {
                                    if (todayCal.time.before(it)) {
                                        Timber.d("Found scroll position: " + index)
                                        TVSFAppWidgetProvider.defaultScrollPosition = index
                                        // Returns only from the doOnNext lambda, which stops the
                                        // scan at the first match while the list still flows
                                        // downstream.
                                        return@doOnNext
                                    }
                                }
                            }
                        } else {
                            // Upcoming and Recent always start at the top.
                            TVSFAppWidgetProvider.defaultScrollPosition = 0
                        }
                    }
                    .toBlocking()
                    .firstOrDefault(listOf())
        }

        internal val toDoItemComparator: Comparator<ToDoItemViewModel>
            get() = when (userPreferences.toDoSortOption) {
                SORT_OPTION_TITLE_ASC -> if (userPreferences.sortByFirstLetter()) ToDoItemViewModel.TITLE_ASC else ToDoItemViewModel.SORT_TITLE_ASC
                SORT_OPTION_PROGRESS_ASC -> ToDoItemViewModel.PROGRESS_ASC
                SORT_OPTION_PROGRESS_DESC -> ToDoItemViewModel.PROGRESS_DESC
                SORT_OPTION_TOTAL_UNWATCHED_ASC -> ToDoItemViewModel.TOTAL_UNWATCHED_ASC
                SORT_OPTION_TOTAL_UNWATCHED_DESC -> ToDoItemViewModel.TOTAL_UNWATCHED_DESC
                else -> throw IllegalStateException("To Do sort option ${userPreferences.toDoSortOption} is invalid.")
            }

        /**
         * Releases the schedule and to-do lists when the host discards the factory.
         */
        override fun onDestroy() {
            scheduleItems = listOf()
            toDoItems = listOf()
        }

        /**
         * Uses the mode from the last load, so the count matches the list that getViewAt indexes.
         */
        override fun getCount(): Int {
            return when (mode) {
                MODE_SCHEDULE -> scheduleItems.size
                MODE_TO_DO -> toDoItems.size
                MODE_RECENT -> recentItems.size
                MODE_UPCOMING -> upcomingItems.size
                else -> 0
            }
        }

        /**
         * Builds one row. Texts and colours are set per mode first; the watch button, poster and
         * click targets are then handled the same way for every mode. All colours are read fresh
         * from the widget's preferences for the current theme.
         */
        override fun getViewAt(position: Int): RemoteViews {
            val appWidgetId = appWidgetId
            val theme = theme
            val primaryTextColor = appWidgetPreferences.getPrimaryTextColor(appWidgetId, theme)
            val secondaryTextColor = appWidgetPreferences.getSecondaryTextColor(appWidgetId, theme)
            val secondaryTextColorWithAlpha = appWidgetPreferences.getSecondaryTextColor(appWidgetId, theme)
            val unwatchedColor = appWidgetPreferences.getUnwatchedIconColor(appWidgetId, theme)
            val watchedColor = appWidgetPreferences.getWatchedIconColor(appWidgetId, theme)
            // The icon alpha comes from each colour's own alpha channel and is applied separately
            // with setImageAlpha; for example, colour 0x80FFFFFF gives an alpha of 128.
            val unwatchedIconAlpha = Color.alpha(unwatchedColor)
            val watchedIconAlpha = Color.alpha(watchedColor)
            val progressBarColor = appWidgetPreferences.getProgressBarColor(appWidgetId, theme)
            val showMenuOnClick = appWidgetPreferences.showMenuOnClick(appWidgetId)

            // These three carry the chosen row's data from the mode branches to the shared steps
            // below.
            var posterPath: String? = ""
            var episode: Episode? = null
            var isWatched = false

            val rv: RemoteViews

            if (mode == MODE_TO_DO) {
                // A position past the end returns an empty row in the current layout instead of
                // throwing IndexOutOfBoundsException.
                if (position >= toDoItems.size) {
                    return RemoteViews(packageName, layoutResId)
                }

                val model = toDoItems[position]

                rv = RemoteViews(packageName, layoutResId)

                val show = model.show
                rv.setTextViewText(R.id.show_title, show?.title ?: "")
                val counts = model.counts
                if (counts != null) {
                    // The bar's maximum is 100, so getWatchedPercentage is used directly as the
                    // progress value. Without counts, the bar and the count texts keep the
                    // layout's defaults.
                    rv.setProgressBar(R.id.show_progress, 100, counts.getWatchedPercentage(), false)
                    rv.setTextViewText(R.id.show_unwatched_count, getString(R.string.total_unwatched, counts.totalUnwatched))
                    rv.setTextViewText(R.id.show_watched_count, getString(R.string.watched_count_with_percentage, counts.totalWatched, counts.totalEpisodes, counts.getWatchedPercentage()))
                }

                rv.setTextViewText(R.id.episode_title, model.episodeTitle)
                rv.setTextViewText(R.id.episode_air_date, model.episodeAirDate)

                rv.setTextColor(R.id.show_title, primaryTextColor)
                rv.setTextColor(R.id.episode_title, secondaryTextColor)
                rv.setTextColor(R.id.episode_air_date, secondaryTextColorWithAlpha)
                rv.setTextColor(R.id.show_unwatched_count, secondaryTextColorWithAlpha)
                rv.setTextColor(R.id.show_watched_count, secondaryTextColorWithAlpha)

                // Tint the progress bar through reflection; it keeps its default tint if that fails.
                try {
                    val setProgressTintList = rv.javaClass.getMethod("setProgressTintList", Integer.TYPE, ColorStateList::class.java)
                    setProgressTintList.invoke(rv, R.id.show_progress, ColorStateList.valueOf(progressBarColor))
                } catch (e: Exception) {
                }

                isWatched = model.isWatched
                posterPath = model.show?.posterUrl ?: ""
                episode = model.next
            } else if (mode == MODE_SCHEDULE || mode == MODE_RECENT || mode == MODE_UPCOMING) {
                val item: ScheduleItemViewModel
                // Upcoming and Recent each check their own list. The else branch can only be
                // Recent, since the outer condition admits just these three modes.
                item = when (mode) {
                    MODE_SCHEDULE -> {
                        if (position >= scheduleItems.size) {
                            return RemoteViews(packageName, layoutResId)
                        }
                        scheduleItems[position]
                    }
                    MODE_UPCOMING -> {
                        if (position >= upcomingItems.size) {
                            return RemoteViews(packageName, layoutResId)
                        }
                        upcomingItems[position]
                    }
                    else -> {
                        if (position >= recentItems.size) {
                            return RemoteViews(packageName, layoutResId)
                        }
                        recentItems[position]
                    }
                }

                rv = RemoteViews(packageName, layoutResId)

                // INVISIBLE rather than GONE keeps the date column's width, so titles stay aligned
                // on rows that hide the date.
                rv.setViewVisibility(R.id.date, if (item.isDateVisible) View.VISIBLE else View.INVISIBLE)
                rv.setTextViewText(R.id.date_day, item.getDay())
                rv.setTextViewText(R.id.date_day_int, item.getDayIntString())

                rv.setTextViewText(R.id.show_title, item.getShowTitle())
                rv.setTextViewText(R.id.episode_title, item.episode?.let { EpisodeDisplayUtils.getFormattedEpisodeTitle(it, item.episodeFormat) })
                rv.setTextViewText(R.id.airs_desc, item.getAirsDescription())
                rv.setTextViewText(R.id.relative_date_time, item.relativeDateTime)

                val pastBackgroundColor = appWidgetPreferences.getPastBackgroundColor(appWidgetId, theme)

                // Today takes precedence over past: a row for today gets colorPrimary even if it
                // is also in the past.
                when {
                    item.isToday -> {
                        rv.setTextColor(R.id.date_day, colorPrimary)
                        rv.setTextColor(R.id.date_day_int, colorPrimary)
                    }
                    item.isInPast -> {
                        rv.setTextColor(R.id.date_day, secondaryTextColorWithAlpha)
                        rv.setTextColor(R.id.date_day_int, secondaryTextColorWithAlpha)
                    }
                    else -> {
                        rv.setTextColor(R.id.date_day, primaryTextColor)
                        rv.setTextColor(R.id.date_day_int, primaryTextColor)
                    }
                }

                // Past rows get the themed past background; all other rows are set to transparent.
                rv.setInt(R.id.row_background, "setBackgroundColor", if (item.isInPast) pastBackgroundColor else Color.TRANSPARENT)

                rv.setTextColor(R.id.show_title, primaryTextColor)
                rv.setTextColor(R.id.episode_title, secondaryTextColor)
                rv.setTextColor(R.id.airs_desc, secondaryTextColorWithAlpha)
                rv.setTextColor(R.id.relative_date_time, secondaryTextColorWithAlpha)

                isWatched = item.isWatched
                posterPath = item.getShowPosterUrl()
                episode = item.episode
            } else {
                // Any other mode gets a plain row with no data.
                rv = RemoteViews(packageName, layoutResId)
            }

            // The icon, tint and click action switch together: a watched row offers mark-unwatched
            // and an unwatched row offers mark-watched. Without an episode, the button gets no
            // click intent.
            if (isWatched) {
                rv.setImageViewResource(R.id.watch_btn, R.drawable.ic_watched_widget)
                rv.setInt(R.id.watch_btn, "setColorFilter", watchedColor)
                rv.setInt(R.id.watch_btn, "setImageAlpha", watchedIconAlpha)
                if (episode != null) {
                    addMarkUnwatchedFillInIntent(appWidgetId, rv, episode)
                }
            } else {
                rv.setImageViewResource(R.id.watch_btn, R.drawable.ic_unwatched_widget)
                rv.setInt(R.id.watch_btn, "setColorFilter", unwatchedColor)
                rv.setInt(R.id.watch_btn, "setImageAlpha", unwatchedIconAlpha)
                if (episode != null) {
                    addMarkWatchedFillInIntent(appWidgetId, rv, episode)
                }
            }

            // Glide's submit().get() blocks until the bitmap is decoded at posterWidth by
            // posterHeight. Any failure shows empty_poster instead.
            if (posterPath != null) {
                try {
                    val bitmap = Glide.with(applicationContext)
                            .asBitmap()
                            .load(posterPath)
                            .submit(posterWidth, posterHeight).get()
                    rv.setImageViewBitmap(R.id.poster, bitmap)
                } catch (e: Exception) {
                    rv.setImageViewBitmap(R.id.poster, BitmapFactory.decodeResource(this@TVSFRemoteViewsService.resources, R.drawable.empty_poster))
                }

            }

            // With showMenuOnClick, the whole row opens the context menu; otherwise the row opens
            // the episode and the poster opens the show.
            if (episode != null) {
                if (showMenuOnClick) {
                    addContextMenuClickFillInIntent(appWidgetId, rv, episode)
                } else {
                    addEpisodeClickFillInIntent(appWidgetId, rv, episode)
                    addShowClickFillInIntent(appWidgetId, rv, episode)
                }
            }

            return rv
        }

        /**
         * Placeholder shown while getViewAt runs; it uses the same layout as the real rows.
         */
        override fun getLoadingView(): RemoteViews {
            return RemoteViews(packageName, layoutResId)
        }

        /**
         * Matches the six row layouts that layoutResId can return: three for schedule modes and
         * three for to-do.
         */
        override fun getViewTypeCount(): Int {
            return 6
        }

        /**
         * Ids are the row model's hashCode, so they are only as stable as that hashCode. Positions
         * past the end map to 0.
         */
        override fun getItemId(position: Int): Long {
            return when (mode) {
                MODE_SCHEDULE -> {
                    if (position >= scheduleItems.size) {
                        return 0
                    }
                    scheduleItems[position].hashCode().toLong()
                }
                MODE_RECENT -> {
                    if (position >= recentItems.size) {
                        return 0
                    }
                    recentItems[position].hashCode().toLong()
                }
                MODE_UPCOMING -> {
                    if (position >= upcomingItems.size) {
                        return 0
                    }
                    upcomingItems[position].hashCode().toLong()
                }
                MODE_TO_DO -> {
                    if (position >= toDoItems.size) {
                        return 0
                    }
                    toDoItems[position].hashCode().toLong()
                }
                else -> 0
            }
        }

        /**
         * Lets the host keep views for items whose getItemId value is unchanged across refreshes.
         */
        override fun hasStableIds(): Boolean {
            return true
        }

        /**
         * The row layout depends on both mode and layoutMode; any unknown combination gives 0.
         */
        internal val layoutResId: Int
            get() {
                if (mode == MODE_SCHEDULE || mode == MODE_RECENT || mode == MODE_UPCOMING) {
                    return when (layoutMode) {
                        LAYOUT_MODE_REGULAR -> R.layout.widget_schedule_list_item
                        LAYOUT_MODE_COMPACT -> R.layout.widget_schedule_list_item_compact
                        LAYOUT_MODE_CLASSIC -> R.layout.widget_schedule_list_item_classic
                        else -> 0
                    }
                } else if (mode == MODE_TO_DO) {
                    return when (layoutMode) {
                        LAYOUT_MODE_REGULAR -> R.layout.widget_to_do_list_item
                        LAYOUT_MODE_COMPACT -> R.layout.widget_to_do_list_item_compact
                        LAYOUT_MODE_CLASSIC -> R.layout.widget_to_do_list_item_classic
                        else -> 0
                    }
                }
                return 0
            }

        /**
         * Each fill-in intent carries only the action, the widget id and the episode as a
         * Serializable extra under EXTRA_EPISODE. The host merges it into the list's
         * pending-intent template when the target view is clicked.
         */
        internal fun addContextMenuClickFillInIntent(appWidgetId: Int, rv: RemoteViews, episode: Episode) {
            val clickIntent = Intent()
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            clickIntent.action = ACTION_SHOW_CONTEXT_MENU
            clickIntent.putExtra(EXTRA_EPISODE, episode as Serializable)
            rv.setOnClickFillInIntent(R.id.root, clickIntent)
        }

        internal fun addEpisodeClickFillInIntent(appWidgetId: Int, rv: RemoteViews, episode: Episode) {
            val clickIntent = Intent()
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            clickIntent.action = ACTION_VIEW_EPISODE
            clickIntent.putExtra(EXTRA_EPISODE, episode as Serializable)
            rv.setOnClickFillInIntent(R.id.root, clickIntent)
        }

        /**
         * Targets the poster, so it can coexist with the row-wide episode click set on root.
         */
        internal fun addShowClickFillInIntent(appWidgetId: Int, rv: RemoteViews, episode: Episode) {
            val clickIntent = Intent()
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            clickIntent.action = ACTION_VIEW_SHOW
            clickIntent.putExtra(EXTRA_EPISODE, episode as Serializable)
            rv.setOnClickFillInIntent(R.id.poster, clickIntent)
        }

        /**
         * Both watch intents target watch_btn; getViewAt sets at most one of them per row.
         */
        internal fun addMarkWatchedFillInIntent(appWidgetId: Int, rv: RemoteViews, episode: Episode) {
            val clickIntent = Intent()
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            clickIntent.action = ACTION_MARK_EPISODE_WATCHED
            clickIntent.putExtra(EXTRA_EPISODE, episode as Serializable)
            rv.setOnClickFillInIntent(R.id.watch_btn, clickIntent)
        }

        internal fun addMarkUnwatchedFillInIntent(appWidgetId: Int, rv: RemoteViews, episode: Episode) {
            val clickIntent = Intent()
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            clickIntent.action = ACTION_MARK_EPISODE_UNWATCHED
            clickIntent.putExtra(EXTRA_EPISODE, episode as Serializable)
            rv.setOnClickFillInIntent(R.id.watch_btn, clickIntent)
        }
    }

    /**
     * The integer codes are compared against values read from AppWidgetPreferences and
     * UserPreferences. The action strings and the extra key are put on the click intents.
     */
    companion object {
        private const val MODE_SCHEDULE = 0
        private const val MODE_TO_DO = 1
        private const val MODE_UPCOMING = 2
        private const val MODE_RECENT = 3

        private const val LAYOUT_MODE_REGULAR = 0
        private const val LAYOUT_MODE_COMPACT = 1
        private const val LAYOUT_MODE_CLASSIC = 2

        private const val SORT_OPTION_TITLE_ASC = 0
        private const val SORT_OPTION_PROGRESS_ASC = 1
        private const val SORT_OPTION_PROGRESS_DESC = 2
        private const val SORT_OPTION_TOTAL_UNWATCHED_ASC = 3
        private const val SORT_OPTION_TOTAL_UNWATCHED_DESC = 4

        private const val EXTRA_EPISODE = "episode"
        private const val ACTION_SHOW_CONTEXT_MENU = "com.cyvivia.action.SHOW_CONTEXT_MENU"
        private const val ACTION_VIEW_EPISODE = "com.cyvivia.action.VIEW_EPISODE"
        private const val ACTION_VIEW_SHOW = "com.cyvivia.action.VIEW_SHOW"
        private const val ACTION_MARK_EPISODE_WATCHED = "com.cyvivia.action.MARK_EPISODE_WATCHED"
        private const val ACTION_MARK_EPISODE_UNWATCHED = "com.cyvivia.action.MARK_EPISODE_UNWATCHED"
    }
}
