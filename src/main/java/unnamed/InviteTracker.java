/*
 * Tracks invitations inside a conference session. markInviting records a pending uid together with
 * its uptime timestamp. attach installs this object as the session's member listener, so Attend
 * events flow from onStreamUpdated through handleInviteResult. From there, confirmInvite moves a
 * pending uid into the confirmed set, or removeConfirmed drops it from that set. The pending map
 * and confirmed set are the only state, shared by all these methods.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import androidx.annotation.Nullable;

public class InviteTracker extends SessionExtra implements ConferenceClient.MemberListener {

    public static final long TIMEOUT_MS = 3000L;

    /**
     * Maps each uid to SystemClock.uptimeMillis at marking; marking the same uid again overwrites
     * the timestamp.
     */
    public final Map<String, Long> pendingInvites = new HashMap<>();
    public final Set<String> confirmedIds = new HashSet<>();

    @Nullable
    public static InviteTracker fromSession(ConferenceClient session) {
        return SessionExtra.get(session, InviteTracker.class);
    }

    @Override
    public void attach(ConferenceClient session) {
        super.attach(session);
        // Registers this tracker so member attendance events reach onStreamUpdated.
        session.setMemberListener(this);
    }

    @Override
    public void onStreamAdded(ConfMember participant) {
        // no-op
    }

    @Override
    public void onStreamRemoved(ConfMember participant) {
        // no-op
    }

    @Override
    public void onStreamUpdated(ConfMember.StateChangeEvent event) {
        // Events with no owner are ignored, as are all events other than Attend.
        if (event == null || event.getOwner() == null) {
            return;
        }
        if (event.getEvent() != ConfMember.MemberEvent.Attend) {
            return;
        }
        handleInviteResult(event.getOwner());
    }

    public void markInviting(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        pendingInvites.put(uid, SystemClock.uptimeMillis());
    }

    /**
     * Moves a pending invite to the confirmed set; returns false when none was pending.
     */
    public boolean confirmInvite(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        // ConvertUtil2.toLong turns the boxed map value into a long; any result not above zero
        // counts as no pending invite.
        long timestamp = ConvertUtil2.toLong(pendingInvites.get(uid));
        if (timestamp <= 0) {
            return false;
        }
        // The uid leaves the pending map once confirmed, so confirming it a second time returns
        // false.
        confirmedIds.add(uid);
        pendingInvites.remove(uid);
        return true;
    }

    public boolean isConfirmed(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return false;
        }
        return confirmedIds.contains(uid);
    }

    public void clearPending(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        pendingInvites.remove(uid);
    }

    public final void removeConfirmed(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        confirmedIds.remove(uid);
    }

    public final void handleInviteResult(ConfMember participant) {
        // An InviteFailed state with sub-code 4 counts as a confirmation; any other state except
        // Inviting removes the uid from the confirmed set.
        if (participant.getAttendState() == ConfMember.AttendState.InviteFailed
                && participant.getSubCode() == 4) {
            confirmInvite(participant.getUid());
            return;
        }
        if (participant.getAttendState() != ConfMember.AttendState.Inviting) {
            removeConfirmed(participant.getUid());
        }
    }
}
