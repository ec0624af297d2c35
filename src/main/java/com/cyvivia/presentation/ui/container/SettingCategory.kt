/*
 * Lists the settings categories in declaration order, each pairing an icon and a label resource
 * with a flag marking it premium.
 */
package com.cyvivia.presentation.ui.container

import com.cyvivia.R

enum class SettingCategory(val iconRes: Int, val textRes: Int, val premium: Boolean) {

    PREMIUM_KEY(R.drawable.ic_key, R.string.settings_category_premium_key, false),
    PERSONALIZATION(R.drawable.ic_palette, R.string.settings_category_personalization, false),
    EPISODES(R.drawable.ic_tv, R.string.settings_category_episodes, false),
    /**
     * Only NOTIFICATIONS and CALENDAR_SYNC set premium to true, and every other category,
     * PREMIUM_KEY included, sets it to false.
     */
    NOTIFICATIONS(R.drawable.ic_notifications, R.string.settings_category_notifications, true),
    CALENDAR_SYNC(R.drawable.ic_calendar, R.string.settings_category_calendar_sync, true),
    TRAKT(R.drawable.ic_trakt, R.string.settings_category_trakt, false),
    ACCOUNT(R.drawable.ic_account, R.string.settings_category_account, false),
    INFO(R.drawable.ic_info, R.string.settings_category_info, false),
    DONATE(R.drawable.ic_donate, R.string.settings_donate, false)

}
