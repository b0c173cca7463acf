/*
 * Adapts DeviceSessionManager.isBluetoothEnabled into a no-argument Kotlin function that returns a
 * Boolean, bound to the receiver given at construction.
 */
package com.obtaren.qwnote.dinger;

import unnamed.DeviceSessionManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import org.jetbrains.annotations.NotNull;

public final class AutoConnectBluetoothEnabledProvider extends FunctionReferenceImpl implements Function0 {
    public AutoConnectBluetoothEnabledProvider(Object receiver) {
        super(0, receiver, DeviceSessionManager.class, "isBluetoothEnabled", "isBluetoothEnabled()Z", 0);
    }

    @Override
    @NotNull
    public final Boolean invoke() {
        // The receiver must be a DeviceSessionManager, otherwise this cast throws
        // ClassCastException.
        return ((DeviceSessionManager) this.receiver).isBluetoothEnabled();
    }
}
