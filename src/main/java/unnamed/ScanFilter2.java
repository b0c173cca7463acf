/*
 * Criteria for matching Bluetooth devices during a scan, assembled through the nested Builder. The
 * Builder logs its device name, address and service UUID strings, and the filter copies them.
 * matches tests a device against these fields. containsServiceUuid parses the configured UUID and
 * looks for it among the device's UUIDs. toString renders the filter as JSON.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.ParcelUuid;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * 蓝牙扫描的过滤条件
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ScanFilter2 {

    public static final String TAG = "ScannerFilter";

    public String deviceName;
    public String deviceAddress;
    public String serviceUuid;

    /**
     * The fields are copied once, so later Builder setter calls do not change a filter that is
     * already built.
     */
    public ScanFilter2(Builder builder) {
        deviceName = builder.deviceName;
        deviceAddress = builder.deviceAddress;
        serviceUuid = builder.serviceUuid;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public final boolean containsServiceUuid(ParcelUuid[] uuids, String serviceUuid) {
        // A null UUID array or an empty filter UUID yields false without parsing anything.
        if (uuids == null || TextUtils.isEmpty(serviceUuid)) {
            return false;
        }

        // The UUID is parsed once, before the loop, and ParcelUuid.equals then compares UUID
        // values rather than references.
        ParcelUuid item = BluetoothUtils3.parseParcelUuid(serviceUuid);
        for (ParcelUuid i : uuids) {
            if (i.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设备是否满足过滤条件
     */
    public boolean matches(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        // Any single criterion is enough, checked in the order address, name, then service UUID.
        // TextUtils.equals treats two nulls as equal, so the name is only compared when one is set.
        if (TextUtils.equals(deviceAddress, device.getAddress())) {
            return true;
        }

        if (deviceName != null && TextUtils.equals(deviceName, device.getName())) {
            return true;
        }

        // Reached only when neither the address nor the name matched; a filter with no service
        // UUID makes this false.
        if (containsServiceUuid(device.getUuids(), serviceUuid)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return JsonUtils3.toJsonString(this);
    }

    public static class Builder {
        public static final String TAG = "Bluetooth#ScannerFilter.Builder";

        public String deviceName;
        public String deviceAddress;
        public String serviceUuid;

        /**
         * Setters chain and may be called in any order; any field left unset stays null in the
         * built filter.
         */
        public ScanFilter2 build() {
            // The builder's state is logged before the filter copies it.
            DtLogger.trace2(TAG, this.toString());
            return new ScanFilter2(this);
        }

        public Builder setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
            return this;
        }

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setServiceUuid(String serviceUuid) {
            this.serviceUuid = serviceUuid;
            return this;
        }

        @NonNull
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // 初始化打印
            builder.append("[deviceName=");
            builder.append(this.deviceName);
            builder.append(", deviceAddress=");
            builder.append(this.deviceAddress);
            builder.append(", mUuid=");
            return StringBuilders.finish(builder, this.serviceUuid, "]");
        }
    }
}
