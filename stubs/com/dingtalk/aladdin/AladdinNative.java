/*
 * Stand-in for the Aladdin native route-lookup library (com.dingtalk.aladdin, a JNI
 * library these machines lack). A plain stand-in: no native service is loaded, so its handle is 0
 * and it looks nothing up; it answers each domain from the default addresses it was initialized
 * with, those whose last connection failed last.
 */
package com.dingtalk.aladdin;

import com.dingtalk.aladdin.jni.AladdinDelegateOpen;
import com.dingtalk.aladdin.jni.ConnectStateOpen;
import com.dingtalk.aladdin.jni.GetBestUriCallbackOpen;
import com.dingtalk.aladdin.jni.GetSuitableUrisCallbackOpen;
import com.dingtalk.aladdin.jni.HttpInterfaceOpen;
import com.dingtalk.aladdin.jni.NetworkStatusOpen;
import com.dingtalk.aladdin.jni.SettingOpen;
import com.dingtalk.aladdin.jni.UriOpen;
import com.dingtalk.aladdin.jni.UriStatusOpen;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AladdinNative {

    public final List<UriOpen> uris = new CopyOnWriteArrayList<>();
    public final Set<String> failed = ConcurrentHashMap.newKeySet();
    public volatile SettingOpen settings;
    public volatile NetworkStatusOpen networkStatus;
    public volatile AladdinDelegateOpen delegate;
    public volatile HttpInterfaceOpen httpService;
    public volatile Object traceService;
    public volatile Object configService;

    /** No native library is loaded here. */
    public static boolean getLibraryHasLoad() {
        return false;
    }

    /** The native service's handle; 0 while no native library is loaded. */
    public long getAladdinServiceHandle() {
        return 0L;
    }

    public void setTraceService(Object service) {
        traceService = service;
    }

    public void setConfigService(Object service) {
        configService = service;
    }

    public void setDelegate(AladdinDelegateOpen delegate) {
        this.delegate = delegate;
    }

    public void setHttpService(HttpInterfaceOpen service) {
        httpService = service;
    }

    public void initialize(SettingOpen settings) {
        this.settings = settings;
        this.networkStatus = settings.networkStatus;
        uris.clear();
        failed.clear();
        if (settings.defaultUris != null) {
            uris.addAll(settings.defaultUris);
        }
    }

    public void updateNetworkStatus(NetworkStatusOpen status) {
        networkStatus = status;
    }

    /** A success clears the address's failure; any other state marks it failed. */
    public void updateUriStatus(UriStatusOpen status) {
        if (status == null || status.uri == null || status.uri.getAddress() == null) {
            return;
        }
        if (status.state == ConnectStateOpen.KCONNECTSUCCESS) {
            failed.remove(status.uri.getAddress());
        } else {
            failed.add(status.uri.getAddress());
        }
    }

    public void reset() {
        failed.clear();
    }

    public void getBestUri(String domain, GetBestUriCallbackOpen callback) {
        List<UriOpen> found = suitable(domain);
        callback.a(found.isEmpty() ? null : found.get(0));
    }

    public void getSuitableUris(String domain, GetSuitableUrisCallbackOpen callback) {
        callback.a(suitable(domain));
    }

    private ArrayList<UriOpen> suitable(String domain) {
        ArrayList<UriOpen> good = new ArrayList<>();
        ArrayList<UriOpen> bad = new ArrayList<>();
        for (UriOpen uri : uris) {
            if (domain != null && domain.equals(uri.host)) {
                (failed.contains(uri.getAddress()) ? bad : good).add(uri);
            }
        }
        good.addAll(bad);
        return good;
    }
}
