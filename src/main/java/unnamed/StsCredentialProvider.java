package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Always hands back the credentials it was built with; nothing here refreshes them.
 */
public final class StsCredentialProvider extends CredentialsProvider {
    public final StsCredentials credentials;

    public StsCredentialProvider(StsCredentials credentials) {
        this.credentials = credentials;
    }

    @Override
    @NotNull
    public StsCredentials getCredentials() {
        return this.credentials;
    }
}
