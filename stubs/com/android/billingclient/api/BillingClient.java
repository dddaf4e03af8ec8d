/*
 * Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing): Play's
 * billing service never answers here, so the client answers unpaid: BILLING_UNAVAILABLE for every
 * query and launch. Only the members the app calls.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public class BillingClient {
    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
    }

    public static final class Builder {
        Builder() {
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** The answer of every call: Play's billing service is unavailable. */
    static BillingResult unavailable() {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return unavailable();
    }

    /** The purchases Play holds for the user: none here, with the unavailable answer. */
    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(unavailable(), new java.util.ArrayList<>());
    }
}
