/*
 * Stand-in for the Aliyun OSS Android SDK (OSSFederationToken), which is not used from a registry here: the
 * members the app calls. OSSClient.putObject PUTs the file to <endpoint>/<bucket>/<objectKey> over
 * HTTPS with the STS security token, which is what the backend stand-in (stubs/standin) accepts.
 */
package com.alibaba.sdk.android.oss.common.auth;

public class OSSFederationToken {
    private final String tempAk;
    private final String securityToken;
    private final long expiration;

    public OSSFederationToken(String tempAk, String tempSk, String securityToken, long expiration) {
        this.tempAk = tempAk;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    public String getTempAK() {
        return tempAk;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public long getExpiration() {
        return expiration;
    }
}
