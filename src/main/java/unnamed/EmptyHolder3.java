/*
 * Provides a shared coroutine scope, EMPTY, whose context is the constant
 * EmptyCoroutineContext.EMPTY. Both constructors create the same stateless object, and the int
 * argument is ignored.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

@kotlinx.coroutines.DelicateCoroutinesApi
public final class EmptyHolder3 implements kotlinx.coroutines.CoroutineScope {

    @NotNull
    public static final EmptyHolder3 EMPTY = new EmptyHolder3(0);

    public EmptyHolder3() {
    }

    @Override
    @NotNull
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.EMPTY;
    }

    public EmptyHolder3(int i) {
    }
}
