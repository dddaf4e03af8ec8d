/* Stand-in for Google Sign-In's client (see GoogleSignIn.java in stubs). */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Opens the stand-in's account chooser, which answers with the device's Google account. */
    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class)
                .putExtra(SignInHubActivity.EXTRA_WANTS_EMAIL, options.email)
                .putExtra(SignInHubActivity.EXTRA_CLIENT_ID, options.serverClientId);
    }

    public Task<Void> signOut() {
        return Task.forResult(null);
    }
}
