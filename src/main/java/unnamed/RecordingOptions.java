package unnamed;

/**
 * Options a realtime minutes service hands to each session it starts. The service is made
 * without any (null); the type is kept so a host can pass them on.
 */
public final class RecordingOptions {
}
