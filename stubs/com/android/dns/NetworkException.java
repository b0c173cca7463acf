/*
 * Stand-in for the DNS client library's NetworkException (com.android.dns, not served): a lookup
 * that failed on the network (DnsCallback.onNetworkError).
 */
package com.android.dns;

public class NetworkException extends Exception {
    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
