/*
 * Turns local series and episode ids into Trakt sync items and sends them through the Trakt Sync
 * service. Each mark method checks its own user preference and builds a SyncShow by querying the
 * content provider. It then hands the SyncShow to send, which adds it to or deletes it from the
 * watched history. Failures in the Trakt calls are logged rather than thrown.
 */
package com.cyvivia.integration.trakt;

import android.content.Context;
import android.database.Cursor;

import com.cyvivia.integration.SocialMediaIntegration;
import com.cyvivia.integration.SocialMediaUser;
import com.cyvivia.integration.ThirdPartyIntegration;
import com.cyvivia.log.MLog;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.provider.CyviViaContract;
import com.uwetrottmann.trakt.v2.entities.ShowIds;
import com.uwetrottmann.trakt.v2.entities.SyncEpisode;
import com.uwetrottmann.trakt.v2.entities.SyncItems;
import com.uwetrottmann.trakt.v2.entities.SyncSeason;
import com.uwetrottmann.trakt.v2.entities.SyncShow;
import com.uwetrottmann.trakt.v2.services.Sync;

/**
 * Sends the user's watched changes to Trakt's history and new favourites to the Trakt watch list,
 * each when its preference is on and the user is signed in to Trakt. Shows are named by their
 * TVDb id, episodes by season and number within the show.
 */
public class TraktIntegration implements SocialMediaIntegration<SocialMediaUser>, ThirdPartyIntegration {

    @Override
    public SocialMediaUser getCurrentUser(final Context context) {
        // The name is read once, when this method runs, and returned as both name and id, so a
        // later sign-in change does not show in the returned object.
        final String name = TraktPreferences.getUserName(context);
        return new SocialMediaUser() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getId() {
                return name;
            }
        };
    }

    @Override
    public void postFavAdded(Context context, String seriesId) {
        // The lookup runs before the preference check. A series with no usable TVDb id gives null,
        // and nothing is sent.
        SyncShow show = show(context, seriesId);
        if (UserPreferences.addToWatchListTrakt(context) && show != null) {
            try {
                // Any exception from the Trakt call, a network failure included, is logged and
                // dropped, so the caller cannot tell that the add failed.
                sync(context).addItemsToWatchlist(new SyncItems().shows(show));
            } catch (Exception e) {
                MLog.error(TraktIntegration.class, "Could not add the show to the Trakt watch list", e);
            }
        }
    }

    /** Watched episodes reach Trakt through markEpisodeWatched. */
    @Override
    public void postEpisodeWatched(Context context, String episodeId) { }

    @Override
    public void markEpisodeWatched(Context context, String episodeId) {
        if (UserPreferences.markEpisodeSeenTrakt(context)) {
            send(context, episode(context, episodeId), true);
        }
    }

    @Override
    public void markEpisodeUnwatched(Context context, String episodeId) {
        if (UserPreferences.markEpisodeUnseenTrakt(context)) {
            send(context, episode(context, episodeId), false);
        }
    }

    @Override
    public void markShowWatched(Context context, String showId) {
        if (UserPreferences.markShowSeenTrakt(context)) {
            send(context, show(context, showId), true);
        }
    }

    @Override
    public void markShowUnwatched(Context context, String showId) {
        if (UserPreferences.markShowUnseenTrakt(context)) {
            send(context, show(context, showId), false);
        }
    }

    @Override
    public void markSeasonWatched(Context context, String showId, String seasonNum) {
        if (UserPreferences.markSeasonSeenTrakt(context)) {
            send(context, season(context, showId, seasonNum), true);
        }
    }

    @Override
    public void markSeasonUnwatched(Context context, String showId, String seasonNum) {
        if (UserPreferences.markSeasonUnseenTrakt(context)) {
            send(context, season(context, showId, seasonNum), false);
        }
    }

    private static Sync sync(Context context) {
        return TraktPreferences.getTrakt(context).sync();
    }

    private static void send(Context context, SyncShow show, boolean watched) {
        // A null show covers each lookup miss: no series row, no numeric TVDb id, or no episode
        // row. Being signed out also skips the call without any log.
        if (show == null || !TraktPreferences.isLoggedIn(context)) {
            return;
        }
        try {
            // Season and episode requests arrive as a show with seasons attached, so this one
            // shape carries all three levels.
            SyncItems items = new SyncItems().shows(show);
            if (watched) {
                sync(context).addItemsToWatchedHistory(items);
            } else {
                sync(context).deleteItemsFromWatchedHistory(items);
            }
        } catch (Exception e) {
            MLog.error(TraktIntegration.class, "Could not update the Trakt watched history", e);
        }
    }

    /** The show by its TVDb id, or null when it has none. */
    private static SyncShow show(Context context, String seriesId) {
        Cursor c = context.getContentResolver().query(CyviViaContract.Series.buildSeriesUri(seriesId),
                new String[]{"tvdb_id"}, null, null, null);
        try {
            // Accepts only an all-digit TVDb id: "81189" becomes id 81189, while null, an empty
            // string or "tt123" give null, as does a missing row.
            if (c != null && c.moveToFirst() && !c.isNull(0) && c.getString(0).matches("\\d+")) {
                return new SyncShow().id(ShowIds.tvdb(Integer.parseInt(c.getString(0))));
            }
            return null;
        } finally {
            // Closed in finally, so the cursor is released on every return path and when reading
            // throws.
            if (c != null) c.close();
        }
    }

    private static SyncShow season(Context context, String seriesId, String seasonNum) {
        SyncShow show = show(context, seriesId);
        if (show != null) {
            // seasonNum must be a decimal integer string. "3" attaches season 3, while anything
            // else makes parseInt throw NumberFormatException before send is reached, so send's
            // catch does not cover it.
            show.seasons(new SyncSeason().number(Integer.parseInt(seasonNum)));
        }
        return show;
    }

    private static SyncShow episode(Context context, String episodeId) {
        // Reads the parent series id and the season and episode numbers by position 0, 1 and 2, in
        // the order of this projection.
        Cursor c = context.getContentResolver().query(CyviViaContract.Episodes.buildEpisodeWithSeriesUri(episodeId),
                new String[]{"series_id", "season_num", "episode_num"}, null, null, null);
        try {
            if (c == null || !c.moveToFirst()) {
                return null;
            }
            // A second query, for the series, supplies the TVDb id, since this projection gives
            // only the local series id.
            SyncShow show = show(context, c.getString(0));
            if (show != null) {
                // Episode 5 of season 2 becomes a show with one season numbered 2 holding one
                // episode numbered 5.
                show.seasons(new SyncSeason().number(c.getInt(1)).episodes(new SyncEpisode().number(c.getInt(2))));
            }
            return show;
        } finally {
            if (c != null) c.close();
        }
    }
}
