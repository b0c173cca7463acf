package unnamed;

/** Reports an app event (id and description) to the statistics log. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(String eventId, String description) {
        Logger2.info("Event", eventId, description);
    }

    /** A media engine error (CameraCapture's camera failures): its code as the event id. */
    public static void reportError(McsErrorCode error) {
        report(String.valueOf(error.code), error.message);
    }
}
