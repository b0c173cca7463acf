/*
 * Stand-in for the Doraemon SDK's response body stream (com.alibaba.doraemon.request.RequestInputStream,
 * Alibaba SDK, not served): the body a Response hands out, read as a plain InputStream.
 */
package com.alibaba.doraemon.request;

import java.io.InputStream;

public abstract class RequestInputStream extends InputStream {
}
