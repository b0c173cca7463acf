/*
 * Builds a JSON object from putElement calls that alternate between key and value. The first
 * element of each pair becomes the key text, the second is stored under it in content, and
 * createObject wraps content in a new ct5.
 */
package unnamed;


import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class JsonObjectWriter extends JsonTreeWriter {

    public String currentKey;

    /**
     * True means the next putElement supplies a key; each putElement flips it.
     */
    public boolean expectingKey = true;

    public JsonObjectWriter(@NotNull lr5 json, @NotNull Function1<? super JsonNode, Unit> nodeConsumer) {
        super(json, nodeConsumer);
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(nodeConsumer, "nodeConsumer");
    }

    @Override
    @NotNull
    public JsonNode createObject() {
        return new ct5(this.content);
    }

    @Override
    public void putElement(@NotNull String key, @NotNull JsonNode element) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(element, "element");
        if (this.expectingKey) {
            // Only a ValueNode can be a key; a ct5 or JsonArrayNode throws an invalid-key-kind
            // error, and any other node type throws NoWhenBranchMatchedException.
            if (element instanceof ValueNode) {
                this.currentKey = ((ValueNode) element).describe();
                this.expectingKey = false;
            } else if (element instanceof ct5) {
                throw JsonExceptions.invalidKeyKind(JsonNullHelper.descriptor);
            } else if (element instanceof JsonArrayNode) {
                throw JsonExceptions.invalidKeyKind(JsonArrayHelper.descriptor);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            Map map = this.content;
            String str = this.currentKey;
            // Fails as an uninitialized property named tag if no key text was recorded.
            if (str == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tag");
                throw null;
            }
            map.put(str, element);
            this.expectingKey = true;
        }
    }
}
