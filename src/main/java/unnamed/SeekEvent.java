package unnamed;

/** One seek of the detail's player: its sequence number, the position it went to, and whether the user asked for it. */
public final class SeekEvent {
    public final long seq;
    public final long positionMs;
    public final boolean fromUser;

    public SeekEvent(long seq, long positionMs, boolean fromUser) {
        this.seq = seq;
        this.positionMs = positionMs;
        this.fromUser = fromUser;
    }

    public final long getSeq() {
        return seq;
    }

    public final long getPositionMs() {
        return positionMs;
    }

    public final boolean getFromUser() {
        return fromUser;
    }
}
