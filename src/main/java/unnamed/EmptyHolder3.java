package unnamed;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless. Both constructors do nothing, and EMPTY is a shared instance.
 */
@DelicateApi
public final class EmptyHolder3 implements ScopeProvider {

    @NotNull
    public static final EmptyHolder3 EMPTY = new EmptyHolder3(0);

    public EmptyHolder3() {
    }

    @Override
    @NotNull
    public CoroutineContext getEmptyValue() {
        return EmptyCoroutineContext.EMPTY;
    }

    public EmptyHolder3(int i) {
    }
}
