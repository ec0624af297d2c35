package com.cyvivia.inapp.events;

/**
 * Posted on the EventBus when an in-app item has been bought.
 */
public class InAppItemPurchasedEvent {
    private final String itemId;

    public InAppItemPurchasedEvent(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }
}
