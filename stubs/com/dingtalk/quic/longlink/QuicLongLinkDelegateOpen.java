/*
 * Stand-in for the QUIC long-link engine's delegate (com.dingtalk.quic.longlink, a native engine,
 * not rebuilt): the events a link reports to its owner (QuicConnection).
 */
package com.dingtalk.quic.longlink;

public interface QuicLongLinkDelegateOpen {
    void onConnecting(String linkId);

    void onConnected(String linkId);

    void onConnectFailed(String linkId, ErrorResultOpen error);

    void onDisconnected(String linkId, ErrorResultOpen error);

    void onReadData(String linkId, String id, byte[] data, long size);
}
