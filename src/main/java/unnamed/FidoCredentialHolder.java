/*
 * Holds the account name, client identity and options for a credential request against a fixed
 * package name, along with volatile slots for a cached value, a token holder and a state. The
 * static factory is shared by all instances.
 */
package unnamed;

public final class FidoCredentialHolder implements PayloadProvider {
    /**
     * Static and volatile, so a replacement assigned on one thread is seen by every other thread.
     */
    public static volatile TokenHolderFactory tokenHolderFactory = new TokenHolderFactory(DefaultTokenSupplier.INSTANCE);
    public final String accountName;
    public volatile Object cachedValue;
    public final Object clientIdentity;
    public final CredentialOptions options;
    public final String packageName;
    public volatile TokenHolder tokenHolder;
    public static final int UNSET_STATE = 0;
    /**
     * Starts at -1, which differs from UNSET_STATE (0).
     */
    public volatile int state = -1;

    public FidoCredentialHolder(String name, String accountName, Object clientIdentity, CredentialOptions options, boolean flag) {
        this.packageName = "com.google.android.gms.fido";
        this.accountName = accountName;
        this.clientIdentity = clientIdentity;
        this.options = options;
    }

    @Override
    public final Object getPayload() {
        AccessCheck.verify();
        throw null;
    }
}
