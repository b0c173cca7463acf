package unnamed;

/** A tracked event of the conference's signalling: its record goes under "signaling" (part rtc). */
public interface SignalingEvent {
}
