package unnamed;

/** The state that a FeatureStatus reports. */
public final class Session {
}
