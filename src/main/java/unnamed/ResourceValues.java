/*
 * Reads config values and resolves them. Typed values and lists are trimmed, lose one leading "$",
 * and are handed to `ServiceLocator.instance`. Plain strings go through `resolveString`, which
 * turns "$name" into the text of the app string resource with that name. Every entry point returns
 * null when the locator instance is unset, the config is null or the key is empty. Resource-id
 * lookups are cached in a static map shared by all callers.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceValues {
    /**
     * Maps resource names to ids, and stores null for names with no resource so the lookup is not
     * repeated. All access goes through `synchronized (resourceIdCache)`.
     */
    public static final Map<String, Integer> resourceIdCache = new HashMap<>();

    /**
     * Example: a stored value " $size " reaches `resolve` as "size". A missing value reaches it as
     * null.
     */
    public static <T> T getConfigValue(ConfigResult configResult, String key, String namespace, Class<T> targetType, boolean assumeStartsWithPrefix) {
        if (ServiceLocator.instance == null) {
            return null;
        }

        if (configResult == null) {
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (targetType == null) {
            return null;
        }

        String value = configResult.getString(key);
        if (value != null) {
            value = value.trim();

            if (value.startsWith("$")) {
                value = value.substring(1);
            }
        }

        return ServiceLocator.instance.resolve(value, namespace, targetType, assumeStartsWithPrefix);
    }

    /**
     * The list from `getStringList` is edited in place and walked from the end, so removing index
     * i never shifts an index still to be visited. Example: ["$a", " ", "b"] becomes ["a", "b"];
     * an entry of just "$" ends up empty and is removed too.
     */
    public static <T> List<T> getConfigList(ConfigResult configResult, String key, String namespace, Class<T> targetType) {
        if (ServiceLocator.instance == null) {
            return null;
        }

        if (configResult == null) {
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (targetType == null) {
            return null;
        }

        List<String> list = configResult.getStringList(key);
        if (list == null || list.isEmpty()) {
            return null;
        }

        int i = list.size() - 1;
        while (i >= 0) {
            String value = list.get(i);
            if (value != null) {
                value = value.trim();

                if (value.startsWith("$")) {
                    value = value.substring(1);
                }
            }

            if (TextUtils.isEmpty(value)) {
                list.remove(i);
            } else {
                list.set(i, value);
            }

            i--;
        }

        return ServiceLocator.instance.resolveAll(list, namespace, targetType);
    }

    /**
     * Unlike `getConfigValue`, a "$" prefix here selects a string resource rather than being
     * stripped.
     */
    public static String getConfigString(ConfigResult configResult, String key) {
        if (ServiceLocator.instance == null) {
            return null;
        }

        if (configResult == null) {
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            return null;
        }

        return resolveString(configResult.getString(key));
    }

    public static List<String> getConfigStringList(ConfigResult configResult, String key) {
        if (ServiceLocator.instance == null) {
            return null;
        }

        if (configResult == null) {
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            return null;
        }

        List<String> list = configResult.getStringList(key);
        if (list == null || list.isEmpty()) {
            return null;
        }

        // The result keeps the input's size and order; null entries stay null because
        // `resolveString` returns null for null.
        List<String> result = new ArrayList<>(list.size());
        for (String str : list) {
            result.add(resolveString(str));
        }

        return result;
    }

    // A value of the form "$name" refers to a string resource; anything else is returned unchanged.
    public static String resolveString(String value) {
        if (value == null) {
            return value;
        }

        String trimmed = value.trim();

        if (trimmed.startsWith("$")) {
            String resourceName = trimmed.substring(1);
            Context context = AppContext.getInstance().getContext();
            Resources resources = context.getResources();

            // A cached id is tried first. If that id is null or `getString` throws, the code falls
            // through to return the original value.
            synchronized (resourceIdCache) {
                if (resourceIdCache.containsKey(resourceName)) {
                    Integer resourceId = resourceIdCache.get(resourceName);
                    if (resourceId != null) {
                        try {
                            return resources.getString(resourceId);
                        } catch (Throwable ignored) {
                        }
                    }
                } else {
                    // `getIdentifier` returns 0 when no such resource exists, and an exception
                    // also leaves `id` at 0.
                    int id = 0;

                    try {
                        id = resources.getIdentifier(resourceName, "string", context.getPackageName());
                    } catch (Throwable ignored) {
                    }

                    if (id != 0) {
                        resourceIdCache.put(resourceName, id);
                        try {
                            return resources.getString(id);
                        } catch (Throwable ignored) {
                        }
                    } else {
                        // Caches the miss so the same name is not looked up again.
                        resourceIdCache.put(resourceName, null);
                    }
                }
            }
        }

        // Unresolved input comes back exactly as given, untrimmed, so " $missing " is returned
        // with its spaces and "$".
        return value;
    }
}
