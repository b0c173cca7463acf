package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeviceConnectionEventPushModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The pushes of recorder phone connections (connect, state change) and their listeners (each
 * DeviceConnectionCoordinator, through a PushListenerHandle). start registers the handler on the
 * sync channel; the object type is this build's choice, and the server pushes
 * connection events under it.
 */
public final class ConfPushRegistry extends TypedMessageListener<DeviceConnectionEventPushModel> {
    public static final String TAG = "ConfPushRegistry";
    public static final String STREAM_ID = "dtiot.dinger";
    public static final int OBJECT_TYPE = 770003;

    public static final ConfPushRegistry INSTANCE = new ConfPushRegistry();

    public static final CopyOnWriteArraySet<Function1<? super DeviceConnectionEventPushModel, Unit>> listeners = new CopyOnWriteArraySet<>();

    private ConfPushRegistry() {
        super(SyncMode2.SYNC_A, STREAM_ID, OBJECT_TYPE, DeviceConnectionEventPushModel.class);
    }

    public void start() {
        HandlerRegistry.Companion.register(this, true);
    }

    /** The ack goes out after the listeners, even when one throws. */
    @Override
    public void onReceive(List<DeviceConnectionEventPushModel> data, SyncAck ack) {
        try {
            if (data != null) {
                for (DeviceConnectionEventPushModel model : data) {
                    if (model == null) {
                        continue;
                    }
                    for (Function1<? super DeviceConnectionEventPushModel, Unit> listener : listeners) {
                        listener.invoke(model);
                    }
                }
            }
        } finally {
            if (ack != null) {
                ack.submit();
            }
        }
    }
}
