/*
 * Wraps a list so that reads go straight to it until the first add, removal or set. That first
 * write copies it into an ArrayList, and from then on only the copy changes while the wrapped list
 * stays as it was. immutableList keeps the original reference so that each mutator can spot the
 * first write by identity comparison. On serialization, a plain ArrayList snapshot of the current
 * contents is written in place of this object.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

import kotlin.collections.AbstractMutableList;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class CopyOnWriteList<T> extends AbstractMutableList<T> implements RandomAccess, Serializable {
    @NotNull
    public final List<T> immutableList;
    @NotNull
    public List<? extends T> list;

    public CopyOnWriteList(@NotNull List<? extends T> immutableList) {
        super();
        Intrinsics.checkNotNullParameter(immutableList, "immutableList");
        this.immutableList = (List) immutableList;
        this.list = immutableList;
    }

    /**
     * Java serialization calls this private hook and writes the returned ArrayList instead, so
     * reading the stream back yields an ArrayList rather than a CopyOnWriteList.
     */
    private final Object writeReplace() throws ObjectStreamException {
        return new ArrayList((Collection) this.list);
    }

    @Override
    public void add(int index, T element) {
        // Reference identity, not equals, decides whether the copy exists yet: only the first
        // write pays for copying, and later writes skip straight to the ArrayList.
        if (this.list == this.immutableList) {
            this.list = new ArrayList(immutableList);
        }
        ((ArrayList)this.list).add(index, element);
    }

    @Override
    public int getSize() {
        return list.size();
    }

    @Override
    public T removeAt(int index) {
        if (this.list == this.immutableList) {
            this.list = new ArrayList(immutableList);
        }
        return (T) ((ArrayList)this.list).remove(index);
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public T set(int index, T element) {
        if (this.list == this.immutableList) {
            this.list = new ArrayList(immutableList);
        }
        return (T) ((ArrayList)this.list).set(index, element);
    }

    @NotNull
    public final List<T> getList() {
        return (List<T>) this.list;
    }

    /**
     * The mutators cast list to ArrayList whenever it is no longer the original reference, so a
     * replacement passed here must be an ArrayList for later writes to work.
     */
    public final void setList(@NotNull List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.list = list;
    }
}
