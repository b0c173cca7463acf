package unnamed;

/**
 * The conference session's switches (part rtc), as MoziConfSession and ConfMember ask for them:
 * each reads the engine's ConfigFlags (AppContext3.ConfigHolder). Not the sign-in's FeatureSwitches.
 */
public final class ConfSwitches {
    private ConfSwitches() {
    }

    private static boolean isEnabled(ConfigFlags.Keys key) {
        ConfigFlags config = AppContext3.ConfigHolder.get().getConfig();
        return config != null && config.isEnabled(key);
    }

    /** Whether the session's join/close requests carry a request id. */
    public static boolean useRequestId(Object session) {
        return isEnabled(ConfigFlags.Keys.USE_REQUEST_ID);
    }

    /** Whether the media session is told the conference id as its room id. */
    public static boolean isRoomIdEnabled() {
        return isEnabled(ConfigFlags.Keys.ENABLE_ROOM_ID);
    }

    /** Whether a member is told about its own screen share. */
    public static boolean isSelfSharingNotifyEnabled(Object client) {
        return isEnabled(ConfigFlags.Keys.NOTIFY_SELF_SHARING);
    }
}
