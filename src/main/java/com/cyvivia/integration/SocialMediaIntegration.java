/*
 * Contract for a social network: fetch its current user and post favorited series and watched
 * episodes.
 */
package com.cyvivia.integration;

import android.content.Context;

public interface SocialMediaIntegration<U extends SocialMediaUser> {
    public U getCurrentUser(Context context);
    public void postFavAdded(Context context, String seriesId);
    public void postEpisodeWatched(Context context, String episodeId);
}
