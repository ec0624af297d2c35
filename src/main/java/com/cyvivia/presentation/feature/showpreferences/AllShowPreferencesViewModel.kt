/*
 * Loads the user's shows, wraps each in an item view model and publishes a sorted list through
 * observable fields for data binding. loadShows takes the first emission of GetUsersShows, sorts
 * on a computation thread by title or by sort title according to a user preference, and delivers
 * on the main thread. Item click handlers read the activity set by attach only when clicked, so
 * clicks after detach do nothing. Both destroy and each new load drop any pending subscription.
 */
package com.cyvivia.presentation.feature.showpreferences

import android.app.Activity
import android.databinding.ObservableBoolean
import android.databinding.ObservableField

import com.cyvivia.domain.usecase.GetUsersShows
import com.cyvivia.presentation.injector.annotation.FeatureScope
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.prefs.UserPreferences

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
        private val userPreferences: UserPreferences) {

    /**
     * Nullable so that clicks arriving after detach are skipped instead of reaching a destroyed
     * activity.
     */
    private var activity: Activity? = null
    val items = ObservableField<List<ShowPreferencesItemViewModel>>(emptyList())
    /**
     * Becomes true on the first successful load and is never reset here; a failed load leaves it
     * unchanged.
     */
    val itemsVisible = ObservableBoolean(false)

    private val subscriptions = CompositeSubscription()

    fun loadShows() {
        // Cancels a load still in flight, so repeated onResume calls can't deliver two lists out
        // of order.
        subscriptions.clear()
        subscriptions.add(
                getUsersShows.execute(emptyList())
                        .first()
                        .flatMap { shows -> Observable.from(shows)
                                .map { show -> ShowPreferencesItemViewModel(show) { s -> activity?.let { appNavigator.navigateToShowPreferences(it, s) } } }
                                .toSortedList { vm1, vm2 -> (if (userPreferences.sortByFirstLetter())
                                    vm1.show.title.compareTo(vm2.show.title)
                                else
                                    vm1.show.getSortTitle().compareTo(vm2.show.getSortTitle())) } }
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            items.set(it)
                            itemsVisible.set(true)

                            Timber.d("Show preferences loaded.")
                        }, {
                            // Errors are only logged; items and itemsVisible keep their previous
                            // values.
                            Timber.w(it, "An error occurred while loading show preferences.")
                        }))
    }

    fun attach(activity: Activity) {
        this.activity = activity
    }

    fun detach(activity: Activity) {
        // Clears whatever activity is attached, regardless of the argument.
        this.activity = null
    }

    fun destroy() {
        subscriptions.clear()
    }
}
