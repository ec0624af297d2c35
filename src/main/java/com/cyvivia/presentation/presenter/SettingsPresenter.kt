/*
 * Routes taps on settings categories to their screens and builds the category list for the
 * settings view. Premium categories whose model is not marked purchased go to the premium key
 * purchase screen instead. `attach` stores the view and registers on the event bus, and `detach`
 * clears the view and unregisters. While registered, purchase-update events show a snackbar.
 * `loadCategories` asks `PurchaseManager` whether product purchases are supported and which
 * premium features are owned. It does this work on the IO scheduler and delivers the sorted list
 * on the main thread.
 */
package com.cyvivia.presentation.presenter

import android.content.Context
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.presentation.extensions.registerSafely
import com.cyvivia.presentation.extensions.unregisterSafely
import com.cyvivia.presentation.manager.PurchaseManager
import com.cyvivia.presentation.model.SettingCategoryItemViewModel
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.ui.container.SettingCategory
import com.cyvivia.presentation.view.ISettingsView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * There is a single shared instance, so the view field always refers to whichever view last called
 * `attach`.
 */
@Singleton
class SettingsPresenter @Inject constructor(private val appNavigator: AppNavigator,
                                            private val purchaseManager: PurchaseManager,
                                            private val eventBus: EventBus) {

    private var view: ISettingsView? = null

    fun settingCategoryClicked(context: Context, categoryModel: SettingCategoryItemViewModel) {
        when (categoryModel.category) {
            SettingCategory.PREMIUM_KEY -> appNavigator.navigateToPremiumKeyPurchase(context)
            SettingCategory.PERSONALIZATION -> appNavigator.navigateToPersonalizationSettings(context)
            SettingCategory.EPISODES -> appNavigator.navigateToEpisodeSettings(context)
            SettingCategory.NOTIFICATIONS -> {
                // The purchase screen opens only when the category is flagged premium and the
                // model is not purchased. For example, `NOTIFICATIONS` with premium true and
                // purchased false opens the purchase screen. The same category with purchased true
                // opens notification settings.
                if (categoryModel.category.premium && !categoryModel.purchased)
                    appNavigator.navigateToPremiumKeyPurchase(context)
                else
                    appNavigator.navigateToNotificationSettings(context)
            }
            SettingCategory.CALENDAR_SYNC -> {
                if (categoryModel.category.premium && !categoryModel.purchased)
                    appNavigator.navigateToPremiumKeyPurchase(context)
                else
                    appNavigator.navigateToCalendarSyncSettings(context)
            }
            SettingCategory.TRAKT -> {
                if (categoryModel.category.premium && !categoryModel.purchased)
                    appNavigator.navigateToPremiumKeyPurchase(context)
                else
                    appNavigator.navigateToTraktSettings(context)
            }
            SettingCategory.ACCOUNT -> appNavigator.navigateToAccountSettings(context)
            SettingCategory.INFO -> appNavigator.navigateToInfoSettings(context)
            else -> {
                // Unhandled category
            }
        }
    }

    fun displayAdmin(context: Context) {
        appNavigator.navigateToAdmin(context)
    }

    fun restorePurchases() {
        // Nothing is returned here. Any snackbar comes from `PurchasesUpdatedEvent` on the bus,
        // and the presenter receives it only between `attach` and `detach`.
        purchaseManager.queryPurchases(true)
    }

    /**
     * Call this before `loadCategories`, because the view and the bus registration are both needed
     * for results and events to reach the screen.
     */
    fun attach(view: ISettingsView) {
        this.view = view

        eventBus.registerSafely(this)
    }

    fun loadCategories() {
        view?.loadStarted()

        // Each category becomes its own inner observable. The outer `flatMap` merges them, so the
        // order in which they emit is not tied to enum order.
        purchaseManager.isProductPurchaseSupported()
                .flatMap({ isPremiumKeySupported ->
                    Observable.from(SettingCategory.values())
                            .flatMap({ category ->
                                if (isPremiumKeySupported) {
                                    when (category) {
                                        SettingCategory.NOTIFICATIONS -> {
                                            // Only these three categories get a purchase lookup.
                                            // All other categories are built with the model's
                                            // default purchased value.
                                            purchaseManager.isNotificationsPurchased().flatMap { purchased ->
                                                Observable.just(SettingCategoryItemViewModel(category, purchased = purchased))
                                            }
                                        }
                                        SettingCategory.CALENDAR_SYNC -> {
                                            purchaseManager.isCalendarSyncPurchased().flatMap { purchased ->
                                                Observable.just(SettingCategoryItemViewModel(category, purchased = purchased))
                                            }
                                        }
                                        SettingCategory.TRAKT -> {
                                            purchaseManager.isTraktSyncPurchased().flatMap { purchased ->
                                                Observable.just(SettingCategoryItemViewModel(category, purchased = purchased))
                                            }
                                        }
                                        else -> Observable.just(SettingCategoryItemViewModel(category))
                                    }
                                } else {
                                    // When purchases are unsupported, every category is marked not
                                    // purchased. Premium categories then route to the purchase
                                    // screen when clicked.
                                    Observable.just(SettingCategoryItemViewModel(category, purchased = false))
                                }
                            })
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Sorting by ordinal puts the merged results back into the order the enum
                    // declares them.
                    it.sortBy { it.category.ordinal }
                    // The subscription is not stored, so it can finish after `detach`. The
                    // null-safe call then skips the view.
                    view?.loadFinished(it)
                }, {
                    // Failures are only logged, and the view gets no `loadFinished` call.
                    Timber.w(it, "An error occurred while loading categories.")
                })
    }

    fun detach() {
        view = null

        eventBus.unregisterSafely(this)
    }

    /**
     * `ThreadMode.MAIN` makes the bus deliver this event on the main thread, so the view is
     * touched from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchasesUpdatedEvent(event: PurchasesUpdatedEvent) {
        view?.showPurchasesRestoredSnackbar()
    }

}
