/*
 * Final class that adds no members to ArrayUtils and inherits everything from it.
 */
package unnamed;

public final class DefaultHolder extends ArrayUtils {
}
