/*
 * Stand-in for the QUIC long-link engine's connect configuration (com.dingtalk.quic.longlink, a
 * native engine, not rebuilt): host, port and channel kind.
 */
package com.dingtalk.quic.longlink;

public class QuicLongLinkConfigurationOpen {
    public String host;
    public int port;
    public MultiChannelTypeOpen channelType = MultiChannelTypeOpen.KMULTICHANNELDEFAULT;

    public static QuicLongLinkConfigurationOpen getQuicLongLinkConfiguration() {
        return new QuicLongLinkConfigurationOpen();
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setChannelType(MultiChannelTypeOpen channelType) {
        this.channelType = channelType;
    }
}
