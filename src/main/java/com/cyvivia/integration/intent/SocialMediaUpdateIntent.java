/*
 * Packs ids of favorited series, bookmarked series and watched episodes into an Intent addressed
 * to SocialMediaUpdateIntentService. Builder collects ids through chained calls into lists created
 * on first use, and build() stores each list as a Serializable extra keyed by the name of its enum
 * constant.
 */
package com.cyvivia.integration.intent;

import android.content.Context;
import android.content.Intent;

import com.cyvivia.integration.service.SocialMediaUpdateIntentService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class SocialMediaUpdateIntent extends Intent {

    /**
     * Private, so instances come only from Builder.build().
     */
    private SocialMediaUpdateIntent(Context packageContext, Class<?> cls) {
        super(packageContext, cls);
    }

    /**
     * Constant names double as extra keys; renaming one changes the key its list is stored under.
     */
    public enum SocialMediaUpdateIntentEnum {
        SERIES_FAVORITED, SERIES_BOOKMARKED, EPISODES_WATCHED
    }

    public static class Builder {

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        private List<String> seriesFavorited;
        private List<String> seriesBookmarked;
        private List<String> episodesWatched;

        public Builder favoritedSeries(String... seriesIds) {
            // The varargs are copied into the builder's list by addAll, so repeated calls append
            // and duplicate ids are kept.
            return favoriteSeries(Arrays.asList(seriesIds));
        }

        public Builder favoriteSeries(Collection<String> seriesIds) {
            getSeriesFavorited().addAll(seriesIds);
            return this;
        }

        public Builder bookmarkedSeries(String... seriesIds) {
            return bookmarkedSeries(Arrays.asList(seriesIds));
        }

        public Builder bookmarkedSeries(Collection<String> seriesIds) {
            getSeriesBookmarked().addAll(seriesIds);
            return this;
        }

        public Builder episodesWatched(String... episodeIds) {
            return episodesWatched(Arrays.asList(episodeIds));
        }

        public Builder episodesWatched(Collection<String> episodeIds) {
            getWatchedEpisodes().addAll(episodeIds);
            return this;
        }

        /**
         * A category never added to stays null, so its extra is null; episodesWatched("7", "9")
         * alone gives ["7", "9"] under EPISODES_WATCHED and null for the other two.
         */
        public Intent build() {
            Intent i = new SocialMediaUpdateIntent(context, SocialMediaUpdateIntentService.class);
            i.putExtra(SocialMediaUpdateIntentEnum.SERIES_FAVORITED.name(), (Serializable) seriesFavorited);
            i.putExtra(SocialMediaUpdateIntentEnum.SERIES_BOOKMARKED.name(), (Serializable) seriesBookmarked);
            i.putExtra(SocialMediaUpdateIntentEnum.EPISODES_WATCHED.name(), (Serializable) episodesWatched);
            return i;
        }

        /**
         * Creates the list on first use, which is what leaves untouched categories null in
         * build().
         */
        private List<String> getSeriesFavorited() {
            if (seriesFavorited == null) {
                seriesFavorited = new ArrayList<String>();
            }
            return seriesFavorited;
        }

        private List<String> getSeriesBookmarked() {
            if (seriesBookmarked == null) {
                seriesBookmarked = new ArrayList<String>();
            }
            return seriesBookmarked;
        }

        private List<String> getWatchedEpisodes() {
            if (episodesWatched == null) {
                episodesWatched = new ArrayList<String>();
            }
            return episodesWatched;
        }
    }
}
