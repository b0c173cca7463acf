/*
 * Stores float arrays under a two-level key, an object and then a string, and reads single
 * elements by index. A read returns NaN when either key is missing or the index is past the end of
 * the array.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public class FloatTable {
    public HashMap<Object, HashMap<String, float[]>> values = new HashMap<>();

    public FloatTable() {
    }

    public float getFloat(Object componentName, String componentName2, int n) {
        if (!this.values.containsKey(componentName)) {
            return Float.NaN;
        }
        HashMap<String, float[]> hashMap = this.values.get(componentName);
        if (!hashMap.containsKey(componentName2)) {
            return Float.NaN;
        }
        float[] array = hashMap.get(componentName2);
        if (array.length > n) {
            return array[n];
        }
        return Float.NaN;
    }

    /**
     * Creates a zero-filled array of length n + 1 for a new key pair, or grows an existing one, so
     * skipped slots read as 0, not NaN. For example, putFloat(a, "x", 2, 5f) makes getFloat(a,
     * "x", 1) return 0 and index 3 return NaN.
     */
    public void putFloat(Object componentName, String componentName2, int n, float n2) {
        if (!this.values.containsKey(componentName)) {
            HashMap<String, float[]> hv = new HashMap<>();
            float[] array = new float[n + 1];
            array[n] = n2;
            hv.put(componentName2, array);
            this.values.put(componentName, hv);
        } else {
            HashMap<String, float[]> hv2 = this.values.get(componentName);
            if (!hv2.containsKey(componentName2)) {
                float[] array2 = new float[n + 1];
                array2[n] = n2;
                hv2.put(componentName2, array2);
                this.values.put(componentName, hv2);
            } else {
                float[] copy = hv2.get(componentName2);
                if (copy.length <= n) {
                    copy = Arrays.copyOf(copy, n + 1);
                }
                copy[n] = n2;
                // Putting the array back is needed because copyOf may have returned a new array.
                hv2.put(componentName2, copy);
            }
        }
    }
}
