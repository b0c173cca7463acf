/*
 * Four device task kinds, and the constructor ignores each one's int argument.
 */
package unnamed;

public enum DeviceTask {
    NONE(0),
    DEVICE_SETTING(0),
    DEVICE_STATUS(0),
    RECORD_TASK(0);

    DeviceTask() {
    }

    DeviceTask(int value) {
    }
}
