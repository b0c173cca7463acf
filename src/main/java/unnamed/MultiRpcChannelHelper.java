package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreGetAccessInfoResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the call-proxy addresses of an access info (MoziConfRpcServiceImpl.loadAccessInfo, when
 * the multi-RPC channel is on) for the QUIC signalling client (QuicProxyIpCache). An access info
 * with no call proxies leaves the last ones.
 */
public final class MultiRpcChannelHelper {
    private MultiRpcChannelHelper() {
    }

    public static void attach(MoziCoreGetAccessInfoResultModel result) {
        if (result.callProxyModelList == null || result.callProxyModelList.isEmpty()) {
            return;
        }
        List<String> ips = new ArrayList<>();
        for (Object proxy : result.callProxyModelList) {
            if (proxy != null) {
                ips.add(String.valueOf(proxy));
            }
        }
        QuicProxyIpCache.setCachedIps(ips);
    }
}
