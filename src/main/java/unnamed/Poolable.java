package unnamed;

/**
 * An object that ObjectPool hands out again (part rtc, for the pooled statistics and config
 * objects): fill sets it up from obtain's arguments, clean empties it when it is released.
 */
public interface Poolable {
    void clean();

    void fill(Object... args);
}
