/*
 * Handler for reflective proxies that ignores the method and arguments and returns Unit.INSTANCE
 * for every call.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import kotlin.Unit;

public final class NoOpInvocationHandler implements InvocationHandler {

    public NoOpInvocationHandler() {
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        return Unit.INSTANCE;
    }

    public NoOpInvocationHandler(int i) {
    }
}
