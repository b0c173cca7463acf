/*
 * Computes a two-level sort priority for conference members and caches each member's values as
 * strings in its stats reporter. mainPriority ranks a member by whether it is the local member,
 * whether it is secondary, and its attend state. subPriority breaks ties using sticky time, a
 * supplied score, video, sharing or publishing. updatePriority compares fresh values with the
 * cached ones and, only on a change, stores the new values and passes the list to ParticipantLists
 * together with a PriorityComparator. pendingEnabled is static state that every subPriority call
 * reads.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PriorityHelper {
    public final static long PRIORITY_HIGHEST = 8;
    public final static long PRIORITY_HOST = 7;
    public final static long PRIORITY_ACTIVE = 6;
    public final static long PRIORITY_INVITING = 4;
    public final static long PRIORITY_DEFAULT = 3;
    public final static long PRIORITY_LEAVED = 2;
    public final static long PRIORITY_KICKED = 1;

    public final static long PRIORITY_OWNER_LEVEL = 3;
    public final static long PRIORITY_ADMIN_LEVEL = 2;
    public final static long PRIORITY_MEMBER_LEVEL = 1;

    public final static long PRIORITY_NONE = 0;

    public static final String MAIN_PRIORITY_KEY = "main_priority";
    public static final String SUB_PRIORITY_KEY = "sub_priority";

    /*
     * 启用后，推流中的参会人次优先级为 1
     */
    public static boolean pendingEnabled = false;

    /**
     * Returns false for a null member, a missing stats reporter, or unchanged priorities.
     * Otherwise it returns the result of the ParticipantLists call.
     */
    public static boolean updatePriority(List<ConfMember> participants, ConfMember participant,
                                         boolean needMove, boolean preferSecondary) {
        if (participant == null || participant.getStatsReporter() == null) {
            return false;
        }

        // Cached priorities are stored as strings and read back with a default of 0.
        long oldMainPriority = ConvertUtil2.parseLongOrDefault(participant.getStatsReporter().getString(MAIN_PRIORITY_KEY), 0L);
        long oldSubPriority = ConvertUtil2.parseLongOrDefault(participant.getStatsReporter().getString(SUB_PRIORITY_KEY), 0L);
        long newMainPriority = mainPriority(participant, preferSecondary);
        long newSubPriority = subPriority(participant, preferSecondary);
        // Writing back only when a value changed means unchanged members are neither moved nor
        // re-notified.
        if (oldMainPriority != newMainPriority || oldSubPriority != newSubPriority) {
            participant.getStatsReporter().put(MAIN_PRIORITY_KEY, String.valueOf(newMainPriority));
            participant.getStatsReporter().put(SUB_PRIORITY_KEY, String.valueOf(newSubPriority));
            // needMove chooses between repositioning the member in the list and only signalling
            // that it changed, and both calls use the same ordering.
            if (needMove) {
                return ParticipantLists.updateListAndMoveParticipant(participants, participant, new PriorityComparator(preferSecondary));
            } else {
                return ParticipantLists.notifyParticipantChanged(participants, participant, new PriorityComparator(preferSecondary));
            }
        }
        return false;
    }

    @NonNull
    public static Comparator<ConfMember> priorityComparator(final boolean preferSecondary) {
        return new PriorityComparator(preferSecondary);
    }

    /**
     * 计算优先级的逻辑按先主后次的原则
     */
    public static long mainPriority(@Nullable ConfMember participant, boolean preferSecondary) {
        // The checks run in order and the first match wins. The local member always gets 8. With
        // preferSecondary, a secondary member gets 7 even if it was kicked. Other members are
        // ranked by attend state, and a null member or an unlisted state falls to 3, which sits
        // between inviting (4) and leaved (2).
        if (participant != null) {
            // 本端靠前
            if (participant.isSelf()) {
                return PRIORITY_HIGHEST;
            }
            // 次要参会人其次
            if (preferSecondary && participant.isSecondary()) {
                return PRIORITY_HOST;
            }

            switch (participant.getAttendState()) {
                case Active:
                    // 活跃用户
                    return PRIORITY_ACTIVE;
                case Inviting:
                    // 邀请用户
                    return PRIORITY_INVITING;
                case Leaved:
                    // 退出用户
                    return PRIORITY_LEAVED;
                case Kicked:
                    // 被踢退出用户
                    return PRIORITY_KICKED;
                default:
                    break;
            }
        }
        return PRIORITY_DEFAULT;
    }

    /**
     * 相同主优先级下，再按次优先级排
     */
    public static long subPriority(@Nullable ConfMember participant, boolean preferSecondary) {
        // The score is read first but used only after the secondary check. A secondary member
        // under preferSecondary returns its sticky time.
        if (participant != null) {
            long originNetScore = participant.getPriority();
            // 次要参会人按停留时间排序
            if (preferSecondary && participant.isSecondary()) {
                return participant.getStickyTime();
            }
            // 优先使用下发的排序分数
            if (originNetScore > 0) {
                // Any positive supplied score wins over the flag-based values, even a score of 1
                // or 2.
                return originNetScore;

                // 其次是打开视频或共享的用户
            } else if (participant.hasVideoFlag()) {
                // Example: with score 0, video off and sharing on, the method returns 2. With all
                // flags off and pendingEnabled set, a publishing member gets 1, and otherwise 0.
                return 3;
            } else if (participant.hasSharingFlag()) {
                return 2;

            }


            // 推流中的用户
            if (pendingEnabled) {
                if (participant.isPublishing()) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Changes the static flag for every later subPriority call and for every comparator that uses
     * it.
     */
    public static void setPendingEnabled(boolean pendingEnabled) {
        PriorityHelper.pendingEnabled = pendingEnabled;
    }

}
