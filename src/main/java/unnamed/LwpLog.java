package unnamed;

/**
 * The long link's log under its other name: every member is LwpLogger's.
 */
public final class LwpLog extends LwpLogger {
    private LwpLog() {
    }
}
