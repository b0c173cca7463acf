/*
 * Exposes IWifiManager by forwarding every call to a provider object. getDelegate builds that
 * provider from the signal provider's createWifiProvider. Each interface method takes
 * currentDelegate() from BaseWifiManager, casts it to IWifiManager and returns its result
 * unchanged, so scan results, connection info and listener registration all come from that
 * provider. A shared instance is available through INSTANCE or getInstance.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.wifi.AmapDhcpInfo;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.wifi.AmapWifiListener;
import com.amap.location.support.signal.wifi.IWifiManager;

import java.util.List;

public class DelegatingWifiManager extends BaseWifiManager implements IWifiManager {
    /**
     * The int constructor ignores its argument; both constructors leave all setup to
     * BaseWifiManager.
     */
    public static final DelegatingWifiManager INSTANCE = new DelegatingWifiManager(0);

    public DelegatingWifiManager() {
    }

    public DelegatingWifiManager(int i) {
    }

    public static DelegatingWifiManager getInstance() {
        return INSTANCE;
    }

    @Override
    public Object getDelegate() {
        // Each call asks the signal provider for a new wifi provider; whether that result is
        // reused is up to currentDelegate in the base class.
        return resolveWifiProvider();
    }

    public IWifiManager resolveWifiProvider() {
        return AmapContext.getSignalProvider().createWifiProvider();
    }

    @Override
    public boolean enableWifiAlwaysScan() {
        // The cast throws ClassCastException if the delegate is not an IWifiManager.
        return ((IWifiManager) currentDelegate()).enableWifiAlwaysScan();
    }

    @Override
    public AmapWifi getConnectionInfo() {
        return ((IWifiManager) currentDelegate()).getConnectionInfo();
    }

    @Override
    public String getConnectionMacAddress() {
        return ((IWifiManager) currentDelegate()).getConnectionMacAddress();
    }

    @Override
    public AmapDhcpInfo getDhcpInfo() {
        return ((IWifiManager) currentDelegate()).getDhcpInfo();
    }

    @Override
    public List<AmapWifi> getScanResults() {
        return ((IWifiManager) currentDelegate()).getScanResults();
    }

    @Override
    public int getWifiStandard() {
        return ((IWifiManager) currentDelegate()).getWifiStandard();
    }

    @Override
    public boolean isScanAlwaysAvailable() {
        return ((IWifiManager) currentDelegate()).isScanAlwaysAvailable();
    }

    @Override
    public boolean isWifiEnabled() {
        return ((IWifiManager) currentDelegate()).isWifiEnabled();
    }

    @Override
    public boolean startScan() {
        return ((IWifiManager) currentDelegate()).startScan();
    }

    @Override
    public boolean addWifiChangedListener(AmapWifiListener listener, AmapLooper looper) {
        return ((IWifiManager) currentDelegate()).addWifiChangedListener(listener, looper);
    }

    @Override
    public boolean removeWifiChangedListener(AmapWifiListener listener) {
        return ((IWifiManager) currentDelegate()).removeWifiChangedListener(listener);
    }
}
