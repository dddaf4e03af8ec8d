/*
 * Stand-in for Google Sign-In's account chooser. Google's sign-in service can't answer here, so
 * this activity answers at once with the first Google account on the device (AccountManager,
 * type com.google), or cancels when there is none. The id token it hands back names that account
 * for the app's stand-in server; it is no Google credential.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class SignInHubActivity extends Activity {
    static final String EXTRA_WANTS_EMAIL = "wantsEmail";
    static final String EXTRA_CLIENT_ID = "serverClientId";
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_ID_TOKEN = "idToken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED);
        } else {
            String email = accounts[0].name;
            Intent data = new Intent().putExtra(EXTRA_EMAIL, email);
            String clientId = getIntent().getStringExtra(EXTRA_CLIENT_ID);
            if (clientId != null) {
                String claims = clientId + "|" + email;
                data.putExtra(EXTRA_ID_TOKEN, "standin." + Base64.encodeToString(
                        claims.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE));
            }
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
