package unnamed;

/** Told when the conference engine activates a conference (part rtc). */
public interface EngineListener {
    void onActivated(ConferenceClient conf);
}
