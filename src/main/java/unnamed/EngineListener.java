package unnamed;

/** Told when the conference engine activates a conference. */
public interface EngineListener {
    void onActivated(ConferenceClient conf);
}
