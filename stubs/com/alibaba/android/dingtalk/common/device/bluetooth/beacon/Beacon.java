/*
 * Stand-in for the Bluetooth SDK's beacon (its repackaged beacon library, which no registry
 * serves): one beacon sighting with the members the SDK's BeaconTracker and RangingData use.
 */
package com.alibaba.android.dingtalk.common.device.bluetooth.beacon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Beacon implements Serializable {
    public final List<String> identifiers = new ArrayList<>();
    public List<Long> dataFields = new ArrayList<>();
    public List<Long> extraDataFields = new ArrayList<>();
    public String bluetoothAddress;
    /** The 16-bit service UUID of a GATT-service beacon; -1 when it has none. */
    public int serviceUuid = -1;
    public boolean multiFrameBeacon;
    public int rssi;

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public int getServiceUuid() {
        return serviceUuid;
    }

    public boolean isMultiFrameBeacon() {
        return multiFrameBeacon;
    }

    /** A frame that only adds data to a beacon seen before: data fields and no identifiers. */
    public boolean isExtraBeaconData() {
        return identifiers.isEmpty() && !dataFields.isEmpty();
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public List<Long> getDataFields() {
        return dataFields;
    }

    public List<Long> getExtraDataFields() {
        return extraDataFields;
    }

    public void setExtraDataFields(List<Long> fields) {
        this.extraDataFields = fields;
    }
}
