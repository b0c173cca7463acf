package unnamed;

/** Keeps the GATT server service (GattConnection) that a characteristic belongs to. */
public interface ConnectionHolder<T> {
    T getConnection();

    void setConnection(T connection);
}
