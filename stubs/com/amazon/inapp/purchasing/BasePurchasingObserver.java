/*
 * Stand-in for the Amazon In-App Purchasing SDK v1 (not served). There is no Amazon store here:
 * every request is answered FAILED through the registered observer, so nothing is ever owned.
 */
package com.amazon.inapp.purchasing;

import android.content.Context;

public abstract class BasePurchasingObserver {
    private final Context context;

    public BasePurchasingObserver(Context context) {
        this.context = context;
    }

    public void onSdkAvailable(boolean isSandboxMode) {
    }

    public void onGetUserIdResponse(GetUserIdResponse response) {
    }

    public void onItemDataResponse(ItemDataResponse response) {
    }

    public void onPurchaseResponse(PurchaseResponse response) {
    }

    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
    }
}
