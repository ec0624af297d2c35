/*
 * Holds an item ID and the InAppPurchaseResponse to its purchase request as a read-only event, set
 * in the constructor and exposed through getters.
 */
package com.cyvivia.inapp.events;

import com.cyvivia.inapp.InAppPurchaseResponse;

public class InAppPurchaseRequestResponseEvent {

    private String itemId;
    private InAppPurchaseResponse response;

    public InAppPurchaseRequestResponseEvent(String itemId, InAppPurchaseResponse response) {
        this.itemId = itemId;
        this.response = response;
    }

    public String getItemId() {
        return itemId;
    }

    public InAppPurchaseResponse getResponse() {
        return response;
    }
}
