/*
 * Looks up media streams for a conference participant. For the local participant, the client's own
 * video settings items are used. For an active remote one, streams are found by session id through
 * StreamLookup, can be merged across all ids of a multi-client participant, and getVisibleStreams
 * drops items with an empty type. Inactive participants and a missing client or settings give null
 * rather than an empty list, except on paths that build their own list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import androidx.annotation.Nullable;

public class StreamUtils3 {
    public static final String TAG = "StreamUtils";

    @Nullable
    public static List<StreamItem> getPlayerStreams(@Nullable ConferenceClient client, @Nullable ConfMember participant) {
        ObservableItems<StreamItem> storage;
        if (participant == null || client == null || client.getVideoSettings() == null) {
            return null;
        }
        if (participant.isSelf()) {
            storage = client.getVideoSettings().getObservableItems();
        } else if (participant.getAttendState() == ConfMember.AttendState.Active) {
            storage = StreamLookup.findStreams(client.getVideoSettings(), participant.getSessionId());
        } else {
            return null;
        }
        if (storage != null) {
            return storage.getItems();
        }
        return null;
    }

    public static List<RemoteStream2> getStreamsForNames(CallSession session, ConfMember participant) {
        // Each participant id is looked up on its own and the results are joined in id order. Ids
        // without streams are skipped, so the result is empty, never null, when nothing is found.
        List<String> participantNames = participant.getPids();
        List<RemoteStream2> result = new ArrayList<>();
        for (String name : participantNames) {
            List<RemoteStream2> remoteStreams = session.getUserStreams(name);
            if (remoteStreams != null) {
                result.addAll(remoteStreams);
            }
        }
        return result;
    }

    @Nullable
    public static List<StreamItem> getFilteredStreams(@Nullable ConferenceClient client, @Nullable ConfMember participant, boolean logic) {
        ObservableItems items;
        if (participant == null || client == null || client.getVideoSettings() == null) {
            return null;
        }
        if (participant.isSelf()) {
            // The local participant's items come back unfiltered, including those with an empty
            // type.
            items = client.getVideoSettings().getObservableItems();
        } else if (participant.getAttendState() != ConfMember.AttendState.Active) {
            return null;
        } else {
            // With logic false, or for a single-client or effectively local participant, only the
            // session id is looked up; the merge path runs only when logic is true.
            if (!logic) {
                return StreamUtils3.getVisibleStreams(client.getVideoSettings(), participant.getSessionId());
            } else if (participant.isMultiClient() && !participant.isEffectiveLocal(true)) {
                List<String> participantNames = participant.getPids();
                // Visible streams of all ids are merged; ids with no storage are skipped, so this
                // path returns an empty list instead of null.
                LinkedList<StreamItem> allItems = new LinkedList<>();
                for (String participantName : participantNames) {
                    List<StreamItem> streams = StreamUtils3.getVisibleStreams(client.getVideoSettings(), participantName);
                    if (streams != null) {
                        for (StreamItem el : streams) {
                            if (StringUtils9.isEmpty(el.getType())) continue;
                            allItems.add(el);
                        }
                    } else {
                        continue;
                    }
                }
                return allItems;
            } else {
                return StreamUtils3.getVisibleStreams(client.getVideoSettings(), participant.getSessionId());
            }
        }
        if (items != null) {
            return items.getItems();
        }
        return null;
    }

    /**
     * Builds a fresh list, so callers can change it without touching the stored items; returns
     * null when there is no storage or no item list.
     */
    public static List<StreamItem> getVisibleStreams(CallSession callSession, String participantSessionId) {
        ObservableItems<StreamItem> dataStorage = StreamLookup.findStreams(callSession, participantSessionId);
        if (dataStorage != null && dataStorage.getItems() != null) {
            LinkedList<StreamItem> allItems = new LinkedList<>();
            for (StreamItem item : dataStorage.getItems()) {
                if (StringUtils9.isEmpty(item.getType())) continue;
                allItems.add(item);
            }
            return allItems;
        }
        return null;
    }

    public static List<RemoteStream2> getMetadataStreams(CallSession session, ConfMember participant) {
        if (participant.getAttendState() != ConfMember.AttendState.Active) {
            return null;
        }
        List<String> participantNames = participant.getPids();
        // A multi-client participant with at least one id gets the streams of all its ids.
        // Otherwise, including a multi-client participant with no ids, only the session id is
        // looked up.
        if (participant.isMultiClient() && !CollectionUtils2.isEmpty(participantNames)) {
            return StreamUtils3.getStreamsForNames(session, participant);
        }
        return session.getUserStreams(participant.getSessionId());
    }

    public static String describeStreams(List<StreamItem> streams) {
        StringBuilder sb = new StringBuilder();
        if (streams == null) {
            sb.append("null");
            return sb.toString();
        }
        for (StreamItem stream : streams) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append('[');
            // Example: two streams give "[id=a1type=video],[id=b2type=audio]"; a null list gives
            // "null" and an empty one "".
            sb.append("id=");
            sb.append(stream.getStreamId());
            sb.append("type=");
            sb.append(stream.getType());
            sb.append(']');
        }
        return sb.toString();
    }
}
