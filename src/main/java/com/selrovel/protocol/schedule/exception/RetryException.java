package com.selrovel.protocol.schedule.exception;

/**
 * The route lookup was turned away for now (HTTP 429 from AladdinLookup.fetchFromHttp): the
 * caller may try again later.
 */
public class RetryException extends Exception {
    public RetryException() {
        super("route lookup: try again later");
    }
}
