/*
 * Stand-in for the QUIC long-link engine's channel kinds (com.dingtalk.quic.longlink, a native
 * engine, not rebuilt).
 */
package com.dingtalk.quic.longlink;

public enum MultiChannelTypeOpen {
    KMULTICHANNELDEFAULT
}
