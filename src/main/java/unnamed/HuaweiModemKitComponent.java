/*
 * Connects a Huawei modem kit to the local addresses in use and pushes those addresses to the
 * modem as priority filter rules. attachView registers this object with both ModemKitManager and
 * FiveTupleManager and starts the modem kit. Once onModemKitConnected sets mConnected, the current
 * addresses are sent, and later onLocalAddress updates are forwarded. onDestroy undoes the
 * registrations, stops the kit and resets the address manager.
 */
package unnamed;

import android.os.Build;

import com.alibaba.doraemon.Doraemon;
import com.huawei.hms5gkit.agentservice.interaction.model.domain.IpFilterRulesInfo;
import com.huawei.hms5gkit.agentservice.interaction.model.domain.SetPriFilterRulesInfo;

import java.util.List;

import owt.base.utils.CollectionUtils;
import owt.base.utils.FiveTupleManager;
import androidx.annotation.NonNull;

public class HuaweiModemKitComponent extends BaseComponent implements ModemKitManager.ModemKitListener, FiveTupleManager.LocalAddressObserver {

    public static final String TAG = "HuaweiModemKitComponent";
    public boolean mConnected;

    /**
     * Requires both the device check and Android 10 (API level Q, 29) or newer.
     */
    public static boolean isSupported() {
        return DeviceSupport.isSupported() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public void onModemKitConnected() {
        AppLogger.info(TAG, "onModemKitConnected");
        ModemKitManager.getInstance().connect();
        // Address updates that arrived before this point were dropped by onLocalAddress, so the
        // addresses already known are sent right after the flag is set.
        mConnected = true;
        if (!CollectionUtils.isEmpty(FiveTupleManager.getInstance().getLocalAddressList())) {
            notifyLocalAddresses(FiveTupleManager.getInstance().getLocalAddressList());
        }
    }

    /**
     * Builds one rule per address, each matching its source IP and a single source port. Two
     * addresses give a rule count of 2 and a two-element array. A null or empty list sends
     * nothing.
     */
    public final void notifyLocalAddresses(List<FiveTupleManager.Address> addresses) {
        if (CollectionUtils.isEmpty(addresses)) {
            return;
        }

        AppLogger.info(TAG, "notifyLocalAddresses " + addresses);

        SetPriFilterRulesInfo filterRulesInfo = new SetPriFilterRulesInfo();
        filterRulesInfo.setValidRulesNum(addresses.size());
        IpFilterRulesInfo ipFilterRulesInfos[] = new IpFilterRulesInfo[addresses.size()];
        for (int i = 0; i < addresses.size(); i++) {
            FiveTupleManager.Address address = addresses.get(i);
            ipFilterRulesInfos[i] = new IpFilterRulesInfo();
            ipFilterRulesInfos[i].setOpSrcIpAddr(1);
            ipFilterRulesInfos[i].setOpSrcPort(1);
            ipFilterRulesInfos[i].setSrcIpAddr(address.getIp());
            // The cast keeps only the low 16 bits, so port 50000 is stored as -15536.
            ipFilterRulesInfos[i].setSrcPortMin((short) address.getPort());
            ipFilterRulesInfos[i].setSrcPortMax((short) address.getPort());
            ipFilterRulesInfos[i].setPriorityType(2);
        }

        filterRulesInfo.setIpFilterRulesInfo(ipFilterRulesInfos);

        ModemKitManager.getInstance().setFilterRules(filterRulesInfo);
    }

    /**
     * Registers the listener before starting the kit, then adds the address observer. Any
     * Throwable is logged and swallowed, so a failure skips the steps after it.
     */
    @Override
    public void attachView(@NonNull CallSession clientContext) {
        AppLogger.info(TAG, "HuaweiModemKitComponent onConnected");
        try {
            ModemKitManager.getInstance().addListener(this);
            ModemKitManager.getInstance().start(Doraemon.getContext(), 4);
            FiveTupleManager.getInstance().addObserver(this);
        } catch (Throwable e) {
            AppLogger.info(TAG, "HuaweiModemKitComponent exception " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        AppLogger.info(TAG, "HuaweiModemKitComponent onDestroy");
        try {
            ModemKitManager.getInstance().removeListener(this);
            ModemKitManager.getInstance().stop();
            FiveTupleManager.getInstance().removeObserver(this);
            FiveTupleManager.getInstance().reset();
        } catch (Throwable e) {
            AppLogger.info(TAG, "HuaweiModemKitComponent exception " + e.getMessage());
        }

    }

    /**
     * Updates are ignored until the modem kit has reported a connection.
     */
    @Override
    public void onLocalAddress(List<FiveTupleManager.Address> availableAddresses) {
        AppLogger.info(TAG, "onLocalAddress " + availableAddresses);
        if (mConnected) {
            notifyLocalAddresses(availableAddresses);
        }
    }


}
