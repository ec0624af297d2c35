/*
 * Builds the personalization settings screen from the preference XML and ties each entry to stored
 * user choices and analytics. onActivityCreated injects dependencies first, then sets up the theme
 * mode, light theme and dark theme lists, then attaches listeners that only log navigation mode,
 * default screen and back-button changes. Theme changes save the new choice to UserPreferences,
 * log it and call restart, which posts a sticky ThemeChangedEvent. Premium themes first ask
 * PurchaseManager, off the main thread, whether the premium key is owned; if it is not, the
 * purchase screen opens and the theme is not saved.
 */
package com.cyvivia.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.event.ThemeChangedEvent
import com.cyvivia.main.NavigationViewContainer
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.navigation.NavigationMode
import com.cyvivia.presentation.ui.theme.AppTheme
import com.cyvivia.presentation.ui.theme.ThemeMode
import com.cyvivia.purchases.PurchaseManager
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PersonalizationSettingsFragment : BaseSettingsFragment() {

    @Inject
    lateinit var appNavigator: AppNavigator
    @Inject
    lateinit var userPreferences: UserPreferences
    @Inject
    lateinit var eventBus: EventBus
    @Inject
    lateinit var analytics: AnalyticsManager
    @Inject
    lateinit var purchaseManager: PurchaseManager

    override fun getPreferencesResource() = R.xml.personalization_settings

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must run before the setup calls below, because they read the lateinit fields,
        // and reading one before injection throws UninitializedPropertyAccessException.
        TVSFApplication.component().inject(this)

        setupThemeMode()
        setupLightTheme()
        setupDarkTheme()

        (findPreference(getString(R.string.key_navigation_mode)) as Preference?)?.setOnPreferenceChangeListener { _, newValue ->
            val mode = NavigationMode.values()[newValue.toString().toInt()]
            // The new value is parsed as an ordinal into NavigationMode, so "1" logs the second
            // constant.
            analytics.logNavModeChanged(mode)
            // Returning true accepts the change so the preference stores it; this listener only
            // logs.
            true
        }

        (findPreference(getString(R.string.key_default_screen)) as Preference?)?.setOnPreferenceChangeListener { _, newValue ->
            val item = NavigationViewContainer.NavigationItem.values()[newValue.toString().toInt()]
            // Same ordinal mapping as the navigation mode: "0" selects the first NavigationItem
            // constant.
            analytics.logDefaultScreenChanged(item)
            true
        }

        (findPreference(getString(R.string.key_back_button_exits)) as Preference?)?.setOnPreferenceChangeListener { _, newValue ->
            if (newValue.toString().toBoolean()) analytics.logExitOnBackEnabled() else analytics.logExitOnBackDisabled()
            // The value is parsed with toBoolean, so only "true" (any case) logs enabled and
            // anything else logs disabled.
            true
        }
    }

    private fun setupThemeMode() {
        // The mode is read once, before the listener exists, and only seeds the initial value and
        // summary.
        val currentMode = userPreferences.themeMode
        (findPreference(getString(R.string.key_theme_mode)) as ListPreference?)?.run {
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                val key = newValue.toString()
                // Comparing with the stored key skips re-selecting the current mode, so picking
                // the same entry causes no night-mode change and no restart.
                if (userPreferences.themeMode.key() != key) {
                    val newMode = ThemeMode.valueOfKey(key)
                    userPreferences.themeMode = newMode
                    analytics.logThemeModeChanged(newMode)
                    // The global night mode is applied before restart posts the event.
                    AppCompatDelegate.setDefaultNightMode(newMode.nightMode)
                    restart()
                }
                true
            }
            // The value is set after the listener is assigned; ListPreference.setValue does not
            // call the change listener, so this does not trigger a restart.
            setValue(currentMode.key())
            setSummary(getString(currentMode.labelResId))
            // Labels and values come from ThemeMode and pair up by index, so entries[i] is shown
            // for entryValues[i].
            entries = ThemeMode.entries(this@PersonalizationSettingsFragment.context!!)
            entryValues = ThemeMode.entryValues()
        }
    }

    private fun setupLightTheme() {
        val currentLightTheme = userPreferences.lightTheme
        (findPreference(getString(R.string.key_light_theme)) as ListPreference?)?.run {
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { pref, newValue ->
                val key = newValue.toString()
                val selectedTheme = AppTheme.valueOfKey(key)

                // update is shared by the non-premium path and the purchased path, so both save,
                // log and restart the same way.
                fun update() {
                    userPreferences.lightTheme = selectedTheme
                    analytics.logLightThemeChanged(selectedTheme)
                    restart()
                }

                // Premium themes are applied only once the premium key is purchased
                when {
                    // The purchase check runs on the io scheduler and the result is observed on
                    // the main thread, where update and navigation run.
                    selectedTheme.premium -> purchaseManager.isPremiumKeyPurchased()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { isPurchased ->
                                when {
                                    isPurchased -> update()
                                    else -> this@PersonalizationSettingsFragment.context?.let {
                                        appNavigator.navigateToPremiumKeyPurchase(it)
                                    }
                                }
                            }

                    else -> update()
                }
                // True is returned at once; for premium themes the purchase check above finishes
                // later.
                true
            }
            setValue(currentLightTheme.key())
            setSummary(getString(currentLightTheme.labelResId))
            entries = AppTheme.lightEntries(this@PersonalizationSettingsFragment.context!!)
            entryValues = AppTheme.lightEntryValues()
        }
    }

    /**
     * Same flow as setupLightTheme, but it reads and writes darkTheme and uses the dark entry
     * lists.
     */
    private fun setupDarkTheme() {
        val currentDarkTheme = userPreferences.darkTheme
        (findPreference(getString(R.string.key_dark_theme)) as ListPreference?)?.run {
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                val key = newValue.toString()
                val selectedTheme = AppTheme.valueOfKey(key)

                fun update() {
                    userPreferences.darkTheme = selectedTheme
                    analytics.logDarkThemeChanged(selectedTheme)
                    restart()
                }

                // Premium themes are applied only once the premium key is purchased
                when {
                    selectedTheme.premium -> purchaseManager.isPremiumKeyPurchased()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { isPurchased ->
                                when {
                                    isPurchased -> update()
                                    else -> this@PersonalizationSettingsFragment.context?.let {
                                        appNavigator.navigateToPremiumKeyPurchase(it)
                                    }
                                }
                            }

                    else -> update()
                }
                true
            }
            setValue(currentDarkTheme.key())
            setSummary(getString(currentDarkTheme.labelResId))
            entries = AppTheme.darkEntries(this@PersonalizationSettingsFragment.context!!)
            entryValues = AppTheme.darkEntryValues()
        }
    }

    /**
     * Nothing is recreated here; the event is posted as sticky so a subscriber that registers
     * afterward still receives it.
     */
    fun restart() {
        eventBus.postSticky(ThemeChangedEvent())
    }

}
