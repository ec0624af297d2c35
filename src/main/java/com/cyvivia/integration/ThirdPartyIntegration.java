/*
 * Contract for pushing watched state to an outside service, in watched/unwatched pairs for an
 * episode, a whole show, or one season of a show.
 */
package com.cyvivia.integration;

import android.content.Context;

public interface ThirdPartyIntegration {

    public void markEpisodeWatched(Context context, String episodeId);

    public void markEpisodeUnwatched(Context context, String episodeId);

    public void markShowWatched(Context context, String showId);

    public void markShowUnwatched(Context context, String showId);

    public void markSeasonWatched(Context context, String showId, String seasonNum);

    public void markSeasonUnwatched(Context context, String showId, String seasonNum);

}
