/* Stand-in for Play Billing's Purchase (see BillingClient): the stand-in never holds one. */
package com.android.billingclient.api;

public final class Purchase {
    private Purchase() {
    }
}
