/*
 * Adds nothing to ConnectionListener.EmptyConnectionListener and inherits its behavior unchanged.
 */
package unnamed;

public class LegacyBaseClient extends ConnectionListener.EmptyConnectionListener {
}
