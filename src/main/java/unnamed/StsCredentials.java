/*
 * Holds one set of temporary object-storage credentials; the fields are public and mutable, and
 * the getters return them exactly as stored.
 */
package unnamed;

/**
 * Temporary (STS) access credentials for an object-storage upload.
 */
public class StsCredentials {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public long expiration;

    /**
     * Leaves the three keys null and expiration at 0 until they are assigned.
     */
    public StsCredentials() {
    }

    /** Credentials.getCredentials: the three keys and their expiry. */
    public StsCredentials(String accessKeyId, String accessKeySecret, String securityToken, long expiration) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
