package unnamed;

/**
 * The conference session's switches, as MoziConfSession and ConfMember ask for them:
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

    // The switches below have no known key: each is off.

    /** Whether the ring attachment of a P2P call is kept by peer and sent back on the next call. */
    public static boolean isRingAttachmentEnabled() {
        return false;
    }

    /** Whether a P2P call carries the create request's attachments. */
    public static boolean isAttachmentEnabled() {
        return false;
    }

    /** Whether an incoming P2P call's own ring attachment is set. */
    public static boolean isSelfRingEnabled() {
        return false;
    }

    /** Whether the phone's call state is read directly rather than through the listener. */
    public static boolean isDirectCallStateEnabled() {
        return false;
    }

    /** Whether the audio mode change listener is registered for the conference. */
    public static boolean isModeChangedListenerEnabled(Object conference) {
        return false;
    }

    /** Whether the control service handles meeting groups. */
    public static boolean isGroupEnabled(Object session) {
        return false;
    }

    public static boolean isRemoteControlEnabled() {
        return false;
    }

    /** Whether subtitle messages come as pushes. */
    public static boolean isPushEnabled(Object client) {
        return false;
    }

    /** Whether the subtitle manager registers for the session's events. */
    public static boolean needsEventRegistration(Object session) {
        return false;
    }

    /** Whether live status pushes go through the push dispatcher. */
    public static boolean usesPushDispatch(Object client) {
        return false;
    }

    /** Whether conference pushes are told apart by their group sequence as well. */
    public static boolean isEnabled() {
        return false;
    }

    /** Whether members carry their extended info. */
    public static boolean isExtendedInfoEnabled() {
        return false;
    }

    public static boolean useUnifiedUserModel(Object client) {
        return false;
    }

    /** Whether member names carry their pinyin. */
    public static boolean isPinyinEnabled(Object client) {
        return false;
    }
}
