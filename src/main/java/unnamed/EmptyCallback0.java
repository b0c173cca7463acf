/*
 * No-argument Kotlin function whose invoke does nothing and returns null. The shared INSTANCE is
 * built with arity 0, so one object serves every caller that needs an empty action.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.Nullable;

public final class EmptyCallback0 extends Lambda implements Function0 {
    public static final EmptyCallback0 INSTANCE;
    
    public EmptyCallback0() {
        super(0);
    }
    
    @Nullable
    public final Void nullValue() {
        return null;
    }
    
    @Override
    public Object invoke() {
        return null;
    }
    
    public EmptyCallback0(final int arity) {
        super(arity);
    }
    
    static {
        INSTANCE = new EmptyCallback0(0);
    }
}
