/*
 * Static helpers that move data between Android Bundles and Java or Guava collections. Converters
 * apply a caller-supplied Mapper to each element and keep the source order or the SparseArray
 * keys. String-map conversion keeps only entries whose value reads back as a non-null String.
 * Getters fall back to a supplied default when a key yields nothing.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import androidx.media3.common.util.Assertions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class BundleUtils {

    public static Bundle toBundle(Map<String, String> map) {
        // Each entry becomes a string extra, and a null map value is stored under its key as a
        // null string.
        Bundle result = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            result.putString(entry.getKey(), entry.getValue());
        }
        return result;
    }

    public static <T> ArrayList<Bundle> toBundleList(Collection<T> collection, Mapper<T, Bundle> mapper) {
        // Presized to the collection's size; the output order follows the collection's iteration
        // order.
        ArrayList<Bundle> result = new ArrayList<>(collection.size());
        for (T t : collection) {
            result.add(mapper.apply(t));
        }
        return result;
    }

    public static <T> ImmutableList<Bundle> toImmutableBundleList(List<T> list, Mapper<T, Bundle> mapper) {
        ImmutableList.Builder<Bundle> result = ImmutableList.builder();
        for (int i = 0; i < list.size(); i++) {
            result.add(mapper.apply(list.get(i)));
        }
        return result.build();
    }

    public static <T> SparseArray<T> mapSparseArray(Mapper<Bundle, T> mapper, SparseArray<Bundle> array) {
        // Keys are copied unchanged and only the values pass through the mapper, so key 7 holding
        // bundle b becomes key 7 holding mapper.apply(b).
        SparseArray<T> result = new SparseArray<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            result.put(array.keyAt(i), mapper.apply(array.valueAt(i)));
        }
        return result;
    }

    public static <T> SparseArray<Bundle> toBundleSparseArray(SparseArray<T> array, Mapper<T, Bundle> mapper) {
        SparseArray<Bundle> result = new SparseArray<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            result.put(array.keyAt(i), mapper.apply(array.valueAt(i)));
        }
        return result;
    }

    public static <T> ImmutableList<T> mapToImmutableList(Mapper<Bundle, T> mapper, List<Bundle> list) {
        ImmutableList.Builder<T> result = ImmutableList.builder();
        int i = 0;
        while (i < list.size()) {
            Bundle e = list.get(i);
            // A null element throws NullPointerException here before the mapper sees it, and the
            // partly filled builder is discarded.
            Objects.requireNonNull(e);
            result.add(mapper.apply(e));
            i++;
        }
        return result.build();
    }

    public static Bundle getBundleOrDefault(Bundle bundle, String key, Bundle defaultValue) {
        // getBundle yields null for a missing key or a non-Bundle value, and either case selects
        // defaultValue.
        Bundle bundle2 = bundle.getBundle(key);
        return bundle2 != null ? bundle2 : defaultValue;
    }

    public static ArrayList<Integer> getIntegerArrayListOrDefault(Bundle bundle, String key, ArrayList<Integer> defaultValue) {
        ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(key);
        return integerArrayList != null ? integerArrayList : defaultValue;
    }

    public static void applyAppClassLoader(@Nullable Bundle bundle) {
        if (bundle != null) {
            // Uses the loader of this class so that Parcelable extras of app classes can be
            // unmarshalled. checkNotNull throws if no loader is found, and a null bundle is left
            // alone.
            ClassLoader classLoader = BundleUtils.class.getClassLoader();
            Assertions.checkNotNull(classLoader);
            bundle.setClassLoader(classLoader);
        }
    }

    public static ImmutableMap<String, String> toImmutableMap(Bundle bundle) {
        // The identity check against the shared Bundle.EMPTY skips the copy. Other empty bundles
        // still produce an empty map through toStringMap.
        if (bundle == Bundle.EMPTY) {
            return ImmutableMap.of();
        }
        return ImmutableMap.copyOf(toStringMap(bundle));
    }

    public static HashMap<String, String> toStringMap(Bundle bundle) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (bundle == Bundle.EMPTY) {
            return hashMap;
        }
        Iterator<String> it = bundle.keySet().iterator();
        while (it.hasNext()) {
            String str = it.next();
            // getString returns null for a value that is not a String, so such entries are
            // dropped. For example, a bundle holding a="x" and b=3 becomes {a=x}.
            String string = bundle.getString(str);
            if (string != null) {
                hashMap.put(str, string);
            }
        }
        return hashMap;
    }
}
