/*
 * Connects the app's purchasing interface to Google In-App Billing through an IabHelper, with this
 * adapter acting as the helper's setup, purchase and inventory listener.
 * checkInAppPurchasesSupported starts setup, and a successful result marks billing supported.
 * syncPurchases can be called before setup finishes; the request is then remembered and run once
 * setup succeeds. Purchase and inventory results become Transaction objects stored by the
 * application's purchasing manager, and each outcome is announced on the default EventBus.
 */
package com.cyvivia.inapp.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvivia.CyviViaApplication;
import com.cyvivia.inapp.InAppPurchasingAdapter;
import com.cyvivia.inapp.events.InAppItemPurchasedEvent;
import com.cyvivia.inapp.events.InAppPurchasesRestoredEvent;
import com.cyvivia.inapp.events.InAppPurchasingNotSupportedEvent;
import com.cyvivia.inapp.model.Transaction;
import com.cyvivia.ui.preference.DefaultPreferences;

import de.greenrobot.event.EventBus;

/**
 * Implementation of the abstract in-app purchasing interface for Google In-App Billing.
 */
public class GoogleInAppPurchasingAdapter implements InAppPurchasingAdapter,
                                                     IabHelper.OnIabPurchaseFinishedListener,
                                                     IabHelper.OnIabSetupFinishedListener,
                                                     IabHelper.QueryInventoryFinishedListener {

    private static final String TAG = GoogleInAppPurchasingAdapter.class.getName();

    private static final String PAYMENT_METHOD = "google";

    /**
     * Set only by a successful setup callback and never reset to false.
     */
    private boolean mBillingSupported = false;
    /**
     * Records a sync requested before setup completed. It is cleared only after a successful
     * setup, so if setup fails the request stays pending.
     */
    private boolean mShouldSyncPurchases = false;

    private IabHelper mIabHelper;
    private final Context mContext;

    public GoogleInAppPurchasingAdapter(Context context) {
        mContext = context;

        // create iabHelper
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        mIabHelper = new IabHelper(context, base64EncodedPublicKey);
    }

    @Override
    public String initiatePurchase(Activity activity, String itemId, String metaData) {
        // The adapter is passed as the listener, so the result reaches onIabPurchaseFinished. The
        // item id is returned as the request identifier, since the helper call returns nothing to
        // pass back.
        mIabHelper.launchPurchaseFlow(activity, itemId, 234, this, metaData);
        return itemId;
    }

    @Override
    public void syncPurchases() {
        // Once the preferences report purchases as restored, this does nothing, so the inventory
        // is queried at most until that flag is set.
        if (!DefaultPreferences.isPurchasesRestored(mContext)) {
            // Reads the helper's setup flag directly. If setup has not finished, the query is
            // deferred instead of being sent to an unready helper.
            if (mIabHelper.mSetupDone) {
                mIabHelper.queryInventoryAsync(false, this);
            } else {
                // query once setup has finished
                mShouldSyncPurchases = true;
            }
        }
    }

    @Override
    public void checkInAppPurchasesSupported() {
        // Setup is started again on every call until one succeeds, so a failed check can be
        // retried.
        if (!mBillingSupported) {
            mIabHelper.startSetup(this);
        }
    }

    @Override
    public boolean isInAppPurchasesSupported() {
        return mBillingSupported;
    }

    @Override
    public String getPaymentMethod() {
        return PAYMENT_METHOD;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return mIabHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (result.isSuccess()) {
            mBillingSupported = true;

            // Runs a sync that syncPurchases deferred, then clears the flag so it runs only once.
            if (mShouldSyncPurchases) {
                mIabHelper.queryInventoryAsync(false, this);
                mShouldSyncPurchases = false;
            }

        } else {
            // Billing stays unsupported here. Listeners learn this only through the event.
            EventBus.getDefault().post(new InAppPurchasingNotSupportedEvent());
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        if (result.isSuccess()) {
            // A new purchase is stored with false as the last argument, while transactions rebuilt
            // from the inventory pass true. The fifth field is always an empty string.
            Transaction t = new Transaction(info.getOrderId(),
                    info.getSku(),
                    info.getPackageName(),
                    Transaction.PurchaseState.valueOf(info.getPurchaseState()),
                    "",
                    info.getPurchaseTime(),
                    info.getDeveloperPayload(),
                    false);

            CyviViaApplication.getInAppPurchasingManager().storeTransaction(t);
            EventBus.getDefault().post(new InAppItemPurchasedEvent(info.getSku()));
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
        // On failure or a null inventory, the stored transactions are left alone and no restored
        // event is posted.
        if (result.isSuccess() && inv != null) {
            // Clears the local store first so that, afterwards, it holds exactly the purchases in
            // the returned inventory.
            CyviViaApplication.getInAppPurchasingManager().deleteAllTransactions();

            for (Purchase purchase : inv.getAllPurchases()) {
                Transaction transaction = new Transaction(purchase.getOrderId(),
                        purchase.getSku(),
                        purchase.getPackageName(),
                        Transaction.PurchaseState.valueOf(purchase.getPurchaseState()),
                        "",
                        purchase.getPurchaseTime(),
                        purchase.getDeveloperPayload(),
                        true);

                CyviViaApplication.getInAppPurchasingManager().storeTransaction(transaction);
            }
            // Posted even when the inventory held no purchases, in which case the store is left
            // empty.
            EventBus.getDefault().post(new InAppPurchasesRestoredEvent());
        }
    }
}
