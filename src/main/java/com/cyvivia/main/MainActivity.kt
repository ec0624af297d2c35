/*
 * onCreate injects the activity, binds the layout and routes the toolbar icon, drawer and bottom
 * bar to onNavigationItemSelected. That method either asks MainPresenter to open another screen or
 * calls showContainer, the only place a tab is built. showContainer destroys the previous
 * container, creates the new one with any saved state, and rewires the toolbar, swipe refresh,
 * filter sheet, fab and both navigation widgets around it. The fields container, filterContainer
 * and navigationItem hold the current tab for the back, filter and refresh handlers. The presenter
 * is attached last in onCreate, detached first in onDestroy, and reports back through the
 * IMainView methods.
 */
package com.cyvivia.main

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebView
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.ads.AdManager
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.activity.ThemeChangedListener
import com.cyvivia.base.activity.ThemedAppCompatActivity
import com.cyvivia.base.container.IDestroyableContainer
import com.cyvivia.base.container.IFilterableContainer
import com.cyvivia.base.container.IMainContainer
import com.cyvivia.base.container.IRefreshShowsContainer
import com.cyvivia.base.container.IReloadContainer
import com.cyvivia.base.container.ITaskDescriptionContainer
import com.cyvivia.base.view.FilterContainer
import com.cyvivia.data.event.AuthenticationErrorEvent
import com.cyvivia.databinding.ActivityMainBinding
import com.cyvivia.domain.event.UserDataRefreshErrorEvent
import com.cyvivia.domain.event.UserDataRefreshedEvent
import com.cyvivia.domain.event.UserDataRefreshingEvent
import com.cyvivia.event.LogoutEvent
import com.cyvivia.event.ThemeChangedEvent
import com.cyvivia.featured.FeaturedContainer
import com.cyvivia.firebase.privacy.PrivacyPolicy
import com.cyvivia.legal.showTermsAndConditionsDialog
import com.cyvivia.main.NavigationViewContainer.NavigationItem
import com.cyvivia.navigation.NavigationMode
import com.cyvivia.purchases.PurchaseManager
import com.cyvivia.schedule.ScheduleContainer
import com.cyvivia.shows.user.UserShowsContainer
import com.cyvivia.splash.SplashActivity
import com.cyvivia.todo.ToDoContainer
import com.cyvivia.topfavs.TopFavsContainer
import com.cyvivia.user.UserManager
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.subscriptions.CompositeSubscription

/**
 * The main screen: one of the five tabs (home, shows, schedule, to do, top favs) under a toolbar,
 * chosen from the drawer or the bottom bar as the navigation mode says, with pull-to-refresh, a
 * filter sheet for tabs that filter, and the logout, terms and privacy-consent dialogs.
 */
class MainActivity : ThemedAppCompatActivity(), IMainView, ThemeChangedListener, FilterContainer.Callbacks {

    /**
     * These are set by the inject call in onCreate. Reading a lateinit property that was never set
     * throws, so none may be used before that call.
     */
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var eventBus: EventBus
    @Inject lateinit var userManager: UserManager
    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var mainPresenter: MainPresenter
    @Inject lateinit var purchaseManager: PurchaseManager
    @Inject lateinit var adManager: AdManager

    /**
     * Assigned in onCreate; every handler below assumes onCreate has already run.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var filterBehavior: BottomSheetBehavior<View>

    /**
     * Collects the navigation-item and navigation-mode subscriptions so that onDestroy can end
     * both with one unsubscribe.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Starts as HOME but is overwritten by the first showContainer. It is saved across recreation
     * and compared in onNavigationItemSelected and onBackPressed.
     */
    private var navigationItem = NavigationItem.HOME
    /**
     * The view of the current tab. It is null only before the first showContainer, and it is cast
     * to each optional container interface where needed.
     */
    private var container: View? = null
    /**
     * Null whenever the current tab is not an IFilterableContainer. That null hides the fab and
     * makes collapsedFilterState return hidden.
     */
    private var filterContainer: FilterContainer? = null
    /**
     * Kept so that logout success, logout failure and onDestroy can all dismiss the same dialog.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * IMainView asks for an Activity; the activity hands over itself.
     */
    override val activity: Activity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any injected field is touched below; if mainComponent returns
        // null, nothing is injected.
        TVSFApplication.mainComponent()?.inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        binding.toolbar.setNavigationIcon(R.drawable.ic_menu)
        // Tapping the toolbar icon logs the tap and opens the drawer, whatever the navigation
        // mode.
        binding.toolbar.setNavigationOnClickListener {
            analytics.logNavMenuButtonSelected()
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        // The presenter is told each time the drawer opens or closes.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) = mainPresenter.navigationDrawerOpened()
            override fun onDrawerClosed(drawerView: View) = mainPresenter.navigationDrawerClosed()
        })

        // A pick in the drawer closes the drawer first, then goes through the same handler as the
        // bottom bar.
        subscriptions.add(binding.navigationView.navigationItemObservable().subscribe { item ->
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            onNavigationItemSelected(item)
        })
        // A bottom-bar pick is logged for the five tabs, then handled. Returning true lets the bar
        // show the item as selected.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { menuItem ->
            val item = NavigationItem.getByItemId(menuItem.itemId)
            // Items other than the five tabs log nothing here.
            when (item) {
                NavigationItem.HOME -> analytics.logNavHomeSelected(true)
                NavigationItem.SHOWS -> analytics.logNavShowsSelected(true)
                NavigationItem.SCHEDULE -> analytics.logNavScheduleSelected(true)
                NavigationItem.TODO -> analytics.logNavToDoSelected(true)
                NavigationItem.TOP_FAVS -> analytics.logNavTopFavsSelected(true)
                else -> {
                }
            }
            onNavigationItemSelected(item)
            true
        }
        // Reselecting the current tab resets its scroll position instead of rebuilding it.
        binding.bottomNavigation.setOnNavigationItemReselectedListener {
            (container as? IMainContainer)?.resetScrollPosition()
        }
        // The bottom bar is visible only for BOTTOM_BAR or BOTH. The drawer stays reachable in
        // every mode through the toolbar icon.
        subscriptions.add(userPreferences.getNavigationModeObservable().subscribe { mode ->
            binding.bottomNavigation.visibility =
                if (mode == NavigationMode.BOTTOM_BAR || mode == NavigationMode.BOTH) View.VISIBLE else View.GONE
        })

        // A pull asks the presenter to refresh. The spinner is then driven by the
        // userDataRefreshing, userDataRefreshed and userDataRefreshError callbacks.
        binding.swipeRefresh.setOnRefreshListener { mainPresenter.refreshShows() }

        // The sheet must be hideable for STATE_HIDDEN to be allowed, so it starts hidden and is
        // opened only by the fab or a filter callback.
        filterBehavior = BottomSheetBehavior.from<View>(binding.filterSheet)
        filterBehavior.isHideable = true
        filterBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        filterBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Every state change is passed on to the filter view. Both hidden and collapsed count
            // as a dismissal.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                filterContainer?.onBottomSheetStateChanged(newState)
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    filterContainer?.onDismissed()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                filterContainer?.onBottomSheetSlide(slideOffset)
            }
        })
        // The fab always opens the sheet fully.
        binding.fab.setOnClickListener { filterBehavior.state = BottomSheetBehavior.STATE_EXPANDED }

        // The saved tab comes first, then one named by the intent, then the default screen.
        val item = savedInstanceState?.getSerializable(STATE_NAVIGATION_ITEM) as NavigationItem?
            ?: intent.getSerializableExtra(EXTRA_NAVIGATION_ITEM) as NavigationItem?
            ?: defaultNavigationItem()
        // Saved container state comes only from savedInstanceState; the schedule episode id comes
        // from the intent and reaches only the schedule tab.
        showContainer(item, savedInstanceState?.getParcelable(STATE_CONTAINER), intent.getStringExtra(EXTRA_SCHEDULE_EPISODE_ID))
        // A tap on a notification is handled here for a fresh launch and in onNewIntent for a
        // running activity.
        handleNotification(intent)

        // The bus is registered before the presenter is attached; any pending sticky logout or
        // authentication-error event is delivered on registration.
        eventBus.register(this)
        mainPresenter.attach(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaced so that later calls to getIntent see the new extras.
        setIntent(intent)
        // The tab changes only when the intent names one. Without it, the current tab and its
        // state are kept.
        val item = intent.getSerializableExtra(EXTRA_NAVIGATION_ITEM) as NavigationItem?
        if (item != null) {
            showContainer(item, null, intent.getStringExtra(EXTRA_SCHEDULE_EPISODE_ID))
        }
        handleNotification(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the tab and the container's own state are saved; a container that is not an
        // IMainContainer, or returns null, saves nothing.
        outState.putSerializable(STATE_NAVIGATION_ITEM, navigationItem)
        (container as? IMainContainer)?.saveState()?.let { outState.putParcelable(STATE_CONTAINER, it) }
    }

    override fun onDestroy() {
        // The presenter and the bus are cut off first so that no callback reaches views that are
        // being torn down.
        mainPresenter.detach()
        eventBus.unregister(this)
        subscriptions.unsubscribe()
        (container as? IDestroyableContainer)?.destroy()
        binding.navigationView.destroy()
        progressDialog?.dismiss()
        // The main component is dropped only when the activity is really finishing, not on a
        // recreate such as the one in reapplyTheme, so a recreated activity injects from the same
        // component.
        if (isFinishing) {
            TVSFApplication.destroyMainComponent()
        }
        super.onDestroy()
    }

    /**
     * Back closes the drawer first, then collapses an expanded filter sheet, then returns to the
     * default tab unless back is set to exit. For example, on SCHEDULE with HOME as default, one
     * back press shows HOME and the next leaves.
     */
    override fun onBackPressed() {
        val default = defaultNavigationItem()
        when {
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> binding.drawerLayout.closeDrawer(GravityCompat.START)
            filterBehavior.state == BottomSheetBehavior.STATE_EXPANDED -> filterBehavior.state = collapsedFilterState()
            navigationItem != default && !userPreferences.backButtonExits() -> showContainer(default, null, null)
            else -> super.onBackPressed()
        }
    }

    /**
     * Picks the tab whose index equals the stored default screen; an index that matches no tab
     * falls back to HOME.
     */
    private fun defaultNavigationItem() =
        NavigationItem.values().firstOrNull { it.index == userPreferences.defaultScreen } ?: NavigationItem.HOME

    /**
     * Without a group id extra, the presenter receives 0.
     */
    private fun handleNotification(intent: Intent) {
        if (intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false)) {
            mainPresenter.episodeNotificationClicked(intent.getIntExtra(EXTRA_GROUP_ID, 0))
        }
    }

    /**
     * TAGS, SETTINGS and SEND_FEEDBACK open other screens through the presenter and keep the
     * current tab. Picking the tab already shown does nothing.
     */
    private fun onNavigationItemSelected(item: NavigationItem) {
        when (item) {
            NavigationItem.TAGS -> mainPresenter.displayTags(this)
            NavigationItem.SETTINGS -> mainPresenter.displaySettings(this)
            NavigationItem.SEND_FEEDBACK -> mainPresenter.displayFeedback(this)
            else -> if (item != navigationItem) showContainer(item, null, null)
        }
    }

    /**
     * Always rebuilds the view, even for the tab already shown, as onNewIntent relies on. The old
     * container is destroyed before it is removed from the frame.
     */
    private fun showContainer(item: NavigationItem, state: Parcelable?, scheduleEpisodeId: String?) {
        (container as? IDestroyableContainer)?.destroy()
        binding.containerFrame.removeAllViews()

        navigationItem = item
        // HOME and any item without its own case get a FeaturedContainer.
        val newContainer: View = when (item) {
            NavigationItem.SHOWS -> UserShowsContainer(this, state)
            NavigationItem.SCHEDULE -> ScheduleContainer(this, scheduleEpisodeId, state)
            NavigationItem.TODO -> ToDoContainer(this, state)
            NavigationItem.TOP_FAVS -> TopFavsContainer(this, state)
            else -> FeaturedContainer(this, state)
        }
        container = newContainer
        binding.containerFrame.addView(newContainer)

        // The old tab's menu items and subtitle are cleared before the new container sets up the
        // toolbar, so none of them linger.
        binding.toolbar.menu.clear()
        binding.toolbar.subtitle = null
        if (newContainer is IMainContainer) {
            newContainer.snackbarView = binding.coordinator
            newContainer.setupToolbar(binding.toolbar)
        }
        if (newContainer is ITaskDescriptionContainer) {
            newContainer.getTaskDescriptionHelper().taskDescription?.let { setTaskDescription(it) }
        }
        // Swipe refresh works only on tabs that can refresh shows; on other tabs the gesture is
        // switched off.
        binding.swipeRefresh.isEnabled = newContainer is IRefreshShowsContainer
        if (newContainer is IRefreshShowsContainer) {
            newContainer.bindSwipeRefreshLayout(binding.swipeRefresh)
        }

        // The filter sheet is emptied and refilled for each tab, and the new filter view reports
        // back to this activity.
        binding.filterSheet.removeAllViews()
        filterContainer = (newContainer as? IFilterableContainer)?.getContainer(this)?.also {
            it.callbacks = this
            binding.filterSheet.addView(it)
        }
        // Each switch starts with the sheet hidden; the fab appears only when the tab has filters.
        filterBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        if (filterContainer != null) binding.fab.show() else binding.fab.hide()

        // Both navigation widgets are kept in step with the tab. An item missing from the bottom
        // menu leaves that menu's check unchanged.
        binding.navigationView.setSelectedNavigationItem(item)
        binding.bottomNavigation.menu.findItem(item.itemId)?.isChecked = true
    }

    /**
     * Returns the state to use when the sheet is not expanded. It sets the peek height to the
     * filter view's top height and collapses only when filters are applied: two applied filters
     * give COLLAPSED, none give HIDDEN. With no filter view the result is HIDDEN.
     */
    private fun collapsedFilterState(): Int {
        val filters = filterContainer ?: return BottomSheetBehavior.STATE_HIDDEN
        filterBehavior.peekHeight = filters.topHeight
        return if (filters.getAppliedFilterCount() > 0) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HIDDEN
    }

    // ** FilterContainer.Callbacks **

    override fun onCloseButtonClicked() {
        // Closing follows the applied-filter rule instead of always hiding the sheet.
        filterBehavior.state = collapsedFilterState()
    }

    /**
     * Changing filters reloads the tab so that its list matches them.
     */
    override fun onAppliedFiltersChanged() {
        (container as? IReloadContainer)?.reload()
    }

    /**
     * Tapping the applied-filter strip opens the full sheet.
     */
    override fun onAppliedFiltersClicked() {
        filterBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * After a reset no filters are applied, so the sheet hides outright.
     */
    override fun onAppliedFiltersReset() {
        filterBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Once filters load, a sheet the user is not using shows the collapsed strip if any filter is
     * applied.
     */
    override fun onAppliedFiltersLoaded() {
        if (filterBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            filterBehavior.state = collapsedFilterState()
        }
    }

    // ** Events **

    /**
     * Sticky, as logout is asked for from settings screens that lie above this one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: LogoutEvent) {
        // The sticky event is removed before logout starts, so it is not delivered again at the
        // next registration.
        eventBus.removeStickyEvent(event)
        handleLogout()
    }

    /**
     * The API refused the stored key: the user signs in again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthenticationErrorEvent) {
        // Removed for the same reason as the logout event: a recreated activity must not log out
        // twice.
        eventBus.removeStickyEvent(event)
        handleLogout()
    }

    /**
     * Subscribed on the main thread and handled by the base theme activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onThemeChangedEvent(event: ThemeChangedEvent) = super.onThemeChangedEvent(event)

    // ** IMainView **

    override fun userDataRefreshing(userDataRefreshingEvent: UserDataRefreshingEvent) {
        // The spinner shows during any refresh, including one the user did not pull.
        binding.swipeRefresh.isRefreshing = true
    }

    override fun userDataRefreshed(userDataRefreshedEvent: UserDataRefreshedEvent) {
        // After a refresh, a tab that can reload fetches its data again.
        binding.swipeRefresh.isRefreshing = false
        (container as? IReloadContainer)?.reload()
    }

    override fun userDataRefreshError(userDataRefreshErrorEvent: UserDataRefreshErrorEvent) {
        // On failure the spinner stops and a snackbar reports it; the tab keeps its old data.
        binding.swipeRefresh.isRefreshing = false
        Snackbar.make(binding.coordinator, R.string.msg_refresh_failed, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Recreating keeps the main component, because onDestroy drops it only when finishing.
     */
    override fun reapplyTheme() {
        recreate()
    }

    override fun handleLogout() {
        mainPresenter.logoutUser()
    }

    override fun userLoggingOut() {
        // The dialog cannot be cancelled; only userLogoutSuccessful, userLogoutFailed or onDestroy
        // dismiss it.
        progressDialog = ProgressDialog(this).apply {
            setMessage(getString(R.string.msg_logging_out))
            setCancelable(false)
            show()
        }
    }

    override fun userLogoutSuccessful() {
        progressDialog?.dismiss()
        // The splash screen starts in a cleared task, so no screen from the signed-in session
        // stays on the back stack.
        startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    override fun userLogoutFailed(error: Throwable) {
        progressDialog?.dismiss()
        // After a failed logout the user stays on this screen, signed in.
        Snackbar.make(binding.coordinator, R.string.msg_logout_failed, Snackbar.LENGTH_LONG).show()
    }

    override fun requestConsent(privacyPolicy: PrivacyPolicy) {
        // The dialog cannot be cancelled, so the user must accept or decline the policy shown in
        // the WebView.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.privacy_policy_updated_dialog_title)
            .setView(WebView(this).apply { loadUrl(privacyPolicy.url) })
            .setPositiveButton(R.string.btn_accept) { _, _ -> mainPresenter.didConsentToPrivacyPolicy(privacyPolicy) }
            .setNegativeButton(R.string.btn_decline) { _, _ -> mainPresenter.didNotConsentToPrivacyPolicy(privacyPolicy) }
            .setCancelable(false)
            .show()
    }

    override fun showMustConsentDialog(privacyPolicy: PrivacyPolicy) {
        // The positive button confirms the refusal and is labelled as logout; cancel goes back to
        // the consent choice through the presenter.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.privacy_policy_must_consent_dialog_title)
            .setMessage(R.string.privacy_policy_must_consent_dialog_message)
            .setPositiveButton(R.string.btn_logout) { _, _ -> mainPresenter.confirmedDenyConsent(privacyPolicy) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> mainPresenter.canceledDenyConsent(privacyPolicy) }
            .setCancelable(false)
            .show()
    }

    override fun requestAcceptanceOfTermsAndConditions() {
        // The two lambdas report acceptance or refusal to the presenter.
        showTermsAndConditionsDialog(this, true,
            { mainPresenter.acceptedTermsAndConditions() },
            { mainPresenter.declinedTermsAndConditions() })
    }

    override fun exit() {
        // Finishes this activity and the ones below it with the same affinity, closing the app's
        // screens in this task.
        finishAffinity()
    }

    override fun showLegacyPremiumKeyDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.legacy_premium_key_dialog_title)
            .setMessage(R.string.legacy_premium_key_dialog_message)
            .setNeutralButton(R.string.btn_ok, null)
            .show()
    }

    /**
     * The extras are read from launching intents. The state keys are used only in saved-state
     * bundles, so sharing the string "navigationItem" causes no clash.
     */
    companion object {
        const val EXTRA_NAVIGATION_ITEM = "navigationItem"
        const val EXTRA_SCHEDULE_EPISODE_ID = "scheduleEpisodeId"
        const val EXTRA_FROM_NOTIFICATION = "fromNotification"
        const val EXTRA_GROUP_ID = "groupId"
        private const val STATE_NAVIGATION_ITEM = "navigationItem"
        private const val STATE_CONTAINER = "container"
    }
}
