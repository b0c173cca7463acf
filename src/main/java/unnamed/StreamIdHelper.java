package unnamed;

import java.util.LinkedList;
import java.util.List;

/**
 * The main stream ids of a conference's external (SIP/PSTN) members, as ExternalUserPresenter
 * records them on each member's stats (ControlServiceImpl and StreamParams put them into
 * mute commands so that the server reaches those streams too).
 */
public final class StreamIdHelper {
    private StreamIdHelper() {
    }

    /** The recorded main stream ids of the conference's members; empty when none. */
    public static List<String> getStreamIds(ConferenceClient client) {
        LinkedList<String> ids = new LinkedList<>();
        if (client == null) {
            return ids;
        }
        List<ConfMember> members = client.filterStreams(new Filter2<ConfMember>() {
            @Override
            public boolean filter(ConfMember member) {
                return !StringUtils9.isEmpty(streamIdOf(member));
            }
        });
        if (members != null) {
            for (ConfMember member : members) {
                ids.add(streamIdOf(member));
            }
        }
        return ids;
    }

    /** The user's recorded main stream id; null when the member or its stream is not known. */
    public static String getStreamId(ConferenceClient client, MeetingUser user) {
        if (client == null || user == null) {
            return null;
        }
        ConfMember member = client.findLocalStream(user.uid);
        if (member == null) {
            member = client.findRemoteStream(user.uid);
        }
        return streamIdOf(member);
    }

    private static String streamIdOf(ConfMember member) {
        if (member == null || member.getStatsReporter() == null) {
            return null;
        }
        return member.getStatsReporter().getString(ExternalUserPresenter.MAIN_STREAM_KEY);
    }
}
