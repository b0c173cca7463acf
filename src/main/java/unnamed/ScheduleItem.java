package unnamed;

/** One scheduled recording on the recorder: its slot id and start and end times. */
public final class ScheduleItem {
    public final int sid;
    public final long start;
    public final long end;

    public ScheduleItem(int sid, long start, long end) {
        this.sid = sid;
        this.start = start;
        this.end = end;
    }

    public int getSid() {
        return sid;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
