/*
 * Holds an id, a name and a map of loosely typed values. Each typed getter looks up the key and
 * returns the value only when its runtime type matches, and null otherwise. A null map makes every
 * getter return null and hasKey return false.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public class CloudDataItem implements ConfigResult {
    public String id;
    public String name;
    public HashMap<String, Object> values;

    @Override
    public Action2 getAction() {
        // Every item of this class reports ADD, whatever its contents.
        return Action2.ADD;
    }

    public CloudDataItem(String id, String name, HashMap<String, Object> values) {
        this.id = id;
        this.name = name;
        this.values = values;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public List<Integer> getIntList(String key) {
        HashMap<String, Object> hashMap = this.values;
        if (hashMap == null) {
            return null;
        }
        Object value = hashMap.get(key);
        // Only the value's being a List is tested, not its element types, so the same stored list
        // object satisfies every list getter.
        if (value instanceof List) {
            return (List) value;
        }
        return null;
    }

    @Override
    public List<Long> getLongList(String key) {
        HashMap<String, Object> hashMap = this.values;
        if (hashMap == null) {
            return null;
        }
        Object value = hashMap.get(key);
        // Same lookup as getIntList, again without checking element types.
        if (value instanceof List) {
            return (List) value;
        }
        return null;
    }

    @Override
    public List<Boolean> getBooleanList(String key) {
        HashMap<String, Object> hashMap = this.values;
        if (hashMap == null) {
            return null;
        }
        Object value = hashMap.get(key);
        if (value instanceof List) {
            return (List) value;
        }
        return null;
    }

    @Override
    public List<Double> getDoubleList(String key) {
        HashMap<String, Object> hashMap = this.values;
        if (hashMap == null) {
            return null;
        }
        Object value = hashMap.get(key);
        if (value instanceof List) {
            return (List) value;
        }
        return null;
    }

    @Override
    public List<String> getStringList(String key) {
        HashMap<String, Object> hashMap = this.values;
        if (hashMap == null) {
            return null;
        }
        Object value = hashMap.get(key);
        if (value instanceof List) {
            return (List) value;
        }
        return null;
    }

    @Override
    public Double getDouble(String key) {
        HashMap<String, Object> hashMap = this.values;
        if (hashMap == null) {
            return null;
        }
        Object value = hashMap.get(key);
        // No numeric conversion is done: an Integer or Long stored under the key yields null here.
        if (value instanceof Double) {
            return (Double) value;
        }
        return null;
    }

    @Override
    public Boolean getBoolean(String key) {
        HashMap<String, Object> hashMap = this.values;
        if (hashMap == null) {
            return null;
        }
        Object value = hashMap.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return null;
    }

    @Override
    public Integer getInt(String key) {
        HashMap<String, Object> hashMap = this.values;
        if (hashMap == null) {
            return null;
        }
        Object value = hashMap.get(key);
        // Example: a value stored as 5L makes getInt return null, while getLong returns 5.
        if (value instanceof Integer) {
            return (Integer) value;
        }
        return null;
    }

    @Override
    public Long getLong(String key) {
        HashMap<String, Object> hashMap = this.values;
        if (hashMap == null) {
            return null;
        }
        Object value = hashMap.get(key);
        if (value instanceof Long) {
            return (Long) value;
        }
        return null;
    }

    @Override
    public String getString(String key) {
        HashMap<String, Object> hashMap = this.values;
        if (hashMap == null) {
            return null;
        }
        Object value = hashMap.get(key);
        if (value instanceof String) {
            return (String) value;
        }
        return null;
    }

    @Override
    public boolean hasKey(String key) {
        HashMap<String, Object> hashMap = this.values;
        // containsKey counts a key mapped to null as present, even though every getter returns
        // null for it.
        if (hashMap == null || !hashMap.containsKey(key)) {
            return false;
        }
        return true;
    }
}
