/*
 * Implements f by returning the result of yc.g(), with no other work.
 */
package unnamed;

public final class ItemsProvider implements d34 {
    @Override
    public final y24[] f() {
        return yc.g();
    }
}
