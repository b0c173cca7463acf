/*
 * Stand-in for the Doraemon SDK's request API type (com.alibaba.doraemon.request.Request, Alibaba
 * SDK, not served): a request that the SDK's request chain carries. Only the type is used so far
 * (RequestHttpProxy.beforeRequest); members come in with the callers that call them.
 */
package com.alibaba.doraemon.request;

public interface Request {
}
