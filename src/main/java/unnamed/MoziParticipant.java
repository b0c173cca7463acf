package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A remote participant's user group in the Mozi client (MoziClient makes one for each
 * participant the session client reports): the room's participant, and the remote streams it
 * publishes, which the client adds and removes as they come and go.
 */
public class MoziParticipant implements RemoteUser {
    public final Participant participant;
    public final boolean self;
    private final List<RemoteStream2> streams = new CopyOnWriteArrayList<>();

    public MoziParticipant(Participant participant, boolean self) {
        this.participant = participant;
        this.self = self;
    }

    @Override
    public String getId() {
        return participant.getId();
    }

    @Override
    public boolean isSelf() {
        return self;
    }

    /** The participant's session in the room, which the room names by the participant id. */
    @Override
    public String getSessionId() {
        return participant.getId();
    }

    @Override
    public List<RemoteStream2> getStreams() {
        return new ArrayList<>(streams);
    }

    @Override
    public void addStream(RemoteStream2 stream) {
        if (stream != null && !streams.contains(stream)) {
            streams.add(stream);
        }
    }

    @Override
    public void removeStream(RemoteStream2 stream) {
        streams.remove(stream);
    }

    /** A room participant carries no items of its own. */
    @Override
    public ObservableItems<StreamItem> getParticipants() {
        return null;
    }

    @Override
    public String getDisplayName() {
        return participant.name;
    }

    @Override
    public String getUid() {
        return participant.getUid();
    }
}
