/*
 * Stand-in for the Aliyun OSS Android SDK (ClientConfiguration), which is not used from a registry here: the
 * members the app calls. OSSClient.putObject PUTs the file to <endpoint>/<bucket>/<objectKey> over
 * HTTPS with the STS security token, which is what the backend stand-in (stubs/standin) accepts.
 */
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    int socketTimeout = 60_000;
    int connectionTimeout = 60_000;
    int maxConcurrentRequest = 5;
    int maxErrorRetry = 2;
    boolean httpDnsEnable;
    boolean checkCRC64;

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }

    public void setHttpDnsEnable(boolean httpDnsEnable) {
        this.httpDnsEnable = httpDnsEnable;
    }

    public void setCheckCRC64(boolean checkCRC64) {
        this.checkCRC64 = checkCRC64;
    }
}
