/*
 * Serializes lists through the kotlinx CollectionSerializer machinery, with one ArrayList serving
 * as both the decoding builder and the finished result. The untyped overrides cast their Object
 * argument to ArrayList and forward to the typed helpers, so every builder they get must come from
 * builder or toBuilder. The descriptor is built once in the constructor from the element
 * serializer's descriptor.
 */
package unnamed;


import java.util.ArrayList;
import java.util.List;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.ArrayListClassDesc;
import kotlinx.serialization.internal.CollectionSerializer;
import org.jetbrains.annotations.NotNull;

/**
 * A list adapter that keeps its contents in an {@link ArrayList}.
 */
@kotlin.PublishedApi
@InternalApi
public final class ArrayListAdapter<E> extends CollectionSerializer {

    /**
     * Built from the element descriptor in the constructor and returned unchanged by
     * getDescriptor.
     */
    @NotNull
    public final SerialDescriptor delegate;

    public ArrayListAdapter(@NotNull KSerializer element) {
        super(element);
        delegate = new ArrayListClassDesc(element.getDescriptor());
    }

    @NotNull
    public List<E> toResult(@NotNull ArrayList<E> list) {
        return list;
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return delegate;
    }

    @Override
    public Object builder() {
        return new ArrayList<>();
    }

    @Override
    public int builderSize(Object o) {
        return getSize((ArrayList) o);
    }

    @Override
    public void checkCapacity(Object o, int minimumCapacity) {
        ensureCapacity((ArrayList) o, minimumCapacity);
    }

    @Override
    public Object toBuilder(Object o) {
        return toArrayList((List) o);
    }

    /**
     * Returns the builder itself with no copy, so the result and the builder are one object.
     */
    @Override
    public Object toResult(Object o) {
        ArrayList list = (ArrayList) o;
        return list;
    }

    @Override
    public void insert(Object o, int index, Object element) {
        insertAt((ArrayList) o, index, (E) element);
    }

    @NotNull
    public ArrayList<E> newArrayList() {
        return new ArrayList<>();
    }

    public int getSize(@NotNull ArrayList<E> list) {
        return list.size();
    }

    public void ensureCapacity(@NotNull ArrayList<E> list, int minimumCapacity) {
        list.ensureCapacity(minimumCapacity);
    }

    public void insertAt(@NotNull ArrayList<E> list, int index, E element) {
        list.add(index, element);
    }

    /**
     * An ArrayList argument is reused as the builder, so inserts during decoding change that same
     * list; any other List is copied first.
     */
    @NotNull
    public ArrayList<E> toArrayList(@NotNull List<? extends E> list) {
        return list instanceof ArrayList ? (ArrayList<E>) list : new ArrayList<>(list);
    }
}
