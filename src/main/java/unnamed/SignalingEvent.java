package unnamed;

/** A tracked event of the conference's signalling: its record goes under "signaling". */
public interface SignalingEvent {
}
