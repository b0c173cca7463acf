/*
 * Represents a reference to a local property as a zero-argument mutable property reference. Code
 * that walks such references, for example to read a value or find the declaring container, has to
 * handle the exception instead of getting a result. SinceKotlin limits the class to language
 * version 1.1 and later.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.reflect.KDeclarationContainer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method throws UnsupportedOperationException: a local variable reference has no owner.
 */
@SinceKotlin(version = "1.1")
public class ValueHolder extends MutablePropertyReference0 {
    @Nullable
    @Override
    public Object get() {
        throw new UnsupportedOperationException("Not supported for local property reference.");
    }

    @Override
    public void set(@Nullable Object value) {
        throw new UnsupportedOperationException("Not supported for local property reference.");
    }

    @NotNull
    @Override
    public KDeclarationContainer getOwner() {
        throw new UnsupportedOperationException("Not supported for local property reference.");
    }
}
