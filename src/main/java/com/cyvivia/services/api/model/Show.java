/*
 * Carries one show's listing data, all set by a constructor and read through getters; only the
 * favourite flag can change afterwards. equals and hashCode read seriesId and nothing else, so the
 * other data never affects a show's identity or hash.
 */
package com.cyvivia.services.api.model;

/**
 * A show as the server lists it in search results and top favourites.
 */
public class Show {
    private String seriesId;
    private String title;
    private String description;
    private String status;
    private String classification;
    private String genre;
    private int topFavCount;
    private boolean favorite;
    private String posterUrl;
    private String airDay;
    private String airTime;
    private String airCountry;
    private String airTimezone;
    private String network;

    /** A show known only by its id, e.g. to find it in a list: shows are equal by id. */
    public Show(String seriesId) {
        // All other fields keep Java defaults: null strings, 0 favourites, and not a favourite.
        this.seriesId = seriesId;
    }

    public Show(String seriesId, String title, String description, String status, String classification,
                String genre, int topFavCount, boolean favorite, String posterUrl, String airDay, String airTime,
                String airCountry, String airTimezone, String network) {
        this.seriesId = seriesId;
        this.title = title;
        this.description = description;
        this.status = status;
        this.classification = classification;
        this.genre = genre;
        this.topFavCount = topFavCount;
        this.favorite = favorite;
        this.posterUrl = posterUrl;
        this.airDay = airDay;
        this.airTime = airTime;
        this.airCountry = airCountry;
        this.airTimezone = airTimezone;
        this.network = network;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getClassification() {
        return classification;
    }

    public String getGenre() {
        return genre;
    }

    public int getTopFavCount() {
        return topFavCount;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * The only setter. Favourite status takes no part in equals or hashCode, so toggling it keeps
     * a show findable in a hash-based set or map.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getAirDay() {
        return airDay;
    }

    public String getAirTime() {
        return airTime;
    }

    public String getAirCountry() {
        return airCountry;
    }

    public String getAirTimezone() {
        return airTimezone;
    }

    public String getNetwork() {
        return network;
    }

    @Override
    public boolean equals(Object o) {
        // Null-safe on seriesId: two shows with null ids are equal, and a null id never equals a
        // set one. For example, new Show("42") equals a full Show with id "42" and a different
        // title. The instanceof check also admits subclasses and rejects null.
        return o instanceof Show && (seriesId == null ? ((Show) o).seriesId == null : seriesId.equals(((Show) o).seriesId));
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0; otherwise the result is the id's String hash, so equal shows
        // always share a hash code.
        return seriesId == null ? 0 : seriesId.hashCode();
    }
}
