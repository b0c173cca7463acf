/*
 * Abstract serializable base typed on a Comparable; both constructors are empty and the int
 * argument is ignored.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.io.Serializable;

@GwtCompatible(emulated = true)
public abstract class ComparableBound<C extends Comparable> implements Serializable {

    public ComparableBound() {
    }

    public ComparableBound(int i) {
    }
}
