/*
 * Keeps Twitter login state in its own private preferences file. saveSession writes the OAuth
 * access and secret tokens, restoreSession builds a new session from the app's consumer
 * credentials and whatever tokens are stored, and clearSession removes the tokens together with
 * the user name and id. Every write uses commit, which writes synchronously and reports success.
 */
package com.cyvivia.integration.twitter;

import android.content.Context;
import android.content.SharedPreferences;

import com.sugree.twitter.Twitter;

public class TwitterPreferences {

    public static final String USER_NAME = "name";
    private static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
    private static final String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    public static final String SHARED_PREFS = "com.cyvivia_twitter";
    public static final String USER_ID = "id";
    private static final String SECRET_TOKEN = "secret_token";
    private static final String ACCESS_TOKEN = "access_token";

    /**
     * Saves the session's details
     */
    public static boolean saveSession(Context context, Twitter session) {
        return getSharedPrefs(context).edit()
                .putString(ACCESS_TOKEN, session.getAccessToken())
                .putString(SECRET_TOKEN, session.getSecretToken())
                .commit();
    }

    /**
     * Returns a Twitter session using previously saved session details
     */
    public static Twitter restoreSession(Context context) {
        Twitter session = new Twitter(CONSUMER_KEY, CONSUMER_SECRET);
        // A missing token is passed as null, so a session restored before saveSession or after
        // clearSession carries no access token.
        session.setOAuthAccessToken(
                getSharedPrefs(context).getString(ACCESS_TOKEN, null),
                getSharedPrefs(context).getString(SECRET_TOKEN, null)
        );
        return session;
    }

    public static void clearSession(Context context) {
        // Putting null for a key removes it, so all four entries are dropped in one commit.
        getSharedPrefs(context).edit()
                .putString(ACCESS_TOKEN, null)
                .putString(SECRET_TOKEN, null)
                .putString(USER_NAME, null)
                .putString(USER_ID, null)
                .commit();
    }

    public static String getUserName(Context context) {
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
        // MODE_MULTI_PROCESS makes each call recheck the file, so values written by another
        // process of the app are seen here.
        return context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

}
