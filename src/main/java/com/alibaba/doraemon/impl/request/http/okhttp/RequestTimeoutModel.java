/*
 * Holds a request's connect and read timeouts with its retry counters, and spreads the connect
 * budget across attempts.
 */
package com.alibaba.doraemon.impl.request.http.okhttp;

import androidx.annotation.NonNull;

public class RequestTimeoutModel {

    public int connectionTimeout;
    public int readTimeout;
    public int retryTimes;
    public int canRetryCount;
    private final static int CONNECTION_TIME_OUT_MIN = 3000;

    public RequestTimeoutModel(int connectionTimeout, int readTimeout){
        this.connectionTimeout = connectionTimeout;
        this.readTimeout = readTimeout;
    }

    /**
     * With at most one allowed attempt, the full connect timeout is returned. The first attempt
     * gets 3000 ms, and later ones share the rest. Example: 15000 ms with canRetryCount 3 gives
     * (15000-3000)/2 = 6000 ms. With 5000 ms the split is 1000 ms, which is raised to the 3000 ms
     * floor.
     */
    public int getSmartConnectionTimeout() {
        if (canRetryCount <= 1) {
            return connectionTimeout;
        }

        if (retryTimes == 0) {
            return CONNECTION_TIME_OUT_MIN;
        }

        int timeout = (connectionTimeout - CONNECTION_TIME_OUT_MIN) / (canRetryCount - 1);

        timeout = Math.max(timeout, CONNECTION_TIME_OUT_MIN);

        return timeout;
    }

    @NonNull
    @Override
    public String toString() {
        return "RequestTimeoutModel{" +
            "connectionTimeout=" + connectionTimeout +
            ", readTimeout=" + readTimeout +
            ", retryTimes=" + retryTimes +
            ", canRetryCount=" + canRetryCount +
            '}';
    }
}
