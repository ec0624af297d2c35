/*
 * Maps stored theme key strings to style resources and display summaries, and builds a
 * purchase-screen Intent for the themes that need one. getPurchaseIntentForTheme first resolves
 * the key through getThemeResIdForTheme, so the purchase decision is made on the resulting style,
 * not on the raw key.
 */
package com.cyvivia.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvivia.R;
import com.cyvivia.inapp.ThemePurchaseActivity;

/**
 * Utility class for convenience methods related to loading themes.
 */
public class UtilTheme
{

    /**
     * Keys compared against stored theme values; matching through TextUtils.equals is exact and
     * case-sensitive.
     */
    public static final String THEME_DEFAULT = "default";
    public static final String THEME_DEFAULT_LIGHT = "default_light";
    public static final String THEME_HOLO_DARK = "holo_dark";
    public static final String THEME_HOLO_LIGHT = "holo_light";

    /**
     * Null or unrecognized keys return Theme_Default, the same result as THEME_DEFAULT.
     */
    public static int getThemeResIdForTheme(final String theme)
    {
        int themeResId = R.style.Theme_Default;
        if (TextUtils.equals(THEME_DEFAULT, theme))
        {
            themeResId = R.style.Theme_Default;
        }
        else if (TextUtils.equals(THEME_DEFAULT_LIGHT, theme))
        {
            themeResId = R.style.Theme_Default_Light;
        }
        else if (TextUtils.equals(THEME_HOLO_DARK, theme))
        {
            themeResId = R.style.Theme_Holo_Dark;
        }
        else if (TextUtils.equals(THEME_HOLO_LIGHT, theme))
        {
            themeResId = R.style.Theme_Holo_Light;
        }
        return themeResId;
    }

    /**
     * Get the summary for the theme id.
     *
     * @param context to lookup the summary
     * @param value   the theme to choose summary from
     * @return the summary
     */
    public static String getThemeSummary(Context context, String value)
    {
        if (TextUtils.equals(THEME_DEFAULT, value))
        {
            return context.getString(R.string.theme_default_dark);
        }
        else if (TextUtils.equals(THEME_DEFAULT_LIGHT, value))
        {
            return context.getString(R.string.theme_default_light);
        }
        else if (TextUtils.equals(THEME_HOLO_DARK, value))
        {
            return context.getString(R.string.theme_holo_dark);
        }
        else if (TextUtils.equals(THEME_HOLO_LIGHT, value))
        {
            return context.getString(R.string.theme_holo_light);
        }
        else
        {
            // Unrecognized values fall back to the default dark summary, matching the
            // Theme_Default fallback of getThemeResIdForTheme.
            return context.getString(R.string.theme_default_dark);
        }
    }

    /**
     * Returns null for the default, default light and unrecognized keys, because they resolve to
     * styles with no case in the switch. Only the two holo themes produce an Intent, and it
     * targets ThemePurchaseActivity.
     */
    public static Intent getPurchaseIntentForTheme(final Context context, final String theme)
    {
        Intent intent = null;
        int themeResId = getThemeResIdForTheme(theme);
        switch (themeResId)
        {
            case R.style.Theme_Holo_Dark:
            {
                intent = new Intent(context, ThemePurchaseActivity.class);
                // Each purchase Intent carries four screenshot drawables, a localized title and
                // the in-app item id of its theme under these extra keys.
                intent.putExtra("com.cyvivia.intent.extra.THEME_SCREEN_SHOT_RES_IDS",
                                new int[]{R.drawable.ss_holo_dark_home_phone, R.drawable.ss_holo_dark_my_shows_phone,
                                R.drawable.ss_holo_dark_my_schedule_phone, R.drawable.ss_holo_dark_show_phone});
                intent.putExtra("com.cyvivia.intent.extra.TITLE", context.getString(R.string.in_app_holo_dark_theme_title));
                intent.putExtra("com.cyvivia.intent.extra.THEME_ITEM_ID", "com.cyvivia.android.inapp.theme.holo_dark");
                break;
            }
            case R.style.Theme_Holo_Light:
            {
                intent = new Intent(context, ThemePurchaseActivity.class);
                // Mirrors the holo dark case, with the light theme's screenshots, title and item
                // id.
                intent.putExtra("com.cyvivia.intent.extra.THEME_SCREEN_SHOT_RES_IDS",
                                new int[]{R.drawable.ss_holo_light_home_phone, R.drawable.ss_holo_light_my_shows_phone,
                                R.drawable.ss_holo_light_my_schedule_phone, R.drawable.ss_holo_light_show_phone});
                intent.putExtra("com.cyvivia.intent.extra.TITLE", context.getString(R.string.in_app_holo_light_theme_title));
                intent.putExtra("com.cyvivia.intent.extra.THEME_ITEM_ID", "com.cyvivia.android.inapp.theme.holo_light");
                break;
            }
        }
        return intent;
    }
}
