/*
 * Registers a recorder connection push listener as soon as the handle is built and removes that
 * same function on close, so the handle ties one listener's lifetime to its owner.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeviceConnectionEventPushModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** One listener of the recorder connection pushes (ConfPushRegistry), until close. */
public final class PushListenerHandle {
    public final Function1<? super DeviceConnectionEventPushModel, Unit> listener;

    public PushListenerHandle(Function1<? super DeviceConnectionEventPushModel, Unit> listener) {
        this.listener = listener;
        // The listener joins the shared registry before the constructor returns, so pushes can
        // reach it at once.
        ConfPushRegistry.listeners.add(listener);
    }

    public void close() {
        ConfPushRegistry.listeners.remove(listener);
    }
}
