package unnamed;

/**
 * A single-method callback taking a MarkerPoint, so it can be given as a lambda.
 */
public interface Handler2 {
    void accept(MarkerPoint centre);
}
