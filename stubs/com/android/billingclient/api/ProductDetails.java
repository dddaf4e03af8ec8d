/* Stand-in for Play Billing's ProductDetails (no product is ever found here). */
package com.android.billingclient.api;

public final class ProductDetails {
    private ProductDetails() {
    }
}
