/*
 * Stand-in for the Play in-app billing (v3) helper's inventory: the purchases a query found.
 */
package com.cyvivia.inapp.google;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    private final List<Purchase> mPurchases = new ArrayList<Purchase>();

    public List<Purchase> getAllPurchases() {
        return new ArrayList<Purchase>(mPurchases);
    }
}
