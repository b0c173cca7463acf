package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A request to add members to the conference by user id (ConferenceClient.sendMessage,
 * which the control service's sendEntityPayload carries out).
 */
public class DataMessage {
    public List<String> uids = new ArrayList<>();

    public List<String> getUids() {
        return uids;
    }
}
