/*
 * Abstract base for one characteristic profile. Subclasses supply the characteristic, its value,
 * the UUID, the connected devices and scan-filter matching. The base class answers the
 * server-provider contract by handing out that characteristic, and it stores the single connection
 * this profile is bound to. The nested Builder collects a UUID and accumulated property and
 * permission flags for constructing such profiles.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;
import java.util.UUID;

public abstract class BleGattProfile extends DescriptorWriteCallback implements GattServerProvider<BluetoothGattCharacteristic>, ConnectionHolder<GattConnection> {

    /**
     * Holds only one connection at a time; setConnection replaces it, and no other code in this
     * class changes it.
     */
    public GattConnection connection;

    public BleGattProfile(UUID uuid, int properties, int permissions) {
    }

    public BleGattProfile() {
    }

    public abstract List<BluetoothDevice> getConnectedDevices();

    public abstract byte[] getValue();

    public abstract boolean isConnectedTo(BluetoothDevice device);

    public abstract void setCallback(CharacteristicCallback characteristicCallback);

    public abstract boolean setValue(byte[] value);

    public abstract boolean matchesScanFilter(GattDescriptorWrapper2 scanResult);

    public abstract UUID getUuid();

    public abstract BluetoothGattCharacteristic getCharacteristic();

    /**
     * Satisfies the provider interface by delegating to the subclass's getCharacteristic, so both
     * calls return the same object.
     */
    @Override
    public BluetoothGattCharacteristic get() {
        return getCharacteristic();
    }

    @Override
    public GattConnection getConnection() {
        return this.connection;
    }

    @Override
    public void setConnection(GattConnection connection) {
        this.connection = connection;
    }

    /**
     * Mutable builder: each with-method changes this instance and returns it so calls can be
     * chained.
     */
    public static class Builder {
        public UUID uuid;
        public int properties = 0;
        public int permissions = 0;

        @Deprecated
        public Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder withUuid(UUID uuid) {
            this.uuid = uuid;
            return this;
        }

        /**
         * Flags are OR-ed in and never cleared, so withProperties(0x02) then withProperties(0x08)
         * leaves 0x0A; repeating a flag changes nothing.
         */
        public Builder withProperties(int properties) {
            this.properties |= properties;
            return this;
        }

        public Builder withPermissions(int permissions) {
            this.permissions |= permissions;
            return this;
        }
    }
}
