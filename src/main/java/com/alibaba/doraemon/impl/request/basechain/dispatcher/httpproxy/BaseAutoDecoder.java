/*
 * Base for IAutoDecoder implementations. It gives subclasses log lines tagged with the request's
 * hash code and a close helper that logs failures instead of throwing them.
 */
package com.alibaba.doraemon.impl.request.basechain.dispatcher.httpproxy;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.impl.request.VolleyRequest;

import java.io.Closeable;

import androidx.annotation.NonNull;

/**
 * 自动解码装饰器基类
 */
public abstract class BaseAutoDecoder implements IAutoDecoder {

    /**
     * 日志标签
     */
    private static final String TRACE_TAG = "BaseAutoDecoder";

    /**
     * 本地错误码
     */
    protected static final int ERROR_CODE_LOCAL = -2;

    /**
     * 输出日志
     *
     * @param request 数据
     * @param info    信息
     */
    public void traceInfo(@NonNull final VolleyRequest<?> request, final String info) {
        // Always logged at error level, prefixed with the request's hashCode so that lines from
        // one request can be grouped.
        DoraemonLog.outLogError(TRACE_TAG, "[" + request.hashCode() + "]" + info);
    }

    /**
     * 执行数据releaseStream
     *
     * @param request  请求
     * @param closable 需要release的对象
     */
    public void releaseCloseable(final VolleyRequest<?> request, final Closeable closable) {
        if (null != closable) {
            try {
                // Any Throwable from close is caught and logged, so cleanup in a finally block
                // cannot replace the earlier outcome; a null closeable is ignored.
                closable.close();
            } catch (Throwable t) {
                traceInfo(request, "releaseStream exception: " + t.getMessage());
            }
        }
    }
}
