/*
 * Stand-in for the Huawei 5G modem kit's client: the kit is a service on Huawei phones
 * (a device SDK, not served, not rebuilt). Here start finds no kit service, so no listener hears
 * onModemKitConnected; the filter rules the client asks for are only kept.
 */
package unnamed;

import android.content.Context;

import com.huawei.hms5gkit.agentservice.interaction.model.domain.SetPriFilterRulesInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ModemKitManager {
    public interface ModemKitListener {
        void onModemKitConnected();
    }

    private static final ModemKitManager INSTANCE = new ModemKitManager();

    private final List<ModemKitListener> listeners = new CopyOnWriteArrayList<>();
    public volatile boolean started;
    public volatile SetPriFilterRulesInfo filterRules;

    public static ModemKitManager getInstance() {
        return INSTANCE;
    }

    public void addListener(ModemKitListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ModemKitListener listener) {
        listeners.remove(listener);
    }

    public void start(Context context, int scene) {
        started = true;
        AppLogger.info("ModemKitManager", "start scene=" + scene + ": no 5G modem kit service on this device");
    }

    public void connect() {
    }

    public void setFilterRules(SetPriFilterRulesInfo rules) {
        filterRules = rules;
    }

    public void stop() {
        started = false;
        filterRules = null;
    }
}
