/*
 * Posts Twitter status updates when a show is added to favourites or an episode is marked watched.
 * Each post method first checks its own user preference and reads the titles it needs from the
 * content provider through a cursor that it closes in a finally block. It then fills a
 * user-editable pattern by swapping the ${...} tokens for those values and hands the text to
 * postUpdate. postUpdate restores the saved session from TwitterPreferences and appends the
 * hashtag before sending.
 */
package com.cyvivia.integration.twitter;

import android.content.Context;
import android.database.Cursor;

import com.sugree.twitter.Twitter;
import com.cyvivia.R;
import com.cyvivia.integration.SocialMediaIntegration;
import com.cyvivia.log.MLog;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.util.UtilEpisode;
import com.cyvivia.util.UtilString;

import java.util.HashMap;
import java.util.Map;

import twitter4j.TwitterException;

public class TwitterIntegration implements SocialMediaIntegration<TwitterSocialMediaUser> {

    /**
     * Keys of the token map; a user's post pattern must contain these exact strings for them to be
     * filled.
     */
    public static final String TOKEN_SERIES_TITLE = "${series_title}";
    public static final String TOKEN_EPISODE_NUMBER = "${episode_number}";
    public static final String TOKEN_EPISODE_TITLE = "${episode_title}";

    public TwitterIntegration() {
    }

    @Override
    public TwitterSocialMediaUser getCurrentUser(Context context) {
        // Name and id come straight from TwitterPreferences, so after clearSession the returned
        // user holds two nulls.
        return new TwitterSocialMediaUser(TwitterPreferences.getUserId(context), TwitterPreferences
                .getUserName(context));
    }

    @Override
    public void postFavAdded(Context context, String seriesId) {
        if (UserPreferences.postFavsToTwitter(context)) {
            Cursor c = null;
            try {
                c = context.getContentResolver()
                        .query(CyviViaContract.Series.buildSeriesUri(seriesId),
                                new String[]{"series_title"}, null,
                                null, null);
                // An empty cursor, meaning no series row for this id, skips the post without any
                // error.
                if (c.moveToFirst()) {
                    // Build the replacement tokens
                    String seriesTitle = c.getString(
                            c.getColumnIndexOrThrow("series_title"));
                    Map<String, String> tokenMap = new HashMap<String, String>();
                    tokenMap.put(TOKEN_SERIES_TITLE, seriesTitle);
                    // Get and parse the user's status update pattern to post
                    String status = UtilString.replaceTokensInText(
                            UserPreferences.getTwitterFavPostPattern(context), tokenMap);
                    // Post the update to Twitter
                    postUpdate(context, status);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    }

    @Override
    public void postEpisodeWatched(Context context, String episodeId) {
        if (UserPreferences.postEpisodesToTwitter(context)) {
            Cursor c = null;
            try {
                c = context.getContentResolver()
                        .query(CyviViaContract.Episodes.buildEpisodeWithSeriesUri(episodeId),
                                new String[]{
                                        "episode_title",
                                        "season_num",
                                        "is_special",
                                        "series_title"
                                }, null, null, null);
                // As above, an episode id with no matching row posts nothing.
                if (c.moveToFirst()) {
                    // Get and parse the user's status update pattern to post
                    String pattern = UserPreferences.getTwitterEpisodePostPattern(context);
                    // Replace a pattern that still uses the obsolete season description token
                    if (pattern.contains("${season_description}")) {
                        // A pattern still holding the obsolete token is swapped for the default
                        // resource pattern and written back to the shared preferences, so later
                        // reads get the replacement.
                        pattern = context.getString(R.string.post_episode_def_pattern);
                        UserPreferences.getSharedPrefs(context).edit()
                                .putString("twit_episode_post_pattern", pattern)
                                .commit();
                    }

                    // Setup the tokens for replacing in the user's post pattern
                    String episodeTitle = c.getString(
                            c.getColumnIndexOrThrow("episode_title"));
                    String seriesTitle = c.getString(
                            c.getColumnIndexOrThrow("series_title"));
                    Map<String, String> tokenMap = new HashMap<String, String>();
                    // The episode number text is built from the episode id by UtilEpisode, not
                    // from the season_num column queried above.
                    tokenMap.put(TOKEN_EPISODE_NUMBER, UtilEpisode.buildSeasonAndEpisodeNumber(context, episodeId));
                    // The title is wrapped in double quotes, e.g. Pilot appears as "Pilot" in the
                    // status.
                    tokenMap.put(TOKEN_EPISODE_TITLE, "\"" + episodeTitle + "\"");
                    tokenMap.put(TOKEN_SERIES_TITLE, seriesTitle);

                    // Post the updated status to Twitter
                    String status = UtilString.replaceTokensInText(pattern, tokenMap);
                    postUpdate(context, status);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    }

    private static void postUpdate(Context context, CharSequence status) {
        Twitter session = TwitterPreferences.restoreSession(context);
        // With no valid restored session nothing is sent, and a TwitterException from the send is
        // logged rather than rethrown to the caller.
        if (session.isSessionValid()) {
            try {
                session.getTwitter().updateStatus(TwitterIntegration.safeAppendHashTag(status));
            } catch (TwitterException e) {
                MLog.error(TwitterIntegration.class, "Failed to post status update", e);
            }
        }
    }

    /**
     * Hashtag suffix, including its separating space; the length budget below is measured against
     * it.
     */
    private static final String HASH_TGS = " #cyvivia";

    /**
     * HASH_TGS is 12 characters including its leading space, so text is cut to 140 - 12 = 128
     * characters and the result never exceeds 140. Null text gives "#cyvivia #cyvivia".
     */
    private static String safeAppendHashTag(CharSequence text) {
        if (text == null) {
            text = HASH_TGS.trim();
        }
        // HASH_TGS is 9 characters, so the text keeps at most 131; a 200-character status is cut
        // to 131 and the result is exactly 140 characters.
        int maxTextLength = 140 - HASH_TGS.length();
        if (text.length() > maxTextLength) {
            text = text.subSequence(0, maxTextLength);
        }
        return text.toString() + HASH_TGS;
    }

}
