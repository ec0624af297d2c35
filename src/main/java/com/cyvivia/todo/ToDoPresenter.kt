/*
 * Presents a to-do list of the user's shows that still have unwatched episodes, and the overall
 * episode counts behind it. loadShows builds one shared pipeline: tags picked for to-do, then the
 * user's shows under those tags, then a filter on each show's to-do flag, then episode counts. Two
 * subscribers consume that pipeline, one for sorted item models and one for the totals, and both
 * deliver to the view on the main thread. The last results are cached in items and episodeCounts
 * and replayed first on the next load. attach must run before loadShows so the new subscriptions
 * are tracked, and event-bus events restart loading through reloadShows.
 */
package com.cyvivia.todo

import android.content.Context
import android.view.View
import com.cyvivia.TVSFApplication
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.domain.event.UserDataRefreshedEvent
import com.cyvivia.domain.usecase.GetEpisodeCounts
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.domain.usecase.GetUsersShows
import com.cyvivia.extensions.registerSafely
import com.cyvivia.extensions.unregisterSafely
import com.cyvivia.injector.annotation.MainScope
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

@MainScope
class ToDoPresenter @Inject
constructor(
    private val appNavigator: AppNavigator,
    private val eventBus: EventBus,
    val userPreferences: UserPreferences,
    private val getTags: GetTags,
    private val getUsersShows: GetUsersShows,
    private val getEpisodeCounts: GetEpisodeCounts
) : IPresenter<IToDoView> {

    private var view: IToDoView? = null
    private var showsSubscription: Subscription? = null
    private var episodeCountsSubscription: Subscription? = null
    private var subscriptions: CompositeSubscription? = null
    // The last sorted items. They are replayed on the next load and compared with the new list to
    // release the models of dropped rows. Null means nothing is cached.
    private var items: MutableList<IToDoItem>? = null
    private var episodeCounts: ToDoEpisodeCountsViewModel? = null

    // Set in the pipeline before counts are fetched and read when each count is matched to its
    // show. No match gives the item a null show.
    private var shows: List<Show> = listOf()
    private var loadStart: Long = 0

    // A new composite is made on each attach. Registering also delivers any sticky reload events
    // at once, so reloadShows can run right here.
    override fun attach(view: IToDoView) {
        this.view = view
        subscriptions = CompositeSubscription()
        eventBus.registerSafely(this)
    }

    fun loadShows() {
        // Preferences are read once per load, so changes made while a load runs affect only the
        // next load. The !! throws if the specials preference holds null.
        val includeSpecials = userPreferences.includeSpecialsObservable().get()!!
        val includeToday = userPreferences.includeTodayInToDo()
        val includeUpcoming = userPreferences.includeUpcomingInToDo()
        val includeHiddenInToDo = userPreferences.includeHiddenInToDo()
        val episodeFormatObservable = userPreferences.getEpisodeNumberFormatObservable()
        loadStart = System.currentTimeMillis()

        view?.loadStarted()

        // publish().autoConnect(2) runs the upstream only once, and only after both the items
        // chain and the counts chain below have subscribed. With a single subscriber nothing would
        // load.
        val observable = getTags.execute()
            .flatMap { tags ->
                Observable.from(tags)
                    .filter { tag -> userPreferences.includeTagInToDo(tag.id) }
                    .map { it.id }
                    .toList()
            }
            .flatMap { selectedTagIds -> getUsersShows.execute(selectedTagIds) }
                .flatMap { shows ->
                    Observable.from(shows)
                        .filter { show -> includeHiddenInToDo || show.todoEnabled }
                        .toList()
                }
                .doOnNext { shows = it }
                .flatMap { shows ->
                    getEpisodeCounts.execute(includeToday, includeUpcoming, includeSpecials, *shows.toTypedArray())
                }
                .publish().autoConnect(2)


        // first() builds items from the first counts emission only, while the counts chain below
        // maps every emission. Example: counts of 0, 2 and 5 unwatched for three shows give two
        // items, sorted by the chosen comparator.
        val newItemsObservable = observable
                .flatMap { episodeCounts ->
                    Observable.from(episodeCounts)
                        .filter { it.totalUnwatched > 0 }
                        .toList()
                }
                .first()
                .flatMap { episodeCounts -> Observable.from(episodeCounts) }
                .map { episodeCounts ->
                    ToDoItemViewModel(
                        shows.firstOrNull { it.id == episodeCounts.showId },
                        episodeCounts,
                        null,
                        episodeFormatObservable,
                        userPreferences.toDoSortOption,
                        userPreferences.sortByFirstLetter()
                    )
                }
                .toSortedList(getToDoItemComparator()::compare)
                .doOnNext {
                    // Rows equal to a new item are not rebound, so their models stay on screen and
                    // keep their subscriptions; only the models of dropped rows are released.
                    unsubscribeItems(items?.minus(it))
                    // A copy is cached, so clearing it in destroy leaves the list already sent to
                    // the view untouched.
                    items = ArrayList(it)
                }

        // Emits the cached items first, then the freshly loaded ones.
        val sideEffectsObservable = Observable.concat(Observable.just<List<IToDoItem>?>(
            items), newItemsObservable).filter { items -> items != null }.filter { !TVSFApplication.refreshingUserData }
        val showsSubscription = sideEffectsObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { toDoItems -> view?.loadFinished(toDoItems) },
                { e -> view?.loadError(e) }
            )
        // Kept separately so reloadShows can cancel this load without touching other
        // subscriptions.
        this.showsSubscription = showsSubscription
        subscriptions?.add(showsSubscription)

        val episodeCountsObservable = observable
            .map { ToDoEpisodeCountsViewModel(it) }
            .doOnNext{ episodeCounts = it }

        // This is the second subscriber, so subscribing on the computation scheduler is what
        // starts the shared upstream there.
        val sideEffectsEpisodeCountsObservable = Observable.concat(Observable.just<ToDoEpisodeCountsViewModel?>(episodeCounts),
            episodeCountsObservable).filter { items -> items != null }.filter { !TVSFApplication.refreshingUserData }
            .subscribeOn(Schedulers.computation())
        val episodeCountsSubscription = sideEffectsEpisodeCountsObservable.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { episodeCountDetails -> view?.episodeCountsLoaded(episodeCountDetails!!) },
                { e -> Timber.w(e, "An error occurred while loading to do episode counts.") }
            )
        this.episodeCountsSubscription = episodeCountsSubscription
        subscriptions?.add(episodeCountsSubscription)
    }

    // The caches are cleared first so the restarted load replays nothing stale before fresh
    // results arrive.
    fun reloadShows() {
        items = null
        episodeCounts = null
        unsubscribeShowsSubscription()
        loadShows()
    }

    private fun unsubscribeShowsSubscription() {
        showsSubscription?.unsubscribe()
        episodeCountsSubscription?.unsubscribe()
    }

    private fun unsubscribeItems(oldItems: List<IToDoItem>?) {
        oldItems?.filterIsInstance<ToDoItemViewModel>()?.forEach { it.unsubscribe() }
    }

    // Title sorting depends on the first-letter preference. Any unknown option throws rather than
    // falling back to a default order.
    private fun getToDoItemComparator(): Comparator<ToDoItemViewModel> {
        val toDoSortOption = userPreferences.toDoSortOption
        return when (toDoSortOption) {
            UserPreferences.TO_DO_SORT_BY_TITLE -> {
                if (userPreferences.sortByFirstLetter()) {
                    ToDoItemViewModel.TITLE_ASC
                } else {
                    ToDoItemViewModel.SORT_TITLE_ASC
                }
            }
            UserPreferences.TO_DO_SORT_BY_PROGRESS_ASC -> ToDoItemViewModel.PROGRESS_ASC
            UserPreferences.TO_DO_SORT_BY_PROGRESS_DESC -> ToDoItemViewModel.PROGRESS_DESC
            UserPreferences.TO_DO_SORT_BY_TOTAL_UNWATCHED_ASC -> ToDoItemViewModel.TOTAL_UNWATCHED_ASC
            UserPreferences.TO_DO_SORT_BY_TOTAL_UNWATCHED_DESC -> ToDoItemViewModel.TOTAL_UNWATCHED_DESC
            else -> throw IllegalStateException("To Do sort option $toDoSortOption is invalid.")
        }
    }

    // Stops every subscription added since attach, including both load subscriptions.
    override fun detach() {
        RxUtils.unsubscribeSafely(subscriptions)
        view = null
        eventBus.unregisterSafely(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchasesUpdatedEvent(event: PurchasesUpdatedEvent) {
        reloadShows()
    }

    // Sticky, so a refresh posted before attach is still seen on registration. Only the initial
    // sync triggers a reload.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserDataRefreshedEvent) {
        if (event.initialSync) {
            reloadShows()
        }
    }

    // Sticky, so a reload requested while detached runs as soon as attach registers.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReloadTodoEvent) {
        reloadShows()
    }

    // After this, items is empty rather than null, so a later load first replays an empty list.
    fun destroy() {
        detach()
        if (items != null) {
            for (item in items!!.filterIsInstance<ToDoItemViewModel>()) {
                item.unsubscribe()
            }
            items!!.clear()
        }
    }

    // These navigation helpers pass their arguments straight to AppNavigator. displayShow also
    // forwards the show's favorite flag.
    fun displayShowTodo(context: Context, show: Show) {
        appNavigator.navigateToShowTodo(context, show)
    }

    fun displayEpisode(context: Context, episode: Episode) {
        appNavigator.navigateToEpisode(context, episode)
    }

    fun displayShow(context: Context, show: Show, posterView: View) {
        appNavigator.navigateToShow(context, show, posterView, show.favorite)
    }

    fun displayShowSearch(context: Context, startX: Int, startY: Int) {
        appNavigator.navigateToShowSearch(context, startX, startY)
    }

}
