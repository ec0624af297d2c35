package com.cyvivia.event;

/**
 * Posted when a series has been marked as a favorite.
 */
public class SeriesFavoritedEvent {

    private String mSeriesId;

    /**
     * The id is stored as given; a null id is not rejected here.
     */
    public SeriesFavoritedEvent(String id) {
        mSeriesId = id;
    }

    public String getSeriesId() {
        return mSeriesId;
    }
}
