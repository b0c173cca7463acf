/*
 * Stand-in for the QUIC long-link engine (com.dingtalk.quic.longlink, a native engine, not
 * rebuilt): each link has an id; there is no native engine here, so a connect is reported to the
 * delegate as failed, writes (to the main stream or a channel) go nowhere, reset drops the link's
 * state back to init and close ends the link.
 */
package com.dingtalk.quic.longlink;

import java.util.UUID;

public class QuicLongLinkOpen {
    private final String linkId = UUID.randomUUID().toString();
    private volatile QuicLongLinkDelegateOpen delegate;
    private volatile String state = "init";

    public static QuicLongLinkOpen getQuicLongLink() {
        return new QuicLongLinkOpen();
    }

    public void setDelegate(QuicLongLinkDelegateOpen delegate) {
        this.delegate = delegate;
    }

    public String linkId() {
        return linkId;
    }

    public String linkInfo() {
        return "quic link " + linkId + " (" + state + ", no native engine)";
    }

    public void connect(QuicLongLinkConfigurationOpen configuration) {
        state = "failed";
        QuicLongLinkDelegateOpen current = delegate;
        if (current != null) {
            ErrorResultOpen error = new ErrorResultOpen();
            error.status = -1;
            error.reason = "no native QUIC engine";
            current.onConnectFailed(linkId, error);
        }
    }

    public void writeRequest1(byte[] data, int length, RequestPriorityOpen priority) {
    }

    public void writeAck(String channelId, byte[] data, int length) {
    }

    public void reset() {
        state = "init";
    }

    public void close() {
        state = "closed";
    }
}
