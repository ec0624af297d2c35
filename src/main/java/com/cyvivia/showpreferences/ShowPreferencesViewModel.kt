/*
 * Backs a per-show preferences screen by keeping observable checkbox and enabled flags in step
 * with one ShowPreferences object, which it loads once and saves after each toggle. The init block
 * fetches the stored preferences and the tracked state on a computation thread and applies each
 * result on the main thread. bindPreferences attaches the change callback only after setting the
 * loaded values, so loading itself triggers no save. On each toggle the callback detaches itself,
 * copies the new value into preferences, re-derives the master toggle, reattaches, then saves and
 * refreshes the widget.
 */
package com.cyvivia.showpreferences

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.cyvivia.appwidget.TVSFAppWidgetProvider
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowPreferences
import com.cyvivia.domain.usecase.CheckShowTracked
import com.cyvivia.domain.usecase.GetPreferencesForShow
import com.cyvivia.domain.usecase.SavePreferencesForShow
import com.cyvivia.extensions.applicationContext
import com.cyvivia.injector.annotation.FeatureScope
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@FeatureScope
class ShowPreferencesViewModel @Inject constructor(show: Show,
                                                   checkShowTracked: CheckShowTracked,
                                                   getPreferencesForShow: GetPreferencesForShow,
                                                   private val savePreferencesForShow: SavePreferencesForShow) : BaseObservable() {

    val title = show.title
    /**
     * Master toggle; after loading it is derived from the seven item values rather than stored,
     * and flipping it overwrites all seven.
     */
    val allChecked = ObservableBoolean(true)
    val allEnabled = ObservableBoolean(true)
    val showsChecked = ObservableBoolean(true)
    /**
     * Item enabled flags start false and only turn on once checkShowTracked reports the show as
     * tracked while allChecked is on.
     */
    val showsEnabled = ObservableBoolean(false)
    val scheduleChecked = ObservableBoolean(true)
    val scheduleEnabled = ObservableBoolean(false)
    val todoChecked = ObservableBoolean(true)
    val todoEnabled = ObservableBoolean(false)
    val notificationsChecked = ObservableBoolean(true)
    val notificationsEnabled = ObservableBoolean(false)
    val widgetChecked = ObservableBoolean(true)
    val widgetEnabled = ObservableBoolean(false)
    val calendarSyncChecked = ObservableBoolean(true)
    val calendarSyncEnabled = ObservableBoolean(false)
    val specialsChecked = ObservableBoolean(true)
    val specialsEnabled = ObservableBoolean(false)
    var callbacks: Callbacks? = null
    /**
     * Until bindPreferences replaces it, this default holds only showId; no callback is attached
     * yet, so it is never saved in that state.
     */
    private var preferences: ShowPreferences = ShowPreferences()
    /**
     * Stays false until checkShowTracked emits, which keeps every item disabled in the meantime.
     */
    private var tracked = false
    private val propertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
            // Detach while updating so the programmatic changes below don't re-trigger this callback
            removeOnPropertyChangedCallback()

            if (observable === showsChecked) {
                preferences.showsEnabled = showsChecked.get()
                // updateAllChecked reads preferences, not the checkboxes, so unchecking the last
                // item that was on, say specials with the other six already off, turns allChecked
                // false; the detached callback keeps that change from re-entering the allChecked
                // branch below.
                updateAllChecked()
            } else if (observable === scheduleChecked) {
                preferences.scheduleEnabled = scheduleChecked.get()
                updateAllChecked()
            } else if (observable === todoChecked) {
                preferences.todoEnabled = todoChecked.get()
                updateAllChecked()
            } else if (observable === notificationsChecked) {
                preferences.notificationsEnabled = notificationsChecked.get()
                updateAllChecked()
            } else if (observable === widgetChecked) {
                preferences.widgetEnabled = widgetChecked.get()
                updateAllChecked()
            } else if (observable === calendarSyncChecked) {
                preferences.calendarSyncEnabled = calendarSyncChecked.get()
                updateAllChecked()
            } else if (observable === specialsChecked) {
                preferences.specialsEnabled = specialsChecked.get()
                updateAllChecked()
            } else if (observable === allChecked) {
                // Master branch copies one value into all seven preference fields, all seven
                // checkboxes and all seven enabled flags.
                val isChecked = allChecked.get()
                preferences.showsEnabled = isChecked
                preferences.scheduleEnabled = isChecked
                preferences.todoEnabled = isChecked
                preferences.notificationsEnabled = isChecked
                preferences.widgetEnabled = isChecked
                preferences.calendarSyncEnabled = isChecked
                preferences.specialsEnabled = isChecked

                showsChecked.set(isChecked)
                scheduleChecked.set(isChecked)
                todoChecked.set(isChecked)
                notificationsChecked.set(isChecked)
                widgetChecked.set(isChecked)
                calendarSyncChecked.set(isChecked)
                specialsChecked.set(isChecked)

                showsEnabled.set(isChecked)
                scheduleEnabled.set(isChecked)
                todoEnabled.set(isChecked)
                notificationsEnabled.set(isChecked)
                widgetEnabled.set(isChecked)
                calendarSyncEnabled.set(isChecked)
                specialsEnabled.set(isChecked)
            }

            // Reattaching before the save keeps later user toggles heard; the save runs after
            // every branch, and only its result on the main thread refreshes the app widget.
            addOnPropertyChangedCallback()
            savePreferencesForShow.execute(preferences)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { TVSFAppWidgetProvider.notifyViewDataChanged(applicationContext) }
        }
    }

    init {
        preferences.showId = show.id
        // first() binds only the initial stored value, so later emissions from storage do not
        // rebind the screen.
        val preferencesForShowSub = getPreferencesForShow.execute(show.id)
                .first()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
        preferencesForShowSub.subscribe { this.bindPreferences(it) }

        val isTrackedSub = checkShowTracked.execute(show.id)
                .first()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
        // This subscription and the preferences one finish in no fixed order; both end with
        // updateItemsEnabled, so whichever arrives last sees both tracked and allChecked. If
        // callbacks is still null when this emits, the snackbar is skipped.
        isTrackedSub.subscribe { isTracked ->
            allEnabled.set(isTracked)
            tracked = isTracked
            updateItemsEnabled()

            if (!isTracked) {
                callbacks?.showNotTrackedSnackbar()
            }
        }
    }

    /**
     * Replaces the working preferences with the loaded ones and pushes them into the checkboxes
     * before listening for user changes.
     */
    private fun bindPreferences(preferences: ShowPreferences) {
        this.preferences = preferences

        showsChecked.set(preferences.showsEnabled)
        scheduleChecked.set(this.preferences.scheduleEnabled)
        todoChecked.set(this.preferences.todoEnabled)
        notificationsChecked.set(this.preferences.notificationsEnabled)
        widgetChecked.set(this.preferences.widgetEnabled)
        calendarSyncChecked.set(this.preferences.calendarSyncEnabled)
        specialsChecked.set(this.preferences.specialsEnabled)
        // Runs before the callback is attached, so these programmatic sets cause no save.
        updateAllChecked()
        updateItemsEnabled()

        addOnPropertyChangedCallback()
    }

    /** Each item toggle is enabled only while the show is tracked and the master toggle is on. */
    private fun updateItemsEnabled() {
        // For example, tracked true but allChecked false gives false, disabling all seven items.
        val enabled = tracked && allChecked.get()
        showsEnabled.set(enabled)
        scheduleEnabled.set(enabled)
        todoEnabled.set(enabled)
        notificationsEnabled.set(enabled)
        widgetEnabled.set(enabled)
        calendarSyncEnabled.set(enabled)
        specialsEnabled.set(enabled)
    }

    /**
     * Must list exactly the observables that addOnPropertyChangedCallback registers, or a change
     * made inside the callback could re-enter it.
     */
    private fun removeOnPropertyChangedCallback() {
        allChecked.removeOnPropertyChangedCallback(propertyChangedCallback)
        showsChecked.removeOnPropertyChangedCallback(propertyChangedCallback)
        scheduleChecked.removeOnPropertyChangedCallback(propertyChangedCallback)
        todoChecked.removeOnPropertyChangedCallback(propertyChangedCallback)
        notificationsChecked.removeOnPropertyChangedCallback(propertyChangedCallback)
        widgetChecked.removeOnPropertyChangedCallback(propertyChangedCallback)
        calendarSyncChecked.removeOnPropertyChangedCallback(propertyChangedCallback)
        specialsChecked.removeOnPropertyChangedCallback(propertyChangedCallback)
    }

    /**
     * A new preference item needs adding here, in the removal list, in the callback branches and
     * in updateAllChecked.
     */
    private fun addOnPropertyChangedCallback() {
        allChecked.addOnPropertyChangedCallback(propertyChangedCallback)
        showsChecked.addOnPropertyChangedCallback(propertyChangedCallback)
        scheduleChecked.addOnPropertyChangedCallback(propertyChangedCallback)
        todoChecked.addOnPropertyChangedCallback(propertyChangedCallback)
        notificationsChecked.addOnPropertyChangedCallback(propertyChangedCallback)
        widgetChecked.addOnPropertyChangedCallback(propertyChangedCallback)
        calendarSyncChecked.addOnPropertyChangedCallback(propertyChangedCallback)
        specialsChecked.addOnPropertyChangedCallback(propertyChangedCallback)
    }

    private fun updateAllChecked() {
        // True if any item is on: only widgetEnabled true gives true, all seven false gives false.
        allChecked.set(preferences.showsEnabled || preferences.scheduleEnabled || preferences.todoEnabled ||
                preferences.notificationsEnabled || preferences.widgetEnabled || preferences.calendarSyncEnabled || preferences.specialsEnabled)
    }

    /**
     * Implemented by the screen; set callbacks before the tracked check emits so the not-tracked
     * snackbar can appear.
     */
    interface Callbacks {

        fun showNotTrackedSnackbar()
    }
}
