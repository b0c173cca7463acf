/*
 * A proxy handler whose result never depends on the proxy, the method or the arguments. Both
 * constructors build the same stateless handler.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import kotlin.Unit;

/* Answers every proxied call with Unit. */
public final class NullInvocationHandler implements InvocationHandler {

    public NullInvocationHandler() {
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        return Unit.INSTANCE;
    }

    public NullInvocationHandler(int ignored) {
    }
}
