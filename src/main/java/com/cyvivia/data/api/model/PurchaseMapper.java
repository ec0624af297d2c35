/*
 * Maps product_id and order_id rows to Purchase objects and back into ContentValues. Both columns
 * are strings. The reader fills a new Purchase from the current cursor row, and the builder
 * records only the columns it is given.
 */
package com.cyvivia.data.api.model;

import android.content.ContentValues;
import android.database.Cursor;

import rx.functions.Func1;

public final class PurchaseMapper {
    /**
     * Both columns must be in the projection, since getColumnIndexOrThrow throws
     * IllegalArgumentException otherwise. The cursor is read at its current position and is not
     * moved.
     */
    public static final Func1<Cursor, Purchase> MAPPER = new Func1<Cursor, Purchase>() {
        @Override
              public Purchase call(Cursor cursor) {
        int productIdColumnIndex = cursor.getColumnIndexOrThrow("product_id");
        int orderIdColumnIndex = cursor.getColumnIndexOrThrow("order_id");

          Purchase object = new Purchase();

        if (productIdColumnIndex != -1) {
        object.setProductId(cursor.getString(productIdColumnIndex));
        }

        if (orderIdColumnIndex != -1) {
        object.setOrderId(cursor.getString(orderIdColumnIndex));
        }

          return object;
        }
    };

    private PurchaseMapper() {
        // No instances
    }

    public static ContentValuesBuilder contentValues() {
        return new ContentValuesBuilder();
    }

    public static class ContentValuesBuilder {
        private ContentValues contentValues;

        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        /**
         * Returns the live ContentValues held by the builder, not a copy, so later setter calls
         * still change it.
         */
        public ContentValues build() {
            return contentValues;
        }

        public ContentValuesBuilder productId(String productId) {
            contentValues.put("product_id", productId);
            return this;
        }

        /**
         * Puts an explicit NULL for the column. A later productId call replaces it, because
         * ContentValues keeps one value per key.
         */
        public ContentValuesBuilder productIdAsNull() {
            contentValues.putNull("product_id");
            return this;
        }

        public ContentValuesBuilder orderId(String orderId) {
            contentValues.put("order_id", orderId);
            return this;
        }

        public ContentValuesBuilder orderIdAsNull() {
            contentValues.putNull("order_id");
            return this;
        }
    }

}
