/*
 * Connects the Amazon in-app purchasing SDK's observer callbacks to the app's stored transactions
 * and event bus. The constructor registers this instance as the SDK observer. Both SDK
 * availability and syncPurchases request the user ID. If the ID is new, or the last successful
 * check is more than a day old, stored transactions are cleared and purchase updates are fetched
 * page by page from the beginning. Each SDK response goes to an AsyncTask: its background step
 * writes or deletes transactions, and its main-thread step posts InAppPurchasesRestoredEvent or
 * InAppItemPurchasedEvent. initiatePurchase records each request ID against its item ID so an
 * ALREADY_ENTITLED response can be traced back to the item.
 */
package com.cyvivia.inapp.amazon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.inapp.InAppPurchasingAdapter;
import com.cyvivia.inapp.events.InAppItemPurchasedEvent;
import com.cyvivia.inapp.events.InAppPurchasesRestoredEvent;
import com.cyvivia.inapp.model.Transaction;
import com.cyvivia.log.Log;
import com.cyvivia.ui.preference.DefaultPreferences;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class AmazonInAppPurchasingAdapter extends BasePurchasingObserver implements InAppPurchasingAdapter {

    private static final String TAG = AmazonInAppPurchasingAdapter.class.getName();
    private static final String PAYMENT_METHOD = "amazon";

    private final Context mContext;
    /**
     * Tracks the purchase-updates page being fetched. It is set to BEGINNING when a full resync
     * starts, moved to each successful response's offset, and set to null once isMore() is false.
     */
    private Offset mCurrentOffset;
    /**
     * Stays false until onSdkAvailable reports non-test mode; checkInAppPurchasesSupported does
     * nothing to it.
     */
    private boolean mBillingSupported = false;
    /**
     * Maps the request IDs returned by initiatePurchase to the item IDs they were made for; read
     * only in the ALREADY_ENTITLED branch of PurchaseAsyncTask.
     */
    private Map<String, String> mRequestIds;

    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000. Once this much time has passed
     * since the last successful restore, a user-ID response triggers a full resync.
     */
    private static final long LAST_CHECKED_EXPIRATION = 1000 * 60 * 60 * 24;

    public AmazonInAppPurchasingAdapter(Context context) {
        super(context);
        // Registration routes onSdkAvailable and all response callbacks below to this instance.
        PurchasingManager.registerObserver(this);
        mContext = context;
        mRequestIds = new HashMap<String, String>();
    }

    @Override
    public void checkInAppPurchasesSupported() {
        // no-op for amazon
    }

    @Override
    public String initiatePurchase(Activity activity, String itemId, String developerPayload) {
        // The developer payload is not sent. The returned request ID is stored so the
        // ALREADY_ENTITLED branch can find which item was asked for.
        final String requestId = PurchasingManager.initiatePurchaseRequest(itemId);
        mRequestIds.put(requestId, itemId);
        return requestId;
    }

    @Override
    public void syncPurchases() {
        // Starts the same user-ID check as SDK availability; GetUserIdAsyncTask.onPostExecute
        // decides whether purchases are actually refetched.
        PurchasingManager.initiateGetUserIdRequest();
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false so the caller does not treat the activity result as handled here; purchase
        // results arrive through onPurchaseResponse instead.
        return false;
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
    public void onSdkAvailable(boolean isTestMode) {
        PurchasingManager.initiateGetUserIdRequest();
        // In test mode billing is reported as unsupported, but the user-ID request still goes out.
        mBillingSupported = !isTestMode;
    }

    @Override
    public void onGetUserIdResponse(final GetUserIdResponse getUserIdResponse) {
        // Each response callback moves its work to an AsyncTask, so preference and transaction
        // storage run in doInBackground and the results are handled in onPostExecute on the main
        // thread.
        new GetUserIdAsyncTask().execute(getUserIdResponse);
    }

    @Override
    public void onItemDataResponse(ItemDataResponse itemDataResponse) {
    }

    @Override
    public void onPurchaseResponse(final PurchaseResponse purchaseResponse) {
        new PurchaseAsyncTask().execute(purchaseResponse);
    }

    @Override
    public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse purchaseUpdatesResponse) {
        new PurchaseUpdatesAsyncTask().execute(purchaseUpdatesResponse);
    }

    /**
     * Returns the user ID only when the request status is SUCCESSFUL, otherwise null, which makes
     * onPostExecute do nothing.
     */
    private class GetUserIdAsyncTask extends AsyncTask<GetUserIdResponse, Void, String> {
        @Override
        protected String doInBackground(GetUserIdResponse... getUserIdResponses) {

            String userId = null;
            final GetUserIdResponse getUserIdResponse = getUserIdResponses[0];

            final GetUserIdResponse.GetUserIdRequestStatus status = getUserIdResponse.getUserIdRequestStatus();

            switch (status) {
                case SUCCESSFUL:
                    userId = getUserIdResponse.getUserId();
                    break;
                default:
                    Log.v(TAG, "onGetUserIdResponse: Unable to get user ID.");
                    break;
            }

            return userId;
        }

        @Override
        protected void onPostExecute(String userId) {
            super.onPostExecute(userId);
            // A null or empty ID skips both the preference update and the resync.
            if(userId != null && !TextUtils.isEmpty(userId)) {
                boolean userIdChanged = false;
                if (!TextUtils.equals(DefaultPreferences.getInAppUserId(mContext), userId)) {
                    DefaultPreferences.setInAppUserId(mContext, userId);
                    userIdChanged = true;
                }
                // Example: last successful check at time T and now T + 86,400,001 ms, so the check
                // has expired and a resync runs even for the same user. A changed ID resyncs no
                // matter the time.
                if(userIdChanged || System.currentTimeMillis() > (DefaultPreferences.getInAppPurchasesLastChecked(mContext) + LAST_CHECKED_EXPIRATION)) {
                    // new user ID, or it's been a while since we checked, so update the purchase table
                    CyviViaApplication.getInAppPurchasingManager().deleteAllTransactions();
                    // Clearing the table first and starting from BEGINNING rebuilds it from the
                    // full purchase history instead of merging into stale rows.
                    mCurrentOffset = Offset.BEGINNING;
                    PurchasingManager.initiatePurchaseUpdatesRequest(mCurrentOffset);
                }
            }
        }
    }

    /**
     * Handles one page of purchase updates. When more pages exist, the next request is made from
     * inside doInBackground, so every page passes through its own task and every successful page
     * posts its own restored event.
     */
    private class PurchaseUpdatesAsyncTask extends AsyncTask<PurchaseUpdatesResponse, Void, Boolean> {
        @Override
        protected Boolean doInBackground(PurchaseUpdatesResponse... purchaseUpdatesResponses) {
            boolean success = false;

            PurchaseUpdatesResponse purchaseUpdatesResponse = purchaseUpdatesResponses[0];

            final String userId = DefaultPreferences.getInAppUserId(mContext);
            // If the response belongs to a different user than the stored ID, stored transactions
            // are wiped before this page is applied.
            if (!purchaseUpdatesResponse.getUserId().equals(userId)) {
                DefaultPreferences.setUserId(mContext, userId);
                CyviViaApplication.getInAppPurchasingManager().deleteAllTransactions();
            }

            // Revoked SKUs are deleted before the status is checked, so they are applied even when
            // the status is FAILED.
            for (final String sku : purchaseUpdatesResponse.getRevokedSkus()) {
                Log.v(TAG, "Revoked Sku:" + sku);
                CyviViaApplication.getInAppPurchasingManager().deleteTransactionsForItem(sku);
            }

            final PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus purchaseUpdatesRequestStatus = purchaseUpdatesResponse.getPurchaseUpdatesRequestStatus();
            switch (purchaseUpdatesRequestStatus) {
                case SUCCESSFUL:
                    // Only ENTITLED receipts are stored. purchaseTime records the local time of
                    // this sync rather than of the purchase, and orderId holds the purchase token.
                    for (final Receipt receipt : purchaseUpdatesResponse.getReceipts()) {
                        final String sku = receipt.getSku();
                        switch (receipt.getItemType()) {
                            case ENTITLED: {
                                Transaction transaction = new Transaction();
                                transaction.productId = sku;
                                transaction.purchaseState = Transaction.PurchaseState.PURCHASED;
                                transaction.packageName = mContext.getPackageName();
                                transaction.purchaseTime = System.currentTimeMillis();
                                transaction.orderId = receipt.getPurchaseToken();
                                transaction.notificationId = purchaseUpdatesResponse.getRequestId();
                                transaction.developerPayload = "";
                                transaction.syncedWithServer = true;
                                CyviViaApplication.getInAppPurchasingManager().storeTransaction(transaction);
                                break;
                            }
                        }
                    }
                    final Offset newOffset = purchaseUpdatesResponse.getOffset();
                    mCurrentOffset = newOffset;
                    // The returned offset chains a request for the next page. When isMore() is
                    // false the offset is cleared and the chain ends.
                    if (purchaseUpdatesResponse.isMore()) {
                        Log.v(TAG, "Initiating Another Purchase Updates with offset: "
                                + newOffset.toString());
                        PurchasingManager.initiatePurchaseUpdatesRequest(newOffset);
                    } else {
                        mCurrentOffset = null;
                    }
                    success = true;
                    break;
                // FAILED, like any status not listed, returns false. The last-checked time then
                // keeps its old value, so a later user-ID response can trigger the resync again.
                case FAILED:
                    success = false;
                    break;
            }

            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if(success) {
                // Saving the time here is what holds off further resyncs in GetUserIdAsyncTask for
                // the next day.
                DefaultPreferences.setInAppPurchasesLastChecked(mContext, System.currentTimeMillis());
                EventBus.getDefault().post(new InAppPurchasesRestoredEvent());
            }
        }
    }

    /**
     * Turns one purchase response into a stored transaction and an InAppItemPurchasedEvent, or
     * into null when nothing should be posted.
     */
    private class PurchaseAsyncTask extends AsyncTask<PurchaseResponse, Void, InAppItemPurchasedEvent> {
        @Override
        protected InAppItemPurchasedEvent doInBackground(PurchaseResponse... purchaseResponses) {
            InAppItemPurchasedEvent inAppItemPurchasedEvent = null;

            final PurchaseResponse purchaseResponse = purchaseResponses[0];
            final String userId = DefaultPreferences.getInAppUserId(mContext);
            // A user mismatch clears stored transactions and starts a full resync from BEGINNING;
            // the response itself is still processed below.
            if (!purchaseResponse.getUserId().equals(userId)) {
                // Delete all our receipts if the User is changing
                DefaultPreferences.setUserId(mContext, userId);
                CyviViaApplication.getInAppPurchasingManager().deleteAllTransactions();

                mCurrentOffset = Offset.BEGINNING;
                PurchasingManager.initiatePurchaseUpdatesRequest(mCurrentOffset);
            }

            final PurchaseResponse.PurchaseRequestStatus status = purchaseResponse.getPurchaseRequestStatus();
            switch (status){
                case SUCCESSFUL:
                    final Receipt receipt = purchaseResponse.getReceipt();
                    String itemId = null;
                    // If a SUCCESSFUL receipt is not ENTITLED, nothing is stored, itemId stays
                    // null, and the event is created with a null item ID.
                    switch (receipt.getItemType()) {
                        case ENTITLED:
                            itemId = receipt.getSku();
                            Transaction transaction = new Transaction();
                            transaction.productId = itemId;
                            transaction.purchaseState = Transaction.PurchaseState.PURCHASED;
                            transaction.packageName = mContext.getPackageName();
                            transaction.purchaseTime = System.currentTimeMillis();
                            transaction.orderId = receipt.getPurchaseToken();
                            transaction.notificationId = purchaseResponse.getRequestId();
                            transaction.developerPayload = "";
                            transaction.syncedWithServer = true;
                            CyviViaApplication.getInAppPurchasingManager().storeTransaction(transaction);
                            break;
                    }
                    inAppItemPurchasedEvent = new InAppItemPurchasedEvent(itemId);
                    break;
                // The item is recovered through mRequestIds. If the local table does not show it
                // as purchased, a full purchase-updates request restores it, and the event is
                // posted either way. An unknown request ID produces no event.
                case ALREADY_ENTITLED:
                    final String requestId = purchaseResponse.getRequestId();
                    final String requestItem = mRequestIds.get(requestId);
                    if(requestItem != null) {
                        if(!CyviViaApplication.getInAppPurchasingManager().isPurchased(requestItem)) {
                            PurchasingManager.initiatePurchaseUpdatesRequest(Offset.BEGINNING);
                        }
                        inAppItemPurchasedEvent = new InAppItemPurchasedEvent(requestItem);
                    }
                    break;
            }

            // Any status other than SUCCESSFUL or ALREADY_ENTITLED leaves this null.
            return inAppItemPurchasedEvent;
        }

        @Override
        protected void onPostExecute(InAppItemPurchasedEvent inAppItemPurchasedEvent) {
            // A null result means there is no event, so nothing is posted.
            if(inAppItemPurchasedEvent != null) {
                EventBus.getDefault().post(inAppItemPurchasedEvent);
            }
        }
    }
}
