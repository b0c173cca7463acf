/*
 * Stand-in for the Aliyun OSS Android SDK (OSSCredentialProvider), which is not used from a registry here: the
 * members the app calls. OSSClient.putObject PUTs the file to <endpoint>/<bucket>/<objectKey> over
 * HTTPS with the STS security token, which is what the backend stand-in (stubs/standin) accepts.
 */
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
    OSSFederationToken getFederationToken() throws com.alibaba.sdk.android.oss.ClientException;
}
