/*
 * Wraps a snapshot copy of a list as a read-only, random-access List that serialises as an
 * unmodifiable view of that copy.
 */
package unnamed

import java.io.Serializable
import java.util.Collections
import java.util.RandomAccess

internal class ReadOnlyList<T>(list: List<T>) : AbstractList<T>(), RandomAccess, Serializable {
    /**
     * A copy, so later changes to the source list do not show through here.
     */
    private val items = ArrayList(list)

    override val size: Int
        get() = items.size

    override fun get(index: Int): T {
        return items[index]
    }

    public override fun toArray(): Array<Any?> {
        return items.toArray(arrayOfNulls(0))
    }

    // Serialized as an unmodifiable copy of the backing list
    private fun writeReplace(): Any {
        val list = Collections.unmodifiableList(items)
        return list
    }
}
