// Stand-in data for the Play Billing stand-in (see BillingClient.java): the store's catalogue of the
// products the app names (PurchaseManager and R.xml.remote_config_defaults), each with its type,
// title and price. It only describes what is for sale; it records no purchase.
package com.android.billingclient.api;

import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

final class Catalogue {

  /** Product id, type, title and price in micros of US dollars. */
  private static final Object[][] PRODUCTS = {
    {"com.cyvivia.android.inapp.premium_key", BillingClient.SkuType.INAPP, "Premium key", 4_990_000L},
    {"com.cyvivia.android.inapp.premium_key_monthly", BillingClient.SkuType.SUBS, "Premium key (monthly)", 990_000L},
    {"com.cyvivia.android.inapp.premium_key_yearly", BillingClient.SkuType.SUBS, "Premium key (yearly)", 7_990_000L},
    {"com.cyvivia.android.inapp.donate", BillingClient.SkuType.INAPP, "Donation", 1_990_000L},
    {"com.cyvivia.android.inapp.calendar_sync", BillingClient.SkuType.INAPP, "Calendar sync", 1_990_000L},
    {"com.cyvivia.android.inapp.notifications", BillingClient.SkuType.INAPP, "Episode notifications", 1_990_000L},
    {"com.cyvivia.android.inapp.remove_ads", BillingClient.SkuType.INAPP, "Remove ads", 1_990_000L},
  };

  private Catalogue() {}

  /** The store's description of the product of that id and type, or null when it sells no such product. */
  static SkuDetails details(String sku, String type) {
    for (Object[] product : PRODUCTS) {
      if (!product[0].equals(sku) || !product[1].equals(type)) continue;
      long micros = (Long) product[3];
      try {
        return new SkuDetails(new JSONObject()
            .put("productId", sku)
            .put("type", type)
            .put("title", product[2])
            .put("price", String.format(Locale.US, "$%.2f", micros / 1_000_000.0))
            .put("price_amount_micros", micros)
            .put("price_currency_code", "USD")
            .toString());
      } catch (JSONException e) {
        throw new IllegalStateException(e);
      }
    }
    return null;
  }
}
