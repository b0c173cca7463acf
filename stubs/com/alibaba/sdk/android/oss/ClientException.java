/*
 * Stand-in for the Aliyun OSS Android SDK (ClientException), which is not used from a registry here: the
 * members the app calls. OSSClient.putObject PUTs the file to <endpoint>/<bucket>/<objectKey> over
 * HTTPS with the STS security token, which is what the backend stand-in (stubs/standin) accepts.
 */
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
