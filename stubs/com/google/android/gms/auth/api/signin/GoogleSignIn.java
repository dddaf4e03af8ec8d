/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth). The library is served,
 * but the Play services behind it never reply here, so these classes do the client's part
 * themselves: SignInHubActivity picks the device's Google account and the result intent carries
 * it back.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    /** The status code of a sign-in that the user or the device cancelled. */
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(SignInHubActivity.EXTRA_EMAIL) == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "sign in cancelled"));
        }
        String email = data.getStringExtra(SignInHubActivity.EXTRA_EMAIL);
        return Task.forResult(new GoogleSignInAccount(email, email.split("@")[0],
                data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN)));
    }
}
