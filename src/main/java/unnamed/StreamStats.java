package unnamed;

/**
 * A capture source's statistics holder: what McsStream keeps per wrapped stream and
 * CaptureSource.getStream hands out. No caller reads a member of it yet, so it has none.
 */
public class StreamStats {
}
