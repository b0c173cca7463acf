// Stand-in for com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
// (Google Identity "googleid" library, not served by Maven Central): the credential data held no
// readable ID token.
package com.google.android.libraries.identity.googleid;

public class GoogleIdTokenParsingException extends Exception {
    public GoogleIdTokenParsingException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
