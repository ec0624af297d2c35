/*
 * Outcome of an in-app purchase: it either succeeded or failed.
 */
package com.cyvivia.inapp;

public enum InAppPurchaseResponse {
    SUCCESSFUL, FAILED;
}
