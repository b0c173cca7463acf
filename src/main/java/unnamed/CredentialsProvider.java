package unnamed;

/**
 * Hands out the STS credentials for an upload (null: none).
 */
public interface CredentialsProvider {
    StsCredentials getCredentials();
}
