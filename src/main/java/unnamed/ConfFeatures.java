package unnamed;

/**
 * The meeting group's optional parts that a conference offers, read from the conference's
 * functions (MoziConfService, filled from the join's answer; a function the server does not list
 * counts as on): the groups' broadcast conversation and the attributes that a group update carries.
 */
public final class ConfFeatures {
    public static final String GROUP_BROADCAST = "enable_meeting_group_broadcast";
    public static final String GROUP_ATTRIBUTES = "enable_meeting_group_attributes";

    private ConfFeatures() {
    }

    public static boolean isBroadcastSupported(ConferenceClient session) {
        return isFunctionEnabled(session, GROUP_BROADCAST);
    }

    public static boolean isGroupAttributesSupported(ConferenceClient session) {
        return isFunctionEnabled(session, GROUP_ATTRIBUTES);
    }

    private static boolean isFunctionEnabled(ConferenceClient session, String key) {
        MoziConfService functions = session == null ? null : session.getFeature(MoziConfService.class);
        return functions != null && functions.isEnabled(key);
    }
}
