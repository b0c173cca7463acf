/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.wifi.AmapDhcpInfo;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.wifi.AmapWifiListener;
import com.amap.location.support.signal.wifi.IWifiManager;
import java.util.List;

/**
 * The SDK's Wi-Fi source: the queries go to the platform provider (DelegatingWifiManager); scan
 * results are heard once from it, while anyone listens, and fanned out to the listeners.
 */
public class WifiDispatcher extends Dispatcher<AmapWifiListener> implements IWifiManager {
    private final AmapWifiListener relay = new AmapWifiListener() {
        @Override
        public void onWifiChanged(List<AmapWifi> wifis) {
            callback(1, 0, 0, wifis);
        }
    };

    private static IWifiManager provider() {
        return DelegatingWifiManager.getInstance();
    }

    @Override
    public void onListenChanged() {
        if (getSize() > 0 && !mHasStart) {
            mHasStart = provider().addWifiChangedListener(relay, AmapContext.getWorkLooper());
        } else if (getSize() == 0 && mHasStart) {
            provider().removeWifiChangedListener(relay);
            mHasStart = false;
        }
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        return new ListenerWrapper<AmapWifiListener>((AmapWifiListener) listener, looper) {
            @Override
            public void handleMessage(int what, int arg1, int arg2, Object obj) {
                if (what == 1 && obj instanceof List) {
                    getListener().onWifiChanged((List<AmapWifi>) obj);
                }
            }
        };
    }

    @Override
    public boolean addWifiChangedListener(AmapWifiListener listener, AmapLooper looper) {
        return addListener(listener, looper);
    }

    @Override
    public boolean removeWifiChangedListener(AmapWifiListener listener) {
        return removeListener(listener);
    }

    @Override
    public boolean enableWifiAlwaysScan() {
        return provider().enableWifiAlwaysScan();
    }

    @Override
    public AmapWifi getConnectionInfo() {
        return provider().getConnectionInfo();
    }

    @Override
    public String getConnectionMacAddress() {
        return provider().getConnectionMacAddress();
    }

    @Override
    public AmapDhcpInfo getDhcpInfo() {
        return provider().getDhcpInfo();
    }

    @Override
    public List<AmapWifi> getScanResults() {
        return provider().getScanResults();
    }

    @Override
    public int getWifiStandard() {
        return provider().getWifiStandard();
    }

    @Override
    public boolean isScanAlwaysAvailable() {
        return provider().isScanAlwaysAvailable();
    }

    @Override
    public boolean isWifiEnabled() {
        return provider().isWifiEnabled();
    }

    @Override
    public boolean startScan() {
        return provider().startScan();
    }
}
