/*
 * Stand-in for Play Billing's purchase screen (see BillingClient): nothing starts it here, since
 * every purchase flow answers unavailable; the app only tells it apart from its own screens.
 */
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
