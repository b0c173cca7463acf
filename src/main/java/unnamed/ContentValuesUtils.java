/*
 * Builds an Android ContentValues from key/value pairs and picks the typed put overload from each
 * value's runtime class. A null value is stored as an explicit null. Any type outside the
 * supported set aborts the whole build with an exception.
 */
package unnamed;

import android.content.ContentValues;
import org.jetbrains.annotations.NotNull;

public final class ContentValuesUtils {

    @NotNull
    public static final ContentValues fromPairs(@NotNull Pair2<String, ? extends Object>... pairs) {
        // pairs.length serves only as an initial capacity hint; when keys repeat, the later pair
        // overwrites the earlier one.
        ContentValues values = new ContentValues(pairs.length);
        Pair2<String, ? extends Object>[] array = pairs;
        int length = pairs.length;
        for(int i = 0; i < length; ++i) {
            Pair2<String, ? extends Object> pair = array[i];
            String k = pair.first;
            Object v = pair.second;
            // Null is tested first because the instanceof chain below never matches null.
            if(v == null) {
                values.putNull(k);
            } else if(v instanceof String) {
                values.put(k, (String) v);
            } else if(v instanceof Integer) {
                values.put(k, (Integer) v);
            } else if(v instanceof Long) {
                values.put(k, (Long) v);
            } else if(v instanceof Boolean) {
                values.put(k, (Boolean) v);
            } else if(v instanceof Float) {
                values.put(k, (Float) v);
            } else if(v instanceof Double) {
                values.put(k, (Double) v);
            } else if(v instanceof byte[]) {
                values.put(k, (byte[]) v);
            } else if(v instanceof Byte) {
                values.put(k, (Byte) v);
            } else {
                // Short is the last accepted type. Anything else, such as a Character, throws
                // IllegalArgumentException naming the class and the key, and the pairs added so
                // far are discarded with the unreturned object.
                if(!(v instanceof Short)) {
                    String canonicalName = v.getClass().getCanonicalName();
                    throw new IllegalArgumentException("Illegal value type " + canonicalName + " for key \"" + k + '"');
                }

                values.put(k, (Short)v);
            }
        }

        return values;
    }



}
