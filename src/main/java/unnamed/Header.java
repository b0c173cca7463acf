package unnamed;

/**
 * A header: its key and its value.
 */
public class Header<T> {
    public final HeaderKey<T> key;
    public T value;

    public Header(HeaderKey<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
