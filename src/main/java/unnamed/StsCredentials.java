package unnamed;

/**
 * Temporary (STS) access credentials for an object-storage upload.
 */
public class StsCredentials {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public long expiration;
}
