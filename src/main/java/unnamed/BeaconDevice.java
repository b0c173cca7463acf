/*
 * Holds one scanned beacon's identity (uuid, major, minor) and its latest reading (signal
 * strength, transmit power, timestamp, name, address), and is serializable so it can be passed or
 * stored as a whole.
 */
package unnamed;

import java.io.Serializable;
import java.util.UUID;
import androidx.annotation.NonNull;

public class BeaconDevice implements Serializable {

    private static final long serialVersionUID = -8083049959653514062L;
    public String address;
    public int major;
    public int minor;
    public String name;
    public int rssi;
    public long timeStamp;
    public int txPower;
    public UUID uuid;

    /**
     * Two beacons are equal when uuid, major and minor match, so fresh readings of one beacon
     * compare equal; rssi, txPower, timeStamp, name and address are ignored, and this.uuid must be
     * non-null because it is dereferenced.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BeaconDevice)) {
            return false;
        }
        BeaconDevice beaconDevice = (BeaconDevice) obj;
        return this.uuid.equals(beaconDevice.uuid) && this.major == beaconDevice.major && this.minor == beaconDevice.minor;
    }

    /**
     * Hashes a string built from uuid and minor, so objects equal by uuid, major and minor always
     * get the same hash.
     */
    @Override
    public int hashCode() {
        return (this.uuid + ":" + this.minor + ":" + this.minor).hashCode();
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder sb = new StringBuilder("BeaconDevice [uuid=");
        sb.append(this.uuid);
        sb.append(", major=");
        sb.append(this.major);
        sb.append(", minor=");
        sb.append(this.minor);
        sb.append(", rssi=");
        sb.append(this.rssi);
        sb.append(", txPower=");
        sb.append(this.txPower);
        sb.append(", timeStamp=");
        sb.append(this.timeStamp);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", address=");
        return StringBuilders.finish(sb, this.address, ']');
    }
}
