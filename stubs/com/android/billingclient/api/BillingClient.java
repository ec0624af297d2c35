// Stand-in for Play Billing 1.x (com.android.billingclient.api). The served billingclient 4.0.0+ has no
// BillingResponse, setSku or queryPurchases(type) any more. Billing is not rebuilt: this store
// connects, answers SKU details from its catalogue (Catalogue.java: title and price of each product
// the app names), and a billing flow ends as when the buyer backs out (USER_CANCELED, nothing
// bought). It sells nothing and the user owns nothing, so every purchase check answers unpaid. Only
// test code may make the user own a purchase, through the package-private ownForTest, from a helper
// that lies among the tests.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

  @Retention(RetentionPolicy.SOURCE)
  public @interface BillingResponse {
    int FEATURE_NOT_SUPPORTED = -2;
    int SERVICE_DISCONNECTED = -1;
    int OK = 0;
    int USER_CANCELED = 1;
    int SERVICE_UNAVAILABLE = 2;
    int BILLING_UNAVAILABLE = 3;
    int ITEM_UNAVAILABLE = 4;
    int DEVELOPER_ERROR = 5;
    int ERROR = 6;
    int ITEM_ALREADY_OWNED = 7;
    int ITEM_NOT_OWNED = 8;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface SkuType {
    String INAPP = "inapp";
    String SUBS = "subs";
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface FeatureType {
    String SUBSCRIPTIONS = "subscriptions";
  }

  /** Purchases the user owns, for the running application only; empty unless a test adds one. */
  private static final List<Purchase> owned = new ArrayList<>();
  private static Object ownedApplication;

  private final Handler main = new Handler(Looper.getMainLooper());
  private final PurchasesUpdatedListener listener;
  private boolean ready;

  private BillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  /** For tests only: makes the user of the running application own the given product. */
  static void ownForTest(String sku, String skuType) {
    synchronized (owned) {
      ownedPurchases().add(new Purchase(sku, skuType, "GPA.test-" + sku, "token-" + sku,
          System.currentTimeMillis()));
    }
  }

  private static List<Purchase> ownedPurchases() {
    Object application = currentApplication();
    if (application != ownedApplication) {
      owned.clear();
      ownedApplication = application;
    }
    return owned;
  }

  private static Object currentApplication() {
    try {
      return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    } catch (ReflectiveOperationException e) {
      return null;
    }
  }

  public void startConnection(BillingClientStateListener stateListener) {
    ready = true;
    main.post(() -> stateListener.onBillingSetupFinished(BillingResponse.OK));
  }

  public void endConnection() {
    ready = false;
  }

  public boolean isReady() {
    return ready;
  }

  public int isFeatureSupported(String feature) {
    if (!ready) return BillingResponse.SERVICE_DISCONNECTED;
    return FeatureType.SUBSCRIPTIONS.equals(feature) ? BillingResponse.OK : BillingResponse.FEATURE_NOT_SUPPORTED;
  }

  public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
    List<SkuDetails> details = new ArrayList<>();
    for (String sku : params.getSkusList()) {
      SkuDetails product = ready ? Catalogue.details(sku, params.getSkuType()) : null;
      if (product != null) details.add(product);
    }
    int response = !ready ? BillingResponse.SERVICE_DISCONNECTED
        : details.isEmpty() ? BillingResponse.ITEM_UNAVAILABLE : BillingResponse.OK;
    main.post(() -> responseListener.onSkuDetailsResponse(response, details));
  }

  /** Launches the flow for a product of the catalogue; the buyer backs out, so nothing is bought. */
  public int launchBillingFlow(Activity activity, BillingFlowParams params) {
    int response = !ready ? BillingResponse.SERVICE_DISCONNECTED
        : Catalogue.details(params.getSku(), params.getSkuType()) == null ? BillingResponse.ITEM_UNAVAILABLE
        : BillingResponse.OK;
    int result = response == BillingResponse.OK ? BillingResponse.USER_CANCELED : response;
    main.post(() -> listener.onPurchasesUpdated(result, null));
    return response;
  }

  public Purchase.PurchasesResult queryPurchases(String skuType) {
    if (!ready) return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, Collections.<Purchase>emptyList());
    List<Purchase> result = new ArrayList<>();
    synchronized (owned) {
      for (Purchase purchase : ownedPurchases()) {
        if (purchase.getType().equals(skuType)) result.add(purchase);
      }
    }
    return new Purchase.PurchasesResult(BillingResponse.OK, result);
  }

  public void consumeAsync(String purchaseToken, ConsumeResponseListener responseListener) {
    int response = BillingResponse.ITEM_NOT_OWNED;
    synchronized (owned) {
      for (Purchase purchase : ownedPurchases()) {
        if (purchase.getPurchaseToken().equals(purchaseToken)
            && SkuType.INAPP.equals(purchase.getType())) {
          owned.remove(purchase);
          response = BillingResponse.OK;
          break;
        }
      }
    }
    int result = ready ? response : BillingResponse.SERVICE_DISCONNECTED;
    main.post(() -> responseListener.onConsumeResponse(result, purchaseToken));
  }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public BillingClient build() {
      if (listener == null) throw new IllegalArgumentException("Please provide a valid listener");
      return new BillingClient(listener);
    }
  }
}
