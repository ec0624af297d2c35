/*
 * Operations a payment backend supplies: support checks, syncing purchases, starting a purchase
 * and handling its activity result.
 */
package com.cyvivia.inapp;

import android.app.Activity;
import android.content.Intent;

public interface InAppPurchasingAdapter {

    /**
     * Request code that activities match in onActivityResult before handing the result to the
     * adapter.
     */
    public static final int INTIATE_PURCHASE_REQUEST_CODE = 234;

    public abstract String getPaymentMethod();

    public abstract void checkInAppPurchasesSupported();

    public abstract boolean isInAppPurchasesSupported();

    public abstract void syncPurchases();

    public abstract String initiatePurchase(Activity activity, String itemId, String extraData);

    public abstract boolean handleActivityResult(int requestCode, int responseCode, Intent data);

}
