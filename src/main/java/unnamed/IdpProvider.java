package unnamed;

/** The identity providers the account API's SNS login takes, by their wire id. */
public enum IdpProvider {
    GOOGLE("google"),
    MICROSOFT("microsoft");

    public final String id;

    IdpProvider(String id) {
        this.id = id;
    }
}
