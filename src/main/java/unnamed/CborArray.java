/*
 * Represents an array value whose items are other DerValue nodes and tracks how deeply it nests.
 * The constructor derives the depth from the children and rejects deep trees. Ordering, equality,
 * hashing and printing all work over the same item list.
 */
package unnamed;


import com.google.android.gms.internal.fido.zzhf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CborArray extends DerValue {
    public final ImmutableList2 items;
    public final int maxDepth;

    public CborArray(ImmutableList2 items) throws zzhf {
        // Calling getClass throws NullPointerException on a null list before any field is
        // assigned.
        items.getClass();
        this.items = items;
        int i = 0;
        // Finds the largest child depth. An empty list leaves i at 0, so an empty array has depth
        // 1. For example, children of depth 1 and 3 give maxDepth 4.
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            int size = ((DerValue) this.items.get(i2)).getSize();
            if (i < size) {
                i = size;
            }
        }
        this.maxDepth = i + 1;
        // Any child already at depth 8 pushes this array to 9, which fails construction.
        if (getSize() > 8) {
            throw new zzhf("Exceeded cutoff limit for max depth of cbor value");
        }
    }

    @Override
    public final int compareTo(Object obj) {
        DerValue derValue = (DerValue) obj;
        // Values order by tag first, then by item count with shorter first, then element by
        // element. Equal tags are taken to mean the other value is also a CborArray.
        int tag = derValue.getTag();
        int tagClass = getTagClass((byte) -128);
        if (tagClass != tag) {
            return tagClass - derValue.getTag();
        }
        CborArray cborArray = (CborArray) derValue;
        ImmutableList2 immutableList2 = this.items;
        if (immutableList2.size() != cborArray.items.size()) {
            return this.items.size() - cborArray.items.size();
        }
        for (int i = 0; i < this.items.size(); i++) {
            int iCompareTo = ((DerValue) this.items.get(i)).compareTo((DerValue) cborArray.items.get(i));
            if (iCompareTo != 0) {
                return iCompareTo;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && CborArray.class == obj.getClass()) {
            return this.items.equals(((CborArray) obj).items);
        }
        return false;
    }

    @Override
    public final int getSize() {
        return this.maxDepth;
    }

    @Override
    public final int getTag() {
        return getTagClass((byte) -128);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(getTagClass((byte) -128)), this.items});
    }

    @Override
    public final String toString() {
        if (this.items.isEmpty()) {
            return "[]";
        }
        ArrayList arrayList = new ArrayList();
        List list = this.items;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Each child's newlines gain two spaces, so nested arrays indent one level deeper than
            // their parent.
            arrayList.add(((DerValue) list.get(i)).toString().replace("\n", "\n  "));
        }
        Joiner joiner = Joiner.on(",\n  ");
        StringBuilder sb = new StringBuilder("[\n  ");
        joiner.appendTo(sb, arrayList.iterator());
        return sb.append("\n]").toString();
    }
}
