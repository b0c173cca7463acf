package unnamed;

import kotlin.SinceKotlin;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method calls v96.b(), then throw null raises NullPointerException.
 */
@SinceKotlin(version = "1.1")
public class ValueHolder extends j88 {
    @Nullable
    @Override
    public Object get() {
        v96.b();
        throw null;
    }

    @Override
    public void set(@Nullable Object value) {
        v96.b();
        throw null;
    }

    @NotNull
    @Override
    public qv5 v0() {
        v96.b();
        throw null;
    }
}
