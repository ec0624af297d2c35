/*
 * Holds the per-show preference toggles as observable booleans and keeps them in step with one
 * ShowPreferences record. On construction it starts two independent loads: the stored preferences
 * and whether the show is tracked. Each takes only the first emission, runs on a computation
 * thread and delivers on the main thread. Once the preferences are bound, one shared callback
 * watches the master flag and the six section flags. Every user change updates the record,
 * recomputes or fans out the master flag, saves the record and then notifies the app widget. An
 * untracked show disables the toggles and asks the callbacks for a snackbar.
 */
package com.cyvivia.presentation.feature.showpreferences

import android.databinding.BaseObservable
import android.databinding.Observable
import android.databinding.ObservableBoolean
import com.cyvivia.applicationContext
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowPreferences
import com.cyvivia.domain.usecase.CheckShowTracked
import com.cyvivia.domain.usecase.GetPreferencesForShow
import com.cyvivia.domain.usecase.SavePreferencesForShow
import com.cyvivia.presentation.appwidget.TVSFAppWidgetProvider
import com.cyvivia.presentation.injector.annotation.FeatureScope
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@FeatureScope
class ShowPreferencesViewModel @Inject constructor(
    show: Show,
    checkShowTracked: CheckShowTracked,
    getPreferencesForShow: GetPreferencesForShow,
    private val savePreferencesForShow: SavePreferencesForShow
) : BaseObservable() {

    var callbacks: Callbacks? = null

    /**
     * Starts as a blank record for this show and is replaced by the loaded one in bindPreferences;
     * the callback edits it in place before each save.
     */
    private lateinit var preferences: ShowPreferences

    val title = show.title

    /**
     * Master switch, checked when at least one section is enabled; toggling it sets all six
     * sections to the same value.
     */
    val allChecked = ObservableBoolean(true)
    val allEnabled = ObservableBoolean(true)

    /**
     * Each section has a checked flag that mirrors the record and an enabled flag that stays false
     * until the tracked check returns.
     */
    val showsChecked = ObservableBoolean(true)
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

    init {
        preferences = ShowPreferences().apply { this.showId = show.id }
        // Only the first emission is used, so later changes to the stored preferences are not
        // rebound here.
        getPreferencesForShow.execute(show.id).first()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bindPreferences(it) }
        checkShowTracked.execute(show.id).first()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A section is enabled only if the show is tracked and the master switch is
                    // on; e.g. tracked with allChecked false leaves every section disabled.
                    allEnabled.set(it)
                    showsEnabled.set(it && allChecked.get())
                    scheduleEnabled.set(it && allChecked.get())
                    todoEnabled.set(it && allChecked.get())
                    notificationsEnabled.set(it && allChecked.get())
                    widgetEnabled.set(it && allChecked.get())
                    calendarSyncEnabled.set(it && allChecked.get())
                    // If no view has attached yet, callbacks is null and no snackbar appears.
                    if (!it) { callbacks?.showNotTrackedSnackbar() }
                }
    }

    private fun bindPreferences(prefs: ShowPreferences) {
        preferences = prefs
        showsChecked.set(preferences.showsEnabled)
        scheduleChecked.set(preferences.scheduleEnabled)
        todoChecked.set(preferences.todoEnabled)
        notificationsChecked.set(preferences.notificationsEnabled)
        widgetChecked.set(preferences.widgetEnabled)
        calendarSyncChecked.set(preferences.calendarSyncEnabled)
        updateAllChecked()
        // With every section off, the master is off, so the section toggles are greyed out.
        if (!allChecked.get()) {
            listOf(showsEnabled, scheduleEnabled, todoEnabled, notificationsEnabled,
                    widgetEnabled, calendarSyncEnabled).forEach { it.set(false) }
        }
        // Attached only after the loaded values are set, so binding the stored data does not
        // trigger a save.
        addOnPropertyChangedCallback()
    }

    private fun removeOnPropertyChangedCallback() {
        allChecked.removeOnPropertyChangedCallback(propertyChangedCallback)
        showsChecked.removeOnPropertyChangedCallback(propertyChangedCallback)
        scheduleChecked.removeOnPropertyChangedCallback(propertyChangedCallback)
        todoChecked.removeOnPropertyChangedCallback(propertyChangedCallback)
        notificationsChecked.removeOnPropertyChangedCallback(propertyChangedCallback)
        widgetChecked.removeOnPropertyChangedCallback(propertyChangedCallback)
        calendarSyncChecked.removeOnPropertyChangedCallback(propertyChangedCallback)
    }

    /**
     * The shared callback is registered on the master flag and the six section flags; the enabled
     * flags are not observed.
     */
    private fun addOnPropertyChangedCallback() {
        allChecked.addOnPropertyChangedCallback(propertyChangedCallback)
        showsChecked.addOnPropertyChangedCallback(propertyChangedCallback)
        scheduleChecked.addOnPropertyChangedCallback(propertyChangedCallback)
        todoChecked.addOnPropertyChangedCallback(propertyChangedCallback)
        notificationsChecked.addOnPropertyChangedCallback(propertyChangedCallback)
        widgetChecked.addOnPropertyChangedCallback(propertyChangedCallback)
        calendarSyncChecked.addOnPropertyChangedCallback(propertyChangedCallback)
    }

    /**
     * When a section is unchecked and all six become false, this sets allChecked false; because
     * the callback is detached at that moment, the change does not fan back out to the sections.
     */
    private fun updateAllChecked() {
        allChecked.set(
                preferences.showsEnabled ||
                preferences.scheduleEnabled ||
                preferences.todoEnabled ||
                preferences.notificationsEnabled ||
                preferences.widgetEnabled ||
                preferences.calendarSyncEnabled
        )
    }

    /**
     * One instance is registered on every checked flag and is told which one changed through
     * sender.
     */
    private val propertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Detached while updating so the sets below don't re-trigger this callback
            removeOnPropertyChangedCallback()
            when (sender) {
                showsChecked -> { preferences.showsEnabled = showsChecked.get(); updateAllChecked() }
                scheduleChecked -> { preferences.scheduleEnabled = scheduleChecked.get(); updateAllChecked() }
                todoChecked -> { preferences.todoEnabled = todoChecked.get(); updateAllChecked() }
                notificationsChecked -> { preferences.notificationsEnabled = notificationsChecked.get(); updateAllChecked() }
                widgetChecked -> { preferences.widgetEnabled = widgetChecked.get(); updateAllChecked() }
                calendarSyncChecked -> { preferences.calendarSyncEnabled = calendarSyncChecked.get(); updateAllChecked() }
                // Writes the master value to the record and to every section's checked and enabled
                // flags; the callback is detached during these sets, so they cause no per-section
                // saves.
                allChecked -> {
                    val checked = allChecked.get()
                    preferences = preferences.apply {
                        showsEnabled = checked
                        scheduleEnabled = checked
                        todoEnabled = checked
                        notificationsEnabled = checked
                        widgetEnabled = checked
                        calendarSyncEnabled = checked
                    }

                    showsChecked.set(checked)
                    scheduleChecked.set(checked)
                    todoChecked.set(checked)
                    notificationsChecked.set(checked)
                    widgetChecked.set(checked)
                    calendarSyncChecked.set(checked)

                    showsEnabled.set(checked)
                    scheduleEnabled.set(checked)
                    todoEnabled.set(checked)
                    notificationsEnabled.set(checked)
                    widgetEnabled.set(checked)
                    calendarSyncEnabled.set(checked)
                }
            }
            // Reattached before the save so the next user change is observed.
            addOnPropertyChangedCallback()

            // Saves the whole record on every change, and the app widget is notified once the save
            // completes.
            savePreferencesForShow.execute(preferences)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { TVSFAppWidgetProvider.notifyViewDataChanged(applicationContext) }
        }
    }

    /**
     * Implemented by the view, which attaches itself through attach and clears itself through
     * detach.
     */
    interface Callbacks {
        fun showNotTrackedSnackbar()
    }

}
