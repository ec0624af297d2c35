// Stand-in for Firebase Analytics (com.google.firebase.analytics). The served firebase-analytics
// 17.4.0 reports through the served FirebaseApp, which starts only with google-services
// configuration (google_app_id) that this build has not. Analytics is an outside reporting
// service, so events and properties are only written to the log.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

  private static final String TAG = "FirebaseAnalytics";
  private static FirebaseAnalytics instance;

  private FirebaseAnalytics() {
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) instance = new FirebaseAnalytics();
    return instance;
  }

  public void logEvent(String name, Bundle params) {
    Log.d(TAG, "event " + name + " " + params);
  }

  public void setUserProperty(String name, String value) {
    Log.d(TAG, "user property " + name + " = " + value);
  }

  public void setUserId(String id) {
    Log.d(TAG, "user id " + id);
  }

  /**
   * screenClassOverride is ignored here; the real method reports it as the screen class in place
   * of the activity's class name.
   */
  public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    Log.d(TAG, "screen " + screenName + " in " + activity.getClass().getSimpleName());
  }

  public static class Event {
    public static final String ADD_TO_CART = "add_to_cart";
    public static final String BEGIN_CHECKOUT = "begin_checkout";
    public static final String ECOMMERCE_PURCHASE = "ecommerce_purchase";
    public static final String LOGIN = "login";
    public static final String PRESENT_OFFER = "present_offer";
    public static final String SEARCH = "search";
    public static final String SELECT_CONTENT = "select_content";
    public static final String SIGN_UP = "sign_up";
  }

  public static class Param {
    public static final String CONTENT_TYPE = "content_type";
    public static final String CURRENCY = "currency";
    public static final String ITEM_CATEGORY = "item_category";
    public static final String ITEM_ID = "item_id";
    public static final String ITEM_NAME = "item_name";
    public static final String PRICE = "price";
    public static final String QUANTITY = "quantity";
    public static final String SEARCH_TERM = "search_term";
    public static final String TRANSACTION_ID = "transaction_id";
    public static final String VALUE = "value";
  }
}
