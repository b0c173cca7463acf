/*
 * Lazily created singleton that answers whether the current network is satellite by asking an
 * injected INetworkFetcher. isSatelliteNetwork also requires the DoraemonSwitch flag to be on,
 * while isSatelliteNetworkV2 skips that check. Both return false while no fetcher is set.
 */
package com.alibaba.doraemon.request;

import com.alibaba.doraemon.DoraemonSwitch;

/**
 * 网络类型处理服务
 *
 */
public class RequestNetworkService {
    private static volatile RequestNetworkService sInstance;
    private INetworkFetcher mNetworkFetcher;

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static RequestNetworkService getInstance() {
        if (sInstance == null) {
            synchronized (RequestNetworkService.class) {
                if (sInstance == null) {
                    sInstance = new RequestNetworkService();
                }
            }
        }

        return sInstance;
    }

    public void init() {
    }

    public boolean isSatelliteNetwork() {
        if (!satelliteNetworkOptEnable()) {
            return false;
        }
        return mNetworkFetcher != null ? mNetworkFetcher.isSatelliteNetwork() : false;
    }

    public boolean isSatelliteNetworkV2() {
        return mNetworkFetcher != null ? mNetworkFetcher.isSatelliteNetwork() : false;
    }

    public boolean satelliteNetworkOptEnable() {
        return DoraemonSwitch.satelliteNetworkOptEnable();
    }

    public void setNetworkFetcher(INetworkFetcher fetcher) {
        mNetworkFetcher = fetcher;
    }

    public interface INetworkFetcher {
        boolean isSatelliteNetwork();
    }

    private RequestNetworkService() {
    }
}
