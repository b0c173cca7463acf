package unnamed;

/**
 * Where LwpSwitch reads its remote (orange-style) config: a string or boolean by category and key,
 * with the caller's default when the key is unknown. LwpSwitch treats a null provider as "all
 * defaults".
 */
public interface ConfigProvider2 {

    String getString(String category, String key, String defaultValue);

    boolean readBoolean(String category, String key, boolean defaultValue);
}
