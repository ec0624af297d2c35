package com.cyvivia.inapp.google;

import android.app.PendingIntent;

import com.cyvivia.inapp.model.Transaction;

/**
 * Observer for billing events.
 */
public interface IBillingObserver {
    /**
     * Called with the result of checking whether billing is supported.
     *
     * @param supported true if supported
     */
    void onBillingChecked(boolean supported);

    /**
     * Callback method to handle request to purchase an item.
     *
     * @param itemId         Id of the requested item
     * @param purchaseIntent intent to start purchase flow
     */
    void onPurchaseIntent(String itemId, PendingIntent purchaseIntent);

    /**
     * Callback method to handle a change of the purchase state of an item.
     *
     * @param itemId        Id of the requested item
     * @param purchaseState Purchase state
     */
    void onPurchaseStateChanged(String itemId, Transaction.PurchaseState purchaseState);

    /**
     * Callback method for handling server response for a request.
     *
     * @param requestId    the request identifier
     * @param responseCode the request response code
     */
    void onRequestPurchaseResponse(String requestId, BillingRequest.ResponseCode responseCode);

    /**
     * Called when the transactions have been restored.
     */
    void onTransactionsRestored();
}
