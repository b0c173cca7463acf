/*
 * Converts a MinutesNotifyClientEvent into a JSONObject. Title-change events, recognized by their
 * nameSpace, use a layout with ids, bizType and an extend map; every other event gets uuid,
 * nameSpace, eventName and data. In both layouts a null field is left out rather than written as
 * null. Any throwable, including JSONException from put, leaves toJsonObject unwrapped through
 * sneakyThrow.
 */
package unnamed;

import com.obtaren.qwnote.saas.detail.idl.MinutesNotifyClientEvent;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;

@SourceDebugExtension("SMAP\nFlashDetailChannel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 FlashDetailChannel.kt\ncom/obtaren/qwnote/saas/detail/jsbridge/FlashDetailChannelKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n*L\n1#1,506:1\n1#2:507\n215#3,2:508\n*S KotlinDebug\n*F\n+ 1 FlashDetailChannel.kt\ncom/obtaren/qwnote/saas/detail/jsbridge/FlashDetailChannelKt\n*L\n500#1:508,2\n*E\n")
public final class MinutesEventJsonKt {
    @NonNull
    public static final String NAMESPACE_TITLE_CHANGE = "MinutesTitleChange";

    @NonNull
    public static final JSONObject toJsonObject(@NonNull MinutesNotifyClientEvent minutesNotifyClientEvent) {
        try {
            // A null event throws NullPointerException before any field is read.
            Intrinsics.checkNotNullParameter(minutesNotifyClientEvent, "event");
            // areEqual also accepts a null nameSpace, which falls through to the generic layout.
            if (Intrinsics.areEqual(minutesNotifyClientEvent.nameSpace, "MinutesTitleChange")) {
                return titleChangeToJson(minutesNotifyClientEvent);
            }
            JSONObject jSONObject = new JSONObject();
            String uuid = minutesNotifyClientEvent.uuid;
            if (uuid != null) {
                // The generic layout stores the uuid under "taskUuid", while the title-change
                // layout uses "uuid".
                jSONObject.put("taskUuid", uuid);
            }
            String nameSpace = minutesNotifyClientEvent.nameSpace;
            if (nameSpace != null) {
                jSONObject.put("nameSpace", nameSpace);
            }
            String eventName = minutesNotifyClientEvent.eventName;
            if (eventName != null) {
                jSONObject.put("eventName", eventName);
            }
            String data = minutesNotifyClientEvent.data;
            if (data != null) {
                // data is stored as a string without parsing, so any JSON text in it stays a
                // quoted string.
                jSONObject.put("data", data);
            }
            return jSONObject;
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original throwable itself, so this throw is never reached.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Unlike toJsonObject, this method declares JSONException, so callers outside toJsonObject
     * must handle it.
     */
    public static final JSONObject titleChangeToJson(MinutesNotifyClientEvent minutesNotifyClientEvent) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        String nameSpace = minutesNotifyClientEvent.nameSpace;
        if (nameSpace != null) {
            jSONObject.put("nameSpace", nameSpace);
        }
        String eventName = minutesNotifyClientEvent.eventName;
        if (eventName != null) {
            jSONObject.put("eventName", eventName);
        }
        Number taskId = minutesNotifyClientEvent.taskId;
        if (taskId != null) {
            // The ids are written as long and bizType as int, so a fractional Number is truncated:
            // 3.7 becomes 3.
            jSONObject.put("taskId", taskId.longValue());
        }
        Number creator = minutesNotifyClientEvent.creator;
        if (creator != null) {
            jSONObject.put("creator", creator.longValue());
        }
        String uuid = minutesNotifyClientEvent.uuid;
        if (uuid != null) {
            jSONObject.put("uuid", uuid);
        }
        Number bizType = minutesNotifyClientEvent.bizType;
        if (bizType != null) {
            jSONObject.put("bizType", bizType.intValue());
        }
        Map<String, String> map = minutesNotifyClientEvent.extend;
        if (map != null) {
            JSONObject jSONObject2 = new JSONObject();
            // Every extend entry is copied with its string value. A null value leaves its key out,
            // since put with null removes the mapping.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                jSONObject2.put(entry.getKey(), entry.getValue());
            }
            // extend is nested as an object, not a string, and an empty map gives {}.
            jSONObject.put("extend", jSONObject2);
        }
        return jSONObject;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T does nothing at runtime. It lets a checked throwable
        // escape without being declared or wrapped.
        throw (T) thrown;
    }
}
