/*
 * Stores the whole transaction list as one JSON string under a single preferences key. Each public
 * method reads that list, then filters it or changes it and writes all of it back. Every public
 * method is static and synchronized on the class, so read-modify-write steps from threads of one
 * process do not interleave.
 */
package com.cyvivia.inapp.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvivia.util.ObjectMapperFactory;

import org.codehaus.jackson.type.TypeReference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the in-app transactions the stores reported, as JSON in private preferences. An item
 * counts as bought only while a PURCHASED transaction for it is stored.
 */
public final class TransactionManager {

    private static final String PREFERENCES = "com.cyvivia_transactions";
    private static final String KEY = "transactions";

    private TransactionManager() {
    }

    /**
     * Removes any stored record with the same order id, then appends the new one, so an order
     * reported twice leaves a single entry in its latest state. Stored records with a null order
     * id are never removed, and a new record with a null id is always appended.
     */
    public static synchronized void addTransaction(Context context, Transaction transaction) {
        List<Transaction> transactions = read(context);
        for (Iterator<Transaction> it = transactions.iterator(); it.hasNext(); ) {
            Transaction stored = it.next();
            if (stored.orderId != null && stored.orderId.equals(transaction.orderId)) {
                it.remove();
            }
        }
        transactions.add(transaction);
        write(context, transactions);
    }

    public static synchronized boolean isPurchased(Context context, String productId) {
        return countPurchases(context, productId) > 0;
    }

    /**
     * Counts only PURCHASED records for the product. A product with one PURCHASED and one REFUNDED
     * record counts 1, and a null product id counts 0.
     */
    public static synchronized int countPurchases(Context context, String productId) {
        int count = 0;
        for (Transaction transaction : getTransactions(context, productId)) {
            if (transaction.purchaseState == Transaction.PurchaseState.PURCHASED) {
                count++;
            }
        }
        return count;
    }

    public static synchronized List<Transaction> getTransactions(Context context) {
        return read(context);
    }

    public static synchronized List<Transaction> getTransactions(Context context, String productId) {
        List<Transaction> matching = new ArrayList<Transaction>();
        for (Transaction transaction : read(context)) {
            if (productId != null && productId.equals(transaction.productId)) {
                matching.add(transaction);
            }
        }
        return matching;
    }

    public static synchronized List<Transaction> getUnsyncedTransactions(Context context) {
        List<Transaction> unsynced = new ArrayList<Transaction>();
        for (Transaction transaction : read(context)) {
            if (!transaction.syncedWithServer) {
                unsynced.add(transaction);
            }
        }
        return unsynced;
    }

    public static synchronized void deleteTransactions(Context context, String productId) {
        List<Transaction> transactions = read(context);
        List<Transaction> kept = new ArrayList<Transaction>();
        for (Transaction transaction : transactions) {
            // A null product id keeps every record, so nothing is deleted.
            if (productId == null || !productId.equals(transaction.productId)) {
                kept.add(transaction);
            }
        }
        write(context, kept);
    }

    public static synchronized void clearTransactions(Context context) {
        // Removes the key instead of writing an empty list; read then finds null and returns an
        // empty list.
        prefs(context).edit().remove(KEY).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static List<Transaction> read(Context context) {
        String json = prefs(context).getString(KEY, null);
        if (json == null) {
            return new ArrayList<Transaction>();
        }
        try {
            // The anonymous TypeReference keeps the element type, so the mapper builds Transaction
            // objects rather than maps.
            return ObjectMapperFactory.getObjectMapper().readValue(json, new TypeReference<ArrayList<Transaction>>() { });
        } catch (IOException e) {
            // An unparsable string is treated as no transactions, and the next write replaces it.
            return new ArrayList<Transaction>();
        }
    }

    private static void write(Context context, List<Transaction> transactions) {
        try {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the next read in this process sees the new list.
            prefs(context).edit().putString(KEY, ObjectMapperFactory.getObjectMapper().writeValueAsString(transactions)).apply();
        } catch (IOException e) {
            throw new IllegalStateException("Unable to store the transactions", e);
        }
    }
}
