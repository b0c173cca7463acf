package unnamed;

/** Receives the conferences whose signalling it accepts (part rtc). */
public interface SignalingListener {
    boolean accepts(ConferenceClient conf);

    void onSignaling(ConferenceClient conf);
}
