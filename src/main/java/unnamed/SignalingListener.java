package unnamed;

/** Receives the conferences whose signalling it accepts. */
public interface SignalingListener {
    boolean accepts(ConferenceClient conf);

    void onSignaling(ConferenceClient conf);
}
