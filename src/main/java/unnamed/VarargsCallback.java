package unnamed;

/**
 * Single-method callback taking any number of arguments of any type.
 */
public interface VarargsCallback {
    void call(Object... args);
}
