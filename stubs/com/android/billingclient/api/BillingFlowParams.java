// Stand-in for Play Billing 1.x's BillingFlowParams (com.android.billingclient.api);
// see BillingClient.java.
package com.android.billingclient.api;

public class BillingFlowParams {

  private final String sku;
  private final String type;

  private BillingFlowParams(String sku, String type) {
    this.sku = sku;
    this.type = type;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public String getSku() {
    return sku;
  }

  public String getSkuType() {
    return type;
  }

  public static class Builder {
    private String sku;
    private String type;

    public Builder setSku(String sku) {
      this.sku = sku;
      return this;
    }

    public Builder setType(String type) {
      this.type = type;
      return this;
    }

    public BillingFlowParams build() {
      return new BillingFlowParams(sku, type);
    }
  }
}
