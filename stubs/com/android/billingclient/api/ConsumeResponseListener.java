// Stand-in for Play Billing 1.x's ConsumeResponseListener (com.android.billingclient.api);
// see BillingClient.java.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
  void onConsumeResponse(int responseCode, String purchaseToken);
}
