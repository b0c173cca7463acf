/*
 * Stand-in for the Honor Link-Turbo kit's data types (a phone-vendor network
 * service): the network requirements an app states, and the fence and quality reports it hears.
 */
package com.alibaba.dingtalk.platformagent.honor;

public final class LinkTurboConstant {
    private LinkTurboConstant() {
    }

    /** The app's network requirement: bandwidth up/down, latency and packet-loss limits. */
    public static class AppNetInfo {
        public int bwUl;
        public int bwDl;
        public int lateReq;
        public int tplReq;
    }

    /** A report that the phone is about to enter a known weak-network area. */
    public static class FenceInfo {
    }

    /** The network's quality level as the kit grades it (5 is the worst). */
    public static class QoeInfo {
        public int qoeLevel;

        @Override
        public String toString() {
            return "QoeInfo{qoeLevel=" + qoeLevel + "}";
        }
    }
}
