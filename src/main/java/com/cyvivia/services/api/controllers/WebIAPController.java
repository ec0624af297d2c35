package com.cyvivia.services.api.controllers;

import android.content.Context;

import com.cyvivia.inapp.model.PurchasableItem;
import com.cyvivia.inapp.model.Transaction;

import java.util.List;

/**
 * JsonIAPController reads responses with the IAPFields names and writes requests with the PARAM_
 * names.
 */
public interface WebIAPController extends ApiController, IAPFields {
    String IAP_BASE_URL      = BASE_URL + "iap/";
    String GET_TRANSACTIONS  = IAP_BASE_URL + "getTransactions/";
    String SAVE_TRANSACTION  = IAP_BASE_URL + "saveTransaction/";
    String GET_ITEM          = IAP_BASE_URL + "getItem/";
    /**
     * PLATFORM and STATUS keep the same wire names as in IAPFields, but transaction and item ids
     * switch to camelCase transactionId and itemId.
     */
    String PARAM_PLATFORM    = "platform";
    String PARAM_STATUS      = "status";
    String PARAM_TRANSACTION_ID = "transactionId";
    String PARAM_ITEM_ID = "itemId";
    String PARAM_PAYMENT_METHOD = "paymentMethod";

    /**
     * Get the transactions with the specified payment method
     *
     * @param context {@link android.content.Context}  Context
     * @param user_id {@link String} User ID
     * @param api_key {@link String} API Key
     * @param payment_method {@link String} The method used for payment
     *
     * @return {@code List} containing transactions
     */
    List<Transaction> getTransactions(Context context, String user_id, String api_key, String payment_method);

    /**
     * Save a transaction
     *
     * @param context {@link android.content.Context} Context
     * @param transaction {@link com.cyvivia.inapp.model.Transaction} The transaction
     * @param payment_method {@link String} The transaction's payment method
     * @param user_id {@link String} User ID
     * @param api_key {@link String} The user's API key
     *
     * @return {@code true} if successful otherwise {@code false}
     */
    boolean saveTransaction(Context context, Transaction transaction, String payment_method, String user_id,
                            String api_key);

    /**
     * Get an item with the provided id
     *
     * @param context {@link android.content.Context} Context
     * @param item_id {@link String} The item id
     *
     * @return {@link com.cyvivia.inapp.model.PurchasableItem} The item
     */
    PurchasableItem getItem(Context context, String item_id);
}
