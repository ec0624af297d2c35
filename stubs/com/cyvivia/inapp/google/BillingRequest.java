/*
 * Stand-in for the old Play in-app billing (v2) request type: only its response codes, which the
 * billing observer interface names.
 */
package com.cyvivia.inapp.google;

public class BillingRequest {

    public enum ResponseCode {
        RESULT_OK, RESULT_USER_CANCELED, RESULT_SERVICE_UNAVAILABLE, RESULT_BILLING_UNAVAILABLE,
        RESULT_ITEM_UNAVAILABLE, RESULT_DEVELOPER_ERROR, RESULT_ERROR
    }
}
