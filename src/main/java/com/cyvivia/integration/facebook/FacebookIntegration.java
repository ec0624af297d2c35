/*
 * Posts to the signed-in user's Facebook feed when a series is favorited or an episode is watched,
 * if the matching user preference is on. Each post method reads one row through the content
 * resolver and fills the user's post pattern from it. It packs the message, link, caption and an
 * optional picture into a Bundle and passes it to postToWall. That method sends a blocking Graph
 * API feed request with the SDK's current token, or with no usable token requests a refresh and
 * reposts from a background task once the token changes.
 */
package com.cyvivia.integration.facebook;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.cyvivia.R;
import com.cyvivia.integration.SocialMediaIntegration;
import com.cyvivia.log.MLog;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.util.UtilEpisode;
import com.cyvivia.util.UtilString;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state; every call reads preferences, the database and the SDK's current token
 * afresh.
 */
public class FacebookIntegration implements SocialMediaIntegration<FacebookSocialMediaUser> {

    public FacebookSocialMediaUser getCurrentUser(Context context) {


        // Both values are read from FacebookPreferences and are null if never stored; no network
        // call is made.
        FacebookSocialMediaUser currentUser = new FacebookSocialMediaUser(FacebookPreferences.getUserId(context), FacebookPreferences.getUserName(context));

        return currentUser;
    }

    /**
     * Tokens are literal placeholder text in the user's post patterns and serve as keys of the
     * token maps passed to UtilString.replaceTokensInText.
     */
    public static final String TOKEN_EPISODE_NUMBER = "${episode_number}";
    public static final String TOKEN_EPISODE_TITLE = "${episode_title}";
    public static final String TOKEN_SERIES_TITLE = "${series_title}";

    public void postFavAdded(Context context, String seriesId) {
        // With the preference off, the method returns without querying or posting.
        if (UserPreferences.postFavsToFacebook(context)) {
            // Publish series to wall
            Cursor cSeries = null;
            try {
                // Only the three columns read below are requested from the single-series URI.
                cSeries = context.getContentResolver().query(CyviViaContract.Series.buildSeriesUri(seriesId), new String[]{
                        "series_title",
                        "poster_url",
                        "description"}, null, null, null);
                // An empty cursor means no such series, and nothing is posted.
                if (cSeries.moveToFirst()) {
                    String seriesTitle = cSeries.getString(cSeries.getColumnIndexOrThrow("series_title"));
                    String posterUrl = cSeries.getString(cSeries.getColumnIndexOrThrow("poster_url"));
                    String seriesDescription = cSeries.getString(cSeries.getColumnIndexOrThrow("description"));

                    Map<String, String> mapTokens = new HashMap<String, String>();
                    mapTokens.put(TOKEN_SERIES_TITLE, seriesTitle);

                    Bundle bundle = new Bundle();
                    // The message is the user's favorite pattern with only ${series_title}
                    // supplied; the series title also names the link and the description becomes
                    // its caption.
                    bundle.putString(FacebookConstants.PUBLISH_MESSAGE, UtilString.replaceTokensInText(UserPreferences.getFbFavPostPattern(context), mapTokens));
                    bundle.putString(FacebookConstants.PUBLISH_LINK_NAME, seriesTitle);
                    bundle.putString(FacebookConstants.PUBLISH_LINK, "www.showapp.example");
                    bundle.putString(FacebookConstants.PUBLISH_LINK_CAPTION, seriesDescription);
                    bundle.putString(FacebookConstants.PUBLISH_LINK_DESCRIPTION, "www.showapp.example");
                    // The picture field is left out when the poster URL is null or empty, so the
                    // post goes out without an image.
                    if (!UtilString.isNullOrEmpty(posterUrl)) {
                        bundle.putString(FacebookConstants.PUBLISH_PICTURE, posterUrl);
                    }
                    // postToWall runs on this thread and blocks on the request when a valid token
                    // exists.
                    postToWall(context, bundle);
                }
            } finally {
                // The cursor is closed even when a column lookup throws.
                if (cSeries != null) {
                    cSeries.close();
                }
            }
        }
    }

    public void postEpisodeWatched(Context context, String episodeId) {
        // Same gate as postFavAdded, using the episode preference.
        if (UserPreferences.postEpisodesToFacebook(context)) {
            // Publish episode to wall
            Cursor cSeries = null;
            try {
                // One row holds both episode columns and series columns such as series_title and
                // poster_url.
                cSeries = context.getContentResolver().query(
                        CyviViaContract.Episodes.buildEpisodeWithSeriesUri(episodeId),
                        new String[]
                                {
                                        "episode_title",
                                        "season_num",
                                        "is_special",
                                        "overview",
                                        "series_title",
                                        "poster_url"
                                }, null, null, null);
                if (cSeries.moveToFirst()) {

                    String fbPostPattern = UserPreferences.getFbEpisodePostPattern(context);
                    // The check runs before token replacement, and the default is written back
                    // under fb_episode_post_pattern with a synchronous commit.
                    if (fbPostPattern.contains("${season_description}")) {
                        // This token is not replaced, so reset the pattern to the default
                        fbPostPattern = context.getString(R.string.post_episode_def_pattern);
                        UserPreferences.getSharedPrefs(context).edit().putString("fb_episode_post_pattern", fbPostPattern).commit();
                    }

                    String episodeTitle = cSeries.getString(cSeries.getColumnIndexOrThrow("episode_title"));
                    String episodeOverview = cSeries.getString(cSeries.getColumnIndexOrThrow("overview"));
                    String seriesTitle = cSeries.getString(cSeries.getColumnIndexOrThrow("series_title"));
                    String posterUrl = cSeries.getString(cSeries.getColumnIndexOrThrow("poster_url"));

                    Map<String, String> mapTokens = new HashMap<String, String>();
                    // The season and episode number comes from UtilEpisode using the episode id,
                    // not from the cursor's season_num column.
                    mapTokens.put(TOKEN_EPISODE_NUMBER, UtilEpisode.buildSeasonAndEpisodeNumber(context, episodeId));
                    // The title is wrapped in double quotes, so a title Pilot is inserted as
                    // "Pilot" including the quote marks.
                    mapTokens.put(TOKEN_EPISODE_TITLE, "\"" + episodeTitle + "\"");
                    mapTokens.put(TOKEN_SERIES_TITLE, seriesTitle);

                    Bundle bundle = new Bundle();
                    bundle.putString(FacebookConstants.PUBLISH_MESSAGE, UtilString.replaceTokensInText(fbPostPattern, mapTokens));
                    bundle.putString(FacebookConstants.PUBLISH_LINK_NAME, UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(context, episodeTitle, episodeId));
                    bundle.putString(FacebookConstants.PUBLISH_LINK, "www.showapp.example");
                    // A null overview becomes an empty caption rather than a missing value.
                    bundle.putString(FacebookConstants.PUBLISH_LINK_CAPTION, UtilString.emptyStringIfNull(episodeOverview));
                    bundle.putString(FacebookConstants.PUBLISH_LINK_DESCRIPTION, "www.showapp.example");
                    if (!UtilString.isNullOrEmpty(posterUrl)) {
                        bundle.putString(FacebookConstants.PUBLISH_PICTURE, posterUrl);
                    }
                    postToWall(context, bundle);
                }
            } finally {
                if (cSeries != null) {
                    cSeries.close();
                }
            }
        }
    }

    /**
     * Posts with the current token and blocks until the result arrives. If the token is missing or
     * expired, a refresh is requested. The next token change then calls this method again with the
     * same bundle, in the background.
     */
    private static void postToWall(final Context context, final Bundle bundle) {

        final AccessToken accessToken = AccessToken.getCurrentAccessToken();

        // A null or expired token leads to a refresh instead of a post; this call then returns
        // without posting.
        if (accessToken == null || accessToken.isExpired()) {
            // Retry once the token has been refreshed
            AccessTokenTracker accessTokenTracker = new AccessTokenTracker() {
                @Override
                protected void onCurrentAccessTokenChanged(AccessToken accessToken, AccessToken accessToken1) {
                    // One retry per post. If the token is still unusable, the retry starts a
                    // tracker of its own.
                    stopTracking();
                    // Token changes arrive on the main thread, where the blocking post fails.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            postToWall(context, bundle);
                            return null;
                        }
                    }.execute();
                }
            };
            // Tracking starts before the refresh is requested, so the token change caused by the
            // refresh is not missed.
            accessTokenTracker.startTracking();
            // Returns at once; the post happens later in the tracker's callback.
            AccessToken.refreshCurrentAccessTokenAsync();
        } else {

            // No graph object or callback is given; the bundle set next supplies every field of
            // the post.
            GraphRequest graphRequest = GraphRequest.newPostRequest(accessToken, FacebookConstants.METHOD_FEED, null, null);
            graphRequest.setParameters(bundle);
            // Blocks the calling thread until the Graph API answers.
            GraphResponse graphResponse = graphRequest.executeAndWait();
            // Failures are logged and the post is dropped; nothing is returned to the caller.
            if (graphResponse.getError() != null) {
                MLog.error(FacebookIntegration.class, "An error occurred while posting to facebook wall.", graphResponse.getError().getException());
            } else {
                MLog.info(FacebookIntegration.class, "Successfully posted to wall.");
            }
        }
    }
}
