/*
 * Supplies the shared INSTANCE that CameraStreamSelector passes to JsonKt.Json when building its
 * parser.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonBuilder;
import org.jetbrains.annotations.NotNull;

/**
 * Config callback for the Json builder (kotlinx JsonKt.Json) that turns on lenient parsing.
 */
public final class JsonSettings extends LambdaBase implements Function1 {
    public static final JsonSettings INSTANCE = new JsonSettings(1);

    public JsonSettings() {
        super(1);
    }

    public final void configureJson(@NotNull JsonBuilder Json) {
        Intrinsics.checkNotNullParameter(Json, "$this$Json");
        Json.setLenient(true);

    }

    /**
     * Function1 entry point: casts the argument to JsonBuilder, applies the setting, and returns
     * Unit as a Kotlin lambda must.
     */
    @Override
    public Object invoke(Object p1) {
         configureJson((JsonBuilder) p1);
         return Unit.INSTANCE;

    }

    public JsonSettings(int arity) {
        super(arity);
    }
}
