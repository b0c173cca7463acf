/*
 * ObjectProvider with no fields; the constructor does not keep the class it is given.
 */
package unnamed;

public final class ClassKeyedProvider implements ObjectProvider
{
    public ClassKeyedProvider(final Class runtimeClass) {
    }
}
