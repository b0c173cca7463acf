/*
 * Decodes a JsonArray element by element, using each element's position, written as decimal text,
 * as its tag.
 */
package unnamed;


import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class JsonArrayDecoder extends JsonTreeDecoderBase {
    @NotNull
    public final JsonArray array;
    public int index;
    public final int size;

    public JsonArrayDecoder(@NotNull Json json, @NotNull JsonArray array) {
        super(json, array, null);
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(array, "value");
        this.array = array;
        this.size = array.content.size();
        // Starts one before the first element, so the first decodeElementIndex call returns 0.
        this.index = -1;
    }

    @Override
    public JsonNode currentObject() {
        return array;
    }

    @NotNull
    public JsonArray getArray() {
        return this.array;
    }

    @Override
    @NotNull
    public String elementName(@NotNull Dispatcher2 desc, int index) {
        Intrinsics.checkNotNullParameter(desc, "desc");
        // The tag is the position as text, e.g. index 2 gives "2", which getElementByTag parses
        // back to an int to fetch the element.
        return String.valueOf(index);
    }

    @Override
    @NotNull
    public JsonNode getElementByTag(@NotNull String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        return this.array.get(Integer.parseInt(tag));
    }

    @Override
    public int decodeElementIndex(@NotNull Dispatcher2 descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        int size = this.size;

        int nextIndex = this.index;
        // Returns -1 once the last index has been handed out; e.g. with size 3 the calls return 0,
        // 1, 2 and then -1, and an empty array returns -1 at once because -1 >= -1.
        if (nextIndex >= size - 1) {
            return -1;
        }

        this.index = ++nextIndex;
        return nextIndex;
    }
}
