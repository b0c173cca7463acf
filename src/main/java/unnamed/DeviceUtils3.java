package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * What LwpManager tells the long link's connection code about this device's run: the context,
 * the io executor, and whether GAEA's native transport is on, which the QUIC connections need
 * (LwpConnectionFactory, BackupProxyManager).
 */
public final class DeviceUtils3 {
    public static volatile Context context;
    public static volatile Executor ioExecutor;
    public static volatile boolean quicEnabled;

    private DeviceUtils3() {
    }

    public static void init(Context ctx, Executor executor, boolean gaeaEnabled) {
        context = ctx;
        ioExecutor = executor;
        quicEnabled = gaeaEnabled;
    }

    public static boolean isQuicEnabled() {
        return quicEnabled;
    }
}
