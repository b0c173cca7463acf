/*
 * Adapts the native Aladdin engine to TransferService. init must run first; it sets the
 * initialized flag that connect, clear, download, upload and stop check before they touch the
 * engine. connect, download and upload report a URI's outcome to the engine as failure, success or
 * fatal error. stop sends the current network type and IP stack type to the engine. Route lookups
 * map a role or slave flag to a domain host, then block the caller on a latch for up to
 * AWAIT_TIMEOUT_MS while the engine answers through a callback. The IP stack type read during init
 * and stop is kept for getState.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.dingtalk.aladdin.AladdinNative;
import com.dingtalk.aladdin.jni.ConnectStateOpen;
import com.dingtalk.aladdin.jni.GetBestUriCallbackOpen;
import com.dingtalk.aladdin.jni.GetSuitableUrisCallbackOpen;
import com.dingtalk.aladdin.jni.LocalIPStackTypeOpen;
import com.dingtalk.aladdin.jni.NetworkStatusOpen;
import com.dingtalk.aladdin.jni.NetworkTypeOpen;
import com.dingtalk.aladdin.jni.Scene;
import com.dingtalk.aladdin.jni.SiteType;
import com.dingtalk.aladdin.jni.UriOpen;
import com.dingtalk.aladdin.jni.UriStatusOpen;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AladdinTransferService implements TransferService {
    /**
     * Longest wait, 1000 ms, for a native lookup callback; after that the lookup returns whatever
     * has arrived so far.
     */
    public static final long AWAIT_TIMEOUT_MS = 1000;
    public LwpExtension config;
    public LocalIPStackTypeOpen localIpStackType;
    /**
     * Taken from the AladdinClient singleton at construction, before init runs; the lookup methods
     * use it without checking initialized.
     */
    public AladdinNative aladdin;

    /**
     * Volatile so that a thread calling a guarded method sees the write init made on another
     * thread; only init sets it, and nothing here clears it.
     */
    public volatile boolean initialized = false;

    public AladdinTransferService(LwpExtension config) {
        this.config = config;
        aladdin = AladdinClient.getInstance().getAladdinNative();
    }

    @Override
    public boolean isReady() {
        return AladdinClient.getInstance().isRequestTooFrequent();
    }

    @Override
    public void connect(URI ip, boolean isMaster, boolean manualConnect) {
        // Until init succeeds, the outcome is only logged and dropped, never reported to the
        // engine.
        if (!initialized) {
            LwpLogger.logWarn("[Aladdin] aladdin not init");
            return;
        }

        UriStatusOpen uriStatus = new UriStatusOpen();
        // The address is reported under the QUIC domain host, with an undefined site and an
        // unspecific-address scene, whatever role the connection had.
        uriStatus.uri = new UriOpen(ip.toString(), AladdinClient.Domain.QUIC_DOMAIN.host,
                SiteType.KUNDEFINESITE, Scene.KUNSPECIFICADDRESS);
        // A manual connect attempt is recorded as a connect failure; any other call is recorded as
        // an exception-driven disconnect.
        uriStatus.state = manualConnect? ConnectStateOpen.KCONNECTFAILED: ConnectStateOpen.KDISCONNECTEXCEPTION;
        // elapsedRealtime counts from boot, so status times do not move when the wall clock is
        // changed.
        uriStatus.timestamp = SystemClock.elapsedRealtime();
        aladdin.updateUriStatus(uriStatus);

        LwpLogger.logInfoFormat("[Aladdin] uri %s fail [%s]", ip.toString(), (manualConnect? "true": "false"));
    }

    @Override
    public boolean isBusy() {
        return true;
    }

    @Override
    public void clear() {
        if (!initialized) {
            LwpLogger.logWarn("[Aladdin] aladdin not init");
            return;
        }
        aladdin.reset();
    }

    @Override
    public void setPaused(boolean paused) {
        // The flag is ignored: pausing and resuming both reset the engine through clear.
        clear();
    }

    @Override
    public void addItems(List<RouteVip> ips, boolean appending) {
        return;
    }

    @Override
    public void download(URI ip, boolean quic) {
        if (!initialized) {
            LwpLogger.logWarn("[Aladdin] aladdin not init");
            return;
        }

        UriStatusOpen uriStatus = new UriStatusOpen();
        uriStatus.uri = new UriOpen(ip.toString(), AladdinClient.Domain.QUIC_DOMAIN.host,
                SiteType.KUNDEFINESITE, Scene.KUNSPECIFICADDRESS);
        // Same URI shape as in connect, but marked as a successful connection.
        uriStatus.state = ConnectStateOpen.KCONNECTSUCCESS;
        uriStatus.timestamp = SystemClock.elapsedRealtime();

        aladdin.updateUriStatus(uriStatus);
        LwpLogger.logInfoFormat("[Aladdin] uri %s success", ip.toString());
    }

    @Override
    public RouteVip findItem(RouteRole role) {
        // An unmapped role gives a null domain, which findBestVip turns into a null result without
        // calling the engine.
        return findBestVip(domainFor(role));
    }

    @Override
    public void addListener(TransferService.TransferListener listener) {
        // The listener is stored on the shared AladdinClient, not on this service.
        AladdinClient.getInstance().setLookupListener(listener);
    }

    @Override
    public RouteVip pollItem(boolean useSlaver) {
        // true selects the slaver domain host and false the main one; listItems maps the flag the
        // same way.
        String domain = useSlaver?
                AladdinClient.Domain.SLAVER_DOMAIN.host :
                AladdinClient.Domain.MAIN_DOMAIN.host;
        return findBestVip(domain);
    }

    @Override
    public void init() {
        if (initialized) {
            return;
        }

        // If the native library is not loaded, initialized stays false, so init can be called
        // again later and the guarded methods keep logging and returning.
        if (!AladdinClient.getInstance().isLibraryLoaded()) {
            return;
        }

        LwpLogger.logInfoMessage("[Aladdin] Aladdin init");
        AladdinClient.getInstance().init(config);

        localIpStackType = IpStrategyFactory.getLocalStackType();
        // Set last, so the volatile write publishes the client init and the stack type to any
        // thread that later reads initialized as true.
        initialized = true;
    }

    @Override
    public void stop() {
        if (!initialized) {
            LwpLogger.logWarn("[Aladdin] aladdin not init");
            return;
        }

        // Re-reads the stack type so getState reflects it, then sends it to the engine together
        // with the current network type as a network-status update.
        localIpStackType = IpStrategyFactory.getLocalStackType();
        NetworkTypeOpen type = AladdinClient.getInstance().getNetworkType();
        aladdin.updateNetworkStatus(new NetworkStatusOpen(type, localIpStackType));

        LwpLogger.logInfoFormat("[Aladdin] net changed, stack %d , net %d",
                localIpStackType.getValue(),
                type.getValue());
    }

    @Override
    public void configure(boolean reset, boolean enable) {
        return;
    }

    @Override
    public int getState() {
        // 0 until init or stop has stored a stack type.
        return localIpStackType != null? localIpStackType.getValue(): 0;
    }

    @Override
    public List<RouteVip> listItems(boolean useSlaver) {
        String domain = useSlaver?
                AladdinClient.Domain.SLAVER_DOMAIN.host :
                AladdinClient.Domain.MAIN_DOMAIN.host;
        return findSuitableVips(domain);
    }

    @Override
    public void upload(URI ip, boolean quic) {
        if (!initialized) {
            LwpLogger.logWarn("[Aladdin] aladdin not init");
            return;
        }

        UriStatusOpen uriStatus = new UriStatusOpen();
        uriStatus.uri = new UriOpen(ip.toString(), AladdinClient.Domain.QUIC_DOMAIN.host,
                SiteType.KUNDEFINESITE, Scene.KUNSPECIFICADDRESS);
        // Same URI shape as in connect, but marked as a fatal error.
        uriStatus.state = ConnectStateOpen.KFATALERROR;
        uriStatus.timestamp = SystemClock.elapsedRealtime();

        aladdin.updateUriStatus(uriStatus);
        LwpLogger.logInfoFormat("[Aladdin] uri %s invalid", ip.toString());
    }

    @Override
    public List<RouteVip> queryItems(RouteRole role) {
        return findSuitableVips(domainFor(role));
    }

    public final RouteVip findBestVip(String domain) {
        // A null or empty domain returns null at once, without asking the engine.
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        LwpLogger.logInfoFormat("[Aladdin] get best vip for %s", domain);

        // Starts with a null URI and the request time, and the callback fills in the URI; on a
        // timeout or a null answer the caller gets a RouteVip whose URI is null.
        final RouteVip vip = new RouteVip(null, SystemClock.elapsedRealtime());
        final CountDownLatch latch = new CountDownLatch(1);
        aladdin.getBestUri(domain, new GetBestUriCallbackOpen() {
            public void a(UriOpen uri) {
                if (uri != null) {
                    vip.setUri(URI.create(uri.getAddress()));
                }
                latch.countDown();
            }
        });
        try {
            // The await result is ignored, so a timeout and an answered callback both fall
            // through; the latch only keeps the method from returning before the answer, for at
            // most 1000 ms.
            latch.await(AWAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag so that code above this call can still see it.
            Thread.currentThread().interrupt();
        }
        LwpLogger.logInfoMessage("[Aladdin] END get best vip");
        return vip;
    }

    public final String domainFor(RouteRole role) {
        // A null role makes this switch throw NullPointerException.
        switch (role) {
            case MASTER: return AladdinClient.Domain.MAIN_DOMAIN.host;
            case SLAVER: return AladdinClient.Domain.SLAVER_DOMAIN.host;
            case QUIC: return AladdinClient.Domain.QUIC_DOMAIN.host;
            default: return null;
        }
    }

    public final List<RouteVip> findSuitableVips(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        LwpLogger.logInfoFormat("[Aladdin] get suitable vips for %s", domain);

        // Guarded by its own monitor because the callback may add entries on another thread while
        // the caller is copying the list.
        final List<RouteVip> vips = new ArrayList<>();
        final CountDownLatch latch = new CountDownLatch(1);
        aladdin.getSuitableUris(domain, new GetSuitableUrisCallbackOpen() {
            public void a(ArrayList<UriOpen> uris) {
                // A null or empty answer leaves the list empty, and null entries are skipped;
                // three URIs with one null among them give two RouteVips.
                if (uris != null && !uris.isEmpty()) {
                    for (UriOpen uri: uris) {
                        if (uri == null) {
                            continue;
                        }
                        // Each entry is stamped with the time the callback processed it.
                        RouteVip vip = new RouteVip(URI.create(uri.getAddress()), SystemClock.elapsedRealtime());
                        synchronized (vips) {
                            vips.add(vip);
                        }
                    }
                }
                latch.countDown();
            }
        });
        try {
            latch.await(AWAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        LwpLogger.logInfoMessage("[Aladdin] END get suitable vips");
        synchronized (vips) {
            // Returns a copy taken under the lock, so entries the callback adds after a timeout do
            // not appear in the list the caller holds.
            return new ArrayList<>(vips);
        }
    }
}
