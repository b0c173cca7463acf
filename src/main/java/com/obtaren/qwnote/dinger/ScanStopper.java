/*
 * Adapts the receiver's stopScan into a two-argument Kotlin function that takes a session id and a
 * reason and returns Unit. invoke casts both arguments to String, so other types throw
 * ClassCastException, and null fails the not-null checks in stopBleScan.
 */
package com.obtaren.qwnote.dinger;

import unnamed.DeviceSessionManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

public final class ScanStopper extends FunctionReferenceImpl implements Function2 {
    public ScanStopper(Object receiver) {
        super(2, receiver, DeviceSessionManager.class, "stopBleScan", "stopBleScan(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    /**
     * Both strings go to stopScan unchanged, in the same order.
     */
    public final void stopBleScan(@NotNull String p0, @NotNull String p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((DeviceSessionManager) this.receiver).stopScan(p0, p1);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        stopBleScan((String) o, (String) o1);
        return Unit.INSTANCE;
    }
}
