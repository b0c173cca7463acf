package unnamed;

/** An identity provider's ID token (and the nonce it was asked with) for the SNS login. */
public final class ThirdPartyCredential {
    public final IdpProvider provider;
    public final String token;
    public final String nonce;

    public ThirdPartyCredential(IdpProvider provider, String token, String nonce) {
        this.provider = provider;
        this.token = token;
        this.nonce = nonce;
    }
}
