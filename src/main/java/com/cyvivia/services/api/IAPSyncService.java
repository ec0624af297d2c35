package com.cyvivia.services.api;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvivia.CyviViaApplication;
import com.cyvivia.inapp.model.Transaction;
import com.cyvivia.log.Log;
import com.cyvivia.services.api.controllers.JsonIAPController;
import com.cyvivia.services.api.controllers.WebIAPController;
import com.cyvivia.ui.preference.DefaultPreferences;

import java.util.List;

/**
 * Service used to communicate with Server and sync Transactions data like
 * getting unsynced transactions and create them on Server as well as
 * obtain synced ones from there
 */
public class IAPSyncService extends IntentService {

	/**
	 * Static so the static helpers can call the server without a service instance.
	 */
	private static final WebIAPController sIAPController = new JsonIAPController();

	private static final String EXTRA_TRANSACTION = "transaction";
	private static final String EXTRA_PAYMENT_METHOD = "paymentMethod";

	private static final String SAVE_TRANSACTION = "saveTransaction";
	private static final String RESTORE_TRANSACTIONS = "restoreTransactions";
	private static final String SAVE_UNSYNCED_TRANSACTIONS = "saveUnsyncedTransactions";

	public IAPSyncService() {
		super("IAPSyncService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();

		// TextUtils.equals accepts a null action; an unknown or missing action does nothing.
		if (TextUtils.equals(SAVE_TRANSACTION, action)) {
			saveTransaction(this, (Transaction)intent.getSerializableExtra(EXTRA_TRANSACTION), intent.getStringExtra(EXTRA_PAYMENT_METHOD));
		} else if (TextUtils.equals(RESTORE_TRANSACTIONS, action)) {
			restoreTransactions(this, intent.getStringExtra(EXTRA_PAYMENT_METHOD));
		} else if (TextUtils.equals(SAVE_UNSYNCED_TRANSACTIONS, action)) {
			saveUnsyncedTransactions(this, intent.getStringExtra(EXTRA_PAYMENT_METHOD));
		}
	}

	/**
	 * Hands the save to the IntentService worker thread; the transaction travels in the intent as
	 * a Serializable.
	 */
	public static void saveTransactionInBackground(Context context, Transaction transaction, String paymentMethod) {
		Intent intent = new Intent(context, IAPSyncService.class);
		intent.setAction(SAVE_TRANSACTION);
		intent.putExtra(EXTRA_TRANSACTION, transaction);
		intent.putExtra(EXTRA_PAYMENT_METHOD, paymentMethod);
		context.startService(intent);
	}


	/**
	 * Save transactions on Server side.
	 *
	 * @param context current Context
	 * @param transaction transaction to be saved
	 * @param paymentMethod which payment method has been used
	 * @return flag if saving was successful
	 */
	public static boolean saveTransaction(Context context, Transaction transaction, String paymentMethod) {
		// Only a successful server save marks the transaction synced and stores it again; on
		// failure it keeps its unsynced state, so saveUnsyncedTransactions retries it.
		if (sIAPController.saveTransaction(context, transaction, paymentMethod, DefaultPreferences.getUserId(context), DefaultPreferences.getApiKey(context))) {
			transaction.syncedWithServer = true;
			CyviViaApplication.getInAppPurchasingManager().storeTransaction(transaction);
			return true;
		}
		return false;
	}

	public static void restoreTransactionsInBackground(Context context, String paymentMethod) {
		Intent intent = new Intent(context, IAPSyncService.class);
		intent.setAction(RESTORE_TRANSACTIONS);
		intent.putExtra(EXTRA_PAYMENT_METHOD, paymentMethod);
		context.startService(intent);
	}

	/**
	 * Restore transactions on local Android device
	 * @param context current Context
	 * @param paymentMethod which payment method has been used
	 */
	public static void restoreTransactions(Context context, String paymentMethod) {
		// Local unsynced transactions are sent first so the server list fetched next includes
		// them; a failure here does not stop the restore.
		saveUnsyncedTransactions(context, paymentMethod);
		List<Transaction> transactions = sIAPController.getTransactions(context, DefaultPreferences.getUserId(context), DefaultPreferences.getApiKey(context), paymentMethod);
		// A null result stores nothing locally.
		if (transactions != null) {
			for (Transaction transaction : transactions) {
				CyviViaApplication.getInAppPurchasingManager().storeTransaction(transaction);
			}
		}

		Log.d(IAPSyncService.class.getName(), "Transaction: " + transactions);
	}

	public static void saveUnsyncedTransactionsInBackground(Context context, String paymentMethod) {
		Intent intent = new Intent(context, IAPSyncService.class);
		intent.setAction(SAVE_UNSYNCED_TRANSACTIONS);
		intent.putExtra(EXTRA_PAYMENT_METHOD, paymentMethod);
		context.startService(intent);
	}

	/**
	 * Save unsynced (not yet saved on server) Transactions, stopping at the first failure.
	 *
	 * @param context current Context
	 * @param paymentMethod payment method used for the saved transaction
	 * @return flag if all transactions were saved
	 */
	public static boolean saveUnsyncedTransactions(Context context, String paymentMethod) {
		List<Transaction> transactions = CyviViaApplication.getInAppPurchasingManager().getUnsyncedTransactions();
		for (Transaction transaction : transactions) {
			// Stops at the first failure, leaving later transactions for a later call; an empty
			// list returns true.
			if (!saveTransaction(context, transaction, paymentMethod)) {
				return false;
			}
		}
		return true;
	}
}
