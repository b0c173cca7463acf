/*
 * Callback interface whose single method takes four ints, a nullable int array, another int and a
 * non-null int array.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ResultCallback21 extends ResultCallbackBase {
    void onResult(int i, int i2, int i3, int i4, @Nullable int[] data, int i5, @androidx.annotation.NonNull int[] out);
}
