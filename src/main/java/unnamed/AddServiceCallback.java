package unnamed;

/** The result of adding a service to the Bluetooth SDK's GATT server. */
public interface AddServiceCallback {
    void onResult(boolean success);
}
