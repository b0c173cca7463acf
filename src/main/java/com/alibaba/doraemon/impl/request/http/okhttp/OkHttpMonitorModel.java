package com.alibaba.doraemon.impl.request.http.okhttp;

/**
 * One OkHttp call's measurements, tagged on the request (OkHttpNetwork) and filled by OkHttpLog's
 * event callbacks: times are SystemClock.elapsedRealtime() values; committed to OkHttpStatistic
 * once the call ends or fails.
 */
public class OkHttpMonitorModel {
    public String host;
    public String method;
    public String protocol;
    public String connectionType;
    public boolean isIpV6;
    public boolean isIpV6Support;
    public int code;
    public boolean callSuccess;
    public String callException;
    public long responseBodySize;

    public long startTime;
    public long endTime;
    public long dnsStartTime;
    public long dnsEndTime;
    public long connectStartTime;
    public long connectEndTime;
    public long secureConnectionStartTime;
    public long secureConnectionEndTime;
    public long requestHeaderStartTime;
    public long requestHeaderEndTime;
    public long requestBodyStartTime;
    public long requestBodyEndTime;
    public long responseHeaderStartTime;
    public long responseHeaderEndTime;
    public long responseBodyStartTime;
    public long responseBodyEndTime;
}
