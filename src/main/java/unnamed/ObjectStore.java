/*
 * Storage contract for objects addressed by an int id; CAPACITY is 1 << 16, that is 65536.
 */
package unnamed;

public interface ObjectStore {
    int CAPACITY = 1 << 16;

    @Deprecated <T> void store(T value, Class<T> clz);

    <T> void put(T value);

    <T> T find(int id, Class<T> clz);

    void remove(int id);

    void clear();

    <T> T get(int id, Class<T> clz);
}
