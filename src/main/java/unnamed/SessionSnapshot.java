package unnamed;

/** A P2P session's state at one moment: whether its microphone is joined (open). */
public class SessionSnapshot {
    public boolean joined;
}
