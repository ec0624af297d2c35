/*
 * Mutable counts of episodes for one season, with all fields public and no checks. Nothing here
 * keeps totalWatched plus totalUnwatched equal to totalEpisodes.
 */
package com.cyvivia.services.api.model;

public class SeasonEpisodeCounts {
    public int totalEpisodes;
    public int totalWatched;
    public int totalUnwatched;
    public int seasonNum;
    public String seriesId;

    /**
     * Lists only the three totals; seasonNum and seriesId are not included in the text.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SeasonEpisodeCounts");
        sb.append("{totalEpisodes=").append(totalEpisodes);
        sb.append(", totalWatched=").append(totalWatched);
        sb.append(", totalUnwatched=").append(totalUnwatched);
        sb.append('}');
        return sb.toString();
    }
}
