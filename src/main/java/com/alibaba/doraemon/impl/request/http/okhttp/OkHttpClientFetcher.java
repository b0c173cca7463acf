/*
 * Lazily builds and caches HTTP clients behind a singleton: a default client, a second one made
 * from a default client's builder, and one bound to a separately requested network. Each cached
 * client is created once under the class lock with a double-checked volatile read. The
 * network-bound client reuses a remembered Network when there is one. Otherwise a NetworkRequest
 * is filed with ConnectivityManager and the caller blocks up to 2000 ms for onAvailable, which
 * stores the Network and builds the client; onLost clears both, so the next fetCellularClient call
 * starts over.
 */
package com.alibaba.doraemon.impl.request.http.okhttp;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;

import com.alibaba.doraemon.impl.request.http.dns.RequestDnsProxy;
import com.alibaba.doraemon.impl.request.http.dns.impl.CellularDns;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.Experimental;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import unnamed.Protocol;
import unnamed.HttpClient;

public class OkHttpClientFetcher {
    /**
     * Timeouts are in seconds and are applied in newDefaultOkHttpClient.
     */
    private static final long CONNECTION_TIME_OUT = 30;
    private static final long READ_TIME_OUT = 60;
    private static final String TAG = "OkHttpClientFetcher";
    private static final long WRITE_TIME_OUT = 60;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * threads that skip the lock.
     */
    private static volatile OkHttpClientFetcher sInstance;
    private volatile HttpClient mCellularClient;
    private Network mCellularNetwork;
    /**
     * Kept so the next system request can unregister it first; it stays registered after the wait
     * ends, so onLost can still clear the cached state.
     */
    private ConnectivityManager.NetworkCallback mCellularCallback;
    private volatile HttpClient mOkHttpClient;
    private volatile HttpClient mOkHttpClientTrustAllCerts;

    @RequiresApi(api = 21)
    private HttpClient buildOkHttpClientBasedOnCellularNetwork() {
        if (this.mCellularNetwork == null) {
            return null;
        }
        HttpClient.ProxyBuilder clientBuilder = newDefaultOkHttpClient().newBuilder();
        // Sockets come from the Network's factory, binding them to that network, and DNS is
        // swapped for CellularDns; every other setting starts from a fresh default client.
        clientBuilder.socketFactory(this.mCellularNetwork.getSocketFactory());
        clientBuilder.dns = new CellularDns();
        return new HttpClient(clientBuilder);
    }

    public static OkHttpClientFetcher getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpClientFetcher.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpClientFetcher();
                }
            }
        }
        return sInstance;
    }

    @RequiresApi(api = 21)
    @Nullable
    @Experimental
    private HttpClient newCellularClient() {
        HttpClient buildOkHttpClientBasedOnCellularNetwork = buildOkHttpClientBasedOnCellularNetwork();
        if (buildOkHttpClientBasedOnCellularNetwork != null) {
            return buildOkHttpClientBasedOnCellularNetwork;
        }
        // The one-element array lets the callback hand its client back, since captured locals must
        // be effectively final; it stays null if onAvailable does not run in time.
        final HttpClient[] newOkHttpClientRequestFromSystem = new HttpClient[1];
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        DoraemonLog.outLogError(TAG, "fetCellularClient mCellularNetwork is null, try to get");
        ConnectivityManager connectivityManager = (ConnectivityManager) Doraemon.getContext().getSystemService("connectivity");
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addTransportType(0);
        builder.addCapability(12);
        // Unregister the earlier callback so repeated calls do not stack up registrations on the
        // same ConnectivityManager.
        if (this.mCellularCallback != null) {
            connectivityManager.unregisterNetworkCallback(this.mCellularCallback);
            this.mCellularCallback = null;
        }
        this.mCellularCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                DoraemonLog.outLogError(OkHttpClientFetcher.TAG, "fetCellularClient requestNetwork onAvailable: " + network.hashCode());
                OkHttpClientFetcher.this.mCellularNetwork = network;
                newOkHttpClientRequestFromSystem[0] = OkHttpClientFetcher.this.buildOkHttpClientBasedOnCellularNetwork();
                countDownLatch.countDown();
            }

            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
                DoraemonLog.outLogError(OkHttpClientFetcher.TAG, "fetCellularClient requestNetwork onLost: " + network.hashCode());
                // Clearing the cached client means the next fetCellularClient call rebuilds from a
                // new network or asks the system again.
                OkHttpClientFetcher.this.mCellularNetwork = null;
                OkHttpClientFetcher.this.mCellularClient = null;
            }
        };
        connectivityManager.requestNetwork(builder.build(), this.mCellularCallback);
        try {
            // Waits at most 2000 ms. If onAvailable fires later, await returns false and this call
            // returns null, yet mCellularNetwork is still stored, so the next call takes the fast
            // path at the top of this method.
            boolean await = countDownLatch.await(2000, TimeUnit.MILLISECONDS);
            DoraemonLog.outLogError(TAG, "fetCellularClient requestNetwork isGetNew: " + await);
        } catch (Throwable throwable) {
            DoraemonLog.outLogError(TAG, "fetCellularClient requestNetwork countdown error: " + throwable.getMessage());
        }
        return newOkHttpClientRequestFromSystem[0];
    }

    @Nullable
    public HttpClient fetCellularClient() {
        // A null result is not cached, so each call made while no network arrives retries and may
        // block for up to 2000 ms; exceptions are logged and also give null.
        if (this.mCellularClient == null) {
            // Shares the class lock with the other lazy clients, so while this waits, a first-time
            // fetchOkHttpClient or getClientTrustAllCerts on another thread waits as well.
            synchronized (OkHttpClientFetcher.class) {
                if (this.mCellularClient == null) {
                    try {
                        this.mCellularClient = newCellularClient();
                    } catch (Throwable throwable) {
                        DoraemonLog.outLogError(TAG, "fetCellularClient mCellularNetwork exception: " + throwable.getMessage());
                    }
                }
            }
        }
        return this.mCellularClient;
    }

    @NonNull
    public HttpClient fetchOkHttpClient() {
        if (this.mOkHttpClient == null) {
            synchronized (OkHttpClientFetcher.class) {
                if (this.mOkHttpClient == null) {
                    this.mOkHttpClient = newDefaultOkHttpClient();
                }
            }
        }
        return this.mOkHttpClient;
    }

    public Network getCellularNetwork() {
        return this.mCellularNetwork;
    }

    public HttpClient getClientTrustAllCerts() {
        if (this.mOkHttpClientTrustAllCerts == null) {
            synchronized (OkHttpClientFetcher.class) {
                if (this.mOkHttpClientTrustAllCerts == null) {
                    HttpClient.ProxyBuilder clientBuilder = newDefaultOkHttpClient().newBuilder();
                    this.mOkHttpClientTrustAllCerts = new HttpClient(clientBuilder);
                }
            }
        }
        return this.mOkHttpClientTrustAllCerts;
    }

    @NonNull
    public HttpClient newDefaultOkHttpClient() {
        // Each call builds a new client with its own interceptor, DNS proxy and listener; only the
        // lazy getters above hand out shared clients.
        ArrayList<Protocol> arrayList = new ArrayList<>();
        arrayList.add(Protocol.HTTP_1_1);
        arrayList.add(Protocol.HTTP_2);
        HttpClient.ProxyBuilder proxyBuilder = new HttpClient.ProxyBuilder();
        proxyBuilder.addInterceptor(new TimeoutInterceptor());
        proxyBuilder.connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS);
        proxyBuilder.readTimeout(READ_TIME_OUT, TimeUnit.SECONDS);
        proxyBuilder.writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS);
        proxyBuilder.dns = new RequestDnsProxy();
        proxyBuilder.protocols(arrayList);
        // OkHttpLog stamps per-stage times into the request's monitor model and commits it when
        // the call ends or fails.
        proxyBuilder.eventListener(new OkHttpLog());
        return new HttpClient(proxyBuilder);
    }
}
