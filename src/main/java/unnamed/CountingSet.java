/*
 * Abstract set whose size() is final and always returns the subclass's count(), so subclasses
 * supply counting through count() and must implement add.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;
import kotlin.SinceKotlin;

@SinceKotlin(version = "1.1")
public abstract class CountingSet<E> extends AbstractSet<E> implements Set<E>, DispatcherMarker {
    public CountingSet() {}

    public abstract int count();

    @Override
    public final int size() {
        return count();
    }

    @Override
    public abstract boolean add(E id);

    public CountingSet(int i) {}
}
