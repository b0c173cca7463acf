package com.alibaba.android.dingtalkbase.utils;

import java.util.HashMap;
import java.util.Map;

import unnamed.AccountUserInfoSource;
import unnamed.ConnectionState3;
import unnamed.LiteRpc;
import unnamed.SyncRegistration;

/**
 * The app's link to its server as listeners see it (written from ConfTimerServiceImpl's
 * calls, whose reconnect handling follows the long link's connect): each registered listener hears
 * when LiteRPC's connection becomes ready and when it is lost.
 */
public final class NetWorkStatusManager {
    private static final NetWorkStatusManager INSTANCE = new NetWorkStatusManager();

    /** Told on the connection's state thread. */
    public interface NetWorkStatusChangeListener {
        void onNetworkConnected();

        void onNetworkDisconnected();
    }

    private final Map<NetWorkStatusChangeListener, SyncRegistration> registrations = new HashMap<>();

    public static NetWorkStatusManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerNetworkListener(final NetWorkStatusChangeListener listener) {
        if (listener == null || registrations.containsKey(listener)) {
            return;
        }
        registrations.put(listener, LiteRpc.getInstance().subscribeConnectionState(new AccountUserInfoSource() {
            @Override
            public void onStateChanged(ConnectionState3 state) {
                if (state == ConnectionState3.READY) {
                    listener.onNetworkConnected();
                } else if (state == ConnectionState3.DISCONNECTED) {
                    listener.onNetworkDisconnected();
                }
            }
        }));
    }

    public synchronized void unRegisterNetworkListener(NetWorkStatusChangeListener listener) {
        SyncRegistration registration = registrations.remove(listener);
        if (registration != null) {
            registration.cancel();
        }
    }
}
