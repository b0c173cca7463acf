/*
 * Function applied to a cached JSON payload to swap in an updated task. Each itemList element
 * whose uuid equals taskUuid is replaced by the parsed replacement, and the payload is serialized
 * again. The result is null when the payload has no object or no itemList, when nothing matches,
 * or when a JSONException is thrown.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TaskPayloadUpdater extends Lambda<String> implements Function1<String, String> {
    public final String taskUuid;
    public final String replacement;

    public TaskPayloadUpdater(String taskUuid, String updated) {
        super(1);
        this.taskUuid = taskUuid;
        this.replacement = updated;
    }

    @Override
    public final @Nullable String invoke(@NonNull String payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        try {
            JSONObject payloadObject = JSON.parseObject(payload);
            if (payloadObject == null) {
                return null;
            }
            JSONArray itemList = payloadObject.getJSONArray("itemList");
            if (itemList == null) {
                return null;
            }
            boolean replaced = false;
            int size = itemList.size();
            for (int index = 0; index < size; ++index) {
                JSONObject item = itemList.getJSONObject(index);
                // A null element, or one without a uuid, compares as null and so matches only a
                // null taskUuid.
                boolean matches = Intrinsics.areEqual(
                    item == null ? null : item.getString("uuid"),
                    taskUuid
                );
                if (matches) {
                    // The loop keeps going after a hit, so every element with this uuid is
                    // replaced, each with its own freshly parsed object.
                    itemList.set(index, JSON.parseObject(replacement));
                    replaced = true;
                }
            }
            if (replaced) {
                return JSON.toJSONString(payloadObject);
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }
}
