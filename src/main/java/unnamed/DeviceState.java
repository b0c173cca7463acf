/*
 * Enum with a single constant; its constructor does not store the int passed to it.
 */
package unnamed;

public enum DeviceState{

    DEVICE_OFFLINE(0);

    DeviceState() {}

    DeviceState(int code) {}
}
