package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Config callback for JsonFactory.createDefault that turns on lenient parsing.
 */
public final class JsonSettings extends LambdaBase implements SingleArgFunction {
    public static final JsonSettings INSTANCE = new JsonSettings(1);

    public JsonSettings() {
        super(1);
    }

    public final void configureJson(@NotNull JsonConfigBuilder Json) {
        Intrinsics.checkNotNullParameter(Json, "$this$Json");
        Json.lenient = true;

    }

    @Override
    public Object invoke(Object p1) {
         configureJson((JsonConfigBuilder) p1);
         return UnitValue.INSTANCE;

    }

    public JsonSettings(int arity) {
        super(arity);
    }
}
