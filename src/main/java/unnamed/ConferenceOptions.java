package unnamed;

/** Options a conference may be given after it started (part rtc: P2pSession.setConfigOptions). */
public class ConferenceOptions {
}
