/*
 * Collects JSON elements in a list in insertion order, keeping duplicates, and build wraps the
 * current list in a JsonArray.
 */
package unnamed;


import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonDslMarker;
import kotlinx.serialization.json.JsonElement;
import org.jetbrains.annotations.NotNull;

@JsonDslMarker
public final class ElementCollector {

    @NotNull
    public final List<JsonElement> elements;

    @ApiVersionMarker
    @NotNull
    public final JsonArray build() {
        return new JsonArray(this.elements);
    }

    public final boolean add2(@NotNull JsonElement jsonNode) {
        Intrinsics.checkNotNullParameter(jsonNode, "element");
        // A null element throws before it is added. Otherwise this returns the result of
        // ArrayList.add, which is always true.
        return this.elements.add(jsonNode);
    }

    @ApiVersionMarker
    public ElementCollector() {
        this.elements = new ArrayList<>();
    }
}
