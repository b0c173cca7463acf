/*
 * Presents the values of the multimap as a Collection view. Size, contains and clear forward to
 * the multimap, and iteration wraps its entry iterator from g() in y0$f. Removal walks the entries
 * reached through j().g() and only touches entries accepted by the predicate from p1(). removeAll
 * and retainAll hand that entry collection and a composed predicate to ho5.J.
 */
package unnamed;


import com.google.common.collect.y0$f;
import com.google.j2objc.annotations.Weak;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@eu4
public final class MultimapValues<K, V> extends AbstractCollection<V> {

    /**
     * Weak only changes J2ObjC translation; on the JVM this is an ordinary strong reference.
     */
    @Weak
    public final c84<K, V> multimap;

    public MultimapValues(c84<K, V> multimap) {
        // rejects null
        multimap.getClass();
        this.multimap = multimap;
    }

    @Override
    public Iterator<V> iterator() {
        Iterator<Map.Entry<K, V>> iterator = multimap.g().iterator();
        return new y0$f(iterator, 0);
    }

    @Override
    public int size() {
        return multimap.size();
    }

    @Override
    public boolean contains(@CheckForNull Object o) {
        return multimap.containsValue(o);
    }

    @Override
    public void clear() {
        multimap.clear();
    }

    @Override
    public boolean remove(@CheckForNull Object o) {
        nf9<? super Map.Entry<K, V>> predicate = multimap.p1();
        Iterator<Map.Entry<K, V>> iterator = multimap.j().g().iterator();
        // Removes only the first matching entry, so a value held under several keys loses one
        // occurrence per call; returns false when nothing matches.
        while (iterator.hasNext()) {
            Map.Entry<K, V> entry = iterator.next();
            if (predicate.apply(entry) && xj8.a(entry.getValue(), o)) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        return ho5.J(multimap.j().g(), wf9.d(multimap.p1(), com.google.common.collect.y0.T0(new wf9.f(collection))));
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        return ho5.J(multimap.j().g(), wf9.d(multimap.p1(), com.google.common.collect.y0.T0(new wf9.i(new wf9.f(collection)))));
    }
}
