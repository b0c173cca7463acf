/*
 * Holds an access key id, secret and security token and hands them out as StsCredentials on
 * request.
 */
package unnamed;

public  class Credentials implements CredentialsProvider {

    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;

    /**
     * Each value is trimmed, so a null argument throws NullPointerException from trim().
     */
    public Credentials(String accessKeyId, String accessKeySecret, String securityToken) {
        setAccessKeyId(accessKeyId.trim());
        setAccessKeySecret(accessKeySecret.trim());
        setSecurityToken(securityToken.trim());
    }

    /**
     * Copies and trims the three values of another StsCredentials, all of which must be non-null.
     */
    public Credentials(StsCredentials stsCredentials){
        setAccessKeyId(stsCredentials.getAccessKeyId().trim());
        setAccessKeySecret(stsCredentials.getAccessKeySecret().trim());
        setSecurityToken(stsCredentials.getSecurityToken().trim());

    }


    @Override
    public StsCredentials getCredentials() {
        // Builds a new object on each call from the current fields, with Long.MAX_VALUE as the
        // fourth argument. Values stored later through the setters are not trimmed.
        return new StsCredentials(accessKeyId, accessKeySecret,securityToken,Long.MAX_VALUE);
    }


    public  String getAccessKeyId() {
        return accessKeyId;
    }

    public  String getAccessKeySecret() {
        return accessKeySecret;
    }

    public  String getSecurityToken() {
        return securityToken;
    }

    public  void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public  void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public  void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
