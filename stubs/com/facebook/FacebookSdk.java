/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-core is not served here, and the
 * app's start-up report is an analytics call to Facebook's servers): the SDK is never initialised,
 * so it has no application id. Only the members the app calls.
 */
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static boolean isInitialized() {
        return false;
    }

    public static String getApplicationId() {
        return null;
    }
}
