/*
 * Two boolean state queries that an implementation answers: active and closed.
 */
package unnamed;

public interface StateQuery2 {
    boolean isActive();

    boolean isClosed();
}
