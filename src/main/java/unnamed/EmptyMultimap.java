/*
 * Shared, serializable empty instance built from h1.n and two zero counts. readResolve makes
 * deserialization return INSTANCE, and f() returns the inherited field f under a different generic
 * type.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

import com.google.common.collect.h1;
import com.google.common.collect.j0;
import com.google.common.collect.k0;

import java.util.Collection;

@Immutable
@Compatible(serializable = true)
public class EmptyMultimap extends j0<Object, Object> {

    public static final EmptyMultimap INSTANCE = new EmptyMultimap();
    private static final long serialVersionUID = 0;

    public EmptyMultimap() {
        super(h1.n, 0, 0);
    }

    private Object readResolve() {
        return INSTANCE; // preserve singleton property
    }

    @Override
    public k0<Object, Collection<Object>> f() {
        // Casting through the raw k0 lets the compiler accept the change of type arguments; no
        // conversion happens at runtime.
        return (k0<Object, Collection<Object>>) (k0) f;
    }
}
