package unnamed;

/**
 * Where a conference member's audio comes in: the app, a phone line (PSTN), or a phone line still
 * being called.
 */
public enum PstnSource {
    App,
    Pstn,
    PstnInviting
}
