package unnamed;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.os.Handler;

import com.alibaba.android.dingtalk.common.device.network.wifi.sdk.ConnectCallback;

/**
 * Base of the device SDK's Wi-Fi connectors: connect to the network a WifiConfiguration describes,
 * and leave it.
 */
public abstract class WifiConnectorBase {
    public final Context context;

    protected WifiConnectorBase(Context context) {
        this.context = context;
    }

    public abstract void connect(Context context, WifiConfiguration config, ConnectCallback callback);

    public abstract void disconnect(Context context);

    /**
     * The caller's callback, told once on the handler's thread: the first result wins, so a
     * connector may post its timeout unconditionally; a failure also drops the pending request.
     */
    public final ConnectCallback wrapCallback(final Context context, final Handler handler, final ConnectCallback callback) {
        return new ConnectCallback() {
            private boolean done;

            @Override
            public void onConnected() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finish()) {
                            callback.onConnected();
                        }
                    }
                });
            }

            @Override
            public void onFailed(final WifiErrorEnum error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finish()) {
                            disconnect(context);
                            callback.onFailed(error);
                        }
                    }
                });
            }

            private boolean finish() {
                if (done) {
                    return false;
                }
                done = true;
                handler.removeCallbacksAndMessages(null);
                return true;
            }
        };
    }
}
