/*
 * Collects byte arrays through chainable append calls and yields a SinkResult from build.
 */
package unnamed;

public interface ByteSink {
    ByteSink append(byte[] input);

    SinkResult build();
}
