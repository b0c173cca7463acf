/*
 * Mutable set of meeting options held in public fields, with equals, hashCode and toString each
 * covering all ten fields. Two configs are equal only when every field matches. hashCode mixes the
 * same fields, so equal configs hash alike; a new field must be added to all three methods to keep
 * that.
 */
package unnamed;

public class MeetingGroupConfig {
    public int status;
    public boolean allowJoinFreely;//任何人可入会吗
    public boolean allowLeaveFreely;//任何人可离开吗
    public boolean allowAutoAnswer;
    public long startTime;//群会议开始时间
    public long maxDuration;
    public int delayCloseTime;
    public boolean overtime;//默认没超时
    public boolean allowOvertimePrompt;
    public boolean allowDelayCloseTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance compare equal to a plain config with the same ten
        // fields.
        if (!(o instanceof MeetingGroupConfig)) return false;

        MeetingGroupConfig that = (MeetingGroupConfig) o;

        if (status != that.status) return false;
        if (allowJoinFreely != that.allowJoinFreely) return false;
        if (allowLeaveFreely != that.allowLeaveFreely) return false;
        if (allowAutoAnswer != that.allowAutoAnswer) return false;
        if (startTime != that.startTime) return false;
        if (maxDuration != that.maxDuration) return false;
        if (delayCloseTime != that.delayCloseTime) return false;
        if (overtime != that.overtime) return false;
        if (allowOvertimePrompt != that.allowOvertimePrompt) return false;
        return allowDelayCloseTime == that.allowDelayCloseTime;
    }

    @Override
    public int hashCode() {
        int result = status;
        // Each step multiplies by 31 and adds the next field, with booleans adding 1 or 0.
        // Overflow wraps, which does not matter for a hash.
        result = 31 * result + (allowJoinFreely ? 1 : 0);
        result = 31 * result + (allowLeaveFreely ? 1 : 0);
        result = 31 * result + (allowAutoAnswer ? 1 : 0);
        // Longs fold their high 32 bits onto the low 32 with xor: startTime 2^32 + 1 xors with 1
        // to 2^32, whose int cast is 0.
        result = 31 * result + (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (maxDuration ^ (maxDuration >>> 32));
        result = 31 * result + delayCloseTime;
        result = 31 * result + (overtime ? 1 : 0);
        result = 31 * result + (allowOvertimePrompt ? 1 : 0);
        result = 31 * result + (allowDelayCloseTime ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MeetingGroupConfig{" +
                "status=" + status +
                ", allowJoinFreely=" + allowJoinFreely +
                ", allowLeaveFreely=" + allowLeaveFreely +
                ", allowAutoAnswer=" + allowAutoAnswer +
                ", startTime=" + startTime +
                ", maxDuration=" + maxDuration +
                ", delayCloseTime=" + delayCloseTime +
                ", overtime=" + overtime +
                ", allowOvertimePrompt=" + allowOvertimePrompt +
                ", allowDelayCloseTime=" + allowDelayCloseTime +
                '}';
    }
}
