package com.alibaba.doraemon.performance;

/**
 * Hands out the builders the Doraemon classes write their messages into: a fresh one each time.
 */
public final class DDStringBuilderProxy {
    private DDStringBuilderProxy() {
    }

    public static DDStringBuilder getDDStringBuilder() {
        return new DDStringBuilder();
    }
}
