/*
 * Receives batches of pushed device event models, routes each event to its handler, and fans
 * handled payloads out to listener sets shared with the per-kind handler singletons. onReceive
 * walks the batch, handleEvent tries the routers in a fixed order, and the handlers reach the
 * static listener sets through the getters here. A log collection command starts an upload whose
 * callback reports the result back through uploadLogDone2, with a second callback logging that
 * report.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models.SettingDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeviceEventPushModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileEventDTO;
import com.obtaren.qwnote.rpc.clientlog.idl.ClientLogIService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Device event push dispatcher (Dinger domain)
 * <p>
 * Handles pushed device events, such as file events, setting updates, marks and client log collect commands,
 * and forwards them to the registered listeners.
 */
@SourceDebugExtension("SMAP\nDingerEventPushDispatcher.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerEventPushDispatcher.kt\ncom/obtaren/qwnote/dinger/sync/DingerEventPushDispatcher\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,265:1\n1855#2,2:266\n*S KotlinDebug\n*F\n+ 1 DingerEventPushDispatcher.kt\ncom/obtaren/qwnote/dinger/sync/DingerEventPushDispatcher\n*L\n68#1:266,2\n*E\n")
public final class DingerEventPushDispatcher extends TypedMessageListener<DeviceEventPushModel> {
    /**
     * Single shared dispatcher; the handler and callback classes call back into this instance.
     */
    @NotNull
    public static final DingerEventPushDispatcher INSTANCE = new DingerEventPushDispatcher();
    
    // Registered listeners
    @NotNull
    public static final CopyOnWriteArraySet<Function1<? super FileEventDTO, Unit>> fileListeners = new CopyOnWriteArraySet<Function1<? super FileEventDTO, Unit>>();
    
    /**
     * Copy-on-write sets let listeners be added or removed while another thread is dispatching,
     * and adding the same listener twice has no effect.
     */
    @NotNull
    public static final CopyOnWriteArraySet<Function1<? super SettingDTO, Unit>> settingListeners = new CopyOnWriteArraySet<Function1<? super SettingDTO, Unit>>();
    
    @NotNull
    public static final CopyOnWriteArraySet<Function1<? super RealtimeMinutesMark, Unit>> markListeners = new CopyOnWriteArraySet<Function1<? super RealtimeMinutesMark, Unit>>();
    /**
     * Passes the sync mode, topic string, a numeric code and the model class to the base listener.
     */
    public DingerEventPushDispatcher() {
        super(
                SyncMode2.SYNC_A,
                "dtiot.dinger",
                770000,
                DeviceEventPushModel.class
        );
    }
    public static final void callStartLogCollect(DingerEventPushDispatcher dispatcher, String commandId) {
        dispatcher.startLogCollect(commandId);
    }
    /**
     * Read by the handler singletons to reach the listener sets.
     */
    public static final CopyOnWriteArraySet getFileListeners() {
        return fileListeners;
    }
    public static final CopyOnWriteArraySet getMarkListeners() {
        return markListeners;
    }
    public static final CopyOnWriteArraySet getSettingListeners() {
        return settingListeners;
    }
    public static final void callUploadLogDone(DingerEventPushDispatcher dispatcher, String commandId, String logId) {
        dispatcher.uploadLogDone2(commandId, logId);
    }
    /**
     * A null list counts as empty, and null entries are skipped. The acknowledgement is submitted
     * in finally, so it goes out even when a handler throws, and the exception still reaches the
     * caller.
     */
    @Override
    public void onReceive(@Nullable List<DeviceEventPushModel> list, @Nullable SyncAck syncAck) {
        Iterable messages = list != null ? list : EmptyList.INSTANCE;
        try {
            for (Object message : (Iterable) kotlin.collections.CollectionsKt.filterNotNull(messages)) {
                handleEvent((DeviceEventPushModel) message);
            }
        } finally {
            if (syncAck != null) {
                syncAck.submit();
            }
        }
    }
    /**
     * Logs the event, then tries the routers in order: start log, file, setting, mark. The first
     * router that returns true ends the chain, so an event matching several kinds is handled only
     * by the earliest; if none matches, routeUnknown takes it.
     */
    public final void handleEvent(DeviceEventPushModel deviceEventPushModel) {
        final DeviceEventPushModel event = deviceEventPushModel;
        TextBuilderUtils.appendAndLog(new StringBuilder("[handleEvent] eventType=").append(event.eventType).append(" eventTime=").append(event.eventTime).append(" eventId="), event.eventId, "DingerEventPush");
        if (EventRouter.routeStartLog(event, StartLogCollectLambda.INSTANCE) ||
            EventRouter.routeFileEvent(event, FileEventLambda.INSTANCE) ||
            EventRouter.routeSettingEvent(event, SettingEventLambda.INSTANCE) ||
            EventRouter.routeMarkEvent(event, MarkEventLambda.INSTANCE)) {
        } else {
            EventRouter.routeUnknown(event);
        }
    }
    /**
     * The add and remove methods reject a null listener with an exception; removing a listener
     * that is not present does nothing.
     */
    public final void addFileListener(@NotNull Function1<? super FileEventDTO, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        fileListeners.add(listener);
    }
    public final void removeFileListener(@NotNull Function1<? super FileEventDTO, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        fileListeners.remove(listener);
    }
    public final void addSettingListener(@NotNull Function1<? super SettingDTO, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        settingListeners.add(listener);
    }
    public final void removeSettingListener(@NotNull Function1<? super SettingDTO, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        settingListeners.remove(listener);
    }
    public final void addMarkListener(@NotNull Function1<? super RealtimeMinutesMark, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        markListeners.add(listener);
    }
    public final void removeMarkListener(@NotNull Function1<? super RealtimeMinutesMark, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        markListeners.remove(listener);
    }
    /**
     * Passes the current time in milliseconds to the uploader; the callback then reports the
     * outcome for this command id.
     */
    public final void startLogCollect(String commandId) {
        DingerLogger.logError("DingerEventPush", "[clientLogCollect] start commandId=" + commandId);
        LogUploader.upload(System.currentTimeMillis(), new LogUploadCallback(commandId));
    }
    /**
     * Reports the command as done through the client log RPC service; a null logId here means the
     * upload failed.
     */
    public final void uploadLogDone2(String commandId, String logId) {
        final ClientLogIService service = ServiceLookup.fetchService(LiteRpc.Companion, ClientLogIService.class);
        service.uploadLogDone(commandId, logId, new ReportLogCallback(commandId, logId));
    }
}
