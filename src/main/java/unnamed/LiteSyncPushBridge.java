/*
 * Receives sync messages on the two supported paths and hands their objects to data handlers.
 * onUpdate parses the message body into objects, looks up a handler for each object's type,
 * converts the payload as that handler expects, and groups the values so each handler gets one
 * onData call per message. registerHandlers must run first to register this bridge, once per path,
 * through the caller's registrar.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nLiteSyncPushBridge.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteSyncPushBridge.kt\ncom/obtaren/qwnote/rpc/sync/LiteSyncPushBridge\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 Maps.kt\nkotlin/collections/MapsKt__MapsKt\n+ 4 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n*L\n1#1,107:1\n1855#2,2:108\n1855#2:110\n1856#2:118\n361#3,7:111\n215#4,2:119\n*S KotlinDebug\n*F\n+ 1 LiteSyncPushBridge.kt\ncom/obtaren/qwnote/rpc/sync/LiteSyncPushBridge\n*L\n30#1:108,2\n42#1:110\n42#1:118\n66#1:111,7\n68#1:119,2\n*E\n")
public final class LiteSyncPushBridge implements ResultListener4 {

    @Deprecated
    @NotNull
    public static final String PARA_PATH = "/s/para";

    @Deprecated
    @NotNull
    public static final String SYNCA_PATH = "/s/synca";

    @Deprecated
    @NotNull
    public static final String TAG = "LiteSyncPushBridge";

    /**
     * Stays empty until registerHandlers fills it with one registration per path; a non-empty list
     * makes later calls do nothing.
     */
    @NotNull
    public final ArrayList<SyncRegistration> handlers = new ArrayList<>(LiteSyncPushBridge.SUPPORTED_PATHS.size());

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final List<String> SUPPORTED_PATHS = CollectionsKt.listOf(new String[]{PARA_PATH, SYNCA_PATH});

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        @NotNull
        public final List<String> getSupportedPaths() {
            return LiteSyncPushBridge.access$getSUPPORTED_PATHS$cp();
        }
    }

    public static final List access$getSUPPORTED_PATHS$cp() {
        return SUPPORTED_PATHS;
    }

    @Override
    public void onUpdate(@NotNull SyncMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        List<SyncObject> list;
        try {
            // An unparsable body drops the whole message after one log line.
            list = SyncBodyParser.parse(message.body);
        } catch (JSONException e) {
            LiteRpcLogger.error(TAG, "[onSync] invalid sync body");
            return;
        }
        // Keyed by handler in first-seen order, each value list kept in message order; objects of
        // types t1, t2, t1 mapped to handlers h1, h2, h1 give h1 its two values first, then h2 its
        // one.
        LinkedHashMap grouped = new LinkedHashMap();
        for (SyncObject next : list) {
            String payloadText = new String(next.payload, Charsets.UTF_8);
            LiteRpcLogger.info(TAG, "objectType=" + next.objectType + ", payload=" + payloadText);
            DataHandler<Object> dataHandler = HandlerRegistry.INSTANCE.get(next.objectType);
            // Objects whose type has no registered handler are skipped without a log entry.
            if (dataHandler == null) {
                continue;
            }
            TypedMessageListener.StreamHandle streamHandle = dataHandler.getStreamHandle();
            Object value;
            try {
                // Raw handlers get the payload bytes; others get it parsed as JSON into the type
                // the stream handle names for this object type.
                if (streamHandle.isRaw()) {
                    value = next.payload;
                } else {
                    value = JsonUtils3.parse(payloadText, streamHandle.getType(next.objectType));
                }
            } catch (com.alibaba.fastjson.JSONException e) {
                LiteRpcLogger.error(TAG, "[onSync] invalid json streamId=" + next.streamId + " objectType=" + next.objectType);
                // A payload that fails to parse skips only its own object.
                continue;
            }
            if (dataHandler.isTyped()) {
                // Typed handlers receive the type and raw bytes instead, but the payload was still
                // parsed above, so malformed JSON is skipped for them too.
                value = new TypedPayload(next.objectType, next.payload);
            }
            Object bucket = grouped.get(dataHandler);
            if (bucket == null) {
                bucket = new ArrayList();
                grouped.put(dataHandler, bucket);
            }
            ((List) bucket).add(value);
        }
        for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
            ((DataHandler) entry.getKey()).onData((List) entry.getValue(), new SyncAck(null, null));
        }
    }

    public final void registerHandlers(@NotNull Function2<? super String, ? super ResultListener4, ? extends SyncRegistration> registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        if (this.handlers.isEmpty()) {
            for (String path : SUPPORTED_PATHS) {
                this.handlers.add(registrar.invoke(path, this));
            }
        }
    }
}
