/*
 * Stand-in for the Aliyun OSS Android SDK (OSSProgressCallback), which is not used from a registry here: the
 * members the app calls. OSSClient.putObject PUTs the file to <endpoint>/<bucket>/<objectKey> over
 * HTTPS with the STS security token, which is what the backend stand-in (stubs/standin) accepts.
 */
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
