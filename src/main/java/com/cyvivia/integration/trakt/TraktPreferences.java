/*
 * Holds the Trakt sign-in for the app. getAuthorizationUrl builds the page the user opens, and the
 * code returned to REDIRECT_URI goes to authenticate. authenticate posts the code to the token
 * endpoint as JSON, reads the access and refresh tokens from the reply, looks up the account's
 * user name and writes all three in one commit. The getters, isLoggedIn and getTrakt read that
 * same file through getSharedPrefs, and clearCredentials wipes it. A token refresh reuses
 * authenticate, passing the stored refresh token as the code.
 */
package com.cyvivia.integration.trakt;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyvivia.log.MLog;
import com.uwetrottmann.trakt.v2.TraktV2;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Keeps the Trakt OAuth tokens and account name in their own private prefs file, and trades an
 * authorization code (or the refresh token) for them.
 */
public class TraktPreferences {

    /**
     * Every read and write in this class goes through this one file name, via getSharedPrefs.
     */
    public static final String SHARED_PREFS = "com.cyvivia_trakt";
    static final String CLIENT_ID = "YOUR_TRAKT_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_TRAKT_CLIENT_SECRET";
    public static final String REDIRECT_URI = "cyvivia://trakt/oauth";
    /**
     * Keys in the prefs file; ACCESS_TOKEN and REFRESH_TOKEN also name the fields read from the
     * token reply.
     */
    private static final String ACCESS_TOKEN = "access_token";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String USER_NAME = "user_name";

    /** The page where the user signs in to Trakt and allows this app. */
    public static String getAuthorizationUrl() {
        try {
            // Both values are URL-encoded so that reserved characters in the id or the redirect
            // URI cannot break the query string.
            return TraktV2.OAUTH2_AUTHORIZATION_URL + "?response_type=code&client_id=" + URLEncoder.encode(CLIENT_ID, "UTF-8")
                    + "&redirect_uri=" + URLEncoder.encode(REDIRECT_URI, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch only turns a checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Trades the code (with refresh true, the stored refresh token given as code) for an access
     * token, stores it with the account's user name and returns it; null when Trakt refuses or
     * cannot be reached. Blocks: call it off the main thread.
     */
    public static String authenticate(Context context, String code, boolean refresh) {
        // A null or empty code returns null without any network call, so a missing stored refresh
        // token simply yields null.
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        ObjectMapper mapper = new ObjectMapper();
        HttpURLConnection connection = null;
        try {
            ObjectNode body = mapper.createObjectNode();
            // With refresh true the value goes under refresh_token and grant_type is
            // refresh_token; otherwise they are code and authorization_code. For example,
            // authenticate(context, getRefreshToken(context), true) sends the stored refresh token
            // with grant_type refresh_token.
            body.put(refresh ? "refresh_token" : "code", code);
            body.put("client_id", CLIENT_ID);
            body.put("client_secret", CLIENT_SECRET);
            body.put("redirect_uri", REDIRECT_URI);
            body.put("grant_type", refresh ? "refresh_token" : "authorization_code");

            connection = (HttpURLConnection) new URL(TraktV2.OAUTH2_TOKEN_URL).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            mapper.writeValue(out, body);
            out.close();
            // Any status other than 200 counts as a refusal, and the stored tokens stay as they
            // were.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                MLog.error(TraktPreferences.class, "Trakt refused the token request: " + connection.getResponseCode());
                return null;
            }
            InputStream in = connection.getInputStream();
            JsonNode token = mapper.readTree(in);
            in.close();
            // path yields a missing node rather than null when the field is absent, and that
            // node's text value is null, which the empty check catches.
            String accessToken = token.path(ACCESS_TOKEN).getTextValue();
            if (TextUtils.isEmpty(accessToken)) {
                return null;
            }
            // The user name is fetched with the new token before anything is stored. If this call
            // throws, the catch returns null and the old tokens stay untouched.
            String userName = new TraktV2Impl().setApiKey(CLIENT_ID).setAccessToken(accessToken).users().settings().user.username;
            // All three values go in one synchronous commit, so the file never pairs a new token
            // with an old user name.
            getSharedPrefs(context).edit()
                    .putString(ACCESS_TOKEN, accessToken)
                    .putString(REFRESH_TOKEN, token.path(REFRESH_TOKEN).getTextValue())
                    .putString(USER_NAME, userName)
                    .commit();
            return accessToken;
        } catch (Exception e) {
            MLog.error(TraktPreferences.class, "Trakt authentication failed", e);
            return null;
        } finally {
            // Disconnect runs on every path out of the try, including the early null returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Only the access token is checked; a stored empty string counts as logged out.
     */
    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getAccessToken(context));
    }

    public static String getAccessToken(Context context) {
        return getSharedPrefs(context).getString(ACCESS_TOKEN, null);
    }

    public static String getRefreshToken(Context context) {
        return getSharedPrefs(context).getString(REFRESH_TOKEN, null);
    }

    public static String getUserName(Context context) {
        return getSharedPrefs(context).getString(USER_NAME, null);
    }

    /**
     * Clears every key in the file, not only the three this class writes.
     */
    public static void clearCredentials(Context context) {
        getSharedPrefs(context).edit().clear().commit();
    }

    /** A Trakt client signed in as the stored account. */
    public static TraktV2 getTrakt(Context context) {
        // With no stored token, the client is built with a null access token.
        return new TraktV2Impl().setApiKey(CLIENT_ID).setAccessToken(getAccessToken(context));
    }

    public static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }
}
