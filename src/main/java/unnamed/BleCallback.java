package unnamed;

/** The result of one BLE operation of the device SDK (a GATT request, a connect, a scan). */
public interface BleCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception exception);
}
