/*
 * Routes taps on settings categories to navigator destinations, builds the category list with each
 * item's purchase state, and relays purchase updates to the attached view. A view must be attached
 * for results to show: attach stores it and registers for events, and detach clears it and
 * unregisters. Every view call goes through a null-safe reference, so results that arrive after
 * detach are dropped. Because the presenter is a singleton, attaching a second view replaces the
 * first.
 */
package com.cyvivia.settings

import android.content.Context
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.extensions.registerSafely
import com.cyvivia.extensions.unregisterSafely
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.presentation.model.SettingCategoryItemViewModel
import com.cyvivia.presentation.ui.container.SettingCategory
import com.cyvivia.purchases.PurchaseManager
import javax.inject.Inject
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

@Singleton
class SettingsPresenter @Inject constructor(private val appNavigator: AppNavigator,
        private val purchaseManager: PurchaseManager,
        private val eventBus: EventBus
) {

    private var view: ISettingsView? = null

    fun settingCategoryClicked(context: Context, categoryModel: SettingCategoryItemViewModel) {
        when (categoryModel.category) {
            SettingCategory.PREMIUM_KEY -> appNavigator.navigateToPremiumKeyPurchase(context)
            SettingCategory.PERSONALIZATION -> appNavigator.navigateToPersonalizationSettings(context)
            SettingCategory.EPISODES -> appNavigator.navigateToEpisodeSettings(context)
            SettingCategory.NOTIFICATIONS -> {
                // A category flagged premium that has not been bought goes to the premium key
                // purchase screen instead. Otherwise, such as when purchased is true, it opens its
                // own settings.
                if (categoryModel.category.premium && !categoryModel.purchased) {
                    appNavigator.navigateToPremiumKeyPurchase(context)
                } else {
                    appNavigator.navigateToNotificationSettings(context)
                }
            }
            SettingCategory.CALENDAR_SYNC -> {
                if (categoryModel.category.premium && !categoryModel.purchased) {
                    appNavigator.navigateToPremiumKeyPurchase(context)
                } else {
                    appNavigator.navigateToCalendarSyncSettings(context)
                }
            }
            SettingCategory.TRAKT -> appNavigator.navigateToTraktSettings(context)
            SettingCategory.ACCOUNT -> appNavigator.navigateToAccountSettings(context)
            SettingCategory.INFO -> appNavigator.navigateToInfoSettings(context)
            SettingCategory.DONATE -> appNavigator.navigateToDonate(context)
            else -> { }
        }
    }

    fun displayAdmin(context: Context) {
        appNavigator.navigateToAdmin(context)
    }

    fun restorePurchases() {
        purchaseManager.queryPurchases(true)
    }

    fun attach(view: ISettingsView) {
        this.view = view

        // Registration happens on every attach and is paired with the unregister in detach.
        eventBus.registerSafely(this)
    }

    fun loadCategories() {
        view?.loadStarted()

        // The purchase-support check decides two things: whether DONATE is listed at all, and
        // whether purchase state is queried.
        purchaseManager.isProductPurchaseSupported()
                .flatMap { purchasesSupported ->
                    Observable.from(SettingCategory.values())
                            .filter { purchasesSupported || it != SettingCategory.DONATE }
                            .flatMap {
                                // When purchases are supported, only NOTIFICATIONS and
                                // CALENDAR_SYNC ask the purchase manager for their own flag. Every
                                // other category uses the single-argument model.
                                if (purchasesSupported) {
                                    when (it) {
                                        SettingCategory.NOTIFICATIONS -> purchaseManager.isNotificationsPurchased()
                                                .flatMap { purchased -> Observable.just(SettingCategoryItemViewModel(it, purchased)) }
                                        SettingCategory.CALENDAR_SYNC -> purchaseManager.isCalendarSyncPurchased()
                                                .flatMap { purchased -> Observable.just(SettingCategoryItemViewModel(it, purchased)) }
                                        else -> Observable.just(SettingCategoryItemViewModel(it))
                                    }
                                } else {
                                    // With purchases unsupported, every category is marked
                                    // unpurchased, so the premium ones route to the purchase
                                    // screen when tapped.
                                    Observable.just(SettingCategoryItemViewModel(it, false))
                                }
                            }
                }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ categories ->
                    if (categories.size > 1) {
                        // flatMap may merge the inner observables out of order; for example, the
                        // CALENDAR_SYNC result could arrive before NOTIFICATIONS. Sorting by
                        // ordinal restores the enum declaration order.
                        categories.sortBy { it.category.ordinal }
                    }

                    view?.loadFinished(categories)
                }, {
                    Timber.w(it, "An error occurred while loading categories.")
                    // An error from any single purchase query fails the whole list, so the view
                    // gets one error and no categories.
                    view?.loadError(it)
                })
    }

    fun detach() {
        view = null

        eventBus.unregisterSafely(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchasesUpdatedEvent(event: PurchasesUpdatedEvent) {
        // Runs on the main thread so the view can be touched. It fires for every
        // PurchasesUpdatedEvent received while attached, not just those that follow
        // restorePurchases.
        view?.showPurchasesRestoredSnackbar()
    }
}
