package unnamed;

/** The callback half of an Outcome; it declares no members (part libs-a). */
public interface PtaCallback {
}
