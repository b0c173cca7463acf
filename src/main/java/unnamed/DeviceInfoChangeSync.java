/*
 * Handles pushed device-change messages for stream "lippi.device" and object type 960010, and
 * routes each message by its eventType string. Unbind events go to DeviceStateRegistry. Property
 * changes persist a new battery percent and online-status changes persist a new status, both only
 * for devices found in BoundDeviceStorage and behind a 4G check; after a successful save the
 * static listeners get the device id as a string. An offline status also disconnects the device's
 * session. onReceive handles a batch in order and submits the ack last, even when handling throws.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeviceInfoChangeEventPushModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DevicePropertyDTO;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 设备信息变更推送同步 (OBJ_TYPE=960010, SYNC_A).
 * <p>
 * eventType 分发:
 * - devicePropertyChanged → 持久化电池电量, 通知上层刷新
 * - onlineStatusChanged   → 断连清理 / 上层状态刷新
 * - deviceUnbound         → 委托 {@link DeviceStateRegistry}
 */
@SourceDebugExtension("SMAP\nDeviceInfoChangeSync.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DeviceInfoChangeSync.kt\ncom/obtaren/qwnote/dinger/sync/DeviceInfoChangeSync\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,257:1\n1855#2,2:258\n288#2,2:261\n1855#2,2:263\n288#2,2:265\n1855#2,2:267\n288#2,2:269\n1#3:260\n*S KotlinDebug\n*F\n+ 1 DeviceInfoChangeSync.kt\ncom/obtaren/qwnote/dinger/sync/DeviceInfoChangeSync\n*L\n76#1:258,2\n144#1:261,2\n152#1:263,2\n185#1:265,2\n216#1:267,2\n222#1:269,2\n*E\n")
public final class DeviceInfoChangeSync extends TypedMessageListener<DeviceInfoChangeEventPushModel> {
    @NotNull
    public static final String TAG = "DeviceInfoChangeSync";

    /**
     * Shared instance. The listener set is static, so a listener added through any instance is
     * notified by all of them.
     */
    @NotNull
    public static final DeviceInfoChangeSync INSTANCE = new DeviceInfoChangeSync();

    /**
     * Callbacks that get the device id string after a battery or online-status change is saved.
     * Iteration walks a copy-on-write snapshot, so a callback that adds or removes a listener does
     * not disturb the current pass. A listener equal to one already present is stored once.
     */
    @NotNull
    public static final CopyOnWriteArraySet<Function1<String, Unit>> listeners = new CopyOnWriteArraySet<>();

    public DeviceInfoChangeSync() {
        // Subscribes with sync mode SYNC_A on stream "lippi.device" for object type 960010, typed
        // on the push model class.
        super(SyncMode2.SYNC_A, "lippi.device", 960010, DeviceInfoChangeEventPushModel.class);
    }

    /**
     * A null list counts as empty, and null elements are dropped before dispatch. If handleEvent
     * throws, the rest of the batch is skipped and the exception propagates, but the finally block
     * still submits the ack.
     */
    @Override
    public void onReceive(@Nullable List<DeviceInfoChangeEventPushModel> messages, @Nullable SyncAck ack) {
        try {
            Iterable iterable = (Iterable) CollectionsKt.filterNotNull((Iterable) (messages == null ? EmptyList.INSTANCE : messages));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                DeviceInfoChangeEventPushModel msg = (DeviceInfoChangeEventPushModel) iterator.next();
                handleEvent(msg);
            }
        } finally {
            if (ack != null) {
                ack.submit();
            }
        }
    }

    /**
     * Its only action is a log line with the stream id and object type; it changes no state in
     * this class.
     */
    public final void ensureRegistered() {
        String bizTag = "DeviceInfoChangeSync";
        String streamId = "lippi.device";
        int objectType = 960010;
        AppLog.logError(bizTag, "[ensureRegistered] streamId=" + streamId + " objectType=" + objectType);
    }

    /**
     * The cast to Function1<String, Unit> holds because listeners are only ever invoked with a
     * String device id.
     */
    @SuppressWarnings("unchecked")
    public final void addListener(@NotNull Function1<? super String, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listeners.add((Function1<String, Unit>) listener);
    }

    /**
     * Removal matches by equals, so pass the same object that was given to addListener.
     */
    public final void removeListener(@NotNull Function1<? super String, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listeners.remove(listener);
    }

    /**
     * Treats a null, zero or negative deviceId as missing, logs the event, then dispatches. Each
     * handled case returns directly. An eventType that is null or matches none of the three names
     * falls through to the unknown-type log.
     */
    public final void handleEvent(DeviceInfoChangeEventPushModel model) {
        String eventType = model.eventType;
        Long deviceId;
        // Example: deviceId 0 or -3 becomes null, and the event is logged as invalid and skipped;
        // 12345 passes through.
        if (model.deviceId != null && model.deviceId > 0L) {
            deviceId = model.deviceId;
        } else {
            deviceId = null;
        }
        AppLog.logError("DeviceInfoChangeSync",
                "[handleEvent] eventType=" + eventType + " deviceId=" + deviceId
                        + " devServId=" + model.devServId + " onlineStatus=" + model.onlineStatus);
        if (deviceId == null) {
            AppLog.logError("DeviceInfoChangeSync", "[handleEvent] invalid deviceId, skip");
        } else {
            if (eventType != null) {
                // Each case checks the hash code first and then confirms with equals, so only an
                // exact name dispatches. A hash match with a different string breaks out to the
                // unknown-type log.
                switch(eventType.hashCode()) {
                    case -1411633329:
                        if (eventType.equals("deviceUnbound")) {
                            // The registry gets the id as a decimal string plus a label for the
                            // event and object type; nothing is persisted here.
                            DeviceStateRegistry.INSTANCE.handle(String.valueOf(deviceId), "deviceUnbound/960010");
                            return;
                        }
                        break;
                    case -1145686551:
                        if (eventType.equals("devicePropertyChanged")) {
                            handleDevicePropertyChanged(deviceId, model.properties);
                            return;
                        }
                        break;
                    case -764391729:
                        if (eventType.equals("onlineStatusChanged")) {
                            handleOnlineStatusChanged(deviceId, model.devServId, model.onlineStatus);
                            return;
                        }
                }
            }

            AppLog.logError("DeviceInfoChangeSync", "[handleEvent] unknown eventType=" + eventType + ", skip");
        }
    }

    /**
     * A chain of guards, each of which logs and stops: empty properties, no usable battery, device
     * not in bound storage, type not 4G, or battery equal to the stored value. Only past all of
     * them is the record saved. The session is then pushed and the listeners told, and both steps
     * are skipped if the save fails.
     */
    public final void handleDevicePropertyChanged(long devId, List<DevicePropertyDTO> properties) {
        Collection<DevicePropertyDTO> col = (Collection<DevicePropertyDTO>)(properties);
        if (properties != null && !col.isEmpty()) {
            Integer battery = extractBattery(properties);
            if (battery == null) {
                AppLog.logError("DeviceInfoChangeSync",
                        "[handleDevicePropertyChanged] devId=" + devId + " no valid device_battery, skip");
            } else {
                String devIdStr = String.valueOf(devId);
                Result.Companion companion;
                Object found;
                try {
                    companion = Result.Companion;
                    // The storage read and the id matching run inside one try, so any Throwable
                    // from either becomes a failure value instead of escaping.
                    Iterator iterator = ((Iterable) BoundDeviceStorage.INSTANCE.getDevices()).iterator();
                    Object firstMatch;
                    while(true) {
                        if (!iterator.hasNext()) {
                            firstMatch = null;
                            break;
                        }

                        Object element = iterator.next();
                        DeviceRecord2 it = (DeviceRecord2) element;
                        if (DeviceIdentityMatcher.matches(it.devId, devIdStr)) {
                            firstMatch = element;
                            break;
                        }
                    }

                    found = firstMatch;
                } catch (Throwable throwable) {
                    companion = Result.Companion;
                    found = ResultKt.createFailure(throwable);
                }

                Object lookup = found;
                // A failed lookup becomes null, so a storage error is logged the same way as an
                // unbound device; only the first matching record is used.
                if (lookup instanceof Result.Failure) {
                    lookup = null;
                }

                DeviceRecord2 saved = (DeviceRecord2) lookup;
                if (saved == null) {
                    AppLog.logError("DeviceInfoChangeSync",
                            "[handleDevicePropertyChanged] devId=" + devId + " not in bound storage, skip");
                } else if (!saved.type.is4G()) {
                    AppLog.logError("DeviceInfoChangeSync",
                            "[handleDevicePropertyChanged] devId=" + devId + " not 4G, skip battery sync");
                } else if (Intrinsics.areEqual(saved.batteryPercent, battery)) {
                    LogUtils.appendAndLog(new StringBuilder("[handleDevicePropertyChanged] devId=").append(devId)
                            .append(" battery unchanged=").append(battery), ", skip notify", "DeviceInfoChangeSync");
                } else {
                    Object persistResult;
                    try {
                        companion = Result.Companion;
                        // Builds a new copy of saved with the extracted battery in the battery
                        // position; saveDevice below writes that copy.
                        DeviceRecord2 updated = DeviceRecord2.copy$default(saved,
                                null,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                0,
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                battery,
                                0L,
                                null,
                                458751,
                                null);
                        BoundDeviceStorage.INSTANCE.saveDevice(updated);
                        persistResult = Unit.INSTANCE;
                    } catch (Throwable throwable) {
                        companion = Result.Companion;
                        persistResult = ResultKt.createFailure(throwable);
                    }

                    Throwable e = persistResult instanceof Result.Failure ? ((Result.Failure) persistResult).exception : null;
                    if (e != null) {
                        // On a failed save the method stops after logging, with no session push
                        // and no listener call. Listeners are told only about values that reached
                        // storage.
                        AppLog.logError("DeviceInfoChangeSync",
                                LogStringBuilder.create("[handleDevicePropertyChanged] devId=",
                                        devId, " persist failed: ")
                                .append(e.getMessage())
                                .toString());
                    } else {
                        LogUtils.appendAndLog(new StringBuilder("[handleDevicePropertyChanged] devId=").append(devId)
                                .append(" battery=").append(battery), " persisted", "DeviceInfoChangeSync");

                        // The status is pushed only when a live session is registered for this id.
                        DingerSessionImpl session = DingerSessionRegistry.INSTANCE.getSession(devIdStr);
                        if (session != null) {
                            JSONObject data;
                            try {
                                // put declares the checked JSONException; sneakyThrow rethrows it
                                // unwrapped, so it propagates up to onReceive.
                                data = (new JSONObject()).put("battery_percent", battery.intValue());
                            } catch (JSONException jsonException) {
                                throw sneakyThrow(jsonException);
                            }
                            Intrinsics.checkNotNullExpressionValue(data, "JSONObject().put(STATUS_\u2026BATTERY_PERCENT, battery)");
                            session.pushServerDeviceStatus(data);
                        }

                        // Listeners run after the session push, on this thread. One that throws
                        // stops the rest and propagates to onReceive, which still submits the ack.
                        Iterator<Function1<String, Unit>> listenerIterator = listeners.iterator();
                        while(listenerIterator.hasNext()) {
                            listenerIterator.next().invoke(devIdStr);
                        }

                    }
                }
            }
        } else {
            AppLog.logError("DeviceInfoChangeSync",
                    "[handleDevicePropertyChanged] devId=" + devId + " empty properties, skip");
        }
    }

    /**
     * The 4G gate uses the devServId carried in the message, not the stored record, and a null
     * onlineStatus stops after the log. The stored record is updated and listeners notified only
     * when the record exists and its status differs. The offline disconnect below runs whatever
     * that update does.
     */
    public final void handleOnlineStatusChanged(long devId, Integer devServId, Integer onlineStatus) {
        if (!CloudInfo.Companion.of(devServId).is4G()) {
            LogUtils.appendAndLog(new StringBuilder("[handleOnlineStatusChanged] devId=").append(devId)
                    .append(" devServId=").append(devServId), " not 4G, skip", "DeviceInfoChangeSync");
        } else {
            AppLog.logError("DeviceInfoChangeSync",
                    "[handleOnlineStatusChanged] devId=" + devId + " onlineStatus=" + onlineStatus);
            String devIdStr = String.valueOf(devId);
            if (onlineStatus != null) {
                Result.Companion companion;
                Object found;
                try {
                    companion = Result.Companion;
                    Iterator iterator = ((Iterable) BoundDeviceStorage.INSTANCE.getDevices()).iterator();
                    Object firstMatch;
                    while(true) {
                        if (!iterator.hasNext()) {
                            firstMatch = null;
                            break;
                        }

                        Object element = iterator.next();
                        DeviceRecord2 it = (DeviceRecord2) element;
                        if (DeviceIdentityMatcher.matches(it.devId, devIdStr)) {
                            firstMatch = element;
                            break;
                        }
                    }

                    found = firstMatch;
                } catch (Throwable throwable) {
                    companion = Result.Companion;
                    found = ResultKt.createFailure(throwable);
                }

                Object lookup = found;
                if (lookup instanceof Result.Failure) {
                    lookup = null;
                }

                DeviceRecord2 saved = (DeviceRecord2) lookup;
                // A missing record, a failed lookup or an unchanged status skips the save and the
                // notification, but not the offline check below.
                if (saved != null && !Intrinsics.areEqual(saved.onlineStatus, onlineStatus)) {
                    Throwable persistError = null;
                    try {
                        companion = Result.Companion;
                        DeviceRecord2 updated = DeviceRecord2.copy$default(saved,
                                null,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                0,
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                null,
                                null,
                                onlineStatus,
                                null,
                                0L,
                                null,
                                491519,
                                null);
                        BoundDeviceStorage.INSTANCE.saveDevice(updated);
                    } catch (Throwable throwable) {
                        companion = Result.Companion;
                        persistError = throwable;
                    }

                    // A failed save only logs: listeners are not told, but the offline disconnect
                    // still runs.
                    if (persistError != null) {
                        AppLog.logError("DeviceInfoChangeSync",
                                "[handleOnlineStatusChanged] devId=" + devId + " persist failed: "
                                        + persistError.getMessage());
                    } else {
                        LogUtils.appendAndLog(new StringBuilder("[handleOnlineStatusChanged] devId=").append(devId)
                                .append(" onlineStatus=").append(onlineStatus), " persisted to BoundDeviceStorage",
                                "DeviceInfoChangeSync");
                        Iterator<Function1<String, Unit>> listenerIterator = listeners.iterator();
                        while(listenerIterator.hasNext()) {
                            listenerIterator.next().invoke(devIdStr);
                        }
                    }
                }

                // onlineStatus is non-null here, so unboxing cannot throw. Only 0 disconnects, and
                // only when a session is registered for the id.
                if (onlineStatus == 0) {
                    DingerSessionImpl session = DingerSessionRegistry.INSTANCE.getSession(devIdStr);
                    if (session != null) {
                        AppLog.logError("DeviceInfoChangeSync",
                                "[handleOnlineStatusChanged] devId=" + devId + " offline, disconnect session");
                        session.disconnect();
                    }
                }
            }

        }
    }


    /**
     * Takes the first non-null property with key "device_battery", trims its value, parses it as
     * an int and clamps it to 0..100. Returns null when no such property exists, its value is
     * null, or the text is not an integer; the last case is also logged. A later matching property
     * is ignored even if it holds a valid number.
     */
    public final Integer extractBattery(List<DevicePropertyDTO> properties) {
        Iterator iterator = ((Iterable) properties).iterator();
        Object firstMatch;
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                DevicePropertyDTO candidate = (DevicePropertyDTO) element;
                if (Intrinsics.areEqual(candidate != null ? candidate.propertyKey : null, "device_battery")) {
                    firstMatch = element;
                    break;
                }
            } else {
                firstMatch = null;
                break;
            }
        }

        DevicePropertyDTO prop = (DevicePropertyDTO) firstMatch;
        if (prop != null) {
            String raw = prop.propertyValue;
            if (raw != null) {
                raw = StringsKt.trim(raw).toString();
                if (raw != null) {
                    Integer parsed = StringsKt.toIntOrNull(raw);
                    if (parsed != null) {
                        // Example: " 87 " trims to "87" and gives 87, "120" gives 100 and "-5"
                        // gives 0, while "87%" fails to parse and is logged.
                        return RangesKt.coerceIn(parsed.intValue(), 0, 100);
                    }
                    AppLog.logError("DeviceInfoChangeSync", "[extractBattery] invalid battery value=".concat(raw));
                }
            }
        }
        return null;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. T is inferred as an unchecked type at the call site, so a
        // checked exception passes without a throws clause. The RuntimeException return type only
        // lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
