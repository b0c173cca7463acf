package unnamed;

/** The signed-in account id and its LiteRPC endpoint, as the developer credentials screen edits them. */
public final class LoginCredentials {
    public final String accountId;
    public final String metaLinkEndpoint;

    public LoginCredentials(String accountId, String metaLinkEndpoint) {
        this.accountId = accountId;
        this.metaLinkEndpoint = metaLinkEndpoint;
    }
}
