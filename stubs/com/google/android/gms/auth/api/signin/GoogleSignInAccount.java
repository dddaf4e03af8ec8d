/* Stand-in for Google Sign-In's account (see GoogleSignIn.java in stubs). */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public final class GoogleSignInAccount {
    private final String email;
    private final String displayName;
    private final String idToken;

    GoogleSignInAccount(String email, String displayName, String idToken) {
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFamilyName() {
        return null;
    }

    /** The first word of the display name. */
    public String getGivenName() {
        return displayName == null ? null : displayName.split(" ")[0];
    }

    public Uri getPhotoUrl() {
        return null;
    }

    /** Null unless the options asked for an id token. */
    public String getIdToken() {
        return idToken;
    }
}
