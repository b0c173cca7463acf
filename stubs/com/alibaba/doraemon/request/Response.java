/*
 * Stand-in for the Doraemon SDK's request result type (com.alibaba.doraemon.request.Response, Alibaba
 * SDK, not served): what a finished request hands its ResponseReceiver. Called members only.
 */
package com.alibaba.doraemon.request;

public interface Response {
    boolean isSuccess();

    RequestInputStream getResponseBody();

    String getErrorDescription();

    /** The HTTP status of the answer. */
    int getStatusCode();
}
