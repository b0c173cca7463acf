/*
 * Decodes a JSON object node as a flat sequence of alternating keys and values, as for a map.
 * decodeElementIndex walks positions 0 through 2 × keyCount − 1, and getTag maps each position to
 * its key. getValueByTag then reads currentIndex, which the last decodeElementIndex call set, to
 * decide between returning the key or its value. endStructure only checks its argument.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class JsonTreeObjectDecoder extends TreeDecoderBase {
    @NotNull
    public final JsonObjectNode jsonObject;
    @NotNull
    public final List<String> keys;
    public final int elementCount;
    public int currentIndex;

    public JsonTreeObjectDecoder(@NotNull JsonFormat json, @NotNull JsonObjectNode value) {
        super(json, value, (String) null, (Dispatcher2) null, 12, (DefaultConstructorMarker) null);
        ParamChecks.notNull(json, "json");
        ParamChecks.notNull(value, "value");
        this.jsonObject = value;
        // Snapshot of the key order, taken once at construction; every position indexes into this
        // list.
        this.keys = CollectionsKt.toList(value.content.keySet());
        // Two positions per entry: 3 keys give 6 positions, numbered 0 to 5.
        this.elementCount = this.keys.size() * 2;
        // Starts at −1 so the first decodeElementIndex call returns 0.
        this.currentIndex = -1;
    }

    @Override
    public JsonTreeNode getCurrentElement() {
        return this.jsonObject;
    }

    @Override
    @NotNull
    public JsonObjectNode getJsonObject() {
        return this.jsonObject;
    }

    @Override
    public void endStructure(@NotNull Dispatcher2 descriptor) {
        ParamChecks.notNull(descriptor, "descriptor");
    }

    @Override
    @NotNull
    public String getTag(@NotNull Dispatcher2 desc, int index) {
        ParamChecks.notNull(desc, "desc");
        // Positions 4 and 5 both map to key index 2, the key and its value.
        int key = index / 2;
        return keys.get(key);
    }

    /**
     * Even positions yield the key itself, odd positions the value stored under it.
     */
    @Override
    @NotNull
    public JsonTreeNode getValueByTag(@NotNull String tag) {
        ParamChecks.notNull(tag, "tag");
        // MapsKt.getValue throws NoSuchElementException if the tag is not a key of the object.
        return JsonTreeObjectDecoder.this.currentIndex % 2 == 0 ? JsonNodes.primitive(tag) : MapsKt.getValue(JsonTreeObjectDecoder.this.jsonObject, tag);
    }

    @Override
    public int decodeElementIndex(@NotNull Dispatcher2 descriptor) {
        ParamChecks.notNull(descriptor, "descriptor");
        // Returns −1 once position elementCount − 1 has been handed out; for an empty object the
        // first call already returns −1.
        if (this.currentIndex < this.elementCount - 1) {
            ++this.currentIndex;
            return this.currentIndex;
        } else {
            return -1;
        }
    }
}
