package unnamed;

import java.util.List;

/**
 * One config entry (its id and name) and its typed values by key; null where a key is missing or of another type.
 */
public interface ConfigResult {
    String getId();

    String getName();

    Action2 getAction();

    boolean hasKey(String key);

    String getString(String key);

    Integer getInt(String key);

    Long getLong(String key);

    Double getDouble(String key);

    Boolean getBoolean(String key);

    List<String> getStringList(String key);

    List<Integer> getIntList(String key);

    List<Long> getLongList(String key);

    List<Double> getDoubleList(String key);

    List<Boolean> getBooleanList(String key);
}
