package unnamed;

import java.util.Map;

/** Reports an app event (id and description, or its parameters and count) to the statistics log. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(String eventId, String description) {
        Logger2.info("Event", eventId, description);
    }

    public static void report(String eventId, Map<String, String> params, int count) {
        Logger2.info("Event", eventId, params + " x" + count);
    }

    /** A media engine error (CameraCapture's camera failures): its code as the event id. */
    public static void reportError(McsErrorCode error) {
        report(String.valueOf(error.code), error.message);
    }
}
