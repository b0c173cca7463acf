/*
 * A list view that answers every read (get, listIterator, f, g, h and j) by forwarding to
 * delegateList. getDelegateCollection reports a separate collection passed in at construction. The
 * two are held independently and are never compared or checked against each other.
 */
package unnamed;

import javax.annotation.CheckForNull;

@NonNullElementsByDefault
@ClientCompatible(emulated = true)
public class DelegatingAsList<E> extends AsListBase<E> {
    public final com.google.common.collect.g0<E> delegateCollection;
    public final com.google.common.collect.i0<? extends E> delegateList;

    /**
     * Overridden only to add platform annotations; the serialized form is still whatever the
     * superclass's writeReplace produces.
     */
    @Override
    @ClientIncompatible
    @TranspilerIncompatible
    public Object writeReplace() {
        return super.writeReplace();
    }

    public DelegatingAsList(com.google.common.collect.g0<E> delegateCollection, com.google.common.collect.i0<? extends E> delegateList) {
        super(0);
        this.delegateCollection = delegateCollection;
        this.delegateList = delegateList;
    }

    /**
     * Both array forms build the delegate list with i0.t. This one takes the count from
     * array.length, and the three-argument form takes it from size.
     */
    public DelegatingAsList(com.google.common.collect.g0<E> delegateCollection, Object[] array) {
        this(delegateCollection, com.google.common.collect.i0.t(array, array.length));
    }

    public DelegatingAsList(com.google.common.collect.g0<E> delegateCollection, Object[] array, int size) {
        this(delegateCollection, com.google.common.collect.i0.t(array, size));
    }

    @Override
    public com.google.common.collect.g0<E> getDelegateCollection() {
        return this.delegateCollection;
    }

    public com.google.common.collect.i0<? extends E> getDelegateList() {
        return this.delegateList;
    }

    /**
     * The delegate's iterator is cast, not wrapped, so a delegate that returns any other iterator
     * type throws ClassCastException here.
     */
    @Override
    public ReadOnlyListIterator<E> listIterator(int index) {
        return (ReadOnlyListIterator<E>) this.delegateList.listIterator(index);
    }

    @Override
    @ClientIncompatible
    public int f(Object[] dst, int offset) {
        return this.delegateList.f(dst, offset);
    }

    @Override
    @CheckForNull
    public Object[] g() {
        return this.delegateList.g();
    }

    @Override
    public E get(int index) {
        return this.delegateList.get(index);
    }

    @Override
    public int h() {
        return this.delegateList.h();
    }

    @Override
    public int j() {
        return this.delegateList.j();
    }
}
