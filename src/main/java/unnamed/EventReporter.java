package unnamed;

/** Reports an app event (id and description) to the statistics log. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(String eventId, String description) {
        Logger2.info("Event", eventId, description);
    }
}
