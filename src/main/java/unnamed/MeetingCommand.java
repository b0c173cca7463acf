/*
 * Carries one meeting-control command: the ControlAction fixed at construction plus an optional
 * timestamp, host, member list and text. setText, setTimestamp, setSingleMember and setMembers
 * return this so calls can be chained, while setHost returns nothing. ControlAction maps integer
 * codes back to actions by position.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class MeetingCommand {

    public ControlAction action;
    public long timestamp;
    public List<MeetingUser> members;
    public MeetingUser host;
    public String text;

    /**
     * Only the action is set here; timestamp starts at 0, and host, members and text start null
     * until a setter runs.
     */
    public MeetingCommand(ControlAction controlAction) {
        this.action = controlAction;
    }

    public MeetingUser getHost() {
        return this.host;
    }

    public void setHost(MeetingUser hostUser) {
        this.host = hostUser;
    }

    public String getText() {
        return this.text;
    }

    public MeetingCommand setText(String val) {
        this.text = val;
        return this;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public MeetingCommand setTimestamp(long val) {
        this.timestamp = val;
        return this;
    }

    public MeetingCommand setSingleMember(MeetingUser memberUser) {
        // Always replaces members with a new LinkedList, discarding any earlier list; a null user
        // leaves that list empty rather than making members null.
        List<MeetingUser> newMemberList = members = new LinkedList<MeetingUser>();
        if (memberUser != null) {
            newMemberList.add(memberUser);
        }
        return this;
    }

    /**
     * Keeps the caller's list reference itself, so later changes made through either reference
     * show in both, and a null argument makes members null.
     */
    public MeetingCommand setMembers(List<MeetingUser> memberList) {
        this.members = memberList;
        return this;
    }

    public List<MeetingUser> getMembers() {
        return this.members;
    }

    public boolean isMembersEmpty() {
        return CollectionUtils2.isEmpty(members);
    }

    public ControlAction getAction() {
        return this.action;
    }

    public static enum ControlAction {

        mute(1),
        unMute(2),
        muteAll(3),
        unMuteAll(4),
        SetHost(5),
        Focus(6),
        SelfLeave(7),
        SetSubtitle(8),
        AddCoHost(9),
        RemoveCoHost(10),
        ChangeNickname(11),
        LockAllUserAction(12),
        OpenCamera(13),
        CloseCamera(14),
        RevokeHost(15);

        public int code;

        private ControlAction(int val) {
            this.code = val;
        }

        public int getCode() {
            return this.code;
        }

        // codes start at 1 and follow declaration order
        public static ControlAction fromCode(Integer val) {
            if (val == null) {
                return null;
            }
            else {
                // For example fromCode(5) reads values()[4], which is SetHost, while 0, negatives
                // and anything above 15 give null; reordering the constants or changing a code
                // without keeping that pattern breaks this lookup.
                return val > 0 && val <= values().length ? values()[val - 1] : null;
            }
        }

        public static ControlAction[] allValues() {
            return new ControlAction[] {
                mute, unMute, muteAll, unMuteAll, SetHost, Focus,
                SelfLeave, SetSubtitle, AddCoHost, RemoveCoHost, ChangeNickname, LockAllUserAction,
                OpenCamera, CloseCamera, RevokeHost
            };
        }
    }
}
