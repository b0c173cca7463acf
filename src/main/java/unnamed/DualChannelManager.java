package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The long link's dual channel (cellular beside Wi-Fi). GaeaManager hands the Gaea
 * engine its setting (the stored dual-channel switches); the engine's weak-network and
 * speed-with-cellular events (GaeaLwpRequestConnection) are logged and counted here.
 */
public final class DualChannelManager {
    private static final DualChannelManager INSTANCE = new DualChannelManager();

    private DualChannelManager() {
    }

    public static DualChannelManager getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getSetting() {
        Map<String, String> setting = new HashMap<>();
        setting.put(LwpSwitch.DUAL_CHANNEL_ENABLE_KEY, AppConfigUtils.getScopedPrefString(LwpSwitch.DUAL_CHANNEL_ENABLE_KEY, LwpSwitch.VALUE_ZERO, true));
        setting.put(LwpSwitch.DUAL_CHANNEL_V2_ENABLE_KEY, AppConfigUtils.getScopedPrefString(LwpSwitch.DUAL_CHANNEL_V2_ENABLE_KEY, LwpSwitch.VALUE_ZERO, true));
        return setting;
    }

    public void onNetworkWeak() {
        report("network_weak");
    }

    public void onSpeedWithCellular() {
        report("speed_with_cellular");
    }

    private static void report(String event) {
        Logger9.logInfoFormat("[Dual] %s", event);
        UserTrackLogger.commitCount("lwp_dual_channel", event, 1.0);
    }
}
