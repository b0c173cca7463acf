/*
 * Stand-in for the DNS client library's ServiceException (com.android.dns, not served): a lookup
 * that the DNS service answered with an error (DnsCallback.onServiceError).
 */
package com.android.dns;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
