package com.alibaba.dingtalk.holmesinterface;

/**
 * Told when Holmes has written its buffered records to disk.
 */
public interface OnFlush {
    void onFlush();
}
