/* Stand-in for Play Billing's PurchasesResponseListener: told the answer and the purchases held. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
