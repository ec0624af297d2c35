/*
 * Stand-in for the Play in-app billing (v3) helper's purchase record.
 */
package com.cyvivia.inapp.google;

public class Purchase {
    private final String mOrderId;
    private final String mSku;
    private final String mPackageName;
    private final int mPurchaseState;
    private final long mPurchaseTime;
    private final String mDeveloperPayload;

    /**
     * Fields are passed in directly, while the v3 helper's Purchase parses them from the purchase
     * JSON it is given.
     */
    public Purchase(String orderId, String sku, String packageName, int purchaseState, long purchaseTime,
                    String developerPayload) {
        mOrderId = orderId;
        mSku = sku;
        mPackageName = packageName;
        mPurchaseState = purchaseState;
        mPurchaseTime = purchaseTime;
        mDeveloperPayload = developerPayload;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getSku() {
        return mSku;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }

    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }
}
