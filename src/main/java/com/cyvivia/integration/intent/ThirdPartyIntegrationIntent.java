/*
 * Packs watched and unwatched changes for episodes, shows and seasons into an Intent addressed to
 * ThirdPartyIntegrationIntentService. Builder gathers episode and show ids in lists, and seasons
 * in maps from series id to season list, each created on first use. build() stores all six
 * collections as Serializable extras keyed by the names of ThirdPartyIntegrationIntentEnum
 * constants, leaving untouched ones null.
 */
package com.cyvivia.integration.intent;

import android.content.Context;
import android.content.Intent;

import com.cyvivia.integration.service.ThirdPartyIntegrationIntentService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdPartyIntegrationIntent extends Intent {

    /**
     * Private, so Builder.build() is the only way to create one.
     */
    private ThirdPartyIntegrationIntent(Context packageContext, Class<?> cls) {
        super(packageContext, cls);
    }

    /**
     * Each constant name is the extra key of one collection; the two SEASONS keys hold maps, the
     * rest hold lists.
     */
    public enum ThirdPartyIntegrationIntentEnum {
        EPISODES_WATCHED, EPISODES_UNWATCHED, SHOWS_WATCHED, SHOWS_UNWATCHED, SEASONS_WATCHED, SEASONS_UNWATCHED
    }

    public static class Builder {

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        private List<String> episodesWatched;
        private List<String> episodesUnwatched;
        private List<String> showsWatched;
        private List<String> showsUnwatched;
        /**
         * Series id to the season numbers collected for it, as strings.
         */
        private Map<String, List<String>> seasonsWatched;
        private Map<String, List<String>> seasonsUnwatched;

        /**
         * Varargs go through Arrays.asList into the builder's own list; repeated calls append and
         * duplicates stay.
         */
        public Builder episodesWatched(String... episodeIds) {
            return episodesWatched(Arrays.asList(episodeIds));
        }

        public Builder episodesWatched(Collection<String> episodeIds) {
            getWatchedEpisodes().addAll(episodeIds);
            return this;
        }

        public Builder episodesUnwatched(String... episodeIds) {
            return episodesUnwatched(Arrays.asList(episodeIds));
        }

        public Builder episodesUnwatched(Collection<String> episodeIds) {
            getEpisodesUnwatched().addAll(episodeIds);
            return this;
        }

        /**
         * Shows are identified by series ids, the same ids used as keys of the season maps.
         */
        public Builder showsWatched(String... seriesIds) {
            return showsWatched(Arrays.asList(seriesIds));
        }

        public Builder showsWatched(Collection<String> seriesIds) {
            getShowsWatched().addAll(seriesIds);
            return this;
        }

        public Builder showsUnwatched(String... seriesIds) {
            return showsUnwatched(Arrays.asList(seriesIds));
        }

        public Builder showsUnwatched(Collection<String> seriesIds) {
            getShowsUnwatched().addAll(seriesIds);
            return this;
        }

        /**
         * Groups seasons by series: seasonWatched("12", "3"), seasonWatched("12", "4") and
         * seasonWatched("15", "1") give {"12": ["3", "4"], "15": ["1"]}; a repeated season is
         * added again.
         */
        public Builder seasonWatched(String seriesId, String season) {
            List<String> seasons = getSeasonsWatched().get(seriesId);
            if (seasons == null) {
                seasons = new ArrayList<String>();
                getSeasonsWatched().put(seriesId, seasons);
            }
            seasons.add(season);
            return this;
        }

        /**
         * Same grouping as seasonWatched but in a separate map, with no check against the watched
         * map, so one intent can list a season as both watched and unwatched.
         */
        public Builder seasonUnwatched(String seriesId, String season) {
            List<String> seasons = getSeasonsUnwatched().get(seriesId);
            if (seasons == null) {
                seasons = new ArrayList<String>();
                getSeasonsUnwatched().put(seriesId, seasons);
            }
            seasons.add(season);
            return this;
        }

        /**
         * Every extra is put even when its collection is null, so the intent carries all six keys;
         * seasonWatched("12", "3") alone yields a one-entry map under SEASONS_WATCHED and null
         * under the other five.
         */
        public Intent build() {
            Intent i = new ThirdPartyIntegrationIntent(context, ThirdPartyIntegrationIntentService.class);
            i.putExtra(ThirdPartyIntegrationIntentEnum.EPISODES_WATCHED.name(), (Serializable) episodesWatched);
            i.putExtra(ThirdPartyIntegrationIntentEnum.EPISODES_UNWATCHED.name(), (Serializable) episodesUnwatched);
            i.putExtra(ThirdPartyIntegrationIntentEnum.SHOWS_WATCHED.name(), (Serializable) showsWatched);
            i.putExtra(ThirdPartyIntegrationIntentEnum.SHOWS_UNWATCHED.name(), (Serializable) showsUnwatched);
            // HashMap and ArrayList are both Serializable, so the map and its list values travel
            // as one extra.
            i.putExtra(ThirdPartyIntegrationIntentEnum.SEASONS_WATCHED.name(), (Serializable) seasonsWatched);
            i.putExtra(ThirdPartyIntegrationIntentEnum.SEASONS_UNWATCHED.name(), (Serializable) seasonsUnwatched);
            return i;
        }

        /**
         * Lazy creation keeps a category null until something is added to it.
         */
        private List<String> getWatchedEpisodes() {
            if (episodesWatched == null) {
                episodesWatched = new ArrayList<String>();
            }
            return episodesWatched;
        }

        private List<String> getEpisodesUnwatched() {
            if (episodesUnwatched == null) {
                episodesUnwatched = new ArrayList<String>();
            }
            return episodesUnwatched;
        }

        private List<String> getShowsWatched() {
            if (showsWatched == null) {
                showsWatched = new ArrayList<String>();
            }
            return showsWatched;
        }

        private List<String> getShowsUnwatched() {
            if (showsUnwatched == null) {
                showsUnwatched = new ArrayList<String>();
            }
            return showsUnwatched;
        }

        /**
         * The map is created on the first season call, and HashMap defines no iteration order for
         * its series keys.
         */
        private Map<String, List<String>> getSeasonsWatched() {
            if (seasonsWatched == null) {
                seasonsWatched = new HashMap<String, List<String>>();
            }
            return seasonsWatched;
        }

        private Map<String, List<String>> getSeasonsUnwatched() {
            if (seasonsUnwatched == null) {
                seasonsUnwatched = new HashMap<String, List<String>>();
            }
            return seasonsUnwatched;
        }
    }


}
