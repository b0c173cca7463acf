/*
 * Stand-in for the QUIC long-link engine's write priorities (com.dingtalk.quic.longlink, a native
 * engine, not rebuilt).
 */
package com.dingtalk.quic.longlink;

public enum RequestPriorityOpen {
    KPRIORITYNORMAL,
    KPRIORITYIMMEDIATE
}
