/*
 * Drawer navigation view that injects its dependencies, inflates a fixed header and menu, and
 * turns each menu tap into a NavigationItem. A tap is first sent to any subscribers of
 * navigationItemObservable, then logged to analytics. A subscription to the navigation-mode
 * preference shows or hides the primary menu group whenever the mode changes. The owner must call
 * destroy to end that subscription and to destroy the header.
 */
package com.cyvivia.main

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.IdRes
import com.google.android.material.navigation.NavigationView
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.container.IDestroyableContainer
import com.cyvivia.navigation.NavigationMode
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject

/**
 * An overridden [NavigationView] that inflates our menu and header items, as well as performing any actions
 * based on the menu item selected.
 */
class NavigationViewContainer
@JvmOverloads constructor(context: Context,
                          attrs: AttributeSet? = null, defStyle: Int = R.attr.navigationViewStyle) : NavigationView(context, attrs, defStyle),
        IDestroyableContainer {

    @Inject
    lateinit var analytics: AnalyticsManager

    @Inject
    lateinit var userPreferences: UserPreferences

    private val navigationItemObservable: PublishSubject<NavigationItem> = PublishSubject.create()

    private val navigationModeSubscription: Subscription

    init {
        // Injection has to run before the subscription below, because reading the lateinit
        // userPreferences earlier would throw UninitializedPropertyAccessException.
        TVSFApplication.component().inject(this)

        inflateHeaderView(R.layout.header_main_navigation)
        inflateMenu(R.menu.menu_main_navigation)

        setNavigationItemSelectedListener { item -> onNavigationItemSelected(item.itemId) }
        fitsSystemWindows = true

        // The emitted value is ignored, and each emission makes the update re-read the mode from
        // userPreferences.
        navigationModeSubscription = userPreferences.getNavigationModeObservable()
                .subscribe { updatePrimaryNavMenuVisibility() }
    }

    fun setSelectedNavigationItem(item: NavigationItem) = setCheckedItem(item.itemId)

    fun navigationItemObservable(): Observable<NavigationItem> = navigationItemObservable

    // The header at index 0 is cast to NavigationHeaderContainer, so a header of any other type
    // throws ClassCastException here.
    override fun destroy() {
        navigationModeSubscription.unsubscribe()
        (getHeaderView(0) as NavigationHeaderContainer).destroy()
    }

    // getByItemId throws for any menu id that has no NavigationItem, so every entry in the
    // inflated menu must be mapped there. Returning true tells NavigationView to show the tapped
    // item as selected.
    private fun onNavigationItemSelected(id: Int): Boolean {
        val item = NavigationItem.getByItemId(id)
        // With no observers, the item is simply not emitted, and analytics logging below still
        // runs.
        if (navigationItemObservable.hasObservers()) {
            navigationItemObservable.onNext(item)
        }

        when (item) {
            NavigationItem.HOME -> analytics.logNavHomeSelected(false)
            NavigationItem.SHOWS -> analytics.logNavShowsSelected(false)
            NavigationItem.SCHEDULE -> analytics.logNavScheduleSelected(false)
            NavigationItem.TODO -> analytics.logNavToDoSelected(false)
            NavigationItem.TOP_FAVS -> analytics.logNavTopFavsSelected(false)
            NavigationItem.TAGS -> analytics.logNavTagsSelected()
            NavigationItem.SETTINGS -> analytics.logNavSettingsSelected()
            NavigationItem.SEND_FEEDBACK -> analytics.logNavSendFeedbackSelected()
            else -> {
            }
        }

        return true
    }

    private fun updatePrimaryNavMenuVisibility() {
        val mode = userPreferences.navigationMode
        // The primary group is visible only for NAVIGATION_MENU and BOTH, and is hidden for every
        // other mode.
        val visible = mode == NavigationMode.NAVIGATION_MENU || mode == NavigationMode.BOTH
        menu.setGroupVisible(R.id.primary_nav_menu, visible)
    }

    // index numbers the first five entries 0 to 4, and TAGS, SETTINGS and SEND_FEEDBACK use -1
    // instead.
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
            fun getByItemId(itemId: Int): NavigationItem {
                return when (itemId) {
                    R.id.home -> HOME
                    R.id.schedule -> SCHEDULE
                    R.id.send_feedback -> SEND_FEEDBACK
                    R.id.settings -> SETTINGS
                    R.id.shows -> SHOWS
                    R.id.tags -> TAGS
                    R.id.todo -> TODO
                    R.id.top_favs -> TOP_FAVS
                    else -> throw IllegalArgumentException("itemId '$itemId' is not a valid.")
                }
            }
        }
    }

}
