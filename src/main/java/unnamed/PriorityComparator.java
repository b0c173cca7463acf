/*
 * Sorts ConfMember entries highest priority first. It compares PriorityHelper's main priority
 * first and uses the sub priority only to break a tie, passing the same preferSecondary flag to
 * both.
 */
package unnamed;

import java.util.Comparator;

public class PriorityComparator implements Comparator<ConfMember> {

    public final boolean preferSecondary;

    public PriorityComparator(boolean preferSecondary) {
        this.preferSecondary = preferSecondary;
    }

    @Override
    public int compare(ConfMember lhs, ConfMember rhs) {
        // 先比主优先级
        long lhsPriority = PriorityHelper.mainPriority(lhs, preferSecondary);
        long rhsPriority = PriorityHelper.mainPriority(rhs, preferSecondary);
        if (lhsPriority != rhsPriority) {
            // The result is reversed to give descending order: main priorities 8 and 6 give -1, so
            // the member with 8 sorts first.
            return lhsPriority > rhsPriority ? -1 : 1;
        }
        // 主优先级相同，再比次优先级
        lhsPriority = PriorityHelper.subPriority(lhs, preferSecondary);
        rhsPriority = PriorityHelper.subPriority(rhs, preferSecondary);
        // Equal main and sub priorities return 0, so the comparator leaves such members unordered
        // relative to each other.
        if (lhsPriority == rhsPriority) {
            return 0;
        }
        return lhsPriority > rhsPriority ? -1 : 1;
    }
}
