/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support;

import android.content.Context;
import android.os.SystemClock;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.HandlerThreadManager;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.security.INativeAbility;
import com.amap.location.support.signal.ISignalManager;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.wifi.IWifiManager;
import com.amap.location.support.storage.IKeyValueStorerManager;

/**
 * What the host hands the SDK when it starts it (init): the app context and the SDK's services
 * (signals, handlers, native core, network locator, storage, work looper). Each getter gives what
 * was handed in, null before.
 */
public final class AmapContext {
    /** Whether the host is navigating. */
    public static volatile boolean sOnNavi;

    private static volatile Context context;
    private static volatile ISignalManager signalManager;
    private static volatile HandlerThreadManager handlerThreadManager;
    private static volatile INativeAbility nativeAbility;
    private static volatile AmapLooper workLooper;
    private static volatile NetworkLocator networkLocator;
    private static volatile SignalProvider signalProvider;
    private static volatile IKeyValueStorerManager keyValueStorerManager;
    private static final PlatformStatus PLATFORM_STATUS = new PlatformStatus() {
        @Override
        public long getCurrentTimeMillis() {
            return System.currentTimeMillis();
        }

        @Override
        public long getElapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    };

    private AmapContext() {
    }

    public static void init(Context appContext, ISignalManager signals, HandlerThreadManager handlers,
            INativeAbility nativeCore, AmapLooper looper, NetworkLocator locator, SignalProvider provider,
            IKeyValueStorerManager storage) {
        context = appContext;
        signalManager = signals;
        handlerThreadManager = handlers;
        nativeAbility = nativeCore;
        workLooper = looper;
        networkLocator = locator;
        signalProvider = provider;
        keyValueStorerManager = storage;
    }

    public static Context getContext() {
        return context;
    }

    public static ISignalManager getSignalManager() {
        return signalManager;
    }

    public static PlatformStatus getPlatformStatus() {
        return PLATFORM_STATUS;
    }

    public static HandlerThreadManager getHandlerThreadManager() {
        return handlerThreadManager;
    }

    public static INativeAbility getNativeAbility() {
        return nativeAbility;
    }

    public static AmapLooper getWorkLooper() {
        return workLooper;
    }

    public static NetworkLocator getNetworkLocator() {
        return networkLocator;
    }

    public static SignalProvider getSignalProvider() {
        return signalProvider;
    }

    public static IKeyValueStorerManager getKeyValueStorerManager() {
        return keyValueStorerManager;
    }

    /** The clocks the SDK reads. */
    public interface PlatformStatus {
        long getCurrentTimeMillis();

        long getElapsedRealtime();
    }

    /** The host's network (cell and Wi-Fi) location source. */
    public interface NetworkLocator {
        void requestLocationUpdates(NetworkLocationListener listener, boolean once, AmapLooper looper);

        void removeUpdates(NetworkLocationListener listener);
    }

    /** Makes the platform's Bluetooth and Wi-Fi providers. */
    public interface SignalProvider {
        IBluetoothManager createBluetoothProvider();

        IWifiManager createWifiProvider();
    }
}
