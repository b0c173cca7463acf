package unnamed;

/** A pending Microsoft authorization request: what the token exchange needs once the browser returns. */
public final class MicrosoftAuthRequest {
    public final String nonce;
    public final String state;
    public final String codeVerifier;
    public final String redirectUri;
    public final String clientId;

    public MicrosoftAuthRequest(String nonce, String state, String codeVerifier, String redirectUri, String clientId) {
        this.nonce = nonce;
        this.state = state;
        this.codeVerifier = codeVerifier;
        this.redirectUri = redirectUri;
        this.clientId = clientId;
    }
}
