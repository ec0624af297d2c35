package com.cyvivia.event;

/**
 * Posted when a series is no longer marked as a favorite.
 */
public class SeriesUnfavoritedEvent {

    private String mSeriesId;

    /**
     * The id is stored as given; a null id is not rejected here.
     */
    public SeriesUnfavoritedEvent(String id) {
        mSeriesId = id;
    }

    public String getSeriesId() {
        return mSeriesId;
    }
}
