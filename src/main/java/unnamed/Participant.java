package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One participant of a conference room as the conference server lists it: the room's
 * participant id, the user behind it (the alias the streams' origins resolve to) and the display
 * name, read from the server's participant JSON ({"id", "user", "name"}). The client tells it
 * when the participant left the room.
 */
public class Participant {
    public final String id;
    public final String userId;
    public final String name;
    public volatile boolean left;
    private final java.util.List<Listener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The participant's version from the server ("ver"; 0 when not sent). */
    public final long version;

    public Participant(JSONObject json) throws JSONException {
        this.id = json.getString("id");
        this.version = json.optLong("ver");
        this.userId = json.optString("user", null);
        this.name = json.optString("name", "");
    }

    public String getId() {
        return id;
    }

    /** The user behind the participant (MoziClient logs it as uid). */
    public String getUid() {
        return userId;
    }

    public void addListener(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public Object getProperty(ParticipantProperty property) {
        return version;
    }

    public void notifyLeft() {
        left = true;
        for (Listener listener : listeners) {
            listener.onLeft();
        }
    }

    /** Told when the participant left the room (MoziClient removes its user group). */
    public interface Listener {
        void onLeft();
    }
}
