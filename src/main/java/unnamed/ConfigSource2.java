package unnamed;

/** A source of flag values by key (SharedPrefsManager reads its shared preferences; GservicesLoader, Gservices). */
public interface ConfigSource2 {
    Object load(String key);
}
