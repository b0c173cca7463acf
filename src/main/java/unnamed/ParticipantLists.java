package unnamed;

import java.util.Comparator;
import java.util.List;

/**
 * A sorted member list after a member's priority changed (PriorityHelper.updatePriority): the
 * member moves to its place by the comparator, or stays where it is. Both answer whether the
 * member is in the list, so the caller knows to update its other lists too.
 */
public final class ParticipantLists {
    private ParticipantLists() {
    }

    public static boolean updateListAndMoveParticipant(List<ConfMember> list, ConfMember participant, Comparator<ConfMember> comparator) {
        synchronized (list) {
            if (!list.remove(participant)) {
                return false;
            }
            int index = 0;
            while (index < list.size() && comparator.compare(list.get(index), participant) <= 0) {
                index++;
            }
            list.add(index, participant);
            return true;
        }
    }

    public static boolean notifyParticipantChanged(List<ConfMember> list, ConfMember participant, Comparator<ConfMember> comparator) {
        synchronized (list) {
            return list.contains(participant);
        }
    }
}
