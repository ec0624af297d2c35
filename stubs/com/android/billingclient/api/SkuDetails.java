// Stand-in for Play Billing 1.x's SkuDetails (com.android.billingclient.api);
// see BillingClient.java.
// Read from the store's JSON description of a product.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

  private final JSONObject json;

  public SkuDetails(String jsonSkuDetails) throws JSONException {
    json = new JSONObject(jsonSkuDetails);
  }

  public String getSku() {
    return json.optString("productId");
  }

  public String getType() {
    return json.optString("type");
  }

  public String getPrice() {
    return json.optString("price");
  }

  public long getPriceAmountMicros() {
    return json.optLong("price_amount_micros");
  }

  public String getPriceCurrencyCode() {
    return json.optString("price_currency_code");
  }

  public String getTitle() {
    return json.optString("title");
  }
}
