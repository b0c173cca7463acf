package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An invitation of members into the conference (MoziRemoteService.sendText, ControlServiceImpl). */
public class Notification2 {
    public final List<InviteObject> invitees = new ArrayList<>();

    public List<InviteObject> getInvitees() {
        return invitees;
    }

    /** The invitees' user ids, in order. */
    public List<String> getUids() {
        List<String> uids = new ArrayList<>();
        for (InviteObject invitee : invitees) {
            uids.add(invitee.uid);
        }
        return uids;
    }
}
