/*
 * Stand-in for the Amazon In-App Purchasing SDK v1 (not served). There is no Amazon store here:
 * every request is answered FAILED through the registered observer, so nothing is ever owned.
 */
package com.amazon.inapp.purchasing;

import java.util.Collections;
import java.util.UUID;

/**
 * Each request here is answered FAILED at once, on the caller's thread, before its id returns; the
 * Amazon SDK answers later, asynchronously, through the observer.
 */
public final class PurchasingManager {
    private static BasePurchasingObserver sObserver;

    private PurchasingManager() {
    }

    public static void registerObserver(BasePurchasingObserver observer) {
        sObserver = observer;
    }

    public static String initiateGetUserIdRequest() {
        String requestId = UUID.randomUUID().toString();
        if (sObserver != null) {
            sObserver.onGetUserIdResponse(new GetUserIdResponse(requestId, GetUserIdResponse.GetUserIdRequestStatus.FAILED, null));
        }
        return requestId;
    }

    public static String initiatePurchaseRequest(String sku) {
        String requestId = UUID.randomUUID().toString();
        if (sObserver != null) {
            sObserver.onPurchaseResponse(new PurchaseResponse(requestId, null, PurchaseResponse.PurchaseRequestStatus.FAILED, null));
        }
        return requestId;
    }

    public static String initiatePurchaseUpdatesRequest(Offset offset) {
        String requestId = UUID.randomUUID().toString();
        if (sObserver != null) {
            sObserver.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(requestId, null,
                    PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus.FAILED, Collections.<Receipt>emptySet(),
                    Collections.<String>emptySet(), offset, false));
        }
        return requestId;
    }
}
