package unnamed;

/** Options a conference may be given after it started (P2pSession.setConfigOptions). */
public class ConferenceOptions {
}
