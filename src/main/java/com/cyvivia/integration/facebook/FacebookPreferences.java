/*
 * Keeps Facebook session and profile values in a private preferences file opened with
 * MODE_MULTI_PROCESS; each setter writes with a synchronous commit.
 */
package com.cyvivia.integration.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public class FacebookPreferences {

    public static final String SHARED_PREFS = "com.cyvivia_facebook";

    /**
     * Token and expiry keys are private, and in this class only clearSession writes them.
     */
    private static final String TOKEN = "access_token";
    private static final String EXPIRES = "expires_in";

    public static final String USER_ID = "id";
    public static final String USER_NAME = "name";

    /**
     * Resets the token to null and the expiry to 0 but keeps the stored user id and name.
     */
    public static void clearSession(Context context) {
        getSharedPrefs(context).edit().putString(TOKEN, null).putLong(EXPIRES, 0).commit();
    }

    public static String getUserName(Context context) {
        // Returns null until setUserName has stored a value.
        return getSharedPrefs(context).getString(USER_NAME, null);
    }

    public static void setUserName(Context context, String userName) {
        getSharedPrefs(context).edit().putString(USER_NAME, userName).commit();
    }

    public static String getUserId(Context context) {
        return getSharedPrefs(context).getString(USER_ID, null);
    }

    public static void setUserId(Context context, String userId) {
        getSharedPrefs(context).edit().putString(USER_ID, userId).commit();
    }

    public static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }
}
