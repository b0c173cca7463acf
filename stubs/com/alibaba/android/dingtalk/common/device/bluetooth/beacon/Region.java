/*
 * Stand-in for the Bluetooth SDK's beacon region (its repackaged beacon library, which no
 * registry serves): kept in bundles as a Serializable (RangingData); nothing here reads it.
 */
package com.alibaba.android.dingtalk.common.device.bluetooth.beacon;

import java.io.Serializable;

public class Region implements Serializable {
}
