package org.webrtc.mozi;

/**
 * Stand-in for the native engine's network interface record: the Android network
 * handle the signalling should be bound to (0 for none) and the interface's name.
 */
public class NetInterfaceInfo {
    public final long handle;
    public final String name;

    public NetInterfaceInfo(long handle, String name) {
        this.handle = handle;
        this.name = name;
    }
}
