package unnamed;

import kotlin.jvm.functions.Function1;

public final class RequestUtils2 {
    // Checks the first value, then hands the boxed second value to the function and returns its result.
    public static Object invokeWith(int initial, int value, Function1 function1) {
        // The result of UIntOps.constructorImpl is discarded; only value reaches function1.
        UIntOps.constructorImpl(initial);
        return function1.invoke(new UIntOps(value));
    }
}
