package unnamed;

/** The callback half of an Outcome; it declares no members. */
public interface PtaCallback {
}
