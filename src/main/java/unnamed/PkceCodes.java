package unnamed;

/** A PKCE pair (RFC 7636): the verifier kept by the app and the S256 challenge sent to the provider. */
public final class PkceCodes {
    public final String codeVerifier;
    public final String codeChallenge;

    public PkceCodes(String codeVerifier, String codeChallenge) {
        this.codeVerifier = codeVerifier;
        this.codeChallenge = codeChallenge;
    }
}
