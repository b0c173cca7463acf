package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers over a conference member and the session's member list, as the members
 * manager and CalleeInfoManager call them.
 */
public final class NodeFormat {
    private NodeFormat() {
    }

    /** When the member was made sticky, from its "sticky_time" property; 0 when it is not. */
    public static long stickyTime(ConfMember member) {
        if (member == null || member.getCallbackHub() == null) {
            return 0L;
        }
        return ConvertUtil2.parseLongOrDefault(member.getCallbackHub().getProperty(ConfMember.STICKY_TIME_KEY), 0L);
    }

    /**
     * The participant ids a multi-device change's extras name (the previous state's, see
     * MemberEventExtras) that the member's current state no longer uses.
     */
    public static List<String> staleIds(Map<String, String> extra, MultiDeviceState current) {
        ArrayList<String> ids = new ArrayList<>();
        if (extra == null) {
            return ids;
        }
        for (String id : extra.values()) {
            if (id != null && !ids.contains(id) && (current == null || !current.containsPid(id))) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** A copy of the session's member list (empty without a session). */
    public static ArrayList<ConfMember> getMembers(ConferenceClient session) {
        ArrayList<ConfMember> members = new ArrayList<>();
        if (session != null && session.getAudioState() != null) {
            members.addAll(session.getAudioState().getMemberList());
        }
        return members;
    }
}
