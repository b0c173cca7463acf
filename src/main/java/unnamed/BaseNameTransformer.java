package unnamed;

/**
 * A {@link CredentialsProvider} that provides no credentials and transforms paths.
 */
public abstract class BaseNameTransformer implements CredentialsProvider {

    /**
     * Always null, so callers must cope with having no credentials.
     */
    @Override
    public StsCredentials getCredentials() {
        return null;
    }

    /**
     * Transforms the given path.
     */
    public abstract String transform(String path);
}
