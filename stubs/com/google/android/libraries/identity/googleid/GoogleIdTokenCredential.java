// Stand-in for com.google.android.libraries.identity.googleid.GoogleIdTokenCredential (Google
// Identity "googleid" library, not served by Maven Central): reads the ID token out of the data
// of a Credential Manager custom credential.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

public final class GoogleIdTokenCredential {
    public static final String TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    public static final String BUNDLE_KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN";
    public static final String BUNDLE_KEY_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID";

    private final String id;
    private final String idToken;

    private GoogleIdTokenCredential(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    /** The credential in data; fails when data holds no ID token. */
    public static GoogleIdTokenCredential createFrom(Bundle data) throws GoogleIdTokenParsingException {
        String idToken = data == null ? null : data.getString(BUNDLE_KEY_ID_TOKEN);
        if (idToken == null) {
            throw new GoogleIdTokenParsingException(new IllegalArgumentException("no id token in the credential data"));
        }
        return new GoogleIdTokenCredential(data.getString(BUNDLE_KEY_ID, ""), idToken);
    }
}
