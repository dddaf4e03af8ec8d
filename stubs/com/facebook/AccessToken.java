/* Stand-in for the Facebook SDK's access token (see FacebookSdk): no one is signed in to Facebook. */
package com.facebook;

public final class AccessToken {
    private AccessToken() {
    }
}
