/*
 * Int array builders: intArrayOf returns the varargs array itself, and createIntArray fills each
 * slot with the value field of what init returns for that index.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.functions.Function1;

public final class IntArraysKt {
    @SinceKotlin(version = "1.3")
    @kotlin.internal.InlineOnly()
    @kotlin.ExperimentalUnsignedTypes()
    public static final int[] intArrayOf(int... elements) {
        return elements;
    }
    
    @SinceKotlin(version = "1.3")
    @kotlin.internal.InlineOnly()
    @kotlin.ExperimentalUnsignedTypes()
    public static final int[] createIntArray(int size, Function1<? super Integer, UIntOps> init) {
        int[] result = new int[size];
        for (int index = 0; index < size; index++) {
            result[index] = init.invoke(index).value;
        }
        return result;
    }
}
