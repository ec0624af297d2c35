package com.cyvivia.inapp;

import android.app.Activity;
import android.content.Context;

import com.cyvivia.CyviViaApplication;
import com.cyvivia.inapp.events.InAppPurchasesRestoredEvent;
import com.cyvivia.inapp.model.Transaction;
import com.cyvivia.inapp.model.TransactionManager;
import com.cyvivia.inapp.utils.Security;
import com.cyvivia.ui.preference.DefaultPreferences;

import de.greenrobot.event.EventBus;

import java.util.List;

public class InAppPurchasingManager {

    private final Context mContext;

    private final InAppPurchasingAdapter mAdapter;

    public InAppPurchasingManager(Context context, InAppPurchasingAdapter adapter) {
        mContext = context;
        mAdapter = adapter;

        // Subscribes only to InAppPurchasesRestoredEvent, which arrives at onEventMainThread on
        // the main thread.
        EventBus.getDefault().register(this, InAppPurchasesRestoredEvent.class);
    }

    public void initiatePurchase(Activity activity, final String itemId, final String extraData) {
        mAdapter.initiatePurchase(activity, itemId, extraData);
    }

    public void syncPurchases() {
        mAdapter.syncPurchases();
    }

    public void onEventMainThread(InAppPurchasesRestoredEvent event) {
        // Any restore event sets the flag; nothing in this class clears it again.
        DefaultPreferences.setPurchasesRestored(mContext, true);
    }

    public void checkInAppPurchasesSupported() {
        mAdapter.checkInAppPurchasesSupported();
    }

    public boolean isInAppPurchasesSupported() {
        return mAdapter.isInAppPurchasesSupported();
    }

    public InAppPurchasingAdapter getAdapter() {
        return mAdapter;
    }

    public boolean isPurchased(final String itemId) {

        // check if the purchaser is using a premium key to validate purchases
        if ("com.cyvivia.android.inapp.premium_key".equalsIgnoreCase(itemId)
                && CyviViaApplication.premiumKeyValidated(mContext)) {
            return true;
        }

        String finalItemId = itemId;
        byte[] salt = getSalt();

        if (salt != null) {
            finalItemId = Security.obfuscate(mContext, salt, finalItemId);
        }

        return TransactionManager.isPurchased(mContext, finalItemId);
    }

    public int countPurchases(final String itemId) {
        String finalItemId = itemId;
        byte[] salt = getSalt();
        if (salt != null) {
            finalItemId = Security.obfuscate(mContext, salt, finalItemId);
        }

        return TransactionManager.countPurchases(mContext, finalItemId);
    }

    public List<Transaction> getTransactions() {
        final List<Transaction> inAppItems = TransactionManager.getTransactions(mContext);
        unobfuscate(mContext, inAppItems);
        return inAppItems;
    }

    public List<Transaction> getUnsyncedTransactions() {
        final List<Transaction> inAppItems = TransactionManager.getUnsyncedTransactions(mContext);
        unobfuscate(mContext, inAppItems);
        return inAppItems;
    }

    public List<Transaction> getTransactions(final String itemId) {
        String finalItemId = itemId;
        byte[] salt = getSalt();
        if (salt != null) {
            finalItemId = Security.obfuscate(mContext, salt, finalItemId);
        }
        final List<Transaction> inAppItems = TransactionManager.getTransactions(mContext, finalItemId);
        unobfuscate(mContext, inAppItems);
        return inAppItems;
    }

    public void deleteTransactionsForItem(final String itemId) {
        String finalItemId = itemId;
        byte[] salt = getSalt();
        if (salt != null) {
            finalItemId = Security.obfuscate(mContext, salt, finalItemId);
        }

        TransactionManager.deleteTransactions(mContext, finalItemId);
    }

    public void deleteAllTransactions() {
        TransactionManager.clearTransactions(mContext);
    }

    /**
     * Reassigns the three text fields on the given object itself, with the same salt that id
     * lookups use.
     */
    static void obfuscate(Context context, Transaction purchase) {

        if (getSalt() != null) {
            purchase.orderId = Security.obfuscate(context, getSalt(), purchase.orderId);
            purchase.productId = Security.obfuscate(context, getSalt(), purchase.productId);
            purchase.developerPayload = Security.obfuscate(context, getSalt(), purchase.developerPayload);
        }
    }

    static void unobfuscate(Context context, Transaction purchase) {

        if (getSalt() != null) {
            purchase.orderId = Security.unobfuscate(context, getSalt(), purchase.orderId);
            purchase.productId = Security.unobfuscate(context, getSalt(), purchase.productId);
            purchase.developerPayload = Security.unobfuscate(context, getSalt(), purchase.developerPayload);
        }
    }

    static void unobfuscate(Context context, final List<Transaction> purchases) {
        for (Transaction purchase : purchases) {
            unobfuscate(context, purchase);
        }
    }

    public void storeTransaction(Transaction purchase) {
        Transaction obfuscated = purchase.clone();
        obfuscate(mContext, obfuscated);

        TransactionManager.addTransaction(mContext, obfuscated);
    }

    // Salt used to obfuscate the stored transaction values
    private static byte[] getSalt() {
        // A new array is built on each call, so no caller can change the salt seen by later calls.
        return new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0};
    }
}
