/*
 * Holds one in-app purchase record in public fields with a no-argument constructor, which is the
 * shape TransactionManager's JSON mapper reads and writes. The nested enum turns a numeric
 * purchase state into a name, and clone gives a field-by-field copy.
 */
package com.cyvivia.inapp.model;

/**
 * One in-app purchase as the store reported it; stored (obfuscated) by TransactionManager.
 */
public class Transaction implements Cloneable, java.io.Serializable {

    /** The store's purchase states, by the numbers the stores report. */
    public enum PurchaseState {
        PURCHASED, CANCELED, REFUNDED;

        public static PurchaseState valueOf(int index) {
            PurchaseState[] values = values();
            // Any index out of range falls back to CANCELED. 0 gives PURCHASED and 2 gives
            // REFUNDED, while 3 or -1 give CANCELED, so an unknown state is never counted as
            // bought.
            return index >= 0 && index < values.length ? values[index] : CANCELED;
        }
    }

    public String orderId;
    public String productId;
    public String packageName;
    public PurchaseState purchaseState;
    public String notificationId;
    public long purchaseTime;
    public String developerPayload;
    public boolean syncedWithServer;

    public Transaction() {
    }

    public Transaction(String orderId, String productId, String packageName, PurchaseState purchaseState,
                       String notificationId, long purchaseTime, String developerPayload, boolean syncedWithServer) {
        this.orderId = orderId;
        this.productId = productId;
        this.packageName = packageName;
        this.purchaseState = purchaseState;
        this.notificationId = notificationId;
        this.purchaseTime = purchaseTime;
        this.developerPayload = developerPayload;
        this.syncedWithServer = syncedWithServer;
    }

    @Override
    public Transaction clone() {
        try {
            // Object.clone copies each field as it is; the Strings and the enum are immutable, so
            // the copy does not share anything that can change.
            return (Transaction) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
