/*
 * Defines the ids of in-app items as string constants and collects ids into one array for code
 * that works over a set of items.
 */
package com.cyvivia.inapp.utils;

public class Items {

    public static final String PREMIUM_KEY = "com.cyvivia.android.inapp.premium_key";
    public static final String NOTIFICATIONS = "com.cyvivia.android.inapp.notifications";
    public static final String SOCIAL_INTEGRATION = "com.cyvivia.android.inapp.social_integration";
    public static final String TRAKT_INTEGRATION = "com.cyvivia.android.inapp.trakt_integration";
    public static final String CALENDAR_SYNC = "com.cyvivia.android.inapp.calendar_sync";
    public static final String REMOVE_ADS = "com.cyvivia.android.inapp.remove_ads";
    public static final String THEME_HOLO_DARK = "com.cyvivia.android.inapp.theme.holo_dark";
    public static final String THEME_HOLO_LIGHT = "com.cyvivia.android.inapp.theme.holo_light";


    /**
     * Entries refer to the constants above, so changing a constant's value also changes the
     * matching entry here.
     */
    public static String[] ALL_ITEMS = { PREMIUM_KEY, NOTIFICATIONS, SOCIAL_INTEGRATION, TRAKT_INTEGRATION, CALENDAR_SYNC, THEME_HOLO_DARK, THEME_HOLO_LIGHT };
}
