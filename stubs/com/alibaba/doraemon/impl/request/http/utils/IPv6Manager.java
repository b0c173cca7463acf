/*
 * Stand-in for the Doraemon request SDK's IPv6Manager (http utils), which the tree does not hold:
 * the member OkHttpLog calls. isIpV6Support reads this machine's network interfaces.
 */
package com.alibaba.doraemon.impl.request.http.utils;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class IPv6Manager {
    private static final IPv6Manager INSTANCE = new IPv6Manager();

    private IPv6Manager() {
    }

    public static IPv6Manager getInstance() {
        return INSTANCE;
    }

    /** True when an interface that is up has a global (not loopback, link- or site-local) IPv6 address. */
    public boolean isIpV6Support() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet6Address && !address.isLinkLocalAddress() && !address.isSiteLocalAddress()
                            && !address.isLoopbackAddress()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
