/*
 * Extends the season counts with separate tallies for specials. It inherits seasonNum and seriesId
 * even though it describes a whole series.
 */
package com.cyvivia.services.api.model;

public class SeriesEpisodeCounts extends SeasonEpisodeCounts {
    public int totalSpecials;
    public int totalWatchedSpecials;
    public int totalUnwatchedSpecials;

    /**
     * Rebuilds the full text instead of calling super.toString(), so it repeats the three base
     * totals and then adds the specials. The inherited seasonNum and seriesId are again not shown.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SeriesEpisodeCounts");
        sb.append("{totalEpisodes=").append(totalEpisodes);
        sb.append(", totalWatched=").append(totalWatched);
        sb.append(", totalUnwatched=").append(totalUnwatched);
        sb.append(", totalSpecials=").append(totalSpecials);
        sb.append(", totalWatchedSpecials=").append(totalWatchedSpecials);
        sb.append(", totalUnwatchedSpecials=").append(totalUnwatchedSpecials);
        sb.append('}');
        return sb.toString();
    }
}
