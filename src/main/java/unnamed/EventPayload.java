package unnamed;

/**
 * What an EventListener2 is told about an event.
 */
public class EventPayload {
}
