/*
 * A two-argument Kotlin function that starts a scan on DeviceSessionManager.INSTANCE for a session
 * id and a result callback, then returns Unit. INSTANCE is a shared ready-made object; invoke
 * casts its arguments, so anything other than a String and a Callback throws ClassCastException.
 */
package com.obtaren.qwnote.dinger;

import java.util.List;

import unnamed.Callback;
import unnamed.ChatMessage;
import unnamed.DeviceSessionManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LambdaBase;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

public final class PeriodicScanStarter extends LambdaBase implements Function2 {

    public static final PeriodicScanStarter INSTANCE = new PeriodicScanStarter(2);

    public PeriodicScanStarter() {
        super(2);
    }

    public PeriodicScanStarter(int arity) {
        super(arity);
    }

    public final void startScan(@NotNull String sessionId, @NotNull Callback<List<ChatMessage>> callback) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Mask 4 marks the third argument as unset, so startScan$default applies its own default
        // instead of the 0L passed here.
        DeviceSessionManager.startScan$default(DeviceSessionManager.INSTANCE, sessionId, callback, 0L, 4, null);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        startScan((String) o, (Callback) o1);
        return Unit.INSTANCE;
    }
}
