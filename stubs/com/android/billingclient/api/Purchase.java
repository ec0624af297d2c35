// Stand-in for Play Billing 1.x's Purchase (com.android.billingclient.api); see BillingClient.java.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Built from separate fields by a package-private constructor, unlike Play Billing, whose Purchase
 * is parsed from the store's JSON and its signature.
 */
public class Purchase {

  private final String sku;
  private final String type;
  private final String orderId;
  private final String purchaseToken;
  private final long purchaseTime;

  Purchase(String sku, String type, String orderId, String purchaseToken, long purchaseTime) {
    this.sku = sku;
    this.type = type;
    this.orderId = orderId;
    this.purchaseToken = purchaseToken;
    this.purchaseTime = purchaseTime;
  }

  public String getSku() {
    return sku;
  }

  String getType() {
    return type;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getPurchaseToken() {
    return purchaseToken;
  }

  public long getPurchaseTime() {
    return purchaseTime;
  }

  public static class PurchasesResult {
    private final int responseCode;
    private final List<Purchase> purchasesList;

    PurchasesResult(int responseCode, List<Purchase> purchasesList) {
      this.responseCode = responseCode;
      this.purchasesList = new ArrayList<>(purchasesList);
    }

    public int getResponseCode() {
      return responseCode;
    }

    public List<Purchase> getPurchasesList() {
      return purchasesList;
    }
  }
}
