/*
 * Final subclass of DefaultImplBase that declares no members of its own.
 */
package unnamed;

public final class DefaultImpl extends DefaultImplBase {
}
