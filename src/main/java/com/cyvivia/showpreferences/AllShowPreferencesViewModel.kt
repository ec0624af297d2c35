/*
 * Takes the first emission of the user's shows and wraps each show in an item view model whose
 * click opens that show's preference screen. It sorts the items on a computation thread, then
 * publishes them to observable fields on the main thread. The hosting Activity is held only
 * between attach and detach, and only for navigation. The subscription set is shared by loadShows
 * and destroy.
 */
package com.cyvivia.showpreferences

import android.app.Activity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.cyvivia.data.api.model.Show
import com.cyvivia.domain.usecase.GetUsersShows
import com.cyvivia.injector.annotation.FeatureScope
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

@FeatureScope
class AllShowPreferencesViewModel @Inject constructor(
    private val getUsersShows: GetUsersShows,
    private val appNavigator: AppNavigator,
    private val userPreferences: UserPreferences
) {

    // region Properties
    val items = ObservableField<List<ShowPreferencesItemViewModel>>(emptyList())
    val itemsVisible = ObservableBoolean(false)

    private val subscriptions = CompositeSubscription()
    /**
     * Set by attach and cleared by detach; clicks that arrive while it is null are ignored.
     */
    private var activity: Activity? = null
    // endregion

    // region Actions
    fun loadShows() {
        // Cancels any earlier load so that repeated resumes never deliver two results out of
        // order.
        subscriptions.clear()
        subscriptions.add(
            getUsersShows.execute(emptyList())
                .first()
                .flatMap { shows ->
                    Observable.from(shows)
                        .map { ShowPreferencesItemViewModel(it, this::onShowClicked) }
                        .toSortedList { item1, item2 ->
                            if (userPreferences.sortByFirstLetter()) {
                                // The preference is read on every comparison: sorting by first
                                // letter compares plain titles, otherwise sortTitle is compared.
                                item1.show.title.compareTo(item2.show.title)
                            } else {
                                item1.show.sortTitle.compareTo(item2.show.sortTitle)
                            }
                        }
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { items ->
                        this.items.set(items)
                        // The list stays hidden until the first successful load; an error leaves
                        // items and visibility unchanged, because the error handler only logs.
                        this.itemsVisible.set(true)
                        Timber.d("Show preferences loaded.")
                    },
                    { error ->
                        Timber.w(error, "An error occurred while loading show preferences.")
                    }
                )
        )
    }
    // endregion

    // region Interactions
    private fun onShowClicked(show: Show) {
        activity?.let {
            appNavigator.navigateToShowPreferences(it, show)
        }
    }
    // endregion

    // region Lifecycle
    fun attach(activity: Activity) {
        this.activity = activity
    }

    fun detach(activity: Activity) {
        this.activity = null
    }

    fun destroy() {
        // clear, unlike unsubscribe, leaves the composite usable, so loadShows can still add work
        // afterwards.
        subscriptions.clear()
    }
    // endregion
}
