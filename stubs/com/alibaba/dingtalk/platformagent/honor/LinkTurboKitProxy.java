/*
 * Stand-in for the Honor Link-Turbo kit (a phone-vendor network service, not on this
 * machine): the kit is absent, so init refuses the listener, nothing registers and no quality report
 * comes.
 */
package com.alibaba.dingtalk.platformagent.honor;

public final class LinkTurboKitProxy {
    private static final LinkTurboKitProxy INSTANCE = new LinkTurboKitProxy();

    public interface LinkTurboListener {
        void onFenceInfo(LinkTurboConstant.FenceInfo fenceInfo);

        void onQoeInfo(LinkTurboConstant.QoeInfo qoeInfo);

        void onRegisterResult(boolean isRegistSuccess, int errorCode);
    }

    private LinkTurboKitProxy() {
    }

    public static LinkTurboKitProxy getInstance() {
        return INSTANCE;
    }

    public boolean init(LinkTurboListener listener) {
        return false;
    }

    public void registerAppToLinkTurboKit() {
    }

    public void unregisterAppFromLinkTurboKit() {
    }

    public void setNetworkStateRequirement(LinkTurboConstant.AppNetInfo info) {
    }

    public LinkTurboConstant.QoeInfo getNetworkQoEInfo(int uid) {
        return null;
    }
}
