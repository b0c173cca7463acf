/*
 * Two connectivity kinds, BLE and WIFI; the int constructor argument is not kept.
 */
package unnamed;

public enum ConnectivityType {
    BLE(0),
    WIFI(0);

    ConnectivityType() {
    }

    public static final ConnectivityType[] $values() {
        return new ConnectivityType[]{BLE, WIFI};
    }

    ConnectivityType(int value) {
    }
}
