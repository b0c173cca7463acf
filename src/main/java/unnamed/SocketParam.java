package unnamed;

/**
 * How a task opens its RFCOMM socket to a classic Bluetooth device (BluetoothSocketFactory): the
 * service record's UUID, and whether the link is authenticated and encrypted.
 */
public class SocketParam {
    public String uuid;
    public boolean secure = true;

    public SocketParam(String uuid, boolean secure) {
        this.uuid = uuid;
        this.secure = secure;
    }
}
