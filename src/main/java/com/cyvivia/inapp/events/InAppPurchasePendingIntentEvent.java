/*
 * Holds an item ID and its PendingIntent as a read-only event; both are set once in the
 * constructor and exposed only through getters.
 */
package com.cyvivia.inapp.events;

import android.app.PendingIntent;

public class InAppPurchasePendingIntentEvent {

    private String itemId;
    private PendingIntent pendingIntent;

    public InAppPurchasePendingIntentEvent(String itemId, PendingIntent pendingIntent) {
        this.itemId = itemId;
        this.pendingIntent = pendingIntent;
    }

    public String getItemId() {
        return itemId;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
