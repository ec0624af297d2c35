/*
 * Implements a navigation drawer view that turns menu selections into NavigationItem values,
 * publishes them to subscribers of a subject and logs each one to analytics. init inflates the
 * layout, injects dependencies, installs the selection listener and subscribes to navigation mode
 * changes, which show or hide the primary menu group. Callers mark the checked entry with
 * setSelectedNavigationItem and listen through navigationItemObservable. destroy ends the mode
 * subscription and destroys the header container.
 */
package com.cyvivia.presentation.ui.container

import android.content.Context
import android.support.annotation.IdRes
import android.support.design.internal.ScrimInsetsFrameLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ContainerNavigationViewBinding
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.NavigationMode
import com.cyvivia.presentation.prefs.UserPreferences
import javax.inject.Inject
import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject

/**
 * Container for the app's navigation view.
 */
class NavigationViewContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrimInsetsFrameLayout(context, attrs, defStyleAttr), IDestroyableContainer {
    /**
     * HOME through TOP_FAVS carry indexes 0 to 4, while TAGS, SETTINGS and SEND_FEEDBACK all share
     * -1.
     */
    enum class NavigationItem(@IdRes val itemId: Int, val index: Int) {

        HOME(R.id.home, 0),
        SHOWS(R.id.shows, 1),
        SCHEDULE(R.id.schedule, 2),
        TODO(R.id.todo, 3),
        TOP_FAVS(R.id.top_favs, 4),
        TAGS(R.id.tags, -1),
        SETTINGS(R.id.settings, -1),
        SEND_FEEDBACK(R.id.send_feedback, -1);

        companion object {
            /**
             * Reverse lookup from a menu id; any id outside the eight entries throws
             * IllegalArgumentException, which propagates out of the selection listener.
             */
            fun getByItemId(@IdRes itemId: Int): NavigationItem {
                return when(itemId) {
                    R.id.home -> HOME
                    R.id.shows -> SHOWS
                    R.id.schedule -> SCHEDULE
                    R.id.todo -> TODO
                    R.id.top_favs -> TOP_FAVS
                    R.id.tags -> TAGS
                    R.id.settings -> SETTINGS
                    R.id.send_feedback -> SEND_FEEDBACK
                    else -> throw IllegalArgumentException("itemId '$itemId' is not a valid.")
                }
            }
        }
    }

    @Inject lateinit var analytics: AnalyticsManager

    @Inject lateinit var userPreferences: UserPreferences

    private val binding: ContainerNavigationViewBinding

    /**
     * Created in init, so it is non-null for the rest of the view's life.
     */
    private var navigationItemObservable: PublishSubject<NavigationItem>? = null

    private var navigationModeSubscription: Subscription? = null

    init {
        binding = ContainerNavigationViewBinding.inflate(LayoutInflater.from(context), this, true)

        TVSFApplication.component().inject(this)

        // Taps go to onNavigationItemSelected, whose true return tells NavigationView to show the
        // item as selected.
        binding.navigationView.setNavigationItemSelectedListener({ item -> onNavigationItemSelected(item.itemId) })

        navigationItemObservable = PublishSubject.create()

        // Update the primary nav menu visibility when the
        // user changes their navigation mode.
        navigationModeSubscription = userPreferences.navigationModeObservable.subscribe({
            // Each emission re-reads userPreferences.navigationMode rather than using the emitted
            // value.
            updatePrimaryNavMenuVisibility()
        })
    }

    /**
     * Only changes the checked state; nothing is emitted on the subject or sent to analytics.
     */
    fun setSelectedNavigationItem(item: NavigationItem) {
        binding.navigationView.setCheckedItem(item.itemId)
    }

    /**
     * Hands out the subject typed as a plain Observable for subscribing.
     */
    fun navigationItemObservable(): Observable<NavigationItem> {
        return navigationItemObservable as Observable<NavigationItem>
    }

    override fun destroy() {
        // Stops listening to mode changes; the cast throws if header 0 is not a
        // NavigationHeaderContainer.
        navigationModeSubscription?.unsubscribe()
        (binding.navigationView.getHeaderView(0) as NavigationHeaderContainer).destroy()
    }

    /**
     * Example: tapping the schedule item gives SCHEDULE, which is emitted if anyone subscribes and
     * logged through logNavScheduleSelected(false).
     */
    private fun onNavigationItemSelected(@IdRes id: Int): Boolean {
        val navItem = NavigationItem.getByItemId(id)
        navigationItemObservable?.let {
            // Only emit when there are subscribers.
            if (it.hasObservers()) {
                it.onNext(navItem)
            }
        }

        // Covers every enum value; the five primary items pass false to their log call, the other
        // three take no argument.
        when(navItem) {
            NavigationItem.HOME -> analytics.logNavHomeSelected(false)
            NavigationItem.SHOWS -> analytics.logNavShowsSelected(false)
            NavigationItem.SCHEDULE -> analytics.logNavScheduleSelected(false)
            NavigationItem.TODO -> analytics.logNavToDoSelected(false)
            NavigationItem.TOP_FAVS -> analytics.logNavTopFavsSelected(false)
            NavigationItem.TAGS -> analytics.logNavTagsSelected()
            NavigationItem.SETTINGS -> analytics.logNavSettingsSelected()
            NavigationItem.SEND_FEEDBACK -> analytics.logNavSendFeedbackSelected()
        }

        return true
    }

    /**
     * Shows the primary_nav_menu group for NAVIGATION_MENU or BOTH and hides it for any other
     * mode, including null.
     */
    private fun updatePrimaryNavMenuVisibility() {
        val navigationView = binding.navigationView
        val menu = navigationView.menu
        val mode = userPreferences.navigationMode

        if (NavigationMode.NAVIGATION_MENU == mode || NavigationMode.BOTH == mode) {
            menu.setGroupVisible(R.id.primary_nav_menu, true)
        } else {
            menu.setGroupVisible(R.id.primary_nav_menu, false)
        }
    }
}
