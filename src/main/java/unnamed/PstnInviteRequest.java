/*
 * Holds the callee list for an invite request. The list constructor keeps the caller's list by
 * reference, while the single-entry constructor wraps one MemberEntry in a new LinkedList.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class PstnInviteRequest {

    public List<MemberEntry> calleeList;

    public PstnInviteRequest(List<MemberEntry> calleeList) {
        this.calleeList = calleeList;
    }

    public PstnInviteRequest(MemberEntry calleeList) {
        this.calleeList = new LinkedList<>();
        this.calleeList.add(calleeList);
    }

    public List<MemberEntry> getCalleeList() {
        return calleeList;
    }

    @Override
    public String toString() {
        return "PstnInviteRequest{" +
                "mCalleeList=" + calleeList +
                '}';
    }
}
